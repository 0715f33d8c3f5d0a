/*
 * Lets the user bind a payout account. Type 1 asks only for an account and a name; any other type
 * also asks for a bank name and a numeric card number. getCallingIntent packs the type into the
 * intent, findViews reads it back, wires a clear button to each field and switches the labels. The
 * red button validates the input and then posts it with the user's token. A failed check shows a
 * modal dialog, and the server reply either closes the activity or is shown as a toast.
 */
package newactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import org.json.JSONObject;

public class BindingActivity extends LMFragmentActivity implements View.OnClickListener {


    @BindView(R.id.binding_numtext)
    TextView bindingNumtext;
    @BindView(R.id.binding_num)
    EditText bindingNum;
    @BindView(R.id.binding_num_btn)
    Button binding_num_btn;
    @BindView(R.id.binding_bankname_text)
    TextView binding_bankname_text;
    @BindView(R.id.binding_bankname_et)
    EditText binding_bankname_et;
    @BindView(R.id.binding_bankname_btn)
    Button binding_bankname_btn;
    @BindView(R.id.binding_bankname)
    LinearLayout binding_bankname;
    @BindView(R.id.binding_nametext)
    TextView bindingNametext;
    @BindView(R.id.binding_name)
    EditText bindingName;
    @BindView(R.id.binding_name_btn)
    Button binding_name_btn;
    @BindView(R.id.button_red)
    TextView buttonRed;
    LMTool lmTool;

    /**
     * Account kind taken from the launching intent. 1 selects the short form and every other value
     * selects the bank-card form; it is also sent to the server as text.
     */
    int type;

    /**
     * Builds the launch intent. The type travels inside a nested bundle under "bu", and getData
     * must read it back with the same keys.
     */
    public static Intent getCallingIntent(Context context, int type) {
        Intent intent = new Intent(context, BindingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtra("bu", bundle);
        return intent;
    }

    public void getData() {
        // Needs the intent from getCallingIntent: without a "bu" extra, getBundleExtra returns
        // null and this line throws NullPointerException.
        type = getIntent().getBundleExtra("bu").getInt("type");
    }

    @Override
    public Integer getContent() {
        return R.layout.binding_activity;
    }

    @Override
    protected void findViews() {
        // The type must be loaded before the branch below picks the title and field setup.
        getData();
        bindingNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A clear button shows only while its field holds text: typing one character shows
                // it, and deleting the last character hides it again.
                if (s.length() == 0) {
                    binding_num_btn.setVisibility(View.GONE);
                } else {
                    binding_num_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding_bankname_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    binding_bankname_btn.setVisibility(View.GONE);
                } else {
                    binding_bankname_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bindingName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    binding_name_btn.setVisibility(View.GONE);
                } else {
                    binding_name_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // All three clear buttons share the onClick(View) switch at the end of the class.
        binding_num_btn.setOnClickListener(this);
        binding_bankname_btn.setOnClickListener(this);
        binding_name_btn.setOnClickListener(this);
        // Type 1 keeps the layout's default labels. Other types relabel the number field, reveal
        // the bank-name row and limit input to digits.
        if (type == 1) {
            setLMtiele("绑定支付宝");

        } else {

            setLMtiele("绑定银行卡");
            bindingNumtext.setText("银行卡号");
            bindingNum.setHint("输入银行卡号");
            binding_bankname.setVisibility(View.VISIBLE);
            bindingNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        lmTool = new LMTool(this);
    }

    @Override
    protected void init() {
        buttonRed.setText("绑定");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_red)
    public void onClick() {
        // Both fields are read raw. Only the name is trimmed, and only for its emptiness check, so
        // leading spaces stay in the account number that is sent.
        String num = bindingNum.getText().toString();
        String ming = bindingName.getText().toString();
        String bankname;
        if (type == 1) {
            bankname = "";
            // Type 1 only needs a non-empty account, so a value of spaces alone passes.
            if (TextUtils.isEmpty(num)) {
                showDialog("请输入帐号");
                return;
            }

        } else {
            bankname = binding_bankname_et.getText().toString();
            // Card numbers are checked by length alone: 16 characters pass and 15 fail.
            if (num.length() < 16) {
                showDialog("请输入正确的银行卡号");
                return;
            }
            if (bankname.equals("") || bankname == null) {
                showDialog("请输入正确的开户行名称");
                return;
            }
        }
        // The name is trimmed only for this check: "   " fails, while " A " passes and is sent
        // untrimmed.
        if (ming.trim().isEmpty()) {
            showDialog("请输入正确姓名");
        } else {
            Log.i("银行","银行为"+bankname);
            // For type 1 the bank name sent is the empty string.
            lod_BindingUserAccountInfo(ming, num, bankname);
        }
    }


    /**
     * Posts the account with the user's token and the current type. A reply that passes code(json)
     * closes the activity; any other reply shows its message.
     */
    public void lod_BindingUserAccountInfo(String full_name, String account, String bank) {
        Map<String, String> map = new HashMap<>();
        map.put("full_name", full_name);
        map.put("account", account);
        map.put("bank", bank);
        // The token comes from the static LMTool.user, which must be set before this runs.
        map.put("token", LMTool.user.getToken());
        // The type goes out as its decimal string, for example "1".
        map.put("type", "" + type);
        postString(Http_URL.BindingUserAccountInfo, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("BindingUserAccountInfo", "" + json);
                try {
                    if (code(json)) {
                        finish();
                    } else {
                        toast(mess(json));
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the reply is shown as an error toast
                    // instead of escaping the callback.
                    toastERROR("" + e);
                }
            }
        });
    }

    /**
     * Shows a one-button alert whose button only closes it; the caller returns right after, so
     * nothing is posted.
     */
    private void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.create();
        builder.show();
    }

    /**
     * Dispatches the three clear buttons by id; any other view passes through the switch with no
     * effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.binding_num_btn:
                bindingNum.setText("");
                break;
            case R.id.binding_bankname_btn:
                binding_bankname_et.setText("");
                break;
            case R.id.binding_name_btn:
                bindingName.setText("");
                break;
        }
    }
}
