/*
 * Shows a pull-to-refresh list of goods grouped by category, with a tab strip for jumping between
 * categories. initView wires the refresh listener, the adapter, a spacing decoration and a scroll
 * listener that toggles the tab container, then loads data. loadData switches between the
 * no-network panel and the refresh layout and, when online, posts a request. The success callback
 * flattens the response's category map into one list plus a start index per category, hands both
 * to the adapter and rebuilds the tabs from cate_list. The adapter calls back through tabSelected
 * and tabShow to keep the strip in step with scrolling.
 */
package newfragment;

import welderia.Http_URL;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import newadapter.JhDataAdapter;

import newmodel.CategoryMode;
import newmodel.JhDataMode;
import newmodel.JhGoodsMode;

import org.json.JSONObject;

/**
 * Acts as its own refresh listener and as the adapter's tab callback, so the adapter can select a
 * tab or reveal the strip from this fragment.
 */
public class JhFragment2 extends SYBBaseFragment implements SwipeRefreshLayout.OnRefreshListener, JhDataAdapter.TabStatusCallback {
    @BindView(R.id.srl_jh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_jh)
    RecyclerView recycler_jh;
    @BindView(R.id.tab_jh)
    TabLayout tab_jh;
    @Nullable
    @BindView(R.id.netIsNull)
    LinearLayout netIsNull;
    /**
     * Taken from the RecyclerView in initView rather than created here, so the layout must declare
     * a LinearLayoutManager or the cast fails.
     */
    private LinearLayoutManager layoutManager;
    @Nullable
    @BindView(R.id.container_tab_jh)
    LinearLayout container_tab_jh;
    private JhDataAdapter jhDataAdapter;
    /**
     * Rebuilt on each successful response; each entry pairs a category key with the flat-list
     * index where its goods begin, and addTab reads it.
     */
    private List<CategoryMode> cate_list;

