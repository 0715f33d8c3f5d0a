/*
 * Shows goods rows, each with image, name, prices, VIP points, description, coupon badge and a
 * follow toggle, from the GoodsMode list held in mlist. getView reuses row views through a holder
 * kept in the view tag and refills it from the item at that position. The follow icon either opens
 * login or, for a logged-in user, posts a follow or unfollow request chosen by whether the item's
 * user_id is empty. On success the callback updates the icon, writes the new user_id into the
 * matching item and redraws the list, so user_id is the single record of follow state.
 */
package newadapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import newmodel.GoodsMode;

import org.json.JSONObject;

import utils.ImageUtil;

public class TitlePageAdapter extends FatherAdapter<GoodsMode> {
    /**
     * Cast to LMFragmentActivity for login navigation, posting and toasts, so the adapter must be
     * created with such an activity.
     */
    Context context;

    boolean cuxiao = false;

    public TitlePageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder stored in the tag
        // lets recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.titlepageitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsMode mode = mlist.get(position);
        ImageUtil.with(context).display(holder.listoftitle_img, mode.getGoods_img_url());
        holder.listoftitle_title.setText(mode.getGoods_name() == null ? "" : mode.getGoods_name());
        String jifen = mode.getRevert_point();
        // A null or empty price is shown as 0.00; otherwise the string is parsed and rounded to
        // two decimals, e.g. "12.5" gives "12.50", while a non-numeric string makes parseDouble
        // throw.
        holder.listoftitle_money.setText(String.format("%.2f", Double.parseDouble(mode.getGoods_price() == null || mode.getGoods_price().equals("") ? "0" : mode.getGoods_price())));
        // TextUtils.isEmpty treats both null and "" as missing points, so they show as 0.00 after
        // the label.
        holder.listoftitle_jifen.setText(" VIP积分 "+String.format("%.2f",Double.parseDouble(TextUtils.isEmpty(jifen) ? "0" : jifen)));

        // Reserve price is shown as-is after the currency sign, with ¥0 when null, and drawn
        // struck through.
        holder.listoftitle_money_delete.setText("¥" + (mode.getGoods_reserve_price() == null ? 0 : mode.getGoods_reserve_price()));
        holder.listoftitle_money_delete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.tv_type_price.setText("VIP到手：¥ ");
        holder.listoftitle_money_delete.setText("¥" + (mode.getGoods_reserve_price() == null ? 0 : mode.getGoods_reserve_price()));
        holder.listoftitle_money_delete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.listoftitle_getPrice.setText(String.format("%.2f", Double.parseDouble(mode.getGet_price() == null || mode.getGet_price().equals("") ? "0" : mode.getGet_price())));

        // The leading spaces indent the first line of the description.
        holder.listoftitle_discription.setText("            "+(mode.getGoods_desc() == null ? "" : mode.getGoods_desc()));

        // An empty user_id means the goods is not followed and selects the noattention icon; any
        // non-empty value selects attention.
        holder.listofgoods_attention.setImageResource(TextUtils.isEmpty(mode.getUser_id()) ? R.drawable.noattention : R.drawable.attention);
        // A new listener is set on every bind so it captures this position's item and holder, not
        // those of the row the view was recycled from.
        holder.listofgoods_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user no request is sent; the login screen is opened instead.
                if (!LMTool.user.isok()){
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                }else{
                    if (TextUtils.isEmpty(mode.getUser_id())) {
                        lod_json_guanzhu(holder.listofgoods_attention, mode.getGoods_id(), position);
                    }else{
                        lod_json_Unguanzhu(holder.listofgoods_attention, mode.getGoods_id(), position);
                    }
                }

            }
        });


        // Any non-empty is_coupon value shows the coupon badge; null or empty hides it with GONE,
        // so it takes no space.
        if (!TextUtils.isEmpty(mode.getIs_coupon())){
            holder.iv_coupon_icon.setVisibility(View.VISIBLE);
        }else{
            holder.iv_coupon_icon.setVisibility(View.GONE);
        }


        return convertView;
    }

    /** Sets user_id on the goods with this id, wherever it now stands in the list. */
    private void setUserId(String goods_id, String userId) {
        // Every item with the given goods id is updated, and TextUtils.equals also matches two
        // null ids.
        for (GoodsMode item : mlist) {
            if (TextUtils.equals(goods_id, item.getGoods_id())) {
                item.setUser_id(userId);
            }
        }
    }

    /**
     * Posts the token and goods id to the follow endpoint; on a success code it stores the userId
     * from the response's result object, otherwise only the server message is shown.
     */
    public void lod_json_guanzhu(final ImageView imageView, final String goods_id, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LMTool.user.getToken());
        params.put("goods_id", goods_id);
        ((LMFragmentActivity) context).postString(Http_URL.DoAttentStoreGoods, params, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("DoAttentStoreGoods", "" + jsonObject);
                if (((LMFragmentActivity) context).code(jsonObject)) {
                    JSONObject result = jsonObject.optJSONObject("result");
                    imageView.setImageResource(R.drawable.attention);
                    // The item is found by its goods id, since the list may have changed since the row was bound.
                    setUserId(goods_id, result.optString("userId"));
                    // Redrawing re-runs getView, so the icon follows user_id even if the passed
                    // ImageView now belongs to another row.
                    notifyDataSetChanged();
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                } else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }

    /**
     * Posts the unfollow request; on success user_id becomes "", so the row shows noattention and
     * the next tap sends a follow request.
     */
    public void lod_json_Unguanzhu(final ImageView imageView, final String goods_id, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LMTool.user.getToken());
        params.put("goods_id", goods_id);
        ((LMFragmentActivity) context).postString(Http_URL.UndoAttentStoreGoods, params, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("DoAttentStoreGoods", "" + jsonObject);
                if (((LMFragmentActivity) context).code(jsonObject)) {
                    imageView.setImageResource(R.drawable.noattention);
                    setUserId(goods_id, "");
                    notifyDataSetChanged();
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                } else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }

    /**
     * Field names and ids here must match TitlePageAdapter$ViewHolder_ViewBinding, which assigns
     * these package-visible fields directly.
     */
    static class ViewHolder {
        @BindView(R.id.listoftitle_img)
        ImageView listoftitle_img;//商品展示
        @BindView(R.id.listoftitle_title)
        TextView listoftitle_title;//商品标题
        @BindView(R.id.listoftitle_money)
        TextView listoftitle_money;
        @BindView(R.id.listoftitle_money_delete)
        TextView listoftitle_money_delete;//原价
        @BindView(R.id.listoftitle_jifen)
        TextView listoftitle_jifen;//积分
        @BindView(R.id.listoftitle_getPrice)
        TextView listoftitle_getPrice;
        @BindView(R.id.listoftitle_discription)
        TextView listoftitle_discription;//产品描述
        @BindView(R.id.listofgoods_attention)
        ImageView listofgoods_attention;
        @BindView(R.id.iv_coupon_icon)
        ImageView iv_coupon_icon;

        @BindView(R.id.tv_type_price)
        TextView tv_type_price;



        ViewHolder(View view) {
            // Fills every annotated field from the row view through the generated binding; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }

    }

}
