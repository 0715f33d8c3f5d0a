/*
 * Runs a shop search screen with two modes: a two-column grid of recommended shops from the
 * server, grouped under category headers, and a list of past search terms stored in a local
 * FinalDb table. initView wires the views, starts a pull-to-refresh that calls requestData, and
 * loads history through select. A keyboard search stores the term with insert, reloads history and
 * opens SearchShopActivity. Tapping a shop opens SearchGoodsActivity. hintHotComment switches
 * between the modes, and onResume always returns to the shop grid.
 */
package searchshop.fragment;

import welderia.Http_URL;
import adapter.Historicalrecords_adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMViewHolder;

import model.Historicalrecords;
import model.HotSearchGroupItem;
import model.HotSearchItem;

import net.tsz.afinal.FinalDb;

import newfragment.SYBBaseFragment;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import melderia.adapter.CurrencyAdapter;
import melderia.adapter.viewholder.CurrencyViewHolder;
import melderia.listeners.OnRecycleItemClickListener;
import melderia.system.UrlPathBuilder;

import searchshop.SearchGoodsActivity;
import searchshop.SearchShopActivity;
import searchshop.dialog.GroupDialog;
import searchshop.view.GroupItemDecoration;

import utils.ListUtils;
import utils.StringUtil;
import utils.UiUtil;

/**
 * @ClassName SearchShopFragment  搜索店铺的fragment
 */
