/*
 * Shows GoodsMode items in one of two row layouts chosen at construction: a plain promotion row
 * with image, name, price and store, or a full row with a struck-through old price, a coupon
 * marker and a follow toggle. Tapping the toggle first checks login, then posts a follow or
 * unfollow request. On success the result is broadcast as an AttentionMsg on the default EventBus
 * instead of being written to the row. updateAttentionGoods takes such a message, stores its user
 * id on the matching item and refreshes the list, which redraws the toggle from that id.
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

import model.AttentionMsg;

import newmodel.GoodsMode;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import utils.ImageUtil;

public class ListOfGoodsAdapter extends FatherAdapter<GoodsMode> {
    private Context context;
    /**
     * Set by the constructors. getView casts recycled tags to one holder type, which holds only
     * while every existing row was inflated by the same branch, that is while this value keeps the
     * one it had when rows were first built.
     */
    boolean cuxiao = false;//是否是促销商品传值
public ListOfGoodsAdapter(Context context){
    cuxiao=false;
    this.context=context;
}

    public ListOfGoodsAdapter(Context context, boolean cuxiao) {
        this.context = context;
        this.cuxiao = cuxiao;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int mPos = position;
        final GoodsMode mode = mlist.get(mPos);
        mode.getRevert_point();
        if(cuxiao){//处理促销的销售商品的
            ViewHolderToCuxiao holders = null;
            // A fresh row gets its holder stored as the view's tag; a recycled row reuses that
            // holder, so the view lookups happen once per row view.
            if (convertView == null) {
                convertView = LinearLayout
                        .inflate(context, R.layout.list_of_cuxiaogoods_item, null);
                holders = new ViewHolderToCuxiao(convertView);
                convertView.setTag(holders);
            } else {
                holders = (ViewHolderToCuxiao) convertView.getTag();
            }
            ImageUtil.with(context).display(holders.listofgoogsImg,mode.getGoods_img_url());
            holders.listofgoogsTitle.setText(mode.getGoods_name());
            // goods_price must parse as a number: for example "12.5" is shown as "¥12.50".
            holders.listofgoogsMoney.setText("¥"+String.format("%.2f", Double.parseDouble(mode.getGoods_price())));
            holders.listofgoogsShopname.setText(mode.getStore_name());
        }else {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LinearLayout.inflate(context, R.layout.othergoodspageitem, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageUtil.with(context).display(holder.listofgoods_img,mode.getGoods_img_url());
            holder.listofgoods_title.setText(mode.getGoods_name() == null ? "" : mode.getGoods_name());
            // A null or empty get_price falls back to "0" and shows "0.00"; "8" shows "8.00".
            // Unlike the promotion row, no ¥ sign is added.
            holder.listofgoods_money.setText(String.format("%.2f",Double.parseDouble(mode.getGet_price() != null && !mode.getGet_price().equals("") ? mode.getGet_price() : "0")));
            // A null reserve price shows "¥0"; any other value is printed as stored, without
            // two-decimal formatting.
            holder.listofgoods_money_delete.setText("¥" + (mode.getGoods_reserve_price() == null ? 0 : mode.getGoods_reserve_price()));
            //在TextView的中间划一横线
            holder.listofgoods_money_delete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.listofgoods_shopName.setText(mode.getStore_name() == null ? "" : mode.getStore_name());

            // An empty user_id marks the goods as not followed; user_id must be non-null because
            // equals is called on it.
            holder.listofgoods_attention.setImageResource(mode.getUser_id().equals("") ? R.drawable.noattention : R.drawable.attention);

            // The listener is replaced on every bind, so a recycled row always acts on the item
            // and position it currently shows.
            holder.listofgoods_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LMTool.user.isok()) {
                        ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                        return;
                    }

                    // The empty-user_id rule is checked again at click time, so it sees any
                    // AttentionMsg applied after the row was drawn.
                    if (mode.getUser_id().equals("")) {//没有被关注过
                        lod_json_guanzhu(holder.listofgoods_attention, mode.getGoods_id(),position);
                    } else {
                        lod_json_Unguanzhu(holder.listofgoods_attention, mode.getGoods_id(),position);
                    }
                }
            });
            // Both visibility states are set because a recycled row may still carry the previous
            // item's coupon marker.
            if (!TextUtils.isEmpty(mode.getIs_coupon())){
                holder.iv_coupon_icon.setVisibility(View.VISIBLE);
            }else {
                holder.iv_coupon_icon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * 更新关注商品状态
     * @param attentionMsg
     */
    public void updateAttentionGoods(AttentionMsg attentionMsg) {
        // Scans for the first item whose goods_id equals the message's goodsId, so with duplicate
        // ids only the first changes and with no match nothing is refreshed. Example: goodsId "42"
        // with userId "" makes the item with id "42" draw the noattention icon.
        if (mlist == null || attentionMsg == null) {
            return;
        }
        int len = mlist.size();
        for (int i = 0; i < len; i++) {
            GoodsMode goodsMode = mlist.get(i);
            if (goodsMode.getGoods_id().equals(attentionMsg.getGoodsId())) {
                goodsMode.setUser_id(attentionMsg.getUserId());
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sends the user's token and the goods id. On a success code it reads userId from the
     * response's result object and broadcasts it with the goods id of the item at position. Both
     * outcomes toast the server's message, and the icon is not changed here.
     */
    public void lod_json_guanzhu(final ImageView imageView, final String goods_id,final int position) {//关注按钮的json

        Map<String, String> map = new HashMap<>();
        map.put("token", LMTool.user.getToken());
        map.put("goods_id",goods_id);
        ((LMFragmentActivity) context).postString(Http_URL.DoAttentStoreGoods, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("DoAttentStoreGoods", jsonObject+"");
                if (((LMFragmentActivity) context).code(jsonObject)) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                    EventBus.getDefault().post(new AttentionMsg(mlist.get(position).getGoods_id(), jsonObject1.optString("userId")));
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }

    /**
     * Unfollow counterpart. On success it broadcasts the item's goods id with an empty user id,
     * the value getView treats as not followed.
     */
    public void lod_json_Unguanzhu(final ImageView imageView, final String goods_id,final int position) {//关注按钮的json

        Map<String, String> map = new HashMap<>();
        map.put("token", LMTool.user.getToken());
        map.put("goods_id",goods_id);
        ((LMFragmentActivity) context).postString(Http_URL.UndoAttentStoreGoods, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("DoAttentStoreGoods", jsonObject+"");
                if (((LMFragmentActivity) context).code(jsonObject)) {
                    GoodsMode goodsMode = mlist.get(position);
                    EventBus.getDefault().post(new AttentionMsg(goodsMode.getGoods_id(), ""));
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                } else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }


    /**
     * Holder for the full row. ButterKnife.bind finds ListOfGoodsAdapter$ViewHolder_ViewBinding,
     * which fills these annotated fields by id.
     */
    static class ViewHolder {
        @BindView(R.id.listofgoods_img)
        ImageView listofgoods_img;
        @BindView(R.id.listofgoods_title)
        TextView listofgoods_title;
        @BindView(R.id.listofgoods_money)
        TextView listofgoods_money;
        @BindView(R.id.listofgoods_money_delete)
        TextView listofgoods_money_delete;
        @BindView(R.id.listofgoods_shopName)
        TextView listofgoods_shopName;
        @BindView(R.id.listofgoods_attention)
        ImageView listofgoods_attention;
        @BindView(R.id.iv_coupon_icon)
        TextView iv_coupon_icon;//优惠券标

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the promotion row, filled the same way through its own binding class.
     */
    static class ViewHolderToCuxiao{
        @BindView(R.id.listofgoogs_img2)
        ImageView  listofgoogsImg;
        @BindView(R.id.listofgoogs_title2)
        TextView listofgoogsTitle;
        @BindView(R.id.listofgoogs_money2)
        TextView listofgoogsMoney;
        @BindView(R.id.listofgoogs_shopname2)
        TextView listofgoogsShopname;



        ViewHolderToCuxiao(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
