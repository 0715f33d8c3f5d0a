package welderia;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.lanbetra.syb.R;

/**
 * 加载中对话框: a spinner and a line of text, shown while a request or an authorisation runs.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.customprogressdialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }
}
