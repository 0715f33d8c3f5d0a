/*
 * Shows one category of messages in a pull-to-refresh list that pages through a server endpoint.
 * initView reads the type stored by getInstance, builds the adapter and loads page 1 if the
 * network is up. loadData maps the type to a category id and posts the request through the host
 * activity. Its callback ends the refresh animation and passes accepted responses to setData,
 * which fills or extends the adapter, advances page and sets canLoadMore. The scroll listener
 * reads canLoadMore to fetch the next page, and pull-to-refresh resets page to 1.
 */
package newfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;

import newadapter.MesDataAdapter;

import newmodel.MesState;
import newmodel.MessageMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消息内容碎片
 */

public class MessageContentFragment extends SYBBaseFragment implements PtrHandler, PtrUIHandler ,View.OnClickListener{

    public static final String TAG = "Message";

    @BindView(R.id.recycler_message_content)
    RecyclerView recycler_message_content;

    @BindView(R.id.collectioninfo_refresh)
    PtrFrameLayout ptrFrame;

    @BindView(R.id.netIsNull)
    LinearLayout netIsNull;

    @BindView(R.id.netRefresh)
    Button netRefresh;

    private MesDataAdapter mesDataAdapter;

    /**
     * Stays -1 until initView reads the argument; only 1, 2 and 3 send a request, and any other
     * value falls to the default branch and loads nothing.
     */
    private int type = -1;
    /**
     * Next page to request: reset to 1 by onRefreshBegin and incremented after each successful
     * setData, so after page 1 arrives a scroll load asks for page 2.
     */
    private int page = 1;

    /**
     * Set true only when the last page held at least 10 rows; cleared as soon as a load-more is
     * issued so further scroll events at the bottom do not request the same page again.
     */
    private boolean canLoadMore = false;

    /**
     * 获取碎片实例
     * @param type
     * @return
     */
    public static MessageContentFragment getInstance(int type){
        // The type travels in the arguments Bundle, which Android restores when it recreates the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        MessageContentFragment messageContentFragment = new MessageContentFragment();
        messageContentFragment.setArguments(bundle);
        return messageContentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so refreshAll receives Integer events for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_message_content;
    }

    @Override
    protected void initView() {
        super.initView();
        // Precondition: the fragment was made by getInstance, otherwise there are no arguments to
        // read.
        type = getArguments().getInt("type");
        mesDataAdapter = new MesDataAdapter(getContext(),type);
        recycler_message_content.setAdapter(mesDataAdapter);
        recycler_message_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager;
                // nothing in this class sets one.
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                // No children means nothing is shown yet, so no paging. Example: with 10 items,
                // the last visible position 9 equals 10-1, so when canLoadMore is true the next
                // page is loaded.
                if (linearManager
                        .getChildCount() == 0) {
                } else if (linearManager
                        .findLastVisibleItemPosition() == mesDataAdapter.getItemCount()-1
                        && canLoadMore) {
                    loadData(false);
                    // setData sets the flag again once the response arrives.
                    canLoadMore = false;
                }
            }
        });
        initPtrFrame(ptrFrame, this, this);
        netRefresh.setOnClickListener(this);
        // Offline, nothing is loaded and netIsNull keeps its layout state; the netRefresh button
        // retries through onClick.
        if(isNetworkAvailable()){
            netIsNull.setVisibility(View.GONE);
            loadData(true);
        }
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isNeedProgress){
        Map<String, String> map = new HashMap<>();
        // type 1 asks for category "2" and reports tab position -1; type 2 asks for "3" and
        // reports 1; type 3 asks for "1" and reports 2. The position goes into MesState for the
        // tab dot.
        switch (type){
            case 1:
                map.put("message_cat_id", "2");
                map.put("page", page + "");
                ((LMFragmentActivity) getActivity())
                        .postString(Http_URL.MyMessage, map, new LMFragmentActivity.LmCallback() {
                            @Override
                            public void onSucceed(JSONObject jsonObject) {
                                // Called before the code check so the refresh header closes even
                                // when the response is rejected.
                                ptrFinish();
                                if (LMFragmentActivity.code(jsonObject)) {
                                    setData(jsonObject,-1);
                                }
                            }
                        },isNeedProgress);
                break;
            case 2:
                map.put("message_cat_id", "3");
                map.put("page", page + "");
                ((LMFragmentActivity) getActivity())
                        .postString(Http_URL.MyMessage, map, new LMFragmentActivity.LmCallback() {
                            @Override
                            public void onSucceed(JSONObject jsonObject) {
                                ptrFinish();
                                if (LMFragmentActivity.code(jsonObject)) {
                                    setData(jsonObject,1);
                                }
                            }
                        },isNeedProgress);
                break;
            case 3:
                map.put("message_cat_id", "1");
                map.put("page", page + "");
                ((LMFragmentActivity) getActivity())
                        .postString(Http_URL.MyMessage, map, new LMFragmentActivity.LmCallback() {
                            @Override
                            public void onSucceed(JSONObject jsonObject) {
                                ptrFinish();
                                if (LMFragmentActivity.code(jsonObject)) {
                                    setData(jsonObject,2);
                                }
                            }
                        },isNeedProgress);
                break;
            default:
                break;
        }
    }

    /**
     * 处理返回数据
     * @param jsonObject
     */
    private void setData(JSONObject jsonObject,int type){
        // Parses the whole response into MessageMode with Gson; the second parameter shadows the
        // type field and is only the tab position for MesState.
        MessageMode messageMode = new Gson().fromJson(jsonObject.toString(), MessageMode.class);
        List<MessageMode.ResultBean> result = messageMode.getResult();
        // Page 1 replaces the adapter's list; later pages append to it.
        if(page == 1){
            if(result.size()>0){
                // Only the first row's read flag is checked; "0" posts MesState(true, position) so
                // MessageFragment shows the dot on that tab.
                if("0".equals(result.get(0).getIs_readed())){
                    EventBus.getDefault().post(new MesState(true,type));
                }
                mesDataAdapter.setMesData(result);
                // A non-empty first page removes the empty-list picture; an empty one shows it as
                // the frame's background.
                if(ptrFrame != null && ptrFrame.getBackground() != null) ptrFrame.setBackground(null);
            }else{
                if (ptrFrame != null) ptrFrame.setBackgroundResource(R.drawable.wuxiaoxi_pic);
            }
        }else{
            mesDataAdapter.addMesData(result);
        }
        // 10 rows count as a full page: 10 rows mean more may exist (load state 1), 7 rows mean
        // this was the last page (load state 0).
        if(result.size()>= 10){
            canLoadMore = true;
            mesDataAdapter.setLoadState(1);
        }else{
            canLoadMore = false;
            mesDataAdapter.setLoadState(0);
        }
        page ++;
    }

    /**
     * 全部刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(Integer flag){
        // Only the value 100 acts; MessageFragment handles the same event by hiding all tab dots.
        if(flag.intValue() == 100){
            mesDataAdapter.refreshAll();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting first makes setData take the replace branch instead of appending.
        page = 1;
        loadData(false);
    }

    /**
     * 结束加载动画
     */
    private void ptrFinish() {
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.netRefresh:
                if (isNetworkAvailable()){
                    netIsNull.setVisibility(View.GONE);
                    loadData(true);
                }else {
                    // Network is still unavailable, so the panel stays and only a toast is shown.
                    Toast.makeText(activity, "当前网络不佳", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
