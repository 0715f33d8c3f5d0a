/*
 * Shows one goods row from a DailySelectionGoodsMode and handles taps on the row and on its
 * favourite icon. setUpViews stores the model in mode, writes prices with two decimals, and picks
 * the favourite icon by whether user_id is empty. It also registers this holder as click listener
 * on the image's parent and on the icon. onClick sends a logged-out user to NewLoginActivity.
 * Otherwise an icon tap posts a favourite or unfavourite request, and a row tap opens the coupon
 * popup or the detail page. The callbacks change user_id on the model and call
 * notifyDataSetChanged, so the rebind redraws the icon. The context is cast to LMFragmentActivity
 * throughout, so it must be one.
 */
package homepage.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import homepage.holder.base.BaseViewHolder;
import homepage.model.DailySelectionGoodsMode;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import net.tsz.afinal.FinalBitmap;

import login.NewLoginActivity;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import org.json.JSONObject;

import utils.DisplayUtil;

/**
 * 精选好货holder
 */
public class ListItemHodler extends BaseViewHolder<DailySelectionGoodsMode> implements View.OnClickListener {

    @BindView(R.id.tv_type_price)
    TextView tv_type_price;
    @BindView(R.id.iv_coupon_icon)
    ImageView iv_coupon_icon;
    @BindView(R.id.listoftitle_img)
    ImageView listoftitle_img;
    @BindView(R.id.listoftitle_title)
    TextView listoftitle_title;
    @BindView(R.id.listoftitle_money)
    TextView listoftitle_money;
    @BindView(R.id.listoftitle_money_delete)
    TextView listoftitle_money_delete;
    @BindView(R.id.listoftitle_jifen)
    TextView listoftitle_jifen;
    @BindView(R.id.listoftitle_getPrice)
    TextView listoftitle_getPrice;
    @BindView(R.id.listoftitle_discription)
    TextView listoftitle_discription;
    @BindView(R.id.listofgoods_attention)
    ImageView iv_listofgoods_attention;

    /**
     * Refreshed after a favourite change so every bound row re-reads user_id.
     */
    private final RecyclerView.Adapter adapter;
    private final Context context;
    /**
     * Holds the model from the last setUpViews call. Clicks read it, so they act on whatever item
     * is bound when they run; network callbacks use the model captured when the request started.
     */
    private DailySelectionGoodsMode mode;
    /**
     * Created on the first coupon tap and reused by this holder for later ones; setGoodsId
     * retargets it on each tap.
     */
    private CouponsWindow popupWindow;

