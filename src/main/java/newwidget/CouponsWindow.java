/*
 * Shows a popup that lists the coupons for one goods item and lets the user jump to that item's
 * page. setGoodsId empties the list and posts a GetCoupons request through the hosting
 * LMFragmentActivity, and the reply fills the adapter. The context passed in must therefore be an
 * LMFragmentActivity. setPosition and setHighCommissionUrl keep their value and also hand it to
 * the adapter. The buy button opens the item page with the high-commission URL when one is set,
 * otherwise with the goods id. Dismissing restores the activity's background alpha and clears its
 * dim flag.
 */
package newwidget;

import welderia.Http_URL;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import newadapter.CouponsListAdapter;

import newmodel.CouponsMode;

import beldatia.TransitUtil;

import org.json.JSONObject;

import utils.DisplayUtil;
import utils.StringUtil;

public class CouponsWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private TextView tv_title;
    private ListView lv_coupons;
    private CouponsListAdapter adapter;
    /**
     * Id of the goods item now on show; loadCouponsData drops any reply whose id differs from it.
     */
    private String goodsId;
    private String highCommissionUrl;
    private int position;
    private int accessType;

    public CouponsWindow(Context context, int accessType) {
        super(context);
        this.accessType=accessType;
        init(context);
    }

    /**
     * goodsId is assigned before the request goes out, so a late reply for the previous item fails
     * the id check. The list is emptied first so old coupons are not shown while loading. adapter
     * is created in init, so call this only after construction.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        adapter.setList(new ArrayList<>());
        loadCouponsData(goodsId);
        adapter.setGoods_id(goodsId);
    }

    private void init(Context context) {
        this.context = context;
        DisplayMetrics metrics = DisplayUtil.getSystemMetrics(context);
        // Example: on a 1080x1920 screen the popup is 864 by 1248 pixels; the int casts drop any
        // fraction.
        int width = (int) (metrics.widthPixels * 0.8);
        int height = (int) (metrics.heightPixels * 0.65);
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_coupons, null);
        this.setContentView(v);
        v.findViewById(R.id.tv_buy_coupons).setOnClickListener(this);
        v.findViewById(R.id.tv_close_ent).setOnClickListener(this);
        lv_coupons = (ListView) v.findViewById(R.id.lv_coupons);
        tv_title = (TextView) v.findViewById(R.id.tv_title_coupon);
        adapter = new CouponsListAdapter(context,accessType);
        lv_coupons.setAdapter(adapter);
        // A BitmapDrawable with no bitmap gives the window a background drawable that draws
        // nothing behind the layout.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        this.setAnimationStyle(R.style.pop_anim_style_ent);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close, resets the activity's background alpha to fully opaque and clears
                // FLAG_DIM_BEHIND; the casts assume the context is an LMFragmentActivity.
                DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 1.0f);
                ((LMFragmentActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }

    private void loadCouponsData(final String goods_id) {
        Map<String, String> mp = new HashMap<>();
        mp.put("goods_id", goods_id);
        ((LMFragmentActivity) context).postString(Http_URL.BASE + "GetCoupons", mp, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                // A response for a goods item other than the current one is ignored.
                if (!TextUtils.equals(goods_id, goodsId)) {
                    return;
                }
                // Only replies that LMFragmentActivity.code accepts are parsed; any other reply
                // leaves the list as empty as setGoodsId left it.
                if (LMFragmentActivity.code(json)) {
                    Gson gson = new Gson();
                    CouponsMode mode = gson.fromJson(json.toString(), CouponsMode.class);
                    // An empty result shows a short toast and keeps the list empty.
                    if (mode.getResult().size() < 1) {
                        Toast.makeText(context, "抱歉,该商品暂时没有优惠券", Toast.LENGTH_SHORT).show();
                    } else {
                        adapter.setList(mode.getResult());
                    }


                }
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The title is picked on every show, based on whether the current user's is_vip value is
        // "1".
        if ("1".equals(LMTool.user.getIs_vip())) {
            tv_title.setText("记得领取购物券,购物更优惠哦!");
        } else {
            tv_title.setText("记得领取优惠券更优惠哦！");
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setPosition(int position) {
        this.position = position;
        adapter.setGoods_position(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_close_ent:
                dismiss();
                break;
            case R.id.tv_buy_coupons:
                LMTool.ShowDialog();
                // Uses goodsId whenever StringUtil.isEmpty reports highCommissionUrl as empty, and
                // passes accessType through unchanged.
                TransitUtil.showItemDetailPage(context, StringUtil.isEmpty(highCommissionUrl)?goodsId:highCommissionUrl,accessType);
                break;

        }
    }

    public void setHighCommissionUrl(String highCommissionUrl) {
        this.highCommissionUrl = highCommissionUrl;
        adapter.setHighCommissionUrl(highCommissionUrl);
    }
}
