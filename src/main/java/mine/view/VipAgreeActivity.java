/*
 * Member-only screen where tapping the agree text posts the user's token to
 * ToBeAfterpaymentVipUser through the OkHttp wrapper. A content-type network interceptor is added,
 * and the screen goes back once a non-empty reply arrives. getPartnerInvite sends the same request
 * through postString and shows a success toast.
 */
package mine.view;

import welderia.Http_URL;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONObject;

public class VipAgreeActivity extends LMFragmentActivity implements View.OnClickListener {


    @BindView(R.id.tv_agree_vip)
    TextView tv_agree_vip;


    @BindView(R.id.title_text)
    TextView tv_title_text;


    private Context context;



    @Override
    public Integer getContent() {
        return R.layout.activity_vip_agree;
    }

    @Override
    protected void findViews() {



        tv_title_text.setText("会员专享");
    }

    @Override
    protected void init() {
        tv_agree_vip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_agree_vip:
                getTest();
                break;
        }
    }


    /**
     * Any reply that reaches onSucceed is logged raw and reported as a successful activation.
     * There is no further check of its contents.
     */
    public void getPartnerInvite(){
        Map<String,String> map = new HashMap<>();
        String token = LMTool.user.getToken();
        map.put("token",token);
        postString(Http_URL.BASE + "ToBeAfterpaymentVipUser", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject result) {
                Log.i("会员专享返回数据",result.toString());
                Toast.makeText(getApplicationContext(), "开通成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getTest() {
        Map<String, String> map = new HashMap<>();
        String token = LMTool.user.getToken();
        // The token comes from the global LMTool.user, and the map is passed through appendParams
        // before it is sent.
        map.put("token",token);
        ((PostStringBuilder) OkHttpManager.getInstance()
                .post()
                .url(Http_URL.BASE + "ToBeAfterpaymentVipUser"))
                .params(appendParams(map))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any non-empty body counts as success and no result code is checked. A
                        // null or empty body leaves the user here.
                        if(response!=null&&response.length()>0) {
                            onBackPressed();
                        }
                    }
                });
    }
}
