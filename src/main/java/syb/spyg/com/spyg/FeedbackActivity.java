/*
 * Collects feedback text and an optional contact field, then posts them to Http_URL.FeedBack. init
 * turns the title bar's right-hand text into a submit button and adds a Textnum watcher that shows
 * a live character count. Each onResume toggles the soft keyboard after a 500 ms delay. On submit,
 * the content is validated and the login screen opens if LMTool.user is not ok; otherwise lod_json
 * posts the form. A success reply shows a one-button dialog that closes the activity, and any
 * other reply toasts the server message.
 */
package syb.spyg.com.spyg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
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

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.ViewTool;

import login.NewLoginActivity;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity  extends LMFragmentActivity implements View.OnClickListener {
    /**
     * Kept as a field so the dialog's own button listener, created before the dialog, can dismiss
     * it.
     */
    Dialog showdialog;
    private TextView feedback_num;

    // 限制的最大字数
    private int MAX_LENGTH = 100;
    /** 提交内容编辑框 */
    private EditText feedback_feedback;
    /** QQ编辑框 */
    private EditText feedback_QQ;

    private ViewTool viewTool;
    private TextView title_right_text;

    @Override
    public Integer getContent() {
        return R.layout.feedback;
    }

    @Override
    protected void findViews() {
        feedback_num = (TextView) findViewById(R.id.feedback_num);
        feedback_feedback = (EditText) findViewById(R.id.feedback_feedback);
        feedback_QQ = (EditText) findViewById(R.id.feedback_QQ);
        title_right_text = (TextView) findViewById(R.id.title_right_text);

    }

    @Override
    protected void init() {
        setLMtiele("意见反馈");
        viewTool = new ViewTool();
        // The shared title-bar text acts as the submit button, and its clicks reach onClick below
        // under the id title_right_text.
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText("提交");
        title_right_text.setOnClickListener(this);
        feedback_feedback.addTextChangedListener(new Textnum());

    }

    @Override
    protected void onResume() {
        super.onResume();
        yanchi();
    }

    /** 延迟弹出软键盘 */
    public void yanchi(){
        // One-shot timer: the task cancels its own Timer after it runs once. toggleSoftInput flips
        // the keyboard's current state rather than forcing it open.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
        @Override
        public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) feedback_feedback.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
                }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.title_right_text:
                // The feedback text is checked after LMTool.getTrueString, but the contact field
                // is checked raw; when the contact field is empty, LMTool.user.getUser_name() is
                // sent as user_number instead.
                if (LMTool.getTrueString(ViewTool.edi_str(feedback_feedback)).isEmpty()) {
                    feedback_feedback.setError("意见反馈不能为空");
                }else {
                    if (LMTool.user.isok()) {
                        if (ViewTool.edi_str(feedback_QQ).isEmpty()) {
                            lod_json(LMTool.getTrueString(ViewTool.edi_str(feedback_feedback)), LMTool.user.getUser_name());
                        } else {
                            lod_json(LMTool.getTrueString(ViewTool.edi_str(feedback_feedback)), ViewTool.edi_str(feedback_QQ));
                            }

                    } else {
                        // When the user is not logged in, nothing is posted and the typed text
                        // stays in the fields while the login screen opens.
                        startLMActivity(NewLoginActivity.class);
                    }
                }
                break;
        }
    }

    /** 意见反馈内容*/
    public void lod_json(String content,String user_number) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // Every request sends type as the fixed string "2" next to the content and the user_number
        // chosen in onClick.
        map.put("type", "2");
        map.put("user_number", user_number);
        postString(Http_URL.FeedBack, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("JSON", jsonObject + "");
                // code(jsonObject) picks the branch, and in both branches mess(jsonObject)
                // supplies the text shown to the user.
                if (code(jsonObject)) {
                    shou_dialog(mess(jsonObject));
                } else {
                    toast( mess(jsonObject));
                }
            }
        },false);
    }

    public void  shou_dialog(String string){
        DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The single button ends this activity and also dismisses the dialog that
                // showdialog holds.
                finish();
                showdialog.dismiss();
            }
        };
        // diao_oncl receives the message, the ok listener, two null arguments and a one-element
        // array of button labels.
        showdialog = new LMTool(this).diao_oncl(string,ok_clickListener,null,null,new String[]{"确定"});
        showdialog.show();
    }

    /**
     * 计算反馈内容的长度
     */
    public class Textnum implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Reads the whole field rather than s and shows its length over MAX_LENGTH; for
            // example, 37 characters shows "37/100". The length is only displayed here, not
            // capped.
            String content = feedback_feedback.getText().toString();
            feedback_num.setText(content.length() + "/" + MAX_LENGTH);

        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
