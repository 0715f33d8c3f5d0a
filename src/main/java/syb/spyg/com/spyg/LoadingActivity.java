/*
 * Login screen. init attaches the three text buttons to onClick and registers the activity with
 * ActivityCacheTask. onResume schedules a soft keyboard toggle 500 ms later. The login button
 * checks that both fields are filled and that the phone number passes lmTool's check, then
 * lod_json posts username and password to loading_url. On success it stores the result with
 * SAVEUSER and calls ActivityCacheTask.romoveList. The register and forgot buttons both open
 * RegisteredOneActivity, told apart by public_mode.type 0 or 1.
 */
package syb.spyg.com.spyg;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import welderia.ActivityCacheTask;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.ViewTool;

import model.Public_mode;

import org.json.JSONObject;

public class LoadingActivity extends LMFragmentActivity implements View.OnClickListener {
    private EditText loading_name;
    private EditText loading_password;
    private TextView loading_loading;
    private TextView loading_zhuce;
    private TextView loading_forget;
    private ViewTool viewTool;
    LMTool lmTool;
    private Public_mode public_mode;

    @Override
    public Integer setContent() {
        return R.layout.loading;
    }

    @Override
    protected void findViews() {
        loading_name = (EditText) findViewById(R.id.loading_name);
        loading_password = (EditText) findViewById(R.id.loading_password);
        loading_loading = (TextView) findViewById(R.id.loading_loading);
        loading_zhuce = (TextView) findViewById(R.id.loading_zhuce);
        loading_forget = (TextView) findViewById(R.id.loading_forget);
    }

    @Override
    protected void init() {
        setLMtiele("登录");
        ActivityCacheTask.addActivity(this);
        viewTool = new ViewTool();
        // Built with this activity; the login handler uses it for phone validation and for saving
        // the user.
        lmTool = new LMTool(this);
        public_mode = new Public_mode();
        loading_zhuce.setOnClickListener(this);
        loading_forget.setOnClickListener(this);
        loading_loading.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        yanchi();
    }

    //延迟键盘启动
    public void yanchi() {
        // A one-shot Timer. Cancelling it inside run stops the Timer's background thread once the
        // single task has run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) loading_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Runs on the Timer thread 500 ms after each onResume. toggleSoftInput switches
                // the keyboard's visibility, so it shows the keyboard if it is hidden.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_loading:
                // Each failed check uses break, which leaves the switch so no later check or
                // request runs.
                if (viewTool.edi_str(loading_name).isEmpty() || viewTool.edi_str(loading_password).isEmpty()) {
                    toast("手机号或密码不能为空！");
                    break;
                }
                if (!lmTool.getuserphoenistrue(loading_name)) {
                    loading_name.setError("请输入正确的手机号");
                    break;
                }
                lod_json(viewTool.edi_str(loading_name), viewTool.edi_str(loading_password));
                break;
            case R.id.loading_zhuce:
                // The same target activity handles registration (type 0) and password recovery
                // (type 1), reading the type from public_mode.
                public_mode.type = 0;
                startLMActivity(RegisteredOneActivity.class, public_mode);
                break;
            case R.id.loading_forget:
                public_mode.type = 1;
                startLMActivity(RegisteredOneActivity.class, public_mode);
                break;
            default:
                break;
        }
    }

    public void lod_json(String name, String password) {
        // 联网
        Map<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("password", password);
        LM_postjson(Http_URL.loading_url, map, new LMMessage() {
            @Override
            public void LM(JSONObject jsonObject) {
                Log.d("JSON", "" + jsonObject);
                try {
                    if (code(jsonObject)) {
                        JSONObject object = jsonObject.optJSONObject("result");
                        // Called only when code accepts the response; the "result" object is
                        // passed to SAVEUSER unchanged.
                        lmTool.SAVEUSER(object);
                        ActivityCacheTask.romoveList();
                    }
                    // Runs on both success and failure, showing the server's message taken from
                    // the response by mess.
                    toast(mess(jsonObject));
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        });
    }
}
