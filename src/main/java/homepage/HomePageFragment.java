package homepage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import homepage.adapter.HomePageDataAdapter;
import homepage.model.DailySelectionGoodsModel;
import homepage.model.ListFooterModel;
import homepage.model.NaviModel;
import homepage.model.NewHomePageModel;
import homepage.model.TabModel;
import homepage.model.TitleModel;
import homepage.model.inter.Visitable;

import model.AttentionMsg;

import newfragment.SYBBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import welderia.Http_URL;
import welderia.LMFragmentActivity;

/**
 * 首页 (tab 1 of syb MainActivity): the home feed. HomePage20170213's sections become the rows
 * (top ads, entries, notices, coupon goods, the tab row, the party time, ads, goods, brands,
 * enterprise ad), then the daily selected goods (GetDailySelectionGoods20170309), a page at a time
 * as the list reaches its end.
 */
public class HomePageFragment extends SYBBaseFragment implements HomePageDataAdapter.AdapterCallback {
    private RecyclerView recycler;
    private HomePageDataAdapter adapter;
    private ListFooterModel footer;
    private int page = 1;
    private boolean loading;
    private boolean finished;

    @Override
    protected int getContentView() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        recycler = (RecyclerView) rootView.findViewById(R.id.recycler_homepage);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        adapter = new HomePageDataAdapter(getContext(), this);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !finished && footer != null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadDaily(page + 1);
                }
            }
        });
        loadSysData();
    }

    @Override
    public void loadSysData() {
        ((LMFragmentActivity) getContext()).postString(Http_URL.HomePage20170213, null, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject result) {
                LMFragmentActivity activity = (LMFragmentActivity) getContext();
                if (!activity.code(result)) {
                    activity.toast(activity.mess(result));
                    return;
                }
                NewHomePageModel home = new Gson().fromJson(result.toString(), NewHomePageModel.class);
                NewHomePageModel.NewHomePageInMode in = home.getResult().get(0);
                adapter.clearData();
                add(in.getIndexAdMode());
                add(new NaviModel());
                add(in.getBroadcastMode());
                add(in.getCouponGoodsMode());
                add(new TabModel());
                if (in.getJhDataMode() != null) {
                    in.getJhDataMode().setJhTime(in.getBegin_date(), in.getEnd_date(), in.getTitle(), in.getJuhuishijian_url());
                    add(in.getJhDataMode());
                }
                add(in.getAdsMode1());
                add(in.getGoodsMode());
                if (in.getShopMode() != null && in.getShopMode().getList() != null) {
                    add(new TitleModel("品牌惠", 2));
                    adapter.addShopData(in.getShopMode().getList(), false);
                }
                add(in.getAdsMode2());
                add(in.getEnterpriseMode());
                add(new TitleModel("每日精选", 3));
                footer = new ListFooterModel();
                add(footer);
                adapter.notifyDataSetChanged();
                finished = false;
                loadDaily(1);
            }
        });
    }

    private void add(Visitable visitable) {
        if (visitable != null) adapter.addDataWithCheck(visitable, false);
    }

    private void loadDaily(final int p) {
        loading = true;
        adapter.changeFootState(true);
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + p);
        map.put("num", "10");
        ((LMFragmentActivity) getContext()).postString(Http_URL.GetDailySelectionGoods20170309, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject result) {
                LMFragmentActivity activity = (LMFragmentActivity) getContext();
                if (!activity.code(result)) {
                    loading = false;
                    activity.toast(activity.mess(result));
                    return;
                }
                List<DailySelectionGoodsModel> list = new Gson().fromJson(result.optJSONArray("result").toString(),
                        new TypeToken<List<DailySelectionGoodsModel>>() {
                        }.getType());
                page = p;
                finished = list.size() < 10;
                adapter.addDailyList(list, false, false);
                loading = false;
                adapter.changeFootState(!finished);
            }
        });
    }

    /**
     * The feed has one tab row, the list's own: nothing else to keep in step.
     */
    @Override
    public void tabChanged(int flag, boolean isScoll) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionChanged(AttentionMsg attentionMsg) {
        adapter.updateAttentionGoods(attentionMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        adapter.onContextDestroy();
    }
}
