/*
 * Lists the user's messages ten per page with pull-to-refresh, and lets a long press delete one
 * message from an action sheet. Refresh and Load drive lod_json with page 1 or with the next page.
 * The parsed result replaces the adapter list on page 1 and is appended otherwise, and an empty
 * first page hides mainLinearLayout. lod_json_delete removes the row locally only after the server
 * reports success. This fragment sets the static LMTool.noNews to false on resume and back to true
 * on pause.
 */
package newfragment;

import adapter.Message_adapter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import welderia.ActionSheetDialog;
import welderia.FormatUtil;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Fathermode;
import model.Message_mode;

import org.json.JSONObject;

public class MyMessageFragment extends ListBaseFagment {
    private Message_adapter message_adapter;
    /**
     * Current page: Refresh resets it to 1 and Load increments it before each request.
     */
    int page = 1;

    public static MyMessageFragment getCallingFragment() {
        MyMessageFragment myMessageFragment = new MyMessageFragment();
        return myMessageFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        message_adapter = new Message_adapter(getContext());
        mainListview.setAdapter(message_adapter);

        ptrFrame.autoRefresh(true);

        mainListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Shows a one-item sheet that a touch outside does not dismiss. The row is looked
                // up by position only when the delete item is tapped.
                new ActionSheetDialog(getActivity()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Message_mode mode = (Message_mode) message_adapter.getItem(position);
                                        lod_json_delete(mode.getMessage_id(), position);

                                    }
                                }).show();
                // Returning false reports the long press to the list view as not consumed.
                return false;
            }
        });
    }

    @Override
    public void Refresh() {
        page = 1;
        lod_json(page);

    }

    @Override
    public void Load() {
        page++;
        lod_json(page);

    }

    /**
     * The page parameter shadows the field. The callback therefore compares against the page this
     * request was sent for, not whatever the field holds when the response arrives.
     */
    public void lod_json(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("num", "10");
        ((LMFragmentActivity) getActivity()).postString(Http_URL.MyMessage, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.i("MyMessage", "page = " + page + "**************" + FormatUtil.formatJson("" + jsonObject));
                try {
                    LMFragmentActivity lmFragmentActivity = (LMFragmentActivity) getActivity();
                    if (lmFragmentActivity.code(jsonObject)) {

                        Gson gson = new Gson();
                        // The whole response is parsed as Fathermode<Message_mode>. The TypeToken
                        // keeps the generic type, so Gson builds Message_mode elements for
                        // getResult rather than generic maps.
                        Fathermode<Message_mode> mllst = gson.fromJson(String.valueOf(jsonObject), new TypeToken<Fathermode<Message_mode>>() {
                        }.getType());
                        if (page == 1) {
                            message_adapter.mlist = mllst.getResult();
                            ptrFrame.refreshComplete();
                            if (mllst.getResult().size() < 1) mainLinearLayout.setVisibility(View.GONE);
                            else mainLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            message_adapter.mlist.addAll(mllst.getResult());
                        }
                       message_adapter.notifyDataSetChanged();
                       idFoot(page, mllst.getResult().size());

                    } else {
                        ((LMFragmentActivity) getActivity()).toast(((LMFragmentActivity) getActivity()).mess(jsonObject));
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) getActivity()).toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * pos is captured at long-press time and used by removeItem only after the request returns, so
     * it assumes the list has not changed in between.
     */
    public void lod_json_delete(String message_id, final int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("id", message_id);
        ((LMFragmentActivity) getActivity()).postString(Http_URL.DeleteMessage, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("JSON","" + jsonObject);
                try {
                    LMFragmentActivity lmFragmentActivity = (LMFragmentActivity) getActivity();
                    if (lmFragmentActivity.code(jsonObject)) {
                        message_adapter.removeItem(pos);
                        // Hides the list container once the last message is deleted, the same as
                        // the empty-first-page case in lod_json.
                        if (message_adapter.mlist.size()<1) mainLinearLayout.setVisibility(View.GONE);
                    } else {
                        ((LMFragmentActivity) getActivity()).toast(((LMFragmentActivity) getActivity()).mess(jsonObject));
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) getActivity()).toastERROR("" + e);
                }

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // noNews is static state on LMTool; this screen sets it true when it pauses and false
        // again when it resumes.
        LMTool.noNews = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LMTool.noNews = false;

    }

}
