/*
 * Edits one text value for a caller that started it for a result. The extra name sets the title
 * and picks the field, and the extra context is the starting text. 自我介绍 uses
 * nicknamechange_jieshao with a character counter, and any other name uses nicknamechange_nick.
 * Tapping the title-bar confirm text for 昵称, 宝宝昵称 or 自我介绍 returns the edited text under context
 * with result code 11, 22 or 33. onPause copies the current text into context, so onResume
 * restores it.
 */
package syb.spyg.com.spyg;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.Timer;
import java.util.TimerTask;

import welderia.LMFragmentActivity;
import welderia.LMTool;

public class NicknameChangeActivity extends LMFragmentActivity implements View.OnClickListener {
    private EditText nicknamechange_nick, nicknamechange_jieshao;
    /**
     * name and context come from the launch Intent's extras of the same keys. context is later
     * overwritten by onPause.
     */
    private String name, context;
    private TextView nicknamechange_num;
    private LinearLayout nicknamechange_lin;
    /**
     * MAX_LENGTH appears only in the counter text. nicheng, babynicheng and jieshao are the result
     * codes passed to setResult.
     */
    private int MAX_LENGTH = 100, nicheng = 11, babynicheng = 22, jieshao = 33;
    private TextView title_right_text;
    private Intent intent;

    @Override
    public Integer getContent() {
        return R.layout.nicknamechange;
    }

    @Override
    protected void findViews() {
        nicknamechange_nick = (EditText) findViewById(R.id.nicknamechange_nick);
        nicknamechange_jieshao = (EditText) findViewById(R.id.nicknamechange_jieshao);
        nicknamechange_num = (TextView) findViewById(R.id.nicknamechange_num);
        nicknamechange_lin = (LinearLayout) findViewById(R.id.nicknamechange_lin);
        title_right_text = (TextView) findViewById(R.id.title_right_text);

    }

    @Override
    protected void init() {
        // This same Intent object is later returned through setResult, so the caller gets back its
        // own extras with context overwritten.
        intent = getIntent();
        name = intent.getStringExtra("name");
        context = intent.getStringExtra("context");
        setLMtiele(name);
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText("确定");
        title_right_text.setOnClickListener(this);
        nicknamechange_jieshao.addTextChangedListener(new Textnum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. Text kept by onPause is written back and the
        // cursor is placed at its end.
        if (name.equals("自我介绍")) {
            nicknamechange_lin.setVisibility(View.VISIBLE);
            nicknamechange_nick.setVisibility(View.GONE);
            nicknamechange_jieshao.setText(context);
            nicknamechange_jieshao.setSelection(context.length());
            yanchi(nicknamechange_jieshao);
        } else {
            yanchi(nicknamechange_nick);
            nicknamechange_nick.setText(context);
            nicknamechange_nick.setSelection(context.length());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the current edits so the next onResume shows them again.
        context = (name.equals("自我介绍") ? nicknamechange_jieshao : nicknamechange_nick).getText().toString();
    }

    /**
     * Toggles the soft keyboard 500 ms later on the Timer's background thread, then cancels the
     * Timer so its thread ends. editText only supplies the Context.
     */
    public void yanchi(final EditText editText) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_text:
                // Only these three titles return a result; for any other name the confirm tap does
                // nothing.
                if (name.equals("昵称")) {
                    Edi(nicheng);
                } else if (name.equals("宝宝昵称")) {
                    Edi(babynicheng);
                } else if (name.equals("自我介绍")) {
                    Edi(jieshao);
                }
                break;
        }
    }

    private void Edi(int title) {
        // Both nickname codes need text that LMTool.getTrueString leaves non-empty, and otherwise
        // set an error on the field and stay open. The self-introduction code returns its text
        // even when empty.
        if (title != jieshao) {
            String ss = nicknamechange_nick.getText().toString();
            if (LMTool.getTrueString(ss).isEmpty()) {
                nicknamechange_nick.setError("多少留下点文字吧~");
            } else {
                intent.putExtra("context", ss);
                setResult(title, intent);
                finish();
            }
        } else {
            String ss = nicknamechange_jieshao.getText().toString();
            intent.putExtra("context", ss);
            setResult(title, intent);
            finish();
        }
    }

    public class Textnum implements TextWatcher {
        public void afterTextChanged(Editable arg0) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Recounts from the field on every change, so 12 typed characters read 12/100.
         * String.length counts UTF-16 units.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = nicknamechange_jieshao.getText().toString();
            nicknamechange_num.setText(content.length() + "/" + MAX_LENGTH);
        }
    }
}
