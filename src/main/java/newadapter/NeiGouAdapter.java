/*
 * A two-level horizontal showcase of stores and their goods. Each outer row shows one store's
 * picture above a horizontal inner list that is built by NeiGouInnerAdapter. onCreateViewHolder
 * sets up the inner list's horizontal layout manager once per holder. onBindViewHolder then loads
 * the picture, attaches the outer click listener and gives the row a new inner adapter whose click
 * handler does the routing. The inner list's extra trailing cell opens the store's promotion page.
 * A goods cell first needs a logged-in user, then opens either a coupon popup or the item detail
 * page.
 */
package newadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import newactivity.PromotionActivity;

import newmodel.BossRecommendMode;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import utils.DisplayUtil;
import utils.ImageUtil;

/**
 * 内购滑动页adapter
 */
public class NeiGouAdapter extends RecyclerView.Adapter<NeiGouAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    private List<BossRecommendMode.ResultBean.BossRecommendStoreListBean> mDatas;

    private Context mContext;

    private int accessType;

    /**
     * Created lazily on the first coupon click and then shared by every row; its goods id is
     * overwritten before each showing.
     */
    private CouponsWindow couponsWindow;//领取优惠券

    /**
     * The listener is checked at bind time, so only rows bound after this call get a picture click
     * handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The list is kept by reference, and getItemCount reads its size directly.
     */
    public NeiGouAdapter(Context context, List<BossRecommendMode.ResultBean.BossRecommendStoreListBean> datats) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent without being attached, so RecyclerView can add
        // it itself while the parent's layout params still apply.
        View view = mInflater.inflate(R.layout.item_neigou_outside, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mImg = (ImageView) view.findViewById(R.id.iv_bigpicture_neigou);
        viewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.recyview_neigou_innerside);

        // The layout manager is set once per holder; only the inner adapter is replaced on each
        // bind.
        LinearLayoutManager nlinearLayoutManager = new LinearLayoutManager(mContext);
        nlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.recyclerView.setLayoutManager(nlinearLayoutManager);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int index) {

        ImageUtil.with(mContext).display(holder.mImg, mDatas.get(index).getStore_img());
        if (mOnItemClickLitener != null) {
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is captured when the row is bound, and every bind creates a new
                    // listener, so a recycled holder reports its current row.
                    mOnItemClickLitener.onItemClick(holder.mImg, index);
                }
            });
        }

        final String shop_id = mDatas.get(index).getShop_id();
        final List<BossRecommendMode.ResultBean.BossRecommendStoreListBean.BossRecommendGoodsListBean> nDatas = mDatas.get(index).getBossRecommendGoodsList();

        // A new inner adapter is created on every bind and holds this store's goods list.
        final NeiGouInnerAdapter nAdapter = new NeiGouInnerAdapter(mContext, nDatas);
        nAdapter.setOnItemClickLitener(new NeiGouInnerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // The inner adapter reports one cell beyond its goods. With 3 goods, positions 0
                // to 2 are goods and position 3 is the "more" cell, which opens PromotionActivity
                // for this store with mode 4.
                if (nDatas.size() == position) {
                    mContext.startActivity(PromotionActivity.getCallingIntent(mContext, mDatas.get(index).getStore_id(), mDatas.get(index).getStore_name(), 4));
                } else {
                    // The login check covers both the coupon path and the detail path; a user who
                    // is not logged in is sent to the login screen and nothing else happens.
                    if(!LMTool.user.isok())//未登陆跳登陆页
                    {
                        ((LMFragmentActivity) mContext).startLMActivity(NewLoginActivity.class);
                        return;
                    }else{
                        // Any non-empty is_coupon string counts as having a coupon.
                        if(!TextUtils.isEmpty(nDatas.get(position).getIs_coupon())) {//店铺含有优惠券
                            if(couponsWindow == null){
                                couponsWindow = new CouponsWindow(mContext,4);
                            }
                            couponsWindow.setGoodsId(nDatas.get(position).getGoods_id());
                            // The casts require mContext to be an LMFragmentActivity. The screen
                            // is dimmed to alpha 0.5 before the popup is shown centred over the
                            // clicked view.
                            DisplayUtil.backgroundAlpha((LMFragmentActivity)mContext,0.5f);
                            couponsWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        }else{
                            // Goods without a coupon go straight to the detail page, with the same
                            // 4 that the promotion page and the coupon window receive.
                            TransitUtil.showItemDetailPage(mContext,nDatas.get(position).getGoods_id(),4);
                        }
                    }
                }

            }
        });
        holder.recyclerView.setAdapter(nAdapter);

    }

    @Override
    public int getItemCount() {
        // There is one outer row per store.
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;


}
