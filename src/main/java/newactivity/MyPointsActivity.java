/*
 * Shows the signed-in user's avatar, nickname and point balance, and opens the redemption screens.
 * init fills the profile from LMTool.user and requests the gift categories, whose first three ids
 * land in duixian, huafei and youka. onResume requests the balance into jifen each time the screen
 * comes back to the front. onClick reads that shared state: each of the three redemption tiles
 * opens its screen only once its category id is non-empty, and the title-bar text opens
 * TabsActivity.
 */
package newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.CircleImageView;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ImageUtil;

/*我的积分*/
public class MyPointsActivity extends LMFragmentActivity {

    @BindView(R.id.system_lay)
    LinearLayout systemLay;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.mypoints_touxiang)
    CircleImageView mypointsTouxiang;
    @BindView(R.id.mypoints_nickname)
    TextView mypointsNickname;
    @BindView(R.id.mypoints_jifen)
    TextView mypointsJifen;
    @BindView(R.id.mypoints_duixian)
    LinearLayout mypointsDuixian;
    @BindView(R.id.mypoints_huafei)
    LinearLayout mypointsHuafei;
    @BindView(R.id.mypoints_youka)
    LinearLayout mypointsYouka;

    /**
     * Category ids filled by lod_GetGiftCategory; they start empty so onClick can tell whether the
     * category response has arrived yet.
     */
    String duixian = "";
    String huafei = "";
    String youka = "";//油卡

    /**
     * Balance from the last successful lod_json call; it is null until then and is passed as-is to
     * CashActivity.
     */
    Double jifen;

    public static Intent getCallingIntent(Context context) {
        Intent mIntent = new Intent(context, MyPointsActivity.class);
        return mIntent;
    }
    @Override
    public Integer getContent() {
        return R.layout.mypoints_activity;
    }
    @Override
    protected void findViews() {
        // Made visible here because onClick routes taps on this text to the transaction history
        // screen.
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("收支明细");
        setLMtiele("我的惠币");

    }
    @Override
    protected void init() {
        mypointsTouxiang.setUseDefaultStyle(false);
        ImageUtil.with(this).display(mypointsTouxiang, LMTool.user.getUser_photo());
        mypointsNickname.setText(LMTool.user.getNickname());
        // Category ids are fetched once per creation, while the balance is refetched in onResume.
        lod_GetGiftCategory();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through MyPointsActivity_ViewBinding; the
        // fields stay null until this call.
        ButterKnife.bind(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the balance current after returning from a redemption
        // screen that may have spent points.
        lod_json();
    }
    @OnClick({R.id.title_right_text, R.id.mypoints_duixian, R.id.mypoints_huafei, R.id.mypoints_youka})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_text:
                startActivity(TabsActivity.getCallingIntent(this));
                break;
            case R.id.mypoints_duixian://兑现
                // An empty id means the category response has not arrived or failed, so the user
                // gets a retry message instead of a screen without a category.
                if(!duixian.isEmpty())
                    startActivity(CashActivity.getCallingIntent(this,duixian,jifen));
                else
                    toast("数据跑丢了，请稍后！");
                break;
            case R.id.mypoints_huafei://话费充值
                if(!huafei.isEmpty())
                    startActivity(TelephoneActivity.getCallingIntent(this,huafei));
                else
                    toast("数据跑丢了，请稍后！");
                break;
            case R.id.mypoints_youka://油卡充值
                if(!youka.isEmpty())
                    startActivity(OilChargeActivity.getCallingIntent(this,youka));
                else
                    toast("数据跑丢了，请稍后！");
                break;
        }

    }
    /**
     * Posts the user's token to GetUserIntegral; on a success code the result's point_num becomes
     * jifen and is shown with two decimals, so 12.5 becomes "12.50" plus the suffix. A missing
     * point_num gives NaN from optDouble, and a missing result object throws inside the try and is
     * shown by toastERROR.
     */
    public void lod_json(){
        Map<String,String> map=new HashMap<String,String>();
        map.put("token", LMTool.user.getToken());
        postString(Http_URL.GetUserIntegral, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("JSON",""+json);
                try {
                    if (code(json)){
                        JSONObject result=json.optJSONObject("result");
                        jifen =result.optDouble("point_num");
                        mypointsJifen.setText(String.format("%.2f", jifen)+"惠币");
                    }else{
                        toast(mess(json));
                    }
                } catch (Exception e) {
                    toastERROR(""+e);
                }
            }
        });
    }
    //GetGiftCategory接口
    /*
    * GetGiftCategory ---礼品分类
    * */
    public void lod_GetGiftCategory(){
        Map<String,String> map=new HashMap<String,String>();
        // Sends an empty parameter map, so the category list does not depend on the logged-in
        // user.
        postString(Http_URL.GetGiftCategory, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.i("GetGiftCategory",""+json);
                try {
                    if (code(json)){
                        // Array order is relied on: index 0 is cash-out, 1 phone top-up, 2 fuel
                        // card. With fewer than three entries getJSONObject throws and the catch
                        // reports it. Any ids not yet assigned stay empty, so their tiles keep
                        // showing the retry message.
                        JSONArray g=json.optJSONArray("result");

                        JSONObject gg=g.getJSONObject(0);//兑现
                        duixian=gg.optString("gift_cat_id");

                        gg=g.getJSONObject(1);//话费
                        huafei=gg.optString("gift_cat_id");

                        gg=g.getJSONObject(2);//油卡
                        youka=gg.optString("gift_cat_id");
                    }else{
                        toast(mess(json));
                    }
                } catch (Exception e) {
                    toastERROR(""+e);
                }
            }
        });

    }

}
