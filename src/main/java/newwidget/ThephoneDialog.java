/*
 * Confirmation dialog that shows a phone number, its carrier, a price in 元 and points in 惠币. When
 * confirmed, it reports the stored number to a Getclick callback. The constructor inflates the
 * layout and binds the annotated views and the click handler. SetData is usable only after that;
 * it fills the texts and the value passed on later.
 */
package newwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import newinterface.Getclick;

public class ThephoneDialog extends Dialog {



    Context context;
    Getclick getclick;
    /**
     * Value handed to getids on confirm; it is 0 if SetData was never called.
     */
    int number;

    @BindView(R.id.thephonedialog_cha)
    TextView thephonedialogCha;
    @BindView(R.id.thephonedialog_num)
    TextView thephonedialogNum;
    @BindView(R.id.thephonedialog_operator)
    TextView thephonedialogOperator;
    @BindView(R.id.thephonedialog_rmb)
    TextView thephonedialogRmb;
    @BindView(R.id.thephonedialog_jifen)
    TextView thephonedialogJifen;
    @BindView(R.id.thephonedialog_ok)
    TextView thephonedialogOk;

    public ThephoneDialog(Context context, Getclick getclick) {
        super(context, R.style.AlertDialogStyle);
        initView(context, getclick);
    }







    public void initView( Context context, Getclick getclick) {
        this.context = context;
        this.getclick = getclick;
        View inflate = LinearLayout.inflate(context, R.layout.thephonedialog, null);
        // Binding happens on the inflated view itself, before setContentView.
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
    }

    public void SetData(String num, String guishu, int number, String money, String jifen) {
        thephonedialogNum.setText(num);
        thephonedialogOperator.setText(guishu);
        // The units are appended here, so callers pass bare amounts.
        thephonedialogRmb.setText(money + "元");
        thephonedialogJifen.setText(jifen + "惠币");
        this.number = number;
    }

    @OnClick({R.id.thephonedialog_cha, R.id.thephonedialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            // thephonedialog_cha dismisses without notifying the callback.
            case R.id.thephonedialog_cha:
                dismiss();
                break;
            case R.id.thephonedialog_ok:
                // The callback runs before the dialog closes.
                getclick.getids(number);
                dismiss();
                break;
        }
    }
}
