package welderia;

import android.app.Dialog;
import android.content.Context;

import com.lanbetra.syb.R;

/**
 * The small "loading" dialog shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.lm_progress_dialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
