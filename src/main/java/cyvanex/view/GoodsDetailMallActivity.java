/*
 * Shows a mall good in two tabs and checks with the server whether it can be exchanged before
 * opening the order screen. init builds the tab list, and every onResume refetches the good by the
 * id in the "goods" extra. A successful fetch rebuilds the pager adapter with the new model. The
 * exchange button posts an eligibility check. On success it starts CyvaNexActivity with the model
 * under FillOrderMallFragment.TAG_CONTENT_FILL; on failure it reloads the good once the dialog is
 * dismissed. The back key returns from the second tab to the first before leaving.
 */
package cyvanex.view;

import welderia.Http_URL;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import cyvanex.CyvaNexActivity;
import cyvanex.adapter.GoodsDetailPageAdapter;
import cyvanex.model.DetailPageSelModel;
import cyvanex.model.MallGoodsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import welderia.ActivityCacheTask;
import welderia.LMFragmentActivity;

import newwidget.TipDialog;

import org.json.JSONObject;

public class GoodsDetailMallActivity extends LMFragmentActivity{
    /**
     * Here it is the intent extra key for the int goods id, but GoodsDetailMallFragment reuses the
     * same key for the Serializable model in its arguments.
     */
    public static final String TAG_GOODS = "goods";

    @BindView(R.id.tab_goods_detail)
    TabLayout mTabLayout;

    @BindView(R.id.vp_goods_detail)
    ViewPager mViewPager;

    /**
     * Tab titles with ids 1 and 2, handed to the adapter on each successful fetch.
     */
    private ArrayList<DetailPageSelModel> list;
    /**
     * Null until the first fetch succeeds; the exchange button checks this before sending
     * anything.
     */
    private MallGoodsModel mallGoodsModel;
    private GoodsDetailPageAdapter goodsDetailPageAdapter;




    @Override
    public Integer getContent() {
        return R.layout.activity_detail_mall;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        // Registers this activity in ActivityCacheTask, whose list FillOrderMallFragment clears
        // after a successful exchange.
        ActivityCacheTask.addActivity(this);
        list = new ArrayList<>();
        list.add(new DetailPageSelModel("商品",1));
        list.add(new DetailPageSelModel("详情",2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing extra gives -1, which is still sent as mallGoodsId "-1".
        getSingleMallGoodsData(getIntent().getIntExtra(TAG_GOODS,-1));
    }

    /**
     * Returns null until the first successful fetch.
     */
    public MallGoodsModel getMallGoodsModel() {
        return mallGoodsModel;
    }

    //切换到详情介绍页面
    public void changePageToDetail() {
        // Index 1 is the second tab; setupWithViewPager links tabs and pages, so selecting it
        // moves the pager too.
        mTabLayout.getTabAt(1).select();
    }



    private void getSingleMallGoodsData(int id){
        Map<String,String> map = new HashMap<>();
        map.put("mallGoodsId",String.valueOf(id));
        postString(Http_URL.BASE + "GetSingleMallGoodsData", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                // Reads result[0].goodsDate. Each success builds a fresh adapter, replacing the
                // previous pages. A failure code changes nothing, so the previous model stays.
                if(LMFragmentActivity.code(jsonObject)){
                    JSONObject jObj = jsonObject.optJSONArray("result")
                            .optJSONObject(0)
                            .optJSONObject("goodsDate");
                    mallGoodsModel = new Gson().fromJson(jObj.toString(),MallGoodsModel.class);

                    goodsDetailPageAdapter = new GoodsDetailPageAdapter(getSupportFragmentManager(),list,mallGoodsModel);
                    mViewPager.setAdapter(goodsDetailPageAdapter);
                    mTabLayout.setupWithViewPager(mViewPager);

                }
            }
        });
    }


    //判断是否兑换商品(点击立即兑换按钮)
    private void judgeExchangeMallGoods(String goodsId,String goodsCount,String mallGoodsIntegral) {

        // The count and integral come from the loaded model, so the server can compare them
        // against the current price and the user's balance.
        Map<String,String> params = new HashMap<>();
        params.put("mallGoodsId",goodsId);
        params.put("mallGoodsCounts",goodsCount);
        params.put("mallGoodsIntegral",mallGoodsIntegral);
        postString(Http_URL.BASE + "JudgeExchangeMallGoods", params, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (LMFragmentActivity.code(jsonObject)){
                    Intent intent = new Intent(GoodsDetailMallActivity.this, CyvaNexActivity.class);
                    intent.putExtra("transit_mall", 104);
                    intent.putExtra(FillOrderMallFragment.TAG_CONTENT_FILL,mallGoodsModel);
                    startActivity(intent);
                }else {
                    // The dismiss listener refetches the good, so a changed price or integral is
                    // shown before the user retries.
                    final TipDialog tipDialog = new TipDialog(GoodsDetailMallActivity.this, "抱歉,您的积分不足或是商品价格有变动,请重新下单");
                    tipDialog.setTitle("兑换失败");
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getSingleMallGoodsData(getIntent().getIntExtra(TAG_GOODS,-1));
                        }
                    });
                    tipDialog.show();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press on the second page is consumed, scrolling smoothly to page 0.
        // Any other case falls through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && mViewPager.getCurrentItem()==1) {
            mViewPager.setCurrentItem(0,true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @OnClick({R.id.tv_exchange_to_mall,R.id.iv_back_detail_goods})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_exchange_to_mall:

                if (mallGoodsModel == null) {
                    Toast.makeText(this, "数据加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the model's own id, count and integral rather than values taken from
                    // the views.
                    judgeExchangeMallGoods(String.valueOf(mallGoodsModel.getId()), String.valueOf(mallGoodsModel.getNum()),mallGoodsModel.getIgGoodsIntegral());
                }
                break;

            case R.id.iv_back_detail_goods:
                finish();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