    @Override
    protected int getContentView() {
        return R.layout.layout_jh2;
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setColorSchemeResources(R.color.zhuyanse);
        swipeRefreshLayout.setOnRefreshListener(this);
        jhDataAdapter = new JhDataAdapter(getContext(), this);
        // Must run before the scroll listener is attached, because that listener reads
        // layoutManager on every scroll.
        layoutManager = (LinearLayoutManager) recycler_jh.getLayoutManager();
        recycler_jh.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Adapter positions 0 to 4 get no offset; from position 5 on, each item gets a 10
                // pixel top gap, so position 5 is the first spaced item.
                if (position > 4) {
                    outRect.set(0, 10, 0, 0);
                }
            }
        });
        recycler_jh.setAdapter(jhDataAdapter);
        // The adapter receives tab selection events itself, so tapping a tab is handled there, not
        // in this fragment.
        tab_jh.addOnTabSelectedListener(jhDataAdapter);
        recycler_jh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Acts only while the first visible item is exactly position 4: scrolling down
                // shows the tab container if hidden and scrolling up hides it if shown, and at any
                // other position the container is left as it is.
                if (layoutManager.findFirstVisibleItemPosition() == 4) {
                    if (dy > 0) {
                        if (container_tab_jh.getVisibility() == View.GONE) {
                            container_tab_jh.setVisibility(View.VISIBLE);
                        }
                    }
                    if (dy < 0) {
                        if (container_tab_jh.getVisibility() == View.VISIBLE) {
                            container_tab_jh.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
        // Loads once as soon as the views are wired.
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
        // Clears the spinner after 2000 ms whether or not a request finished; when offline
        // loadData sends no request, so this delayed call is the only thing that stops the
        // spinner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    private void loadData() {
        if (isNetworkAvailable()) {
            // Toggles only on a state change, so repeated calls while online leave the views
            // alone.
            if (netIsNull.getVisibility() == View.VISIBLE) {
                netIsNull.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            getJuhuiGoodsList2();
        } else {
            if (netIsNull.getVisibility() == View.GONE) {
                netIsNull.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void getJuhuiGoodsList2() {
        Map<String, String> map = new HashMap<>();
        // Posts an empty parameter map to the endpoint appended to Http_URL.BASE; only success is
        // handled here.
        String url = Http_URL.BASE + "GetJuhuiGoodsList";
        ((LMFragmentActivity) getActivity()).postString(url, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                // Stops the spinner on every success callback, even when the code check below
                // fails.
                swipeRefreshLayout.setRefreshing(false);
                LMFragmentActivity activity = (LMFragmentActivity) getActivity();
                // When the response code check fails, the adapter and tabs keep their previous
                // contents.
                if (LMFragmentActivity.code(jsonObject)) {
                    JhDataMode jhDataMode = new Gson().fromJson(jsonObject.toString(), JhDataMode.class);
                    JhDataMode.Result result = jhDataMode.getResult();
                    Map<String, List<JhGoodsMode>> goods = result.getGoods();
                    Set<String> key = goods.keySet();
                    Iterator<String> iterator = key.iterator();
                    List<Object> list = new ArrayList<>();
                    // A fresh list replaces the old one, so categories from an earlier response
                    // never mix with new ones.
                    cate_list = new ArrayList<>();
                    // Concatenates every key's goods into one flat list, in the map's key order,
                    // and makes each key a category at the index of its first goods. Each value
                    // must be non-null, since addAll throws on null.
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        List<JhGoodsMode> tList = goods.get(next);
                        // The index is recorded before addAll, so it is the category's start; keys
                        // A with 3 goods and B with 2 give A at 0 and B at 3, and the flat list
                        // holds 5.
                        cate_list.add(new CategoryMode(next, list.size()));
                        list.addAll(tList);
                    }
                    jhDataAdapter.setCate(cate_list);
                    jhDataAdapter.setList(list);
                    // Runs after cate_list is complete, because addTab builds the tabs from it.
                    addTab();
                }
            }
        });
    }

    /**
     * Clears all tabs, then adds one per category in cate_list order, capped at 10 by the counter;
     * with 12 categories only the first 10 get tabs.
     */
    private void addTab() {
        tab_jh.removeAllTabs();
        Iterator<CategoryMode> iterator = cate_list.iterator();
        int i = 10;
        while (iterator.hasNext() && i > 0) {
            i--;
            CategoryMode next = iterator.next();
            String cate_name = next.getCate_name();
            TabLayout.Tab tab = tab_jh.newTab();
            tab.setText(cate_name);
            // The tag holds the flat-list index where that category's goods start.
            tab.setTag(next.getPosition());
            tab_jh.addTab(tab);
        }
    }

    /**
     * Opens the chat URI with ACTION_VIEW only when LMTool.packages passes; if that check fails,
     * or startActivity throws, the same toast is shown.
     */
    @OnClick(R.id.iv_contact_qq)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_qq:
                LMTool lmTool = ((LMFragmentActivity) getActivity()).lmTool;
                if (LMTool.packages("QQ")) {
                    try {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000001";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ((LMFragmentActivity) getActivity()).toast("请先安装QQ");
                    }
                } else {
                    ((LMFragmentActivity) getActivity()).toast("请先安装QQ");
                }
                break;
        }
    }

    /**
     * 选中与数据列表位置对应的tab
     *
     * @param position
     */
    @Override
    public void tabSelected(int position) {
        // The position is a tab index; selecting only an unselected tab avoids firing a
        // reselection when the adapter reports the tab already shown.
        TabLayout.Tab tab = tab_jh.getTabAt(position);
        boolean selected = tab.isSelected();
        if (!selected) {
            tab.select();
        }
    }

    /**
     * tab栏隐藏时将其显示
     */
    @Override
    public void tabShow() {
        // Shows the container only if hidden, so repeated calls cost nothing.
        if (container_tab_jh.getVisibility() == View.GONE) {
            container_tab_jh.setVisibility(View.VISIBLE);
        }
    }

}
