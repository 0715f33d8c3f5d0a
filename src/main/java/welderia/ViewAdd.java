package welderia;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Adds the rows of a settings-like list to a vertical LinearLayout: an entry (icon, title, text
 * on the right), a 1 px line, a 5 dp gap.
 */
public class ViewAdd {
    private final Context context;

    public ViewAdd(Context context) {
        this.context = context;
    }

    private int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public View addeditview(LinearLayout parent, int icon, String title, String text, View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(dp(15), 0, dp(15), 0);
        row.setMinimumHeight(dp(48));

        ImageView iv = new ImageView(context);
        iv.setImageResource(icon);
        row.addView(iv, new LinearLayout.LayoutParams(dp(22), dp(22)));

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(15);
        tvTitle.setPadding(dp(10), 0, 0, 0);
        row.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        TextView tvText = new TextView(context);
        tvText.setText(text);
        tvText.setTextColor(Color.parseColor("#999999"));
        tvText.setTextSize(13);
        row.addView(tvText);

        row.setOnClickListener(listener);
        parent.addView(row);
        return row;
    }

    /**
     * A 1 px line.
     */
    public void view_1(LinearLayout parent) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        parent.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * A 5 dp gap.
     */
    public void view_5(LinearLayout parent) {
        View gap = new View(context);
        parent.addView(gap, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(5)));
    }
}
