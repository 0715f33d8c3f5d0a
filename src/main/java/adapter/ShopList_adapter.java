/*
 * Shows shops as rows with a logo, banner image, name, follow count and follow button, and sends
 * follow or unfollow requests from that button. type picks the mode: 1 shows each shop's follow
 * state and lets the user follow it, while any other value shows an unfollow button whose row is
 * removed once the server confirms. Clicks need a logged-in LMTool.user; otherwise they open
 * NewLoginActivity. Image loading, requests and toasts all go through the hosting
 * LMFragmentActivity, so the context must be one. Every click by a logged-in user also sends a
 * broadcast with action LMApplication.shouye_guangbo.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import welderia.LMViewHolder;

import login.NewLoginActivity;

import model.ShopList_mode;

import org.json.JSONObject;

public class ShopList_adapter extends BaseAdapter {

    public List<ShopList_mode> list_modes;
    /**
     * Screen width, read once when the adapter is built; it sizes the banner image.
     */
    int w = LMApplication.window_width;// 屏幕宽
    private Context context;
    public int type;

    private ShopList_adapter() {

    }

    /**
     * Only type is set here; the context is the list's own, taken in getView.
     */
    public ShopList_adapter(int type) {
        this.type = type;
    }

    /**
     * This constructor leaves type at 0, so rows show the unfollow button.
     */
    public ShopList_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // While list_modes is null the list is empty.
        return list_modes == null ? 0 : list_modes.size();
    }

    @Override
    public Object getItem(int position) {
        return list_modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Once set here it is kept, so later rows and the request callbacks use the same context.
        if (context == null) {
            context = parent.getContext();
        }

        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LinearLayout.inflate(context,
                    R.layout.mode_one_item, null);

            holder.mode_one_item_logo = LMViewHolder.get(convertView,
                    R.id.mode_one_item_logo);
            holder.mode_one_item_img = LMViewHolder.get(convertView,
                    R.id.mode_one_item_img);
            holder.mode_one_item_name = LMViewHolder.get(convertView,
                    R.id.mode_one_item_name);
            holder.mode_one_item_num = LMViewHolder.get(convertView,
                    R.id.mode_one_item_num);
            holder.mode_one_item_guanzhu = LMViewHolder.get(convertView,
                    R.id.mode_one_item_guanzhu);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final ShopList_mode shopList_mode = list_modes.get(position);
        // Follow label: in mode 1 a logged-in user sees the shop as followed when its user_id is
        // non-empty, and a logged-out user sees the follow prompt; other modes show unfollow.
        if (type == 1) {
            if (LMTool.user.isok()) {
                if (!shopList_mode.getUser_id().equals("")) {
                    holder.mode_one_item_guanzhu.setText("已关注");
                } else {
                    holder.mode_one_item_guanzhu.setText("+关注");
                }
            } else {
                holder.mode_one_item_guanzhu.setText("+关注");
            }
        } else {
            holder.mode_one_item_guanzhu.setText("取消关注");
        }

        // An empty logo or image URL falls back to the placeholder drawable; otherwise the
        // activity's finalB loads it into the view.
        if (!shopList_mode.getShop_logo().equals("")) {
            ((LMFragmentActivity)context).finalB(holder.mode_one_item_logo, shopList_mode.getShop_logo());
        } else {
            holder.mode_one_item_logo.setImageResource(R.drawable.system_zhanweitu);
        }

        // Banner height is 9/32 of the screen width with integer division, e.g. a 1080 px width
        // gives 1080 * 9 / 32 = 303 px.
        holder.mode_one_item_img
                .setLayoutParams(new LinearLayout.LayoutParams(
                        w, w * 9 / 32));
        if (!shopList_mode.getShop_image().equals("")) {
            ((LMFragmentActivity)context).finalB(holder.mode_one_item_img, shopList_mode.getShop_image());
        } else {
            holder.mode_one_item_img.setImageResource(R.drawable.system_zhanweitu);
        }

        holder.mode_one_item_name.setText(shopList_mode.getShop_name());
        holder.mode_one_item_num.setText("共" + shopList_mode.getAtte_count()
                + "人认为靠谱");

        // Final copy so the anonymous listener can pass this row's holder to the follow request.
        final Holder holder1 = holder;
        holder.mode_one_item_guanzhu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LMTool.user.isok()) {
                    if (type == 1) {
                        // The button's own text serves as the followed flag: a click sends a
                        // follow request only while the text isn't 已关注; otherwise a toast says the
                        // shop is already followed.
                        if (!holder1.mode_one_item_guanzhu.getText().toString().equals("已关注")) {
                            lod_json_guanzhu(shopList_mode.getShop_id(), holder1);
                            // This broadcast goes out on click, whatever the request's result.
                            Intent mIntent = new Intent(LMApplication.shouye_guangbo);
                            context.sendBroadcast(mIntent);
                        } else {
                            ((LMFragmentActivity) context).toast("亲，您已关注过该店铺！");
                        }
                    } else {
                        // The row removed when the request succeeds is found by this shop's id.
                        lod_json_exit(shopList_mode.getShop_id(), position);
                        Intent mIntent = new Intent(LMApplication.shouye_guangbo);
                        context.sendBroadcast(mIntent);
                    }
                    Intent mIntent = new Intent(LMApplication.shouye_guangbo);
                    context.sendBroadcast(mIntent);
                } else {
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                }

            }
        });

        return convertView;
    }

    /**
     * Caches the five child views of one row in its tag.
     */
    class Holder {
        ImageView mode_one_item_logo;
        ImageView mode_one_item_img;
        TextView mode_one_item_name;
        TextView mode_one_item_num;
        TextView mode_one_item_guanzhu;
    }

    /**
     * Posts shop_id to DoAttentShop; when the activity's code check accepts the reply, the row
     * switches to followed and its count is replaced by result.atte_count from the reply. Any
     * other reply only toasts the server's message.
     */
    public void lod_json_guanzhu(String shop_id, final Holder holder) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("shop_id", shop_id);
        ((LMFragmentActivity)context).postString(Http_URL.DoAttentShop, map,
                new LMFragmentActivity.LmCallback() {

                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        Log.d("JSON", "" + jsonObject);
                        if (((LMFragmentActivity)context).code(jsonObject)) {
                            holder.mode_one_item_guanzhu.setText("已关注");
                            ((LMFragmentActivity)context).toast(((LMFragmentActivity)context).mess(jsonObject));
                            JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                            holder.mode_one_item_num.setText("共" + jsonObject1.optString("atte_count") + "人认为靠谱");
                        } else {
                            ((LMFragmentActivity)context).toast(((LMFragmentActivity)context).mess(jsonObject));
                        }
                    }

                });

    }

    /**
     * Unfollows the shop. On success, drops the row for shop_id and refreshes the list.
     */
    public void lod_json_exit(final String shop_id, final int position) {
        // Posts shop_id to UndoAttentShop; any exception thrown while handling the reply is caught
        // and shown with toastERROR.
        Map<String, String> map = new HashMap<String, String>();
        map.put("shop_id", shop_id);
        ((LMFragmentActivity)context).postString(Http_URL.UndoAttentShop, map,
                new LMFragmentActivity.LmCallback() {

                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        Log.d("JSON", "" + jsonObject);

                        try {
                            if (((LMFragmentActivity)context).code(jsonObject)) {
                                ((LMFragmentActivity)context).toast(((LMFragmentActivity)context).mess(jsonObject));
                                // The row is looked up by shop id now, since the list may have
                                // changed before the response arrived.
                                for (int i = 0; i < list_modes.size(); i++) {
                                    if (shop_id.equals(list_modes.get(i).getShop_id())) {
                                        // Only the first row with a matching id is removed; the
                                        // break stops the loop right after, so the shifted indices
                                        // are never read.
                                        list_modes.remove(i);
                                        break;
                                    }
                                }
                                // Runs even if no row matched, which just redraws the list.
                                notifyDataSetChanged();
                            } else {
                                ((LMFragmentActivity)context).toast(((LMFragmentActivity)context).mess(jsonObject));
                            }
                        } catch (Exception e) {

                            ((LMFragmentActivity)context).toastERROR(e + "");
                        }

                    }

                });

    }

}