public class SearchShopFragment extends SYBBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate
        , View.OnClickListener {
    /**
     * Backs the history ListView; select swaps its list_his for each fresh query result.
     */
    private Historicalrecords_adapter adapter;
    private FinalDb fd;
    /**
     * Type tag that insert writes and that every history query and delete here filters on, so
     * records of other types in the same table are left alone.
     */
    private int historyType = 2;
    /**
     * History as shown by the adapter; the item click handler indexes into it, so it must stay in
     * step with what the list displays.
     */
    public List<Historicalrecords> list_his;

    @BindView(R.id.title_layout_search_editext)
    EditText title_layout_search_editext;
    @BindView(R.id.search_list)
    ListView search_list;
    @BindView(R.id.btn_input_clear)
    ImageView btnInputClear;
    @BindView(R.id.tv_search_classify)
    TextView tvSearchClassify;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R.id.tv_hot_seratch_title)
    TextView tvHotSeratchTitle;
    @BindView(R.id.tv_search_historycancel)
    TextView tvHistoryCancel;
    @BindView(R.id.bga_hotsearch_refresh)
    BGARefreshLayout bgaHotSearchRefresh;


    //适配器
    private CurrencyAdapter<HotSearchItem> currencyAdapter;

    /**
     * Header decoration for the grid. getGroupId maps an adapter position to its group id, which
     * requestData sets to the position of the group's first item. Positions outside the adapter
     * fall back to group 0.
     */
    private GroupItemDecoration groupItemDecoration = new GroupItemDecoration(2) {
        @Override
        public int getGroupId(int itemPosition) {
            if (itemPosition >= 0 && itemPosition < currencyAdapter.getItemCount()) {
                return currencyAdapter.getItemByPosition(itemPosition).getGroupId();
            }
            return 0;
        }
    };

    //分类的Dialog
    private GroupDialog groupDialog;


    @Override
    protected int getContentView() {
        return R.layout.fragment_searchshop;
    }


    @Override
    protected void initView() {
        super.initView();
        bgaHotSearchRefresh.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), false);
        bgaHotSearchRefresh.setRefreshViewHolder(refreshViewHolder);
        // Two columns per row; requestData pads each group to an even size so every group starts
        // on a fresh row.
        rvHotSearch.setLayoutManager(new GridLayoutManager(this.activity, 2));
        currencyAdapter = new CurrencyAdapter<HotSearchItem>(this.activity, R.layout.view_hotsearch_item) {
            @Override
            public void onBindView(CurrencyViewHolder holder, HotSearchItem hotSearchItem, int position) {
                // Cells with an empty store name are hidden instead of removed, so positions, and
                // the group ids built on them, stay unchanged.
                if (StringUtil.isEmpty(hotSearchItem.getStore_name())) {
                    holder.getmConvertView().setVisibility(View.GONE);
                } else {
                    holder.getmConvertView().setVisibility(View.VISIBLE);
                    Glide.with(SearchShopFragment.this)
                            .load(hotSearchItem.getStore_ico_url())
                            .crossFade(500)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ph_square)
                            .error(R.drawable.ph_square)
                            .into((ImageView) holder.getView(R.id.iv_hot_img));
                    holder.setText(R.id.tv_hot_title, hotSearchItem.getStore_name());
                    holder.setText(R.id.tv_hot_des, hotSearchItem.getStore_intro());
                }
            }
        };
        rvHotSearch.setAdapter(currencyAdapter);

        currencyAdapter.setOnRecycleItemClickListener(new OnRecycleItemClickListener<HotSearchItem>() {
            @Override
            public void onRecycleItemClick(View v, HotSearchItem hotSearchItem, int position) {
                //点击的时候，跳转到搜索商品的Activity
                SearchGoodsActivity.startIntent(getActivity(), hotSearchItem.getStore_id(), hotSearchItem.getStore_name());
            }
        });

        adapter = new Historicalrecords_adapter(getActivity());



        //设置监听
        title_layout_search_editext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean flag = false;
                // Only the keyboard search action is consumed; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtil.hideSoftKeyboard(title_layout_search_editext);
                    String searchStr = title_layout_search_editext
                            .getText().toString();
                    // An empty query shows an inline error and is neither stored nor searched.
                    if (StringUtil.isEmpty(searchStr)) {
                        title_layout_search_editext.setError("请输入搜索的内容");
                    } else {
                        // insert runs before select so the reloaded history already contains the
                        // new term.
                        insert(searchStr);
                        select();

                        SearchShopActivity.startIntent(getActivity(), searchStr);


                    }
                    flag = true;
                }
                return flag;
            }
        });
        title_layout_search_editext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the field switches to history mode and makes it focusable again;
                // returning false still lets the EditText handle the touch itself.
                hintHotComment(true);
                return false;
            }
        });
        title_layout_search_editext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text, and typing also forces history
                // mode.
                if (s.length() == 0) {
                    btnInputClear.setVisibility(View.INVISIBLE);
                } else {
                    btnInputClear.setVisibility(View.VISIBLE);
                    hintHotComment(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // fd must be created before the select call below and before any insert.
        fd = FinalDb.create(getActivity());

        tvSearchClassify.setOnClickListener(this);
        tvHistoryCancel.setOnClickListener(this);

        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The header row that select adds sits at position 0, so one is subtracted to
                // index list_his.
                SearchShopActivity.startIntent(getActivity(), list_his.get(position - 1).getName());
            }
        });
        btnInputClear.setOnClickListener(this);

        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing, which fetches the
        // recommended shops.
        bgaHotSearchRefresh.beginRefreshing();
        select();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets to the shop grid and clears any query left in the field.
        search_list.setVisibility(View.GONE);
        hintHotComment(false);
    }

    /**
     * 隐藏或者开启 热搜布局
     */
    private void hintHotComment(boolean hint) {
        // true shows history mode: the grid, its title and the category button are hidden, and the
        // history list and cancel button appear. false does the reverse, clears the field, hides
        // the keyboard and makes the field unfocusable until it is touched again.
        if(hint){
            //如果是输入框获取焦点的时候，
            tvHotSeratchTitle.setVisibility(View.GONE);
            rvHotSearch.setVisibility(View.GONE);
            tvSearchClassify.setVisibility(View.GONE);
            search_list.setVisibility(View.VISIBLE);
            tvHistoryCancel.setVisibility(View.VISIBLE);
            title_layout_search_editext.setFocusable(true);
            title_layout_search_editext.setFocusableInTouchMode(true);

        }else {
            tvHotSeratchTitle.setVisibility(View.VISIBLE);
            rvHotSearch.setVisibility(View.VISIBLE);
            tvSearchClassify.setVisibility(View.VISIBLE);
            // Clearing the text goes through the TextWatcher, which then hides the clear button.
            if(!StringUtil.isEmpty(title_layout_search_editext.getText().toString())) {
                title_layout_search_editext.setText("");
            }
            UiUtil.hideSoftKeyboard(title_layout_search_editext);
            search_list.setVisibility(View.GONE);
            tvHistoryCancel.setVisibility(View.GONE);
            title_layout_search_editext.setFocusable(false);
            title_layout_search_editext.setFocusableInTouchMode(false);
        }
    }


    /**
     * Posts to catShopRecommend with the base params and rebuilds the grid from the grouped
     * result.
     */
    private void requestData() {

        ((PostStringBuilder) OkHttpManager.getInstance()
                .post()
                .url(Http_URL.BASE + "catShopRecommend"))
                .params(UrlPathBuilder.appendBaseParams(null))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both callbacks stop the refresh and load-more indicators first, so the
                        // spinner ends even on a network error or bad JSON.
                        bgaHotSearchRefresh.endLoadingMore();
                        bgaHotSearchRefresh.endRefreshing();
                    }

                    @Override
                    public void onResponse(String response) {
                        bgaHotSearchRefresh.endLoadingMore();
                        bgaHotSearchRefresh.endRefreshing();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code "1" is processed; any other code leaves the grid as it
                            // was.
                            if (jsonObject.optString("code").equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                int sizeGroup = jsonArray.length();
                                Map<Integer, HotSearchGroupItem> groupList = new HashMap<>();
                                List<HotSearchItem> list = new ArrayList<>();
                                int groupId = 0;
                                for (int i = 0; i < sizeGroup; i++) {
                                    JSONObject groupObject = jsonArray.getJSONObject(i);
                                    //解析Storelist
                                    List<HotSearchItem> listGroup = JSON.parseArray(
                                            groupObject.getJSONArray("storeList").toString(), HotSearchItem.class);
                                    // Groups with an empty storeList are skipped and get no
                                    // header.
                                    if (!ListUtils.isListEmpty(listGroup)) {
                                        // Odd groups get one blank item. For example, with stores
                                        // 3 then 2, the first group is padded to 4 items with id
                                        // 0, the second gets id 4 at positions 4–5, and groupList
                                        // becomes {0: first cat, 4: second cat}.
                                        if (listGroup.size() % 2 != 0) {
                                            listGroup.add(new HotSearchItem());
                                        }
                                        int size = listGroup.size();
                                        for (int k = 0; k < size; k++) {
                                            //设置groupid
                                            listGroup.get(k).setGroupId(groupId);
                                        }
                                        list.addAll(listGroup);
                                        groupList.put(groupId, new HotSearchGroupItem(groupId, groupObject.getString("cat")));
                                        // The next group's id is the item count so far, which is
                                        // its first adapter position.
                                        groupId = list.size();
                                    }

                                }
                                groupItemDecoration.setGroupList(groupList);
                                // Removing before adding keeps repeated refreshes from stacking
                                // the same decoration.
                                rvHotSearch.removeItemDecoration(groupItemDecoration);
                                rvHotSearch.addItemDecoration(groupItemDecoration);
                                // The decoration gets its group list before the adapter data
                                // changes, so headers match the new positions.
                                currencyAdapter.refreshData(list);
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged, and the grid keeps its old data.
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 加载搜索历史记录
    private void select() {
        // Loads this type's records and reverses the order the query returned before handing the
        // list to the adapter.
        list_his = fd.findAllByWhere(Historicalrecords.class, "type=\"" + historyType + "\"");
        Collections.reverse(list_his);
        adapter.list_his = list_his;
        // Gray title row placed above the history. It gets its own empty click listener, which
        // consumes taps so the list's item handler, which subtracts one, never fires for it.
        View header =LinearLayout.inflate(getActivity(), R.layout.historicalrecords, null);
        TextView txt = (TextView) LMViewHolder.get(header, R.id.historicalrecords_name);
        txt.setTextColor(ContextCompat.getColor(getActivity(),R.color.nine));
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        final View foot_f=LinearLayout.inflate(getActivity(), R.layout.clean_foot, null);
        final View header_f=header;

        // The footer deletes all history of this type, gives the adapter the now-empty result, and
        // removes the header and footer rows.
        foot_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fd.deleteByWhere(Historicalrecords.class, "type=" + historyType);
                adapter.list_his = fd.findAllByWhere(
                        Historicalrecords.class, "type=\"" + historyType + "\"");
                adapter.notifyDataSetChanged();
                search_list.removeFooterView(foot_f);
                search_list.removeHeaderView(header_f);

            }
        });

        // Header and footer are attached only when none are present, so repeated select calls
        // don't stack extra rows.
        if(search_list.getFooterViewsCount()==0){
            search_list.addFooterView(foot_f);
        }
        if(search_list.getHeaderViewsCount()==0){
            search_list.addHeaderView(header);
        }
        // The adapter is set after the header and footer are added, as ListView requires on older
        // Android versions.
        search_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param Shuju
     */
    public void insert(String Shuju) {
        // 转义双引号，避免拼接到查询条件中出错
        String escaped = Shuju == null ? null : Shuju.replace("\"", "\"\"");
        // Saves the term unless a record with the same name and this type exists. Double quotes
        // are doubled only for the query literal, and the record stores the raw text. For example,
        // "shoes" saved earlier with another type matches here, the loop finds no record of this
        // type, and a new record is saved.
        if (fd.findAllByWhere(Historicalrecords.class, "name=\"" + escaped + "\"").size() <= 0) {
            Historicalrecords historicalrecords = new Historicalrecords();
            historicalrecords.setName(Shuju);
            historicalrecords.setType(historyType);
            fd.save(historicalrecords);
        } else {
            boolean bo = false;
            // Checks each record with this name for a matching type.
            for (int i = 0; i < fd.findAllByWhere(Historicalrecords.class, "name=\"" + escaped + "\"").size(); i++) {
                if (fd.findAllByWhere(Historicalrecords.class, "name=\"" + escaped + "\"").get(i).getType() == historyType)
                    bo = true;
            }
            if (!bo) {
                Historicalrecords historicalrecords = new Historicalrecords();
                historicalrecords.setName(Shuju);
                historicalrecords.setType(historyType);
                fd.save(historicalrecords);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // A pull-down refresh reloads the recommended shops.
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returning false declines load-more, since the grid is fetched in one request.
        return false;
    }

    @Override
    public void onClick(View view) {
        // Cancel returns to the shop grid, the clear button empties the field, and the category
        // button shows a GroupDialog that is created once and then reused.
        switch (view.getId()) {
            case R.id.tv_search_historycancel:
                hintHotComment(false);
                break;
            case R.id.btn_input_clear:
                title_layout_search_editext.setText("");
                break;
            case R.id.tv_search_classify:
                if (groupDialog == null) {
                    groupDialog = new GroupDialog(activity);
                }
                groupDialog.show();
                break;
        }
    }
}
