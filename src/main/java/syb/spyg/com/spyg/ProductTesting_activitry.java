/*
 * Shows a paged list of product-check entries loaded from the getQtGoodsZBList endpoint. init
 * requests page 1. Each reply is parsed item by item with Gson, appended to list_ProductTesting
 * and handed to the adapter. The scroll listener asks for the next page when the user stops near
 * the end. Pull-to-refresh swaps in a new empty list and restarts at page 1. A footer row says
 * more is loading and is removed once a page comes back short or the list is empty.
 */
package syb.spyg.com.spyg;

import adapter.ProductTesting_adapter;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;

import model.ProductTesting_mode;
import model.Public_mode;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

import pullableview.PullToRefreshLayout;
import pullableview.PullableListView;

public class ProductTesting_activitry extends LMFragmentActivity implements View.OnClickListener
{
    @ViewInject(id = R.id.title_right_image)
    ImageView title_right_image;
    private PullableListView listView;
    ArrayList<ProductTesting_mode> list_ProductTesting;
    private PullToRefreshLayout ptrl;
    private ProductTesting_adapter productTesting_adapter;
    /**
     * The page last requested. The scroll listener increments it and pull-to-refresh resets it to
     * 1.
     */
    int page = 1;
    View viewfoot;
    TextView success_fooe_text;
    @Override
    public Integer getContent()
    {
        return R.layout.producttesting_activity;
    }

    @Override
    protected void findViews()
    {
        setLMtiele("正品检测认证");
        ptrl = ((PullToRefreshLayout) findViewById(R.id.producttesting_view));
        listView= (PullableListView) findViewById(R.id.producttesting_list);
        productTesting_adapter = new ProductTesting_adapter(this);
        listView.setAdapter(productTesting_adapter);
        list_ProductTesting = new ArrayList<>();
    }

    @Override
    protected void init()
    {
        title_right_image.setVisibility(View.VISIBLE);
        title_right_image.setOnClickListener(this);
        title_right_image.setImageResource(R.drawable.png_1);
        ptrl.setOnRefreshListener(new MyListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The footer row sits at the position equal to the adapter count, so taps on it
                // are ignored. Other taps open LiveDetailsActivity with the entry's qa_id.
                if (position >= productTesting_adapter.getCount()) {
                    return;
                }
                Public_mode public_mode = new Public_mode();
                public_mode.context = productTesting_adapter.list_ProductTesting.get(position).getQa_id();
                startLMActivity(LiveDetailsActivity.class, public_mode);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            // content remembers the count-minus-3 threshold at which the last page was requested,
            // so the same threshold does not fire twice.
            private int content=0;
            private int lastItemIndex;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // More is loaded only when scrolling stops, the row past the last visible one is
                // beyond count-3, at least 10 rows exist, and this threshold has not fired yet
                // (page 1 always passes). Example: with 10 rows, first visible 5 and 5 visible, 10
                // > 7 and content 0 ≠ 7, so content becomes 7 and page 2 is requested. A second
                // stop before it arrives sees content == 7 with page 2 and does nothing.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex >(productTesting_adapter.getCount()-3) && (content!=(productTesting_adapter.getCount()-3) || page==1) && productTesting_adapter.getCount()>=10) {
                    content=productTesting_adapter.getCount()-3;
                    page++;
                    lod_json_web(page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // One past the last visible position, counting the footer row when it is on
                // screen.
                lastItemIndex = firstVisibleItem + visibleItemCount;

            }
        });
        lod_json_web(page);
        add_foot();
    }
    public void add_foot(){
        viewfoot=LinearLayout.inflate(this,R.layout.success_foot,null);
        success_fooe_text= (TextView) LMViewHolder.get(viewfoot,R.id.success_fooe_text);
        listView.addFooterView(viewfoot);
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_right_image:
               startLMActivity(ReportActivity.class);
        }
    }
    public void lod_json_web(int page){
        LMTool.NowActivity=this;
        LMTool.ShowDialog();
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // The list in use when this request starts is remembered. If a refresh has replaced
        // list_ProductTesting before the reply comes, the reply is dropped, so an old page is
        // never appended to the new list.
        final ArrayList<ProductTesting_mode> target = list_ProductTesting;
        postString("getQtGoodsZBList", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("直播列表", "" + jsonObject);
                if (target != list_ProductTesting) {
                    return;
                }
                try {
                    if (code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        for (int i = 0;i < jsonArray.length(); i++) {
                            JSONObject jsb = jsonArray.optJSONObject(i);
                            ProductTesting_mode productTesting_mode = new ProductTesting_mode();
                            Gson gson = new Gson();
                            productTesting_mode = gson.fromJson(""+jsb,ProductTesting_mode.class);
                            list_ProductTesting.add(productTesting_mode);
                        }
                        // The adapter is pointed at the current list on every reply, which is how
                        // a refreshed list reaches the screen once its first page arrives.
                        productTesting_adapter.list_ProductTesting=list_ProductTesting;
                        productTesting_adapter.notifyDataSetChanged();
                        Log.d("asdasd",""+list_ProductTesting.size());
                        // A page shorter than 10 items is taken as the last one, so the footer
                        // goes. A full page keeps the footer showing the loading text.
                        if(list_ProductTesting.size()==0){
                            listView.removeFooterView(viewfoot);
                        }else if(jsonArray.length()<10){
                            listView.removeFooterView(viewfoot);
                        }else{
                            success_fooe_text.setText("正在加载....");
                        }
                    } else {
                        toast(mess(jsonObject));
                    }
                } catch (Exception e) {
                    toastERROR(""+e);
                }
            }

        });
    }
    public class MyListener implements PullToRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout)
        {
            // Refresh starts a new list instead of clearing the old one, which lets the target
            // check discard replies for earlier pages. The spinner closes at once, not when the
            // reply arrives.
            list_ProductTesting = new ArrayList<>();
            page = 1;
            lod_json_web(page);
            pullToRefreshLayout.refreshFinish(0);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout)
        {
            // Pull-up only closes its indicator, since further pages come from the scroll
            // listener.
            pullToRefreshLayout.loadmoreFinish(0);
        }
    }
}
