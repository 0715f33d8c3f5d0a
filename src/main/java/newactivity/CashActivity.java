/*
 * Lets the user cash out a points balance to a chosen account. init asks GiftIdPersenter for an
 * id, shows the balance to two decimals and places a two-tab fragment with one CashFragment per
 * account kind. setids and the adapter setters let outside code report the chosen account and its
 * lists. The presenter answers through getid, and getjifen deducts the submitted amount and shows
 * the closing dialog. The red button checks the amount against the balance, a minimum of 50, a
 * chosen account and a loaded id before calling loadPurchaseGift.
 */
package newactivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;

import newadapter.CashAdapter;

import newfragment.CashFragment;
import newfragment.TabFragment;

import newinterface.GetGiftIdInterface;

import newmodel.GiftIdMode;

import renribex.GiftIdPersenter;

public class CashActivity extends LMFragmentActivity implements GetGiftIdInterface {


    @BindView(R.id.cash_jifen_num)
    TextView cashJifenNum;
    @BindView(R.id.cash_input_num)
    EditText cashInputNum;
    @BindView(R.id.cash_input__btn)
    Button cash_input__btn;
    @BindView(R.id.button_red)
    TextView buttonRed;

    String ids;
    Double jifen;
    /**
     * 0 means no account is chosen yet; onClick refuses to submit until setids stores another
     * value.
     */
    int User_ext_id = 0;
    GiftIdPersenter persenter;
    /**
     * Empty until getid delivers the first returned id; onClick refuses to submit while it is
     * empty.
     */
    String duixianId = "";
    CashAdapter adapterZ;
    CashAdapter adapterB;
    private Dialog mDialog;
    /**
     * Amount of the last submitted request, which getjifen subtracts from jifen.
     */
    Double inputNumD;

    /**
     * Packs the id and the balance into a nested bundle under "bu"; getData reads the same keys
     * back.
     */
    public static Intent getCallingIntent(Context context, String ids, Double jifen) {
        Intent intent = new Intent(context, CashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", ids);
        bundle.putDouble("jifen", jifen);
        intent.putExtra("bu", bundle);
        return intent;
    }

    public void getData() {
        Bundle bundle = getIntent().getBundleExtra("bu");
        ids = bundle.getString("id");
        // getDouble is auto-boxed into the Double field, and a missing key yields 0.0.
        jifen = bundle.getDouble("jifen");
    }

    @Override
    public Integer getContent() {
        return R.layout.cash_activity;
    }

    @Override
    protected void findViews() {
        setLMtiele("兑现");
        getData();
        cashInputNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    cash_input__btn.setVisibility(View.GONE);
                } else {
                    cash_input__btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cash_input__btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashInputNum.setText("");
            }
        });
        buttonRed.setText("兑现");
        persenter = new GiftIdPersenter(this, this);
    }

    @Override
    protected void init() {
        // The id request goes out before the tabs exist; its answer is taken in getid.
        persenter.getData(ids, "");
        // For example, a balance of 123.456 shows as 123.46.
        cashJifenNum.setText(String.format("%.2f", jifen));
        Fragment[] fragments = new Fragment[2];
        fragments[0] = CashFragment.CallingFragment(1);
        fragments[1] = CashFragment.CallingFragment(2);
        onNewFragemnt(TabFragment.getCallingFragment("支付宝", "银行卡", fragments));
    }

    /**
     * replace drops any fragment already in cash_frame, so calling this again swaps the content
     * instead of stacking it.
     */
    public void onNewFragemnt(Fragment mFragment) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();    //获得FragmentManager
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.cash_frame, mFragment);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.button_red)
    public void onClick() {
        String inputNum = cashInputNum.getText().toString().trim();
        try {
            // Parsed once only to reject non-numbers such as "abc" or an empty field, which throw
            // NumberFormatException here.
            Double.parseDouble(inputNum);
        } catch (NumberFormatException e) {
            showDialog("请输入正确的金额");
            return;
        }
        // Rejects exactly "0.00" and anything above the balance: with jifen 100, "150" fails here.
        if (inputNum.isEmpty() || inputNum.equals("0.00") || Double.parseDouble(inputNum) > jifen) {
            showDialog("请输入正确的金额");
        } else {
            inputNumD = Double.parseDouble(inputNum);
            // Minimum of 50: with jifen 100, "49.5" stops here while "80" goes on.
            if (inputNumD < 50) {
                showDialog("您的惠币小于50不能提现");
            } else {
                if (User_ext_id == 0) {
                    showDialog("请选择账户");
                } else {
                    if (cashInputNum.getText().toString().trim().equals("")) {
                        showDialog("请输入金额");
                    } else {
                        if (duixianId.equals("")) {
                            toast("系统异常");
                        } else {
                            // The amount is sent in Double's string form, so an input of "80" goes
                            // out as "80.0".
                            persenter.loadPurchaseGift(User_ext_id, duixianId, inputNumD + "", "", "");
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the chosen account id, which onClick needs to be non-zero.
     */
    public void setids(int id) {
        this.User_ext_id = id;
    }

    public void setAdapterZhiFuBao(CashAdapter adapterZhiFuBao) {
        this.adapterZ = adapterZhiFuBao;
    }

    public void setAdapterBank(CashAdapter adapterBank) {
        this.adapterB = adapterBank;
    }

    /**
     * setnum(-1) followed by notifyDataSetChanged redraws the list; setAdapterZhiFuBao must have
     * run first.
     */
    public void refreshZ() {
        adapterZ.setnum(-1);
        adapterZ.notifyDataSetChanged();
    }

    public void refreshB() {
        adapterB.setnum(-1);
        adapterB.notifyDataSetChanged();
    }

    @Override
    public void getid(List<GiftIdMode> mlist) {
        // Only the first element is used, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        duixianId = mlist.get(0).getGift_id();
    }

    @Override
    public void getjifen() {
        // The shown and the kept balance both drop by the submitted amount before the dialog
        // appears: 100 minus 80 leaves 20.00.
        cashJifenNum.setText(String.format("%.2f", (jifen - inputNumD)));
        jifen = jifen - inputNumD;
        getDialog().show();
    }

    /**
     * Builds the dialog once and reuses it; closing it by its button or by dismissing it leaves
     * the activity.
     */
    private Dialog getDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(this);
            View v = getLayoutInflater().inflate(R.layout.layout_dialog_jh, null);
            v.findViewById(R.id.tv_sure_dialog_jh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    finish();
                }
            });
            ((TextView) v.findViewById(R.id.tv_content_dialog_jh)).setText("提现成功,将于1-2个工作日内到账");
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            // Android requires requestWindowFeature to come before setContentView for the feature
            // to apply.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(v);
        }
        return mDialog;
    }

    /**
     * One-button alert for validation errors; its button only closes it.
     */
    private void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.create();
        builder.show();
    }
}