    public ListItemHodler(View itemView, Context context, RecyclerView.Adapter adapter) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void setUpViews(DailySelectionGoodsMode model, int position) {

        mode = model;
        //listoftitle_img
        FinalBitmap.create(context).display(listoftitle_img, model.getGoods_img_url(),
                ((LMFragmentActivity) context).loadingBitmap, ((LMFragmentActivity) context).loadingBitmap);

        // The listener goes on the image's parent. onClick only reacts to that view under the id
        // container_list_home, so the parent must carry that id for row taps to do anything.
        View container = (View) listoftitle_img.getParent();
        container.setTag(position);
        container.setOnClickListener(this);
        //listoftitle_title
        listoftitle_title.setText(model.getGoods_name() == null ? "" : model.getGoods_name());
        //listoftitle_money
        listoftitle_money.setText(String.format("%.2f", Double.parseDouble((model.getGoods_price() != null && !model.getGoods_price().equals("") ? model.getGoods_price() : "0"))));
        //listoftitle_jifen
        String revert_point = model.getRevert_point();
        // A null or empty value becomes "0", which shows as "0.00", and "12.5" shows as "12.50".
        // The price and VIP price follow the same rule. A non-numeric string makes
        // Double.parseDouble throw NumberFormatException while the row is being bound.
        listoftitle_jifen.setText(String.format("%.2f", Double.parseDouble((revert_point == null || revert_point.equals("") ? "0" : revert_point))));
        //listoftitle_money_delete 原价
        listoftitle_money_delete.setText("¥" + (model.getGoods_reserve_price() == null ? 0 : model.getGoods_reserve_price()));
        // Strikes through the original price set just above.
        listoftitle_money_delete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_type_price.setText("VIP到手：¥ ");
        // Same fallback as the other amounts: a null or empty get_price shows 0.00.
        listoftitle_getPrice.setText(String.format("%.2f", Double.parseDouble(
                (model.getGet_price() != null && !model.getGet_price().equals("") ? model.getGet_price() : "0"))));
        //listoftitle_discription
        listoftitle_discription.setText(model.getGoods_desc() == null ? "" : model.getGoods_desc());
        //iv_listofgoods_attention 收藏
        iv_listofgoods_attention.setTag(position);
        // An empty user_id means the item is not favourited. onClick uses the same test to choose
        // between favouriting and unfavouriting.
        iv_listofgoods_attention.setImageResource(TextUtils.isEmpty(model.getUser_id()) ? R.drawable.noattention : R.drawable.attention);
        iv_listofgoods_attention.setOnClickListener(this);
        //优惠券图标
        if (!TextUtils.isEmpty(model.getIs_coupon()))
            iv_coupon_icon.setVisibility(View.VISIBLE);
        else iv_coupon_icon.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //收藏
            case R.id.listofgoods_attention:
                // Both click cases check login first and return after opening the login screen, so
                // a logged-out user triggers no request and no navigation.
                if (!LMTool.user.isok()) {
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                    return;
                }
                if (TextUtils.isEmpty(mode.getUser_id())) {
                    lod_json_guanzhu((ImageView) v, mode.getGoods_id());
                } else {
                    lod_json_Unguanzhu((ImageView) v, mode.getGoods_id());
                }
                break;
            //列表子条目
            case R.id.container_list_home:
                if (!LMTool.user.isok()) {
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                    return;
                }
                // Items with a non-empty is_coupon open the coupon popup and return, so this tap
                // never reaches the detail page for them.
                if (!TextUtils.isEmpty(mode.getIs_coupon())) {
                    if (popupWindow == null) {
                        popupWindow = new CouponsWindow(context);
                    }
                    popupWindow.setGoodsId(mode.getGoods_id());
                    //显示PopupWindow
                    DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);
                    // The background was dimmed to 0.5 on the previous line. The popup is shown
                    // centred in the window of the tapped view.
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    return;
                }
                LMTool.ShowDialog();
                TransitUtil.showItemDetailPage(context, mode.getGoods_id());
                break;
        }
    }


    /**
     * 关注
     */
    private void lod_json_guanzhu(final ImageView imageView, String goods_id) {
        // The only parameter sent is goods_id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("goods_id", goods_id);
        final DailySelectionGoodsMode tapped = mode;
        ((LMFragmentActivity) context).LM_postjson(Http_URL.DoAttentStoreGoods, map, new LMFragmentActivity.LMMessage() {

            @Override
            public void LM(JSONObject json) {
                // code(json) decides success. Both branches toast the text from mess(json), so
                // only the icon and the model update depend on the outcome.
                if (((LMFragmentActivity) context).code(json)) {
                    imageView.setImageResource(R.drawable.attention);
                    JSONObject jsonObject = json.optJSONObject("result");
                    // The returned userId becomes the model's user_id. Later binds then show the
                    // favourited icon, and the next tap unfavourites.
                    tapped.setUser_id(jsonObject.optString("userId"));
                    // Rebinds every row, so the icon follows the model even if this holder now
                    // shows another item. In that case the rebind overwrites the direct
                    // setImageResource above.
                    adapter.notifyDataSetChanged();
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(json));
                } else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(json));
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void lod_json_Unguanzhu(final ImageView imageView, String goods_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("goods_id", goods_id);
        final DailySelectionGoodsMode tapped = mode;
        ((LMFragmentActivity) context).LM_postjson(Http_URL.UndoAttentStoreGoods, map, new LMFragmentActivity.LMMessage() {

            @Override
            public void LM(JSONObject json) {
                if (((LMFragmentActivity) context).code(json)) {
                    imageView.setImageResource(R.drawable.noattention);
                    // An empty user_id restores the not-favourited state that setUpViews and
                    // onClick test for.
                    tapped.setUser_id("");
                    adapter.notifyDataSetChanged();
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(json));
                } else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(json));
                }
            }
        });
    }
}
