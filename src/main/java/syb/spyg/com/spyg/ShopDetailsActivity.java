/*
 * Shows reviews of one shop, taken from the shopditeal row inside the Public_mode handed to this
 * screen. init loads four stacked web views inside a scroll view, fills the logo, name and
 * follower count, and sets the follow label. The web views show the row's inspection, services and
 * standard URLs plus the last h5_modes link. Each of the four tab labels scrolls to the top of its
 * section. The follow label posts DoAttentShop through lod_json_guanzhu, whose reply updates the
 * label and count, and the label text itself records whether the shop is followed.
 */
package syb.spyg.com.spyg;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.ViewTool;

import model.Public_mode;
import model.ShopList_mode;

import org.json.JSONObject;

public class ShopDetailsActivity extends LMFragmentActivity implements View.OnClickListener {
    private TextView shopdetails_name, shopdetails_guanzhu, shopdetails_num;
    private ImageView shopdetails_logo;
    private WebView web[] = new WebView[4];
    private TextView txt[] = new TextView[4];
    private TextView txtr[] = new TextView[4];
    /**
     * The three id arrays are parallel: index i names a web view, its section title and its tab
     * label.
     */
    private int webid[] = {R.id.shopdetails_web1, R.id.shopdetails_web2, R.id.shopdetails_web3, R.id.shopdetails_web4},
            txtid[] = {R.id.shopdetails_t1, R.id.shopdetails_t2, R.id.shopdetails_t3, R.id.shopdetails_t4},
            txtrid[] = {R.id.shopdetails_r1, R.id.shopdetails_r2, R.id.shopdetails_r3, R.id.shopdetails_r4};
    private String urlid[] = new String[4];
    private ShopList_mode shopList_mode;
    private ViewTool viewTool;
    private ScrollView shopdetails_scro;
    private Public_mode public_mode;

    @Override
    public Integer getContent() {
        return R.layout.shopdetails;
    }

    @Override
    protected void findViews() {
        shopdetails_scro = (ScrollView) findViewById(R.id.shopdetails_scro);
        shopdetails_name = (TextView) findViewById(R.id.shopdetails_name);
        shopdetails_guanzhu = (TextView) findViewById(R.id.shopdetails_guanzhu);
        shopdetails_num = (TextView) findViewById(R.id.shopdetails_num);
        shopdetails_logo = (ImageView) findViewById(R.id.shopdetails_logo);
    }

    @Override
    protected void init() {
        setLMtiele("店铺点评");
        public_mode = (Public_mode) getLMMode(ShopDetailsActivity.class);
        shopList_mode = public_mode.shopditeal;
        urlid[0] = shopList_mode.getShop_dyna_inspection_url();
        urlid[1] = shopList_mode.getShop_dyna_services_url();
        urlid[2] = shopList_mode.getShop_scal_standard_url();
        // The fourth section takes the last entry of LMApplication.h5_modes, so that list must be
        // non-empty here.
        urlid[3] = LMApplication.h5_modes.get(LMApplication.h5_modes.size() - 1).getUrl_link();
        for (int i = 0; i < webid.length; i++) {
            web[i] = (WebView) findViewById(webid[i]);
            txt[i] = (TextView) findViewById(txtid[i]);
            txtr[i] = (TextView) findViewById(txtrid[i]);
            web[i].loadUrl(urlid[i]);
            txtr[i].setOnClickListener(this);
        }
        viewTool = new ViewTool();
        finalB(shopdetails_logo, shopList_mode.getShop_image());
        shopdetails_name.setText(shopList_mode.getShop_name());
        shopdetails_num.setText("共" + shopList_mode.getAtte_count() + "人认为靠谱");
        // A non-empty user_id on the row is taken to mean the user already follows the shop.
        if (shopList_mode.getUser_id() != null && !shopList_mode.getUser_id().equals("")) {
            shopdetails_guanzhu.setText("已关注");
        }
        shopdetails_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the label text, so a 已关注 set here or by the reply blocks a
                // second request.
                if (!shopdetails_guanzhu.getText().toString().equals("已关注")) {
                    lod_json_guanzhu(shopList_mode.getShop_id());
                    Log.d("首页", "发送刷新");
                    // The broadcast goes out as soon as the request is posted, before the server
                    // answers.
                    Intent mIntent = new Intent(LMApplication.shouye_guangbo);
                    sendBroadcast(mIntent);
                } else {
                    toast("亲，您已关注过该店铺！");
                }

            }
        });

    }

    /**
     * Each tab scrolls to the sum of the content heights of the web views above it, passed through
     * ViewTool.dip2px, plus the pixel heights of their titles from getHeight; the first tab goes
     * to the top.
     */
    @Override
    public void onClick(View v) {
        int bb, cc, ee;
        int bbb, ccc, eee;
        switch (v.getId()) {
            case R.id.shopdetails_r1:
                shopdetails_scro.smoothScrollTo(0, 0);
                break;
            case R.id.shopdetails_r2:
                // Example: web[0] content height 500 and title height 60 make the second tab
                // scroll to dip2px(this, 500) + 60.
                bb = web[0].getContentHeight();
                bbb = txt[0].getHeight();
                shopdetails_scro.smoothScrollTo(0, ViewTool.dip2px(this, bb) + bbb);
                break;
            case R.id.shopdetails_r3:
                cc = web[0].getContentHeight() + web[1].getContentHeight();
                ccc = txt[0].getHeight() + txt[1].getHeight();
                shopdetails_scro.smoothScrollTo(0, ViewTool.dip2px(this, cc) + ccc);
                break;
            case R.id.shopdetails_r4:
                ee = web[0].getContentHeight() + web[1].getContentHeight() + web[2].getContentHeight();
                eee = txt[0].getHeight() + txt[1].getHeight() + txt[2].getHeight();
                shopdetails_scro.smoothScrollTo(0, ViewTool.dip2px(this, ee) + eee);
                break;
        }
    }

    /**
     * Posts the shop id to Http_URL.DoAttentShop to follow the shop.
     */
    public void lod_json_guanzhu(String shop_id) {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        postString(Http_URL.DoAttentShop, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("JSON", "" + jsonObject);
                // Only a success code sets the label and reads the new count from
                // result.atte_count; the server's message is shown either way.
                if (code(jsonObject)) {
                    shopdetails_guanzhu.setText("已关注");
                    JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                    shopdetails_num.setText("共" + jsonObject1.optString("atte_count") + "人认为靠谱");
                }
                toast(mess(jsonObject));
            }

        });
    }
}
