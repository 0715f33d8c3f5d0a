/*
 * Lists the user's bound withdrawal accounts of one type, read from the fragment arguments, under
 * a header that opens the account-binding screen. Refresh and Load fetch pages from
 * GetUserAccountInfo: page 1 replaces the adapter list and later pages are appended. Tapping a row
 * marks it in the adapter and passes its account id to the hosting CashActivity, and a long press
 * asks for confirmation before deleting the account on the server. The host must be a
 * CashActivity, and the list reloads on every resume.
 */
package newfragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Fathermode;

import newactivity.BindingActivity;
import newactivity.CashActivity;

import newadapter.CashAdapter;

import newmodel.ZhiFuBaoListMode;

import newwidget.CashHeadView;

import org.json.JSONObject;

/**
 * 提现
 */

public class CashFragment extends ListBaseFagment {
    CashAdapter adapter;
    CashHeadView headView;
    CashActivity cashac;
    /**
     * Page last requested; Refresh resets it to 1 and Load advances it before fetching.
     */
    int page = 1;
    /**
     * Account type from the arguments; 1 registers the adapter with the host as its ZhiFuBao
     * adapter and refreshes with refreshB, any other value as its Bank adapter with refreshZ.
     */
    int type;
    private AlertDialog alertDialog;
    /**
     * List position of the last long-pressed row, header included; the confirm button and the
     * delete callback read it later.
     */
    private int itemPosition;

    /**
     * The type goes into the arguments Bundle, which Android restores with the fragment, so
     * getData can read it again after recreation.
     */
    public static CashFragment CallingFragment(int type) {
        CashFragment f = new CashFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    public void getData() {
        // Requires arguments, so the fragment must be created through CallingFragment.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        super.initView();
        page = 1;
        getData();
        cashac = (CashActivity) getActivity();
        headView = new CashHeadView(activity);
        adapter = new CashAdapter(activity,type);
        // The header takes list position 0, so every item position below is shifted by one.
        mainListview.addHeaderView(headView);
        mainListview.setAdapter(adapter);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BindingActivity.getCallingIntent(activity,type));
            }
        });
        mainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one turns the list position into the adapter index, e.g. the first
                // account at position 1 becomes index 0.
                adapter.setnum(position - 1);
                ZhiFuBaoListMode modes = (ZhiFuBaoListMode) adapter.getItem(position - 1);
                cashac.setids(modes.getUser_ext_id());
                if (type == 1) {
                    cashac.refreshB();
                } else {
                    cashac.refreshZ();
                }
            }
        });
        ptrFrame.autoRefresh(true);
        if (type == 1) {
            cashac.setAdapterZhiFuBao(adapter);
        } else {
            cashac.setAdapterBank(adapter);
        }
        mainListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                itemPosition = position;
                // The dialog is built once and reused; because confirm reads itemPosition when
                // clicked, it always deletes the most recently long-pressed row.
                if (alertDialog == null)
                    alertDialog = new AlertDialog.Builder(getContext())
                            .setMessage("是否要删除")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // itemPosition - 1 again removes the header offset before
                                    // indexing mlist.
                                    delUserAccount(adapter.mlist.get(itemPosition - 1).getUser_ext_id() + "");
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                alertDialog.show();
                return false;
            }
        });
    }

    @Override
    public void Refresh() {
        page = 1;
        // Restarting at page 1 makes the response replace the whole list.
        lod_GetUserAccountInfo(page);
    }

    @Override
    public void Load() {
        page++;
        lod_GetUserAccountInfo(page);
    }

    private void delUserAccount(String user_ext_id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", user_ext_id);
        params.put("token", LMTool.user.getToken());
        ((LMFragmentActivity) getActivity()).postString(Http_URL.BASE + "DelUserBindAccountInfo",
                params, new LMFragmentActivity.LmCallback() {

                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        LMFragmentActivity ac = ((LMFragmentActivity) getActivity());
                        if (LMFragmentActivity.code(jsonObject)) {
                            adapter.removeView(itemPosition);
                            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends page, token and type; the callback handles both the first page and appended pages.
     */
    public void lod_GetUserAccountInfo(final int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("token", LMTool.user.getToken());
        params.put("type", type+"");
        ((CashActivity) activity).postString(Http_URL.GetUserAccountInfo,
                params, new LMFragmentActivity.LmCallback() {

                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        Log.i("GetUserAccountInfo",jsonObject+"");
                        try {
                            Gson gson = new Gson();

                            // The whole response is parsed into Fathermode, whose result holds the
                            // account list for this page.
                            Fathermode<ZhiFuBaoListMode> modes = gson.fromJson(String.valueOf(jsonObject), new TypeToken<Fathermode<ZhiFuBaoListMode>>() {
                            }.getType());
                            // Page 1 replaces the list and ends the pull-to-refresh state; later
                            // pages are appended to the existing list.
                            if (page == 1) {
                                adapter.mlist = modes.getResult();
                                ptrFrame.refreshComplete();
                                mfootview.setState(1);
                                loading = false;
                            } else {
                                adapter.mlist.addAll(modes.getResult());
                            }

                            adapter.notifyDataSetChanged();
                            idFoot(page, modes.getResult().size());
                        } catch (Exception e) {
                            if (page == 1) {
                                ptrFrame.refreshComplete();
                            }
                            ((CashActivity) activity).toastERROR(e + "");
                        }
                    }

                }, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume shows accounts added in BindingActivity once it
        // returns.
        Refresh();
    }
}
