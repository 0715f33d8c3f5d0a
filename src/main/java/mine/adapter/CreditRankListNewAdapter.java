/*
 * Binds a list of rank entries to RecyclerView rows, each showing a rank, a display name, coupon,
 * point and discount totals, and an avatar. The list given to the constructor is kept by reference
 * and read on every bind and count. Views are looked up once per row in onCreateViewHolder, and
 * onBindViewHolder only fills those cached views. Every branch sets its view, so a recycled row
 * carries nothing over from its previous entry.
 */
package mine.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbetra.syb.R;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mine.model.CreditRankNewModel;

/**
 * 描述:积分排行
 */
public class CreditRankListNewAdapter extends RecyclerView.Adapter<CreditRankListNewAdapter.ViewHolder> {

    private List<CreditRankNewModel.ResultBean.UserDiscountSumRanklstBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public CreditRankListNewAdapter(Context context, List<CreditRankNewModel.ResultBean.UserDiscountSumRanklstBean> datas){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View view = mInflater.inflate(R.layout.item_creditrank_new, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The holder's constructor stores nothing, so these lookups are the only place its view
        // fields are filled.
        viewHolder.mNum = (TextView) view.findViewById(R.id.tv_rank_num);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.iv_rank_pic);
        viewHolder.mName = (TextView) view.findViewById(R.id.tv_rank_name);
        viewHolder.mCoupon = (TextView) view.findViewById(R.id.tv_rank_coupon);
        viewHolder.mPoint = (TextView) view.findViewById(R.id.tv_rank_point);
        viewHolder.mSavemoney = (TextView) view.findViewById(R.id.tv_rank_savemoney);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        int rowno = mDatas.get(i).getRowno();
        int user_coupon_sum = mDatas.get(i).getUser_coupon_sum();
        double user_point_sum = mDatas.get(i).getUser_point_sum();
        double user_discount_sum = mDatas.get(i).getUser_discount_sum();
        String mImgUrl = mDatas.get(i).getUser_photo();
        // Ranks 1 to 3 show a medal background with the text cleared, and any other rank shows its
        // number on white. Text and background are set in every branch, so a recycled medal row
        // does not keep its medal.
        if (rowno == 1) {
            viewHolder.mNum.setText("");
            viewHolder.mNum.setBackgroundResource(R.drawable.jinpai);
        }else if(rowno == 2){
            viewHolder.mNum.setText("");
            viewHolder.mNum.setBackgroundResource(R.drawable.yinpai);
        }else if (rowno == 3){
            viewHolder.mNum.setText("");
            viewHolder.mNum.setBackgroundResource(R.drawable.tongpai);
        }else {
            viewHolder.mNum.setText(rowno+"");
            viewHolder.mNum.setBackgroundResource(R.color.white);
        }

        // Only an exactly empty nickname falls back to the user name; a null nickname is passed on
        // as it is.
        if("".equals(mDatas.get(i).getNickname())){
            viewHolder.mName.setText(mDatas.get(i).getUser_name());
        }else {
            viewHolder.mName.setText(mDatas.get(i).getNickname());
        }
        // Only counts strictly above 10000 are shown in 万, with no fixed decimals: 25000 gives 2.5
        // and "领券 2.5万", while 10000 itself stays "领券 10000".
        if (user_coupon_sum > 10000){
            double coupon = user_coupon_sum / 10000.0;
            viewHolder.mCoupon.setText("领券 "+coupon+"万");
        }else {
            viewHolder.mCoupon.setText("领券 "+user_coupon_sum);
        }

        // Above 10000 the points are scaled to 万 with two decimals, so 123456.0 becomes 12.3456
        // and then "12.35". At or below 10000 the raw double is appended, so 500 shows as "积分
        // 500.0".
        if (user_point_sum > 10000){
            double couponPoint = user_point_sum / 10000;
            DecimalFormat df = new DecimalFormat("#.00");
            String sPoint = df.format(couponPoint);
            viewHolder.mPoint.setText("积分 "+sPoint+"万");
        }else viewHolder.mPoint.setText("积分 "+user_point_sum);


        // Uses the same scaling as the points: 15000.0 becomes 1.5 and shows as "累计 1.50万".
        if (user_discount_sum > 10000){
            double user_loss_sum = user_discount_sum / 10000;
            DecimalFormat df = new DecimalFormat("#.00");
            String sPoint = df.format(user_loss_sum);
            viewHolder.mSavemoney.setText("累计 "+sPoint+"万");
        }else viewHolder.mSavemoney.setText("累计 "+user_discount_sum);

        // Only an empty URL shows the bundled default avatar; any other value, null included, is
        // handed to Glide.
        if ("".equals(mImgUrl)){

            Resources res =mContext.getResources();
            Drawable drawable = res.getDrawable(R.drawable.paihang_touxiang);
            viewHolder.mImg.setImageDrawable(drawable);

        }
        else{

            // Rounds all corners with radius 90 and margin 0, and fades the image in over 1000 ms.
            Glide.with(mContext).load(mImgUrl).bitmapTransform(new RoundedCornersTransformation(mContext, 90, 0, RoundedCornersTransformation.CornerType.ALL)).crossFade(1000).into(viewHolder.mImg);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mNum;
        ImageView mImg;
        TextView mName;
        TextView mCoupon;
        TextView mPoint;
        TextView mSavemoney;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
