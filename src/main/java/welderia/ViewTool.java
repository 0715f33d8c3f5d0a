package welderia;

import android.content.Context;
import android.widget.EditText;

/**
 * Small view helpers.
 */
public class ViewTool {

    /**
     * The trimmed text of an input field.
     */
    public static String edi_str(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * A price as shown: prefix + "¥" + price.
     */
    public static String money(String price, String prefix) {
        return prefix + "¥" + (price == null ? "" : price);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
