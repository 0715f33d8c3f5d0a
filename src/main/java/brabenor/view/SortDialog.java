/*
 * Shows a dialog listing product screening tags. Its first show() finds no list, so it fetches the
 * tags from the GetRootCatLabel20170815 endpoint between LMTool.ShowDialog and DismissDialog,
 * fills the adapter and calls show() again. Later calls reuse the loaded list and only start the
 * enter animation before showing. Tag clicks go straight to the listener given to the constructor,
 * and cancelScreenItemSelect clears the adapter's current selection.
 */
package brabenor.view;

import welderia.Http_URL;
import adapter.ProductScreenAdapter;
import adapter.ViewHolder.ProcuteScreenViewHolder;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alibaba.fastjson.JSONArray;
import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.ProductScreenTagType;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.dialog.CustomBaseDialog;
import melderia.view.WeakLinearLayout;

import utils.ListUtils;

public class SortDialog extends CustomBaseDialog {

    private Context context;

    private WeakLinearLayout clSortList;
    private ProductScreenAdapter productSortScreenAdapter;
    private List<ProductScreenTagType> list;

    private Animation animationContentEnter;

    public SortDialog(Context mcontext, ProcuteScreenViewHolder.OnTagItemClickListener onTagItemClickListener) {
        super(mcontext, R.layout.dialog_sort_screen, true);
        this.context = mcontext;
        animationContentEnter = AnimationUtils.loadAnimation(mcontext, R.anim.sort_screen_enterright);
        getWindow().setWindowAnimations(R.style.dialog_bg_anim);
        clSortList = (WeakLinearLayout) getView(R.id.cl_sort_screen);
        productSortScreenAdapter = new ProductScreenAdapter(context);
        productSortScreenAdapter.setOnTagItemClickListener(onTagItemClickListener);
        clSortList.setAdapter(productSortScreenAdapter);
    }

    @Override
    public void show() {
        // A null or empty list means the tags have not loaded yet, so this call fetches them
        // instead of showing. The fetch calls show() again once data arrives.
        if (ListUtils.isListEmpty(list)) {
            initScreenData();
        } else {
            getView().startAnimation(animationContentEnter);
            super.show();
        }
    }

    public void cancelScreenItemSelect() {
        if (productSortScreenAdapter != null)
            productSortScreenAdapter.cancelCurrentItemSelect();
    }

    private void initScreenData() {
        // Requires context to be an LMFragmentActivity, whose appendParams supplies the request
        // parameters.
        LMTool.ShowDialog();
        ((PostStringBuilder) OkHttpManager.getInstance().post()
                     .url(Http_URL.BASE + "GetRootCatLabel20170815"))
                     .params(((LMFragmentActivity) context).appendParams(null))
                     .build()
                     .addNetWorkInterceptors(new ContentTypeInterceptor())
                     .execute(new StringRequestCallback() {
                         @Override
                         public void onError(Call call, Exception e) {
                             // On failure the dialog is not shown and list stays unset, so the
                             // next show() retries the request.
                             LMTool.DismissDialog();
                         }

                         @Override
                         public void onResponse(String response) {
                             try {
                                 JSONObject jsonObject = (new JSONObject(response));
                                 // Reads result.data from the response and parses it into
                                 // ProductScreenTagType items with fastjson.
                                 list = JSONArray.parseArray(jsonObject.getJSONObject("result").getJSONArray("data").toString(), ProductScreenTagType.class);
                                 if (!ListUtils.isListEmpty(list)) {
                                     productSortScreenAdapter.refreshData(list);
                                     LMTool.DismissDialog();
                                     // list is now non-empty, so this call takes the
                                     // animate-and-show branch instead of fetching again.
                                     show();
                                 } else {
                                     // An empty tag list leaves the dialog hidden, and a later
                                     // show() fetches again.
                                     LMTool.DismissDialog();
                                 }
                             } catch (JSONException e) {
                                 e.printStackTrace();
                                 LMTool.DismissDialog();
                             }
                         }
                     });
    }
}
