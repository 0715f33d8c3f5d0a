/*
 * Shows the goods of the category in the StoreGoods argument as a RecyclerView list in which each
 * row can be followed or unfollowed. initView reads the argument and requests page 1 once. The
 * callback parses each goods_list element with Gson into a fresh list and has loadListData install
 * a layout manager and a new AdapterOne over it. An item's user_id holds its state, with empty
 * meaning not followed. A tap on the follow label posts to the follow or unfollow endpoint, and on
 * success the callback rewrites that label and user_id so later binds and taps agree.
 */
package newfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import newadapter.ListOfGoodsAdapter;

import newmodel.GoodsMode;
import newmodel.StoreGoods;

import beldatia.TransitUtil;

import newwidget.FullyLinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ImageUtil;

public class MyFragmentLi extends SYBBaseFragment {

    private AdapterOne adapter;
    List<GoodsMode> goods_list;
    private RecyclerView listView_mefragmet;
    private ListOfGoodsAdapter myFragment_adapter;
    private StoreGoods storeGoods;

    public static MyFragmentLi getCallingFragment(StoreGoods model) {
        MyFragmentLi fragment = new MyFragmentLi();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before the request in initView, which reads the category id from storeGoods.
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
        return R.layout.activity_myftextli;
    }

    @Override
    protected void initView() {
        super.initView();

        getData();
        listView_mefragmet = (RecyclerView) rootView.findViewById(R.id.listView_mefragmet);

        // Lets the RecyclerView skip measuring itself again when item contents change.
        listView_mefragmet.setHasFixedSize(true);
        listView_mefragmet.setItemAnimator(new DefaultItemAnimator());

        // The only request made here; page is never changed in this class, so only the first page
        // is shown.
        GetStoreGoodsByCatId(storeGoods.getCat_id(),page);



    }
    /**
     * Creates the layout manager and a new AdapterOne over goods_list, the list the latest
     * response filled. reverse flips the item order and vertical picks the orientation. The
     * callback passes false and true, which gives a top-to-bottom vertical list.
     */
    private void loadListData(boolean reverse, boolean vertical, List<GoodsMode> dataInfos) {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity(),3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setReverseLayout(reverse);
        adapter = new AdapterOne(getActivity(), goods_list);

        layoutManager.setOrientation(!vertical ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        listView_mefragmet.setLayoutManager(layoutManager);
        listView_mefragmet.setAdapter(adapter);
    }





    int page = 1;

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

                        // A new list for each response; the adapter built from it holds this same
                        // object, and the follow callbacks update its items.
                        goods_list = new ArrayList<GoodsMode>();
                        // optJSONArray returns null when result has no goods_list array, and the
                        // loop then throws. That case, like any parsing error, reaches the catch
                        // and toasts the exception text.
                        JSONArray food_mode_data = data.optJSONArray("goods_list");
                        for (int i = 0; i < food_mode_data.length(); i++) {
                            JSONObject menu_data = food_mode_data.optJSONObject(i);
                            Gson gson =new Gson();
                            GoodsMode model = gson.fromJson(String.valueOf(menu_data),GoodsMode.class);
                            goods_list.add(model);
                        }

                        // Only a page-1 response installs the adapter.
                        if(page==1){
                            loadListData(false, true, goods_list);
                        }

                    }else{
                        ((LMFragmentActivity) activity).toast(((LMFragmentActivity) activity).mess(resultJson));
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) getContext()).toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * Posts a follow request for one goods id, and always sends the token. The callback returns
     * early when getContext is null, that is, once the fragment is detached. On success the item
     * at position in mlist takes the returned userId. That value is no longer empty, so later
     * binds show the unfollow label. The server message is toasted either way.
     */
    public void lod_json_guanzhu(final TextView textview, String data_id, final int position, final List<GoodsMode> mlist) {

        Map<String, String> registration = new HashMap<String, String>();

        registration.put("token", LMTool.user.getToken());

        registration.put("goods_id", data_id);

        ((LMFragmentActivity) getContext()).postString(Http_URL.DoAttentStoreGoods, registration,new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jSONObject) {
                Log.d("DoAttentStoreGoods", "" + jSONObject);
                LMFragmentActivity activity = ((LMFragmentActivity) getContext());
                if (activity == null) {
                    return;
                }
                if (LMFragmentActivity.code(jSONObject)) {
                    JSONObject data = jSONObject.optJSONObject("result");
                    textview.setText("取消关注");

                    mlist.get(position).setUser_id(data.optString("userId"));

                    ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jSONObject));
                }else{

                    ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jSONObject));
                }
            }
        });

    }

    /**
     * Unfollows: on success the label goes back to the follow text, and user_id becomes the empty
     * string, which marks the item as not followed. On failure it only toasts the message.
     */
    public void lod_json_Unguanzhu(final TextView textview, String data_id, final int position, final List<GoodsMode> mlist) {

        Map<String, String> registration = new HashMap<String, String>();
        registration.put("token", LMTool.user.getToken());
        registration.put("goods_id", data_id);

        ((LMFragmentActivity) getContext()).postString(Http_URL.UndoAttentStoreGoods, registration, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jSONObject) {
                Log.d("DoAttentStoreGoods", "" + jSONObject);
                LMFragmentActivity activity = ((LMFragmentActivity) getContext());
                if (activity == null) {
                    return;
                }
                if (LMFragmentActivity.code(jSONObject)) {
                    textview.setText("关注");
                    mlist.get(position).setUser_id("");
                    ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jSONObject));
                }else{
                    ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jSONObject));
                }
            }
        });

    }


    /**
     * data is assigned by reference, so changes made by the follow callbacks show on the next
     * bind. setData swaps the list without notifying, so a notify call must follow it.
     */
    public class AdapterOne extends RecyclerView.Adapter<AdapterOne.ListViewHolder> {
        private static final int ITEM_VIEW_TYPE_HEADER = 0;
        private static final int ITEM_VIEW_TYPE_ITEM = 1;
        private boolean isHeader = false;

        private Context context;
        private List<GoodsMode> data = null;
        View header;
        public AdapterOne(Context context, List<GoodsMode> dataInfos) {
            this.context = context;
            this.data = dataInfos;
        }
        public AdapterOne(Context context, List<GoodsMode> dataInfos,boolean isHeader,View header) {
            this.context = context;
            this.data = dataInfos;
            this.isHeader = isHeader;
            this.header = header;
        }

        public void setData(List<GoodsMode> dataInfos) {
                data = dataInfos;
        }
        /**
         * Looks up the row's child views once per holder, so binds reuse them.
         */
        class ListViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView listofgoogsImg;
            TextView listofgoogsTitle,listofgoogsMoney,listofgoogsJifen,listofgoogsGuanzhu,listofgoogsShopname,listofgoogsPingtai;
            public ListViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                listofgoogsImg = (ImageView) itemView.findViewById(R.id.listofgoogs_img);
                listofgoogsTitle = (TextView) itemView.findViewById(R.id.listofgoogs_title);
                listofgoogsMoney = (TextView) itemView.findViewById(R.id.listofgoogs_money);
                listofgoogsJifen = (TextView) itemView.findViewById(R.id.listofgoogs_jifen);
                listofgoogsGuanzhu = (TextView) itemView.findViewById(R.id.listofgoogs_guanzhu);
                listofgoogsShopname = (TextView) itemView.findViewById(R.id.listofgoogs_shopname);
                listofgoogsPingtai = (TextView) itemView.findViewById(R.id.listofgoogs_pingtai);
            }
        }
        /**
         * Every view type inflates the same row layout, so position 0 is created and bound as an
         * ordinary goods row.
         */
        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
                v = View.inflate(context, R.layout.listofgoodsitem, null);
            return new ListViewHolder(v);
        }

        /**
         * An empty user_id shows the follow label and any other value shows the unfollow label; a
         * null user_id would throw here.
         */
        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {
            final GoodsMode mode = data.get(position);

            ImageUtil.with(context).display(holder.listofgoogsImg,mode.getGoods_img_url());

            holder.listofgoogsTitle.setText(mode.getGoods_name());
            holder.listofgoogsMoney.setText("￥"+mode.getGoods_price());
            holder.listofgoogsJifen.setText("积分"+mode.getRevert_point());
            holder.listofgoogsGuanzhu.setText(mode.getUser_id().equals("")?"关注":"取消关注");
            holder.listofgoogsShopname.setText(mode.getStore_name());
            holder.listofgoogsPingtai.setText(mode.getSite_name());

            // The item's current user_id picks follow or unfollow. The call gets this holder's
            // label, the bound position and the shared list. notifyDataSetChanged runs as soon as
            // the request is posted; the label and user_id change only in a successful callback.
            holder.listofgoogsGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mode.getUser_id().equals("")){
                        lod_json_guanzhu(holder.listofgoogsGuanzhu,mode.getGoods_id(),position,data);
                        notifyDataSetChanged();
                    }else{
                        lod_json_Unguanzhu(holder.listofgoogsGuanzhu,mode.getGoods_id(),position,data);
                        notifyDataSetChanged();
                    }
                }
            });

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransitUtil.showItemDetailPage(getActivity(),mode.getGoods_id(),100);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return data != null ? data.size() : 0;
        }

        /**
         * Position 0 counts as a header whatever isHeader holds.
         */
        public boolean isHeader(int position) {
            return position == 0;
        }
        @Override
        public int getItemViewType(int position) {
            return isHeader(position) ? ITEM_VIEW_TYPE_HEADER
                    : ITEM_VIEW_TYPE_ITEM;
        }
    }


}
