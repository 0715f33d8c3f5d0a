/*
 * Loads the goods categories from StoreGoodsFirstLevelCats and shows one coupon tab per category.
 * The pages come from CouponFragAdapter, linked to the tab bar. initView starts the load, and the
 * netRefresh button retries it.
 */
package newfragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;

import newadapter.CouponFragAdapter;

import newmodel.StoreGoods;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponFragment extends SYBBaseFragment {

    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;
    @BindView(R.id.tab_coupon)
    TabLayout tab_coupon;
    @BindView(R.id.netIsNull)
    LinearLayout netIsNull;
    @BindView(R.id.netRefresh)
    Button netRefresh;


    @Override
    protected int getContentView() {
        return R.layout.layout_fragment_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        //获取导航分类数据
        loadData();

    }


    /**
     * When online, hides the offline panel and shows the pager if the panel is visible, then
     * requests the categories. When offline, it shows a short toast and does not change the panel.
     */
    private void loadData() {
        //判断网络是否可用
        if (isNetworkAvailable()) {
            if (netIsNull.getVisibility() == View.VISIBLE) {
                netIsNull.setVisibility(View.GONE);
                vp_coupon.setVisibility(View.VISIBLE);
            }
            getFirstLevelCats();
        } else {
            Toast.makeText(getContext(), "当前网络不佳,请检查您的网络设置",
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 商品分类信息请求
     */
    private void getFirstLevelCats() {
        Map<String, String> map = new HashMap<>();
        //获取分类信息，传空
        map.put("type", "");

        ((LMFragmentActivity) getContext()).postString(Http_URL.StoreGoodsFirstLevelCats,
                map, new LMFragmentActivity.LmCallback() {
                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        // A reply that arrives after the fragment has left its context is ignored.
                        // Each entry of "result" is parsed with Gson into a StoreGoods.
                        if (getContext() != null) {
                            JSONArray result = jsonObject.optJSONArray("result");
                            List<StoreGoods> storeGoodses = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject indexAdJ = result.optJSONObject(i);
                                StoreGoods indexAd = gson.fromJson(indexAdJ.toString(), StoreGoods.class);
                                storeGoodses.add(indexAd);
                            }
                            // An empty category list leaves the pager without an adapter.
                            if (storeGoodses.size() > 0) {
                                //根据分类数据 初始化tabLayout
                                initTab(storeGoodses);
                            }
                        }

                    }
                });

    }

    /**
     * ButterKnife wires netRefresh to this handler, which retries the category load.
     */
    @OnClick({R.id.netRefresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.netRefresh:
                loadData();
                break;
        }
    }

    /**
     * Builds the pager from the categories, then links the tab bar to it, which creates one tab
     * per page.
     */
    private void initTab(List<StoreGoods> storeGoodses) {
        CouponFragAdapter couponFragAdapter = new CouponFragAdapter(getChildFragmentManager(), storeGoodses);
        vp_coupon.setAdapter(couponFragAdapter);
        tab_coupon.setupWithViewPager(vp_coupon);

    }
}
