package welderia;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with a title and a 确定 button.
 */
public class AlertDialog_Tool {
    private final Context context;
    private AlertDialog.Builder builder;

    public AlertDialog_Tool(Context context) {
        this.context = context;
    }

    public AlertDialog_Tool builder() {
        builder = new AlertDialog.Builder(context).setPositiveButton("确定", null);
        return this;
    }

    public AlertDialog_Tool setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialog_Tool setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public void show() {
        builder.show();
    }
}
