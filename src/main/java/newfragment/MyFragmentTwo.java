/*
 * Shows a paged, pull-to-refresh list of goods for one category id, and opens either a coupon
 * popup or a goods detail page when a row is tapped. The category id comes in through the fragment
 * arguments built by getCallingFragment and is read in initView before the first automatic
 * refresh. Refresh, Load, becoming visible and notifyDataBySort all go through lod_AttentedShop,
 * which posts the current page plus the filter values held by goodsRequestPublicParams. That
 * object must be set through setGoodsRequestPublicParams before any of these calls run. The
 * response replaces the adapter list on page 1 and is appended to it on later pages.
 */
package newfragment;

import welderia.Http_URL;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.GoodsRequestPublicParams;

import newadapter.TitlePageAdapter;

import newmodel.GoodsMode;
import newmodel.StoreGoodsByCatId;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONObject;

import utils.DisplayUtil;
import utils.StringUtil;

public class MyFragmentTwo extends ListBaseFagment {
    private CouponsWindow couponsWindow;
    /**
     * Page number sent with each request. Every refresh path resets it to 1, Load increments it,
     * and a failed request past page 1 steps it back.
     */
    private int page=1;
    private String catid = "";
    private GoodsRequestPublicParams goodsRequestPublicParams;
    private TitlePageAdapter titlePageAdapter;

    /**
     * Stores id under the "id" argument key that getData reads back, so the value lives in the
     * fragment arguments rather than in a field.
     */
    public static MyFragmentTwo getCallingFragment(String id) {
        MyFragmentTwo pageFragment = new MyFragmentTwo();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    public void getData() {
        // getArguments is only non-null when the fragment was built through getCallingFragment, so
        // this relies on that factory having been used.
        Bundle bundle = getArguments();
        catid = StringUtil.nullStrToEmpty(bundle.getString("id"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();

        getData();

        titlePageAdapter = new TitlePageAdapter(getActivity());
        mainListview.setAdapter(titlePageAdapter);

        // Starts the pull-to-refresh frame only after the adapter is attached, so the first page
        // has a list to land in.
        ptrFrame.autoRefresh(true);

        mainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    GoodsMode goodsMode = (GoodsMode)titlePageAdapter.getItem(position);

                    // A non-empty is_coupon routes the tap to the coupon popup. Otherwise the
                    // detail page opens with the goods id and the same 4 that is passed to
                    // CouponsWindow.
                    if (!TextUtils.isEmpty(goodsMode.getIs_coupon())){

                        // The popup is created once and reused; only its goods id changes from tap
                        // to tap.
                        if (couponsWindow == null) {
                            couponsWindow = new CouponsWindow(getContext(), 4);
                        }
                        couponsWindow.setGoodsId(goodsMode.getGoods_id());

                        // Dims the host activity to half opacity behind the popup. The context
                        // must be an LMFragmentActivity, or the cast throws and the catch below
                        // drops the tap.
                        DisplayUtil.backgroundAlpha((LMFragmentActivity) getContext(), 0.5f);
                        couponsWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                    }else {
                        TransitUtil.showItemDetailPage(getContext(),goodsMode.getGoods_id(),4);
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads only when the fragment is both selected and already showing, and always restarts
        // at page 1.
        if (isVisibleToUser&&isVisible()){
            page=1;
            lod_AttentedShop();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void Refresh() {
        page=1;
        lod_AttentedShop();
    }

    @Override
    public void Load() {
        page++;
        lod_AttentedShop();
    }

    private void lod_AttentedShop() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("page", page + "");
        map.put("cat_id", catid);
        map.put("price_sort", goodsRequestPublicParams.getPriceSort());
        map.put("is_coupon", goodsRequestPublicParams.getIsCoupon());
        map.put("label_id",goodsRequestPublicParams.getLabelId());
        // The token is added only for a logged-in user, so requests still go out without it when
        // nobody is logged in.
        if (LMTool.user.isok()) map.put("token", LMTool.user.getToken());
        LMTool.ShowDialog();

        String url = Http_URL.BASE + "GetRootCatGoods20170808";

        ((PostStringBuilder) OkHttpManager.getInstance().post().url(url)).params(((LMFragmentActivity)activity).appendParams(map))
                .build().addNetWorkInterceptors(new ContentTypeInterceptor()).execute(new StringRequestCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LMTool.DismissDialog();
                ptrFrame.refreshComplete();
                // Undoes the increment made by Load, so the next Load asks for the same page
                // again. For example, if page 3 fails, page goes back to 2 and the next Load
                // requests 3.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String response) {
                LMTool.DismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (LMFragmentActivity.code(jsonObject)) {
                        JSONObject optJSONObject = jsonObject.optJSONObject("result");
                        Gson gson = new Gson();
                        StoreGoodsByCatId indexAd = gson.fromJson(String.valueOf(optJSONObject), StoreGoodsByCatId.class);

                        // Page 1 replaces the list and ends the refresh animation, and an empty
                        // first page shows the no-data state. Later pages are appended to the
                        // existing list.
                        if (page == 1) {
                            titlePageAdapter.mlist = indexAd.getGoods_list();
                            ptrFrame.refreshComplete();

                            if (indexAd.getGoods_list().size() < 1) noData();
                        } else {
                            titlePageAdapter.mlist.addAll(indexAd.getGoods_list());
                        }
                        titlePageAdapter.notifyDataSetChanged();
                        idFoot(page, indexAd.getGoods_list().size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure still ends the refresh animation, so the frame is not left
                    // in its refreshing state.
                    ptrFrame.refreshComplete();
                }
            }
        });

    }

    //根据销量价格进行刷新数据
    public void notifyDataBySort() {
        // Sorting changes the filters read from goodsRequestPublicParams, so the list restarts
        // from page 1 instead of appending.
        page=1;
        lod_AttentedShop();
    }

    public void setGoodsRequestPublicParams(GoodsRequestPublicParams goodsRequestPublicParams) {
        this.goodsRequestPublicParams = goodsRequestPublicParams;
    }
}
