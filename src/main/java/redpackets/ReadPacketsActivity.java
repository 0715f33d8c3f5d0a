/*
 * Screen that fetches one combined red-packet response and shows it as three list sections: the
 * red-packet summary, vouchers and time-limited prices. findViews wires the refresh layout and
 * adapter and then starts the first request. Pull-to-refresh repeats the same request, and each
 * successful response hands fresh sections to the adapter. Opening a packet from the adapter shows
 * a reused dialog with the amount, which is dismissed when the activity is destroyed.
 */
package redpackets;

import welderia.Http_URL;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import welderia.LMFragmentActivity;

import newmodel.ReadPackets;
import newmodel.ReadPacketsAds;
import newmodel.ReadPacketsItem;
import newmodel.ReadPacketsNowPrice;
import newmodel.ReadPacketsVoucher;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONObject;

import melderia.dialog.CustomBaseDialog;
import melderia.system.UrlPathBuilder;

import redpackets.adapter.ReadPacketsAdapter;

public class ReadPacketsActivity extends LMFragmentActivity implements View.OnClickListener, ReadPacketsAdapter
        .OnAdapterOpenReadPacketsListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ReadPacketsAdapter adapter;
    private CustomBaseDialog rpShowDialog;
    private BGARefreshLayout bgaRefreshLayout;
    private RecyclerView rvReadpackts;

    @Override
    public Integer getContent() {
        return R.layout.activity_read_packets;
    }

    @Override
    protected void findViews() {
        // The adapter and its listener are set before lodData runs, so the response callback finds
        // them ready. beginLoadingMore shows the loading indicator for this first request, and
        // both request callbacks end it.
        findViewById(R.id.tv_readpackts_close).setOnClickListener(this);
        bgaRefreshLayout = (BGARefreshLayout) findViewById(R.id.bga_rp_refresh);
        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        rvReadpackts = (RecyclerView) findViewById(R.id.rv_readpackts);
        rvReadpackts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReadPacketsAdapter(this);
        adapter.setOnOpenReadPacketsListener(this);
        rvReadpackts.setAdapter(adapter);
        bgaRefreshLayout.beginLoadingMore();
        lodData();
    }

    @Override
    protected void init() {

    }

    /**
     * 获取数据
     */
    public void lodData() {
        // Posts only the shared base parameters. Each callback ends both the refresh and the
        // load-more indicator, whichever of them started the request.
        OkHttpManager
                .getInstance()
                .post()
                .url(Http_URL.BASE + "envelopActivityComplex")
                .params(UrlPathBuilder.appendBaseParams(null))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the adapter is not touched, so the list keeps what it showed
                        // before.
                        bgaRefreshLayout.endLoadingMore();
                        bgaRefreshLayout.endRefreshing();
                    }

                    @Override
                    public void onResponse(String response) {
                        bgaRefreshLayout.endLoadingMore();
                        bgaRefreshLayout.endRefreshing();
                        try {
                            // The result must contain envelopSum, redEnvelopCount, lopArr, yhData
                            // and tjData. Any missing key throws, the error text is toasted and
                            // the adapter keeps its old data; appAdPosition alone is optional.
                            JSONObject resultJson = new JSONObject(response);
                            JSONObject result = resultJson.getJSONObject("result");
                            List<ReadPacketsItem> mList = new ArrayList<>();
                            /**红包*/
                            ReadPacketsItem readPacketsItem = new ReadPacketsItem();
                            // Each section is tagged with type 1, 2 or 3 and added to the list in
                            // that fixed order.
                            readPacketsItem.setType(1);
                            ReadPackets readPackets = new ReadPackets();
                            if (result.optJSONObject("appAdPosition") != null) {
                                readPackets.setReadPacketsAds(JSON.parseObject(result.optJSONObject("appAdPosition")
                                        .toString(), ReadPacketsAds.class));
                            }
                            readPackets.setEnvelopSum(result.getString("envelopSum").toString());
                            readPackets.setRedEnvelopCount(result.getString("redEnvelopCount").toString());
                            // lopArr is a comma-separated string: "a,b" gives two entries, and an
                            // empty string still gives one empty entry.
                            readPackets.setReceiveArray(result.getString("lopArr").split(","));
                            readPacketsItem.setReadPackets(readPackets);
                            mList.add(readPacketsItem);
                            /**优惠券*/
                            ReadPacketsItem readPacketsItemVoucher = new ReadPacketsItem();
                            readPacketsItemVoucher.setType(2);
                            readPacketsItemVoucher.setVoucherTitle(result.getJSONObject("yhData").getString("title"));
                            readPacketsItemVoucher.setVoucherList(JSON.parseArray(result.getJSONObject("yhData")
                                    .getJSONArray("data").toString(), ReadPacketsVoucher.class));
                            mList.add(readPacketsItemVoucher);
                            /**限时更好价*/
                            ReadPacketsItem readPacketsItemNp = new ReadPacketsItem();
                            readPacketsItemNp.setType(3);
                            readPacketsItemNp.setNowPriceTitle(result.getJSONObject("tjData").getString("title"));
                            readPacketsItemNp.setNowPriceList(JSON.parseArray(result.getJSONObject("tjData")
                                    .getJSONArray("data").toString(), ReadPacketsNowPrice.class));
                            mList.add(readPacketsItemNp);

                            // Hands all three sections to the adapter in a single call.
                            adapter.refreshData(mList);
                        } catch (Exception e) {
                            toastERROR("" + e);
                        }
                    }
                });
    }

    /**
     * 开启类
     *
     * @param context 上下文
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ReadPacketsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_readpackts_close:
                finish();
                break;
        }
    }

    @Override
    public void openRP(String money) {
        // The dialog is created once and reused; only its amount text changes between openings.
        if (rpShowDialog == null) {
            rpShowDialog = new CustomBaseDialog(this, R.layout.view_readpackets_dialogshow, true);
        }
        rpShowDialog.setText(R.id.tv_dialog_moneyshow, money);
        rpShowDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps a showing dialog from outliving its
        // window.
        if (rpShowDialog != null && rpShowDialog.isShowing()) {
            rpShowDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the whole request.
        lodData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loading more starts no request; all data comes from the single lodData call.
        return false;
    }
}
