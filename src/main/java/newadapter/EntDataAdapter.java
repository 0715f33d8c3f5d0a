/*
 * Backs a ListView with one header row at position 0 that shows a background image, followed by
 * one row for each product entry. Each row's ViewHolder records which kind of row it is. getView
 * rebuilds a recycled view whenever its kind differs from what the position needs, so header and
 * item views never mix. Item rows show the title, image, current and struck-through prices,
 * points, an optional recommendation and a coupon marker. Tapping a row opens a reused coupon
 * popup when the entry has coupon data, and otherwise goes straight to the item detail page.
 * setList must run before addList, because the list starts null.
 */
package newadapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.EntListModel;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import utils.DisplayUtil;
import utils.ImageUtil;

public class EntDataAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<EntListModel.ResultBean.DataBean> list;
    /**
     * Header image url, read on each header bind. setPic_bg does not notify, so a new value shows
     * once the list next refreshes.
     */
    private String pic_bg;
    private CouponsWindow popupWindow;

    public EntDataAdapter(Context context) {
        this.context = context;
    }

    public void setPic_bg(String pic_bg) {
        this.pic_bg = pic_bg;
    }

    public void setList(List<EntListModel.ResultBean.DataBean> list) {
        // Copies into a fresh ArrayList, so later addList calls append to the adapter's own list
        // and not the caller's.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addList(List<EntListModel.ResultBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, with no header. Otherwise there is one header plus one row
        // per entry: 5 entries give 6 rows, and an empty list gives 1.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions are offset by one for the header, so position 3 returns entry 2, and the
        // header returns null.
        return position == 0 ? null : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = createConvertView(parent, position);
            vh = (ViewHolder) convertView.getTag();
        } else {
            vh = (ViewHolder) convertView.getTag();
            // The kind a position needs is 0 for the header and 1 for any item. Only the kind is
            // compared, so a recycled item view is reused for any other item position.
            int tag = position > 0 ? 1 : 0;
            if (vh.getTag() != tag) {
                convertView = createConvertView(parent, position);
                vh = (ViewHolder) convertView.getTag();
            }
        }
        EntListModel.ResultBean.DataBean dataBean;
        switch (vh.getTag()) {
            case 0:
                ImageUtil.with(context).display(vh.iv_head_ent, pic_bg);
                vh.iv_head_ent.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 1:
                // position - 1 skips the header row.
                dataBean = list.get(position - 1);
                // Falls back to the goods name when there is no title; likewise, the image below
                // falls back to the goods image url when there is no picture.
                if (!TextUtils.isEmpty(dataBean.getTitle())) {
                    vh.tv_title_ent_list.setText(dataBean.getTitle());
                } else {
                    vh.tv_title_ent_list.setText(dataBean.getGoods_name());
                }
                if (!TextUtils.isEmpty(dataBean.getPicture())) {
                    ImageUtil.with(context).display(vh.iv_content_ent_list, dataBean.getPicture());
                } else {
                    ImageUtil.with(context).display(vh.iv_content_ent_list, dataBean.getGoods_img_url());
                }
                // A null or empty price string becomes "0", so parseDouble gets a number. For
                // example, "19.9" shows as ¥19.90 and "" shows as ¥0.00.
                vh.tv_price_ent_list.setText("¥" + String.format("%.2f", Double.parseDouble(dataBean.getGoods_price() == null || dataBean.getGoods_price().equals("") ? "0" : dataBean.getGoods_price())));

                vh.tv_past_title_ent_list.setText("¥" + String.format("%.2f", Double.parseDouble(dataBean.getGoods_reserve_price() == null || dataBean.getGoods_reserve_price().equals("") ? "0" : dataBean.getGoods_reserve_price())));
                // setFlags replaces the paint's flags with strike-through alone, and it is applied
                // on every item bind.
                vh.tv_past_title_ent_list.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                vh.tv_score_ent_list.setText("VIP积分:" + String.format("%.2f", dataBean.getRevert_point()));
                vh.tv_desc_price_ent_list.setText("额外赠送" + String.format("%.2f", dataBean.getGive_point()) + "积分");
                // Visibility is set in both directions because recycled rows keep the previous
                // entry's state.
                if (!TextUtils.isEmpty(dataBean.getIntroduce())) {
                    vh.tv_desc_ent_list.setVisibility(View.VISIBLE);
                    vh.tv_desc_ent_list.setText("推荐理由 : " + dataBean.getIntroduce());
                } else {
                    vh.tv_desc_ent_list.setVisibility(View.GONE);
                }

                // Any non-empty is_coupon value counts as having a coupon; onClick uses the same
                // test to choose the popup.
                if (!TextUtils.isEmpty(dataBean.getIs_coupon())) {
                    vh.iv_coupon_icon.setVisibility(View.VISIBLE);
                } else {
                    vh.iv_coupon_icon.setVisibility(View.GONE);
                }
                ((View) vh.iv_content_ent_list.getParent()).setTag(position - 1);
                ((View) vh.iv_content_ent_list.getParent()).setOnClickListener(this);
                break;
        }
        return convertView;
    }

    /**
     * Inflates the header layout for position 0 and the item layout otherwise. It stores a holder
     * tagged with the matching kind on the new view.
     */
    private View createConvertView(ViewGroup parent, int position) {
        View convertView;
        if (position == 0) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_ent_list, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            vh.setTag(0);
            convertView.setTag(vh);
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ent_list, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            vh.setTag(1);
            convertView.setTag(vh);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only container_click_end is handled. A tap on iv_content_ent_list's parent therefore
        // does something only if that parent has this id.
        switch (v.getId()) {
            case R.id.container_click_end://item
                // The tag holds position - 1 from getView, so it indexes list directly.
                int position = (int) v.getTag();
                EntListModel.ResultBean.DataBean dataBean = list.get(position);
                if (!TextUtils.isEmpty(dataBean.getIs_coupon())) {//有优惠券弹出窗口
                    if (popupWindow == null)
                        popupWindow = new CouponsWindow(context, 16);
                    popupWindow.setGoodsId(dataBean.getGoods_id());
                    DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);//改变背景透明度
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {//没有优惠券直接打开商品详情
                    LMTool.ShowDialog();
                    TransitUtil.showItemDetailPage(context, dataBean.getGoods_id(), 16);
                }
                break;
        }
    }

    static class ViewHolder {
        @Nullable
        @BindView(R.id.tv_title_ent_list)
        TextView tv_title_ent_list;
        @Nullable
        @BindView(R.id.tv_price_ent_list)
        TextView tv_price_ent_list;
        @Nullable
        @BindView(R.id.tv_past_title_ent_list)
        TextView tv_past_title_ent_list;
        @Nullable
        @BindView(R.id.tv_score_ent_list)
        TextView tv_score_ent_list;
        @Nullable
        @BindView(R.id.tv_desc_price_ent_list)
        TextView tv_desc_price_ent_list;
        @Nullable
        @BindView(R.id.tv_go_ent_list)
        TextView tv_go_ent_list;
        @Nullable
        @BindView(R.id.tv_desc_ent_list)
        TextView tv_desc_ent_list;
        @Nullable
        @BindView(R.id.iv_content_ent_list)
        ImageView iv_content_ent_list;
        @Nullable
        @BindView(R.id.iv_head_ent)
        ImageView iv_head_ent;
        @Nullable
        @BindView(R.id.iv_coupon_icon)
        ImageView iv_coupon_icon;
        /**
         * 0 marks a header holder and 1 an item holder. It is set in createConvertView and
         * compared in getView to decide whether a recycled view fits.
         */
        private int tag;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

    }

}
