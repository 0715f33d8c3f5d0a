/*
 * Splits one tip string on the literal "|^|" separator and shows the pieces in a list inside a
 * focusable popup sized to 80% of the screen width and 50% of its height. The last piece also goes
 * in a footer. The close icon dismisses the popup. On dismiss, the host activity's background
 * alpha is set back to 1 and FLAG_DIM_BEHIND is cleared.
 */
package newwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newadapter.TipsAdapter;

import utils.DisplayUtil;

public class TipsWindow extends PopupWindow implements View.OnClickListener {

    private ListView lv;

    private String[] tips;

    public TipsWindow(Context context, String tips) {
        super(context);
        // The regex escapes both characters, so "a|^|b" splits into ["a", "b"]; input with no
        // separator gives a one-element array, and that element is also the footer.
        this.tips = tips.split("\\|\\^\\|");
        init(context);
    }

    private void init(final Context context) {

        DisplayMetrics dm = DisplayUtil.getSystemMetrics(context);
        // For example, a 1080 by 1920 pixel screen gives an 864 by 960 popup; the int casts drop
        // fractions.
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.5);
        setWidth(width);
        setHeight(height);

        setFocusable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tips_jh, null);
        setContentView(view);
        lv = view.findViewById(R.id.lv_tips);
        lv.setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_close_ent).setOnClickListener(this);
        TextView tv_tips_foot = view.findViewById(R.id.tv_tips_foot);
        // The whole array, footer entry included, is still handed to the adapter below.
        tv_tips_foot.setText(tips[this.tips.length-1]);


        TipsAdapter adapter = new TipsAdapter(this.tips);
        lv.setAdapter(adapter);

        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setAnimationStyle(R.style.pop_anim_style_ent);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The context must be an LMFragmentActivity, or this cast throws when the popup
                // closes.
                DisplayUtil.backgroundAlpha((LMFragmentActivity)context, 1.0f);
                ((LMFragmentActivity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_ent:
                dismiss();
                break;
        }
    }
}
