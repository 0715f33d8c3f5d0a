/*
 * Shows ShopMode items as shop rows with a logo, a name, a follower count, up to three activity
 * badges, a follow toggle and a look button. The type set at construction decides which ShopMode
 * fields are read: type 0 uses shopId and userId, and other types use storeId and user_id. The
 * type also picks which promotion page the look button opens. The follow toggle checks login, then
 * calls lod_json_guanzhu or lod_json_exit. Their success callbacks update the captured item, may
 * drop it from the list, and call notifyDataSetChanged so getView redraws the rows.
 */
package newadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import newactivity.PromotionActivity;

import newmodel.ShopMode;

import org.json.JSONObject;

import utils.ImageUtil;

/**
 * 商铺的Adapter
 */

public class ListOfShopAdapter extends FatherAdapter<ShopMode> {
    /**
     * 0,今日活动
     * 1, 神券
     * 2,限时秒杀
     */
    private int type;
    private Context context;
    private int w = LMApplication.window_width;

    /**
     * Defaults to type 0, the today's activity list.
     */
    public ListOfShopAdapter(Context context) {
        this.context = context;
        type = 0;
    }

    /**
     * The branches below test only for 0 and 2: 0 takes the today's-activity path, 2 gets the
     * flash-sale look-button rule, and any other value takes the coupon path.
     */
    public ListOfShopAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row looks up its nine views once and keeps them in a ViewHolder tag; recycled rows
        // read that tag back.
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.listofshopitem, null);
            viewHolder = new ViewHolder();
            viewHolder.listofshopLine = ((LinearLayout) convertView.findViewById(R.id.listofshop_line));
            viewHolder.listofshopLogo = ((ImageView) convertView.findViewById(R.id.listofshop_logo));
            viewHolder.listofshopName = ((TextView) convertView.findViewById(R.id.listofshop_name));
            viewHolder.listofshopNum = ((TextView) convertView.findViewById(R.id.listofshop_num));
            viewHolder.listofshopJuan = ((TextView) convertView.findViewById(R.id.listofshop_juan));
            viewHolder.listofshopLi = ((TextView) convertView.findViewById(R.id.listofshop_li));
            viewHolder.listofshopJu = ((TextView) convertView.findViewById(R.id.listofshop_ju));
            viewHolder.listofshopLook = ((Button) convertView.findViewById(R.id.listofshop_look));
            viewHolder.listofshopGuanzhu = ((ImageView) convertView.findViewById(R.id.listofshop_guanzhu));


            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ShopMode mode = mlist.get(position);
        String atte_count = mode.getAtte_count();
        // An empty follower count becomes "0人", so the label reads "共0人关注"; a non-empty value is
        // inserted as received.
        if (TextUtils.isEmpty(atte_count)) {
            atte_count = "0人";
        }
        viewHolder.listofshopNum.setText("共" + atte_count + "关注");
        // Follow state lives in userId for type 0 and in user_id otherwise; an empty value draws
        // the noattention icon.
        if (type == 0) {
            viewHolder.listofshopGuanzhu.setImageResource(TextUtils.isEmpty(mode.getUserId()) ? R.drawable.noattention : R.drawable.attention);
        } else {
            viewHolder.listofshopGuanzhu.setImageResource(TextUtils.isEmpty(mode.getUser_id()) ? R.drawable.noattention : R.drawable.attention);
        }

        if (type == 0) {//今日活动
            // The logo comes from the first non-empty field among shop_logo, storeTaleIco and
            // store_tale_ico; if all three are empty, the last one is passed on as it is.
            String shop_logo = mode.getShop_logo();
            if (TextUtils.isEmpty(shop_logo)) {
                shop_logo = mode.getStoreTaleIco();
                if (TextUtils.isEmpty(shop_logo)) {
                    shop_logo = mode.getStore_tale_ico();
                }
            }
            ImageUtil.with(context).
                    displayRoundImage(shop_logo, viewHolder.listofshopLogo, 4);

            // The name uses the same first-non-empty order over storeName, store_name and
            // store_Name.
            String storeName = mode.getStoreName();
            if (TextUtils.isEmpty(storeName)) {
                storeName = mode.getStore_name();
                if (TextUtils.isEmpty(storeName)) {
                    storeName = mode.getStore_Name();
                }
            }
            viewHolder.listofshopName.setText(storeName);
            final ViewHolder holder = viewHolder;
            // When shopId is empty, a click by a logged-in user does nothing; otherwise userId
            // picks follow or unfollow.
            viewHolder.listofshopGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LMTool.user.isok()) {
                        ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                        return;
                    }
                    if (!TextUtils.isEmpty(mode.getShopId())) {
                        if (TextUtils.isEmpty(mode.getUserId())) {//没有被关注
                            lod_json_guanzhu(holder.listofshopGuanzhu, mode.getShopId(), position);
                        } else {//已经被关注了
                            lod_json_exit(holder.listofshopGuanzhu, mode.getShopId(), position);
                        }
                    }
                }
            });

        } else {//神券和限购
            // Same logo and name rules as type 0; only the follow listener differs, because it
            // reads storeId and user_id.
            String shop_logo = mode.getShop_logo();
            if (TextUtils.isEmpty(shop_logo)) {
                shop_logo = mode.getStoreTaleIco();
                if (TextUtils.isEmpty(shop_logo)) {
                    shop_logo = mode.getStore_tale_ico();
                }
            }
            ImageUtil.with(context).
                    displayRoundImage(shop_logo, viewHolder.listofshopLogo, 4);

            String storeName = mode.getStoreName();
            if (TextUtils.isEmpty(storeName)) {
                storeName = mode.getStore_name();
                if (TextUtils.isEmpty(storeName)) {
                    storeName = mode.getStore_Name();
                }
            }
            viewHolder.listofshopName.setText(storeName);
            final ViewHolder holder = viewHolder;
            viewHolder.listofshopGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LMTool.user.isok()) {
                        ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                        return;
                    }
                    // When storeId is empty, a click by a logged-in user does nothing; otherwise
                    // user_id picks follow or unfollow.
                    if (!TextUtils.isEmpty(mode.getStoreId())) {
                        if (TextUtils.isEmpty(mode.getUser_id())) {//没有被关注
                            lod_json_guanzhu(holder.listofshopGuanzhu, mode.getStoreId(), position);
                        } else {//已经被关注了
                            lod_json_exit(holder.listofshopGuanzhu, mode.getStoreId(), position);
                        }
                    }
                }
            });
        }


        List<ShopMode.StoreBestActivityListBean> storeBestActivityList = mode.getStoreBestActivityList();
        // All three badges are hidden first in both branches, so a recycled row shows only the
        // badges this shop's list turns back on.
        if (storeBestActivityList == null || storeBestActivityList.size() == 0) {
            viewHolder.listofshopJuan.setVisibility(View.GONE);
            viewHolder.listofshopLi.setVisibility(View.GONE);
            viewHolder.listofshopLine.setVisibility(View.GONE);
        } else {
            viewHolder.listofshopJuan.setVisibility(View.GONE);
            viewHolder.listofshopLi.setVisibility(View.GONE);
            viewHolder.listofshopLine.setVisibility(View.GONE);
            // Each bean with classify "1", "2" or "3" shows its badge, and other values are
            // ignored. A later bean with the same classify overwrites the earlier text, and empty
            // content shows "无".
            for (ShopMode.StoreBestActivityListBean bean : storeBestActivityList) {
                String activityClassify = bean.getActivityClassify();
                String centent = bean.getContent();
                if (TextUtils.isEmpty(centent)) {
                    centent = "无";
                }

                // A switch on a String needs a non-null activityClassify.
                switch (activityClassify) {
                    case "1":
                        viewHolder.listofshopJuan.setVisibility(View.VISIBLE);
                        viewHolder.listofshopJuan.setText(centent);
                        break;
                    case "2":
                        viewHolder.listofshopLi.setVisibility(View.VISIBLE);
                        viewHolder.listofshopLi.setText(centent);
                        break;
                    case "3":
                        // For "3" the listofshopLine container is shown, while the text goes into
                        // listofshopJu.
                        viewHolder.listofshopLine.setVisibility(View.VISIBLE);
                        viewHolder.listofshopJu.setText(centent);
                        break;
                }
            }
        }

        // Type 0 opens the promotion page with shopId, store_name and 7. Type 2 passes 5 when the
        // "3" badge container is visible and 4 otherwise, and any other type passes 8. Type 2
        // reads visibility at click time, which is the state left by this row's last bind.
        final ViewHolder holder = viewHolder;
        viewHolder.listofshopLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type == 0) {//今日活动
                    context.startActivity(PromotionActivity.getCallingIntent(context, mode.getShopId(), mode.getStore_name(), 7));
                } else if (type == 2) {//限时秒杀
                    if (holder.listofshopLine.getVisibility() == View.VISIBLE) {
                        context.startActivity(PromotionActivity.getCallingIntent(context, mode.getStoreId(), mode.getStoreName(), 5));
                    } else {
                        context.startActivity(PromotionActivity.getCallingIntent(context, mode.getStoreId(), mode.getStoreName(), 4));
                    }
                } else {//神券
                    context.startActivity(PromotionActivity.getCallingIntent(context, mode.getStoreId(), mode.getStoreName(), 8));
                }


            }
        });

        // Tapping elsewhere on the row always passes storeId, storeName and 4, whatever the type.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(PromotionActivity.getCallingIntent(context,
                        mode.getStoreId(), mode.getStoreName(), 4));


            }
        });

        return convertView;
    }

    /**
     * Sends only shop_id. On success, it turns the icon on at once and stores the logged-in user's
     * id where this type reads it: userId for type 0, user_id for the others.
     */
    public void lod_json_guanzhu(final ImageView textView, String shop_id, final int position) {
        // The item is taken before sending, so the callback updates the shop that was tapped
        // instead of looking up position again.
        final ShopMode item = mlist.get(position);

        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        ((LMFragmentActivity) context).postString(Http_URL.DoAttentShop, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("JSON", jsonObject + "");
                if (((LMFragmentActivity) context).code(jsonObject)) {
                    // The icon is set at once, and notifyDataSetChanged then redraws the rows from
                    // the stored id.
                    textView.setImageResource(R.drawable.attention);//关注成功
                    if (type == 0) {
                        item.setUserId(LMTool.user.getUser_id());
                    } else {
                        item.setUser_id(LMTool.user.getUser_id());
                    }
                    notifyDataSetChanged();
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                } else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }

    /**
     * Unfollow counterpart of lod_json_guanzhu: it sends shop_id to UndoAttentShop. On success it
     * sets the noattention icon, clears user_id, toasts and refreshes; on failure it only toasts.
     */
    public void lod_json_exit(final ImageView textView, String shop_id, final int position) {
        final ShopMode item = mlist.get(position);

        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        ((LMFragmentActivity) context).postString(Http_URL.UndoAttentShop, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (((LMFragmentActivity) context).code(jsonObject)) {
                    textView.setImageResource(R.drawable.noattention);//没关注
                    item.setUser_id("");
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                    // On the today's activity list, an unfollowed shop is removed. The shop is
                    // taken when the request is sent.
                    if (type == 0) {//取消关注后移除
                        mlist.remove(item);
                    }
                    // Runs after any removal, so the list redraws without the removed shop.
                    notifyDataSetChanged();
                } else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }

    /**
     * Plain holder filled with findViewById in getView instead of by ButterKnife, and kept as the
     * row's tag.
     */
    private class ViewHolder {
        private LinearLayout listofshopLine;
        private ImageView listofshopLogo;
        private TextView listofshopName;
        private TextView listofshopNum;
        private TextView listofshopJuan;
        private TextView listofshopLi;
        private TextView listofshopJu;
        private Button listofshopLook;
        private ImageView listofshopGuanzhu;


    }


}
