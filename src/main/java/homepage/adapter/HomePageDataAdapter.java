/*
 * Feeds a mixed home page list to a RecyclerView in which each item's view type is a layout
 * resource id. getItemViewType asks each Visitable for its type through the TypeFactory,
 * onCreateViewHolder inflates that id and has the factory build the holder, and each holder binds
 * itself in setUpViews. Many helpers edit the shared data list, most of them leaving the redraw to
 * an isRefresh flag, and addDailyList and changeFootState treat the last item as the footer.
 * Holders reach back to the activity through AdapterCallback.
 */
package homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbetra.syb.R;

import homepage.holder.base.BaseViewHolder;
import homepage.model.DailySelectionGoodsModel;
import homepage.model.ListFooterModel;
import homepage.model.ShopModel;
import homepage.model.inter.Visitable;
import homepage.type.HomepageTypeFactory;
import homepage.type.TypeFactory;

import java.util.ArrayList;
import java.util.List;

import model.AttentionMsg;

/**
 * @Description: 首页adapter
 */

public class HomePageDataAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<Visitable> data;
    private TypeFactory typeFactory;
    private RecyclerView.LayoutManager layoutManager;
    private AdapterCallback adapterCallback;

    public HomePageDataAdapter(Context context, AdapterCallback adapterCallback) {
        this.context = context;
        this.data = new ArrayList<>();
        typeFactory = new HomepageTypeFactory();
        this.adapterCallback = adapterCallback;
    }

    public void clearData(){
        data.clear();
    }

    public List<Visitable> getData(){
        return data;
    }

    public void setData(List<Visitable> data){
        // Keeps the caller's list rather than a copy, so later edits made here change the caller's
        // list too.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 位置超出时追加，否则替换该位置的数据
     */
    public void addData(Visitable visitable,int position,boolean isRefresh){
        // With 3 items, position 5 appends at index 3, while position 1 overwrites index 1.
        if(position >= this.data.size()){
            this.data.add(visitable);
        }
        else {
            this.data.set(position,visitable);
        }

        if(isRefresh){
            notifyDataSetChanged();
        }
    }

    public void addData(Visitable visitable,int position){
        // Inserts only when no equal item is already present and position is inside the list, so
        // this method never appends at the end.
        if(-1 == data.indexOf(visitable) && position < data.size()){
            this.data.add(position,visitable);
            notifyItemInserted(position);
        }
    }

    public void addData(Visitable visitable){
        this.data.add(visitable);
        notifyDataSetChanged();
    }

    public void addDataWithCheck(Visitable visitable,boolean isRefresh) {

        if(-1 == data.indexOf(visitable)){
            this.data.add(visitable);
        }

        if(isRefresh){
            notifyDataSetChanged();
        }
    }

    public void addShopData(List<ShopModel.ShopInMode> shopInModes,boolean isRefresh){
        // Has no duplicate check, unlike addDataWithCheck.
        this.data.addAll(shopInModes);

        if(isRefresh){
            notifyDataSetChanged();
        }
    }

    public void removeData(Visitable visitable,boolean isRefresh){
        int position = data.indexOf(visitable);
        // Removes only the first item equal to the given one.
        if(position>-1){
            this.data.remove(position);
            if(isRefresh){
                notifyItemRemoved(position);
            }
        }
    }


    public void addDailyList(List<DailySelectionGoodsModel> list,boolean addToFoot,boolean isRefresh){
        if(addToFoot){
            this.data.addAll(list);
        }
        else if(data != null && data.size()>0){
            // Inserts before the last item so that the footer stays at the end: with 4 items, the
            // new list goes in at index 3. With an empty list and addToFoot false, nothing is
            // added.
            this.data.addAll(data.size() - 1,list);
        }

        if(isRefresh){
            notifyDataSetChanged();
        }
    }


    /**
     * Requires the last item to be a ListFooterModel.
     */
    public void changeFootState(boolean isRefreshing){
        ((ListFooterModel)this.data.get(data.size() - 1)).setLoading(isRefreshing);
        notifyDataSetChanged();
    }

    public AdapterCallback getAdapterCallback() {
        return adapterCallback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // layoutManager stays null until the adapter is attached to a RecyclerView.
        layoutManager = recyclerView.getLayoutManager();
    }

    public RecyclerView.LayoutManager getLayoutManager(){
        return layoutManager;
    }

    public TypeFactory getTypeFactory() {
        return typeFactory;
    }

    /**
     * 需要在activity中确保调用
     */
    public void onContextDestroy(){
        ((HomepageTypeFactory)typeFactory).removeClockMessage();
    }

    /**
     * 切换Tab
     */
    public void changeTab(int tab){
        // Passes a holder's tab switch on to the activity with isScoll set to true.
        adapterCallback.tabChanged(tab,true);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id itself, so it is inflated directly.
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        return typeFactory.createViewHolder(viewType,itemView,context,this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setUpViews(data.get(position),position);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType(typeFactory);
    }


    // -----------------功能操作----------------------

    /**
     * 更新关注状态
     *
     * @param attentionMsg 关注数据
     */
    public void updateAttentionGoods(AttentionMsg attentionMsg) {
        if (data != null && attentionMsg != null) {
            for (Visitable visitable : data) {
                // Only daily-selection items are checked. The first one whose goods id matches
                // gets the new user id, and then the whole list is redrawn.
                if (R.layout.item_home_daily == visitable.getType(typeFactory)) {
                    DailySelectionGoodsModel dailySelectionGoodsModel = (DailySelectionGoodsModel)visitable;
                    if(dailySelectionGoodsModel.getGoods_id().equals(attentionMsg.getGoodsId())) {
                        dailySelectionGoodsModel.setUser_id(attentionMsg.getUserId());
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    // --------------需要调用activity实现的接口----------
    public interface AdapterCallback{

        void loadSysData();
        /**
         * 拥有Tab切换功能的ViewHolder的回调
         * @param flag 切换的标志位
         */
        void tabChanged(int flag,boolean isScoll);
    }
}
