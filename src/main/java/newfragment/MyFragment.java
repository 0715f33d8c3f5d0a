/*
 * Shows a pull-to-refresh list of goods for the category in the StoreGoods argument, and loads
 * more pages as the user scrolls. initView reads the argument, sets up the PtrFrameLayout and
 * auto-refreshes. The refresh runs onRefreshBegin, then Refresh, then GetStoreGoodsByCatId for
 * page 1, and a bottom scroll while idle calls Load for the next page. The response callback sends
 * page 1 to refreshEnd, which replaces the adapter list, and later pages to loadEnd, which
 * appends; both pass the batch size to idFoot, which decides whether paging ends. The scroll
 * listener, the refresh handler and the callback share page, loading and loadPending, which decide
 * when another load may start.
 */
package newfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import newadapter.ListOfGoodsAdapter;

import newmodel.GoodsMode;
import newmodel.StoreGoods;
import newmodel.StoreGoodsByCatId;

import beldatia.TransitUtil;

import newwidget.LinImageView;
import newwidget.ListViewFoot;

import org.json.JSONObject;

public class MyFragment extends SYBBaseFragment implements PtrHandler {

    private ListView listView_mefragmet;
    private ListOfGoodsAdapter myFragment_adapter;
    List<GoodsMode> goods_list;
    public PtrFrameLayout ptrFrame;
    public TextView listbaseText;
    private StoreGoods storeGoods;

    /**
     * Stores the model in the arguments Bundle under "model", where getData reads it back.
     */
    public static MyFragment getCallingFragment(StoreGoods model) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Throws if the fragment was built without arguments; it must run before any request, because
     * Refresh and Load read the category id from storeGoods.
     */
    public void getData() {
        storeGoods = (StoreGoods) getArguments().getSerializable("model");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_myftext;
    }

    @Override
    protected void initView() {
        super.initView();

        getData();

        listView_mefragmet = (ListView) rootView.findViewById(R.id.listView_mefragmet);
        ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.mypersonal_guardian_refresh);
        initPtrFrame();
        // Starts a refresh through this class's onRefreshBegin, which requests page 1.
        ptrFrame.autoRefresh(true);
        listbaseText = (TextView) rootView.findViewById(R.id.listbase_text);

        mfootview = new ListViewFoot(activity);
        listView_mefragmet.addFooterView(mfootview);
        listView_mefragmet.setOnScrollListener(new mScroll());


        myFragment_adapter = new ListOfGoodsAdapter(getActivity());

