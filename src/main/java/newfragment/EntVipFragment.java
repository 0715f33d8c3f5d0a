/*
 * Shows a paged ListView of enterprise goods, with a pull-down header from the Ptr library and a
 * footer view that triggers loading the next page. loadData checks the network, shows a dialog and
 * posts the page number. The callback closes any refresh, then fills or appends to the adapter; on
 * page 1 it also applies the server's background image and colour. A full page of 10 sets
 * canDoLoadMore, which onScroll uses up when the footer becomes the last visible child, while a
 * shorter page swaps the footer's spinner for a finished message. Pulling down resets page to 1
 * and reloads.
 */
package newfragment;

import welderia.Http_URL;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.HashMap;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.EntListModel;

import newadapter.EntDataAdapter;

import org.json.JSONObject;

public class EntVipFragment extends SYBBaseFragment implements View.OnClickListener, PtrHandler, PtrUIHandler, AbsListView.OnScrollListener {
    
    @BindView(R.id.netIsNull)
    LinearLayout netIsNull;
    @BindView(R.id.netRefresh)
    Button netRefresh;
    //下拉刷新
    @BindView(R.id.collectioninfo_refresh)
    PtrFrameLayout ptrFrame;
    //列表
    @BindView(R.id.lv_ent_vip)
    ListView lv;
    
    private boolean canDoRefresh = true;
    /**
     * Starts false so that the footer, visible before any data arrives, does not start a second
     * request alongside the first one.
     */
    private boolean canDoLoadMore = false;
    /**
     * The next page to request; it rises only after a successful response.
     */
    private int page = 1;
    private EntDataAdapter entDataAdapter;
    /**
     * onScroll compares children against this exact instance to detect when the end of the list is
     * reached.
     */
    private View foot_view;

    @Override
    protected int getContentView() {
        return R.layout.layout_fragment_ent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any dialog left open from an earlier load when the fragment returns to the
        // foreground.
        LMTool.DismissDialog();
    }

    @Override
    protected void initView() {
        super.initView();

        initPtrFrame();

        netRefresh.setOnClickListener(this);
        lv.setOnScrollListener(this);
        
        entDataAdapter = new EntDataAdapter(getContext());
        foot_view = LayoutInflater.from(getContext()).inflate(R.layout.item_foot_list_home, null);
        // The footer is added before setAdapter, an order that ListView required before API 19.
        lv.addFooterView(foot_view);
        lv.setAdapter(entDataAdapter);
        loadData();
    }

    private void loadData() {
        // When offline it only shows a toast and calls refreshComplete, so a pulled header closes
        // instead of spinning without a request.
        if (isNetworkAvailable()) {
            netIsNull.setVisibility(View.GONE);
            LMTool.ShowDialog();
                getEntGoodsData();
        } else {
            Toast.makeText(getContext(), "当前网络不佳,请检查您的网络设置", Toast.LENGTH_SHORT).show();
            ptrFrame.refreshComplete();
        }
    }
    
    private void getEntGoodsData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        ((LMFragmentActivity)getContext()).postString(Http_URL.BASE + "GetStoreGoodsEnterpriseList",map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                // Called first on every successful callback, so the header closes whether the
                // server reports success or an error.
                ptrFrame.refreshComplete();
                LMFragmentActivity context = (LMFragmentActivity)getContext();
                if (LMFragmentActivity.code(json)){
                    EntListModel entListModel = new Gson().fromJson(json.toString(),EntListModel.class);
                    if (page == 1){
                        entDataAdapter.setPic_bg(entListModel.getResult().getGoodListPic());
                        entDataAdapter.setList(entListModel.getResult().getData());
                        String goodListColor = entListModel.getResult().getGoodListColor();
                        // An empty colour falls back to "#ffffff"; a string that Color.parseColor
                        // cannot read makes it throw.
                        getView().setBackgroundColor(Color.parseColor(TextUtils.isEmpty(goodListColor)?"#ffffff":goodListColor));
                    }else{
                        entDataAdapter.addList(entListModel.getResult().getData());
                    }
                    // fewer than a full page: show the "finished" footer
                    if (entListModel.getResult().getData().size() < 10){
                        canDoLoadMore = false;
                        foot_view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
                        TextView tv_foot = (TextView) foot_view.findViewById(R.id.tv_msg_finished);
                        tv_foot.setTextColor(Color.GRAY);
                        tv_foot.setVisibility(View.VISIBLE);
                    }else {
                        // Exactly 10 items, a full page, arms the footer trigger; for example 7
                        // items take the branch above and show the finished message.
                        canDoLoadMore = true;
                    }
                    
                    // Not reached on an error code, so the same page is requested on the next
                    // attempt.
                    page++;
                }else {
                    ((LMFragmentActivity)getContext()).toast(((LMFragmentActivity)getContext()).mess(json));
                }
            }
        },true);
    }
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.netRefresh:
                loadData();
                break;
        }
    }
    
    private void initPtrFrame() {
        // header
        MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header is full width and as tall as its
        // content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);
        
        // The header takes 500 ms to close after refreshComplete.
        ptrFrame.setDurationToCloseHeader(500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.setPtrHandler(this);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        // Stops a mostly horizontal drag from being taken as a pull-down.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.addPtrUIHandler(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list content is scrolled to its top, as checked by
        // the library's default handler.
        return canDoRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
    //下拉刷新
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Page is reset before loading so the response replaces the list instead of appending to
        // it.
        page = 1;
        loadData();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Takes the last visible child; with 5 visible items that is child 4. With no visible
        // items the index is -1, and getChildAt returns null, which never matches the footer.
        View lastView = view.getChildAt(visibleItemCount - 1);
        if (canDoLoadMore && lastView == foot_view) {
            loadData();
            // Cleared right after loading starts so further scroll events do not repeat the
            // request; the response arms it again.
            canDoLoadMore = false;
        }
    }
}
