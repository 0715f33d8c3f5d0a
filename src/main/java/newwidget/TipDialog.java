/*
 * Simple message dialog with a title, one or two content lines and a button that closes it. The
 * first message string fills the main content; a second one is shown only when exactly two are
 * passed.
 */
package newwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanbetra.syb.R;

public class TipDialog extends Dialog {
    TextView tv_title_tip;
    TextView tv_sure_dialog_jh;
    TextView tv_content_dialog2_jh;
    TextView tv_content_dialog_jh;

    /**
     * At least one message string is expected, since init reads msg[0].
     */
    public TipDialog(Context context, String... msg) {
        super(context);
        init(msg);
    }

    /**
     * Writes to the layout's title view rather than the window title, which init turns off.
     */
    public void setTitle(String str) {
        tv_title_tip.setText(str);
    }

    public void setSureText(String str) {
        tv_sure_dialog_jh.setText(str);
    }

    private void init(String... msg) {

        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_jh, null);
        tv_title_tip = (TextView) v.findViewById(R.id.tv_title_tip);
        tv_sure_dialog_jh = (TextView) v.findViewById(R.id.tv_sure_dialog_jh);
        tv_content_dialog2_jh = (TextView) v.findViewById(R.id.tv_content_dialog2_jh);
        tv_content_dialog_jh = (TextView) v.findViewById(R.id.tv_content_dialog_jh);
        tv_sure_dialog_jh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With one string, or with three or more, the second line keeps the layout's default
        // visibility and any extra strings are ignored.
        if (msg.length==2){
            tv_content_dialog2_jh.setVisibility(View.VISIBLE);
            tv_content_dialog2_jh.setText(msg[1]);
        }
        tv_content_dialog_jh.setText(msg[0]);

        // Android requires window features to be requested before the content view is set, so this
        // order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(v);

    }

}