        listView_mefragmet.setAdapter(myFragment_adapter);
        listView_mefragmet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                try{
                    // The position is reduced by the number of header rows. If the lookup or
                    // navigation throws, for example on the footer row, the catch ignores it and
                    // the tap does nothing.
                    GoodsMode model =(GoodsMode) myFragment_adapter.getItem(i - listView_mefragmet.getHeaderViewsCount());
                    TransitUtil.showItemDetailPage(getActivity(),model.getGoods_id(),100);
                }catch(Exception e){

                }


            }
        });

        goods_list = new ArrayList<GoodsMode>();
    }



    /**
     * Builds a MaterialHeader coloured from refresh_progress_bar_colors, full width and
     * wrap-content height, with 15dp top and 10dp bottom padding. It is registered both as the
     * header view and as a UI handler so it follows the pull. The header closes over 500 ms,
     * horizontal drags do not start a pull, and this fragment decides when a pull may start.
     */
    private void initPtrFrame() {
        MaterialHeader header = new MaterialHeader(activity);
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setDurationToCloseHeader(500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.setPtrHandler(this);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.disableWhenHorizontalMove(true);
    }

    /**
     * Resets paging to the first page and requests it; that response replaces the list rather than
     * appending.
     */
    public void Refresh(){
        page = 1;
        GetStoreGoodsByCatId(storeGoods.getCat_id(),page);
    }

    /**
     * Marks a load in flight so the scroll listener cannot start a second one, then advances page
     * before requesting it. Example: with page 2 shown, Load requests page 3.
     */
    public void Load(){
        loadPending = true;
        page++;
        GetStoreGoodsByCatId(storeGoods.getCat_id(),page);

    }
    /**
     * Appends the batch to the adapter's list and clears loadPending so the next bottom scroll can
     * load again.
     */
    public void loadEnd(List <GoodsMode> list){
        loadPending = false;
        myFragment_adapter.mlist.addAll(list);
        myFragment_adapter.notifyDataSetChanged();
        /**判断是不是删除脚*/
        idFoot(page, list.size());
    }
    /**
     * The adapter keeps the page-1 list object itself, so later loadEnd calls append into that
     * same list.
     */
    public void refreshEnd(List <GoodsMode> list){
        myFragment_adapter.mlist=list;
        ptrFrame.refreshComplete();

        myFragment_adapter.notifyDataSetChanged();
        /**判断是不是删除脚*/
        idFoot(page, list.size());
    }

    /**
     * Hides the list and shows listbase_text instead; its click listener has an empty body.
     */
    public void noData(){
        listView_mefragmet.setVisibility(View.GONE);
        listbaseText.setVisibility(View.VISIBLE);
        listbaseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    /**
     * The scroll listener loads only while this is true; idFoot clears it after a short page and
     * onRefreshBegin sets it again.
     */
    public boolean loading = true;

    public void setLoading(boolean b) {
        loading = b;
    }

    /**
     * A batch under 10 items is taken as the last page. On page 1 the footer is removed; on a
     * later page the footer goes to state 1 and loading goes false. Example: page 3 returns 4
     * items, so no Load starts until the next refresh.
     */
    public void idFoot(int page,int size){
        /**判断是不是删除脚*/
        if(size < 10){
            if(page == 1){
                listView_mefragmet.removeFooterView(mfootview);
            }else{
                mfootview.setState(1);
                setLoading(false);
            }
        }
    }
    int page = 1;

    private boolean loadPending = false;

    /**
     * Always closes the refresh header. For a failed later page, if page still points at it, page
     * steps back so the next bottom scroll asks for it again. Example: Load raised page to 3, the
     * request fails, and page returns to 2. A failed page 1 changes neither page nor the list.
     */
    private void requestFailed(int failedPage) {
        ptrFrame.refreshComplete();
        if (failedPage > 1) {
            if (page == failedPage) {
                page--;
            }
            loadPending = false;
        }
    }

    /**
     * The page parameter shadows the field, so the callback sees the page this request was made
     * for. The token is sent only when LMTool.user reports isok. A failure code, a missing result
     * or goods_list, or any exception while parsing or updating views ends in requestFailed.
     */
    public void GetStoreGoodsByCatId(String catId,final int page) {
        Map<String, String> param = new HashMap<>();
        param.put("cat_id", catId);
        if (LMTool.user.isok()) {
            param.put("token", LMTool.user.getToken());
        }
        param.put("page", page + "");
        ((LMFragmentActivity) activity).postString("GetStoreGoodsByRootCatId", param, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject resultJson) {
                Log.d("首页标题党子类", "" + resultJson);

                try {
                    if (LMFragmentActivity.code(resultJson)) {
                        JSONObject data = resultJson.optJSONObject("result");
                        Gson gson = new Gson();
                        StoreGoodsByCatId model = gson.fromJson(String.valueOf(data), StoreGoodsByCatId.class);
                        if (model == null || model.getGoods_list() == null) {
                            requestFailed(page);
                            return;
                        }

                        if(page==1){
                            // A brand header is added only when the list has none yet, so repeated
                            // refreshes do not stack headers.
                            if(model.getBrand_group()!=null && listView_mefragmet.getHeaderViewsCount()<1){
                                LinImageView head = new LinImageView(getActivity());
                                head.addImage(model.getBrand_group());
                                listView_mefragmet.addHeaderView(head);
                            }
                            refreshEnd(model.getGoods_list());
                        }else{
                            loadEnd(model.getGoods_list());
                        }

                    } else {
                        requestFailed(page);
                    }
                } catch (Exception e) {
                    requestFailed(page);
                }
            }
        }, false);
    }





    public ListViewFoot mfootview;




    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library default allows a pull only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        Refresh();
        // Set after the refresh starts so load-more works again, even if paging had ended or a
        // load was still pending.
        loading = true;
        loadPending = false;
    }




    /**
     * Acts only when scrolling stops; touch scroll, fling and onScroll do nothing.
     */
    class mScroll implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Loading needs four things: the last visible position is the last row, the list has
            // at least 10 rows, loading is true and no load is pending. getCount includes header
            // and footer rows, so 10 goods plus the footer make 11 rows, and the last position is
            // 10.
            switch (scrollState) {

                // 当不滚动时 scrollState == 0

                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                    // 判断滚动到底部

                    if (listView_mefragmet.getLastVisiblePosition() == (listView_mefragmet.getCount() - 1) && listView_mefragmet.getCount() >= 10 && loading && !loadPending) {

                        mfootview.setState(0);
                        {
                            Load();

                        }



                    }
                    break;

                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                    break;

                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                    break;

            }

        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


        }

    }
}
