/*
 * Popup that shows a store description in a window 80% of the screen wide and 65% high, dimming
 * the hosting activity while it is open. Every constructor goes through init. init keeps the
 * context for showAtLocation and hooks the dismiss listener that undoes the dimming.
 */
package newwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import utils.DisplayUtil;

public class StoreDetailWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Kept so showAtLocation can reach the activity; the casts in both places require an
     * LMFragmentActivity.
     */
    private Context context;

    public StoreDetailWindow(Context context, String desc) {
        super(context);
        init(context, desc);
    }

    public StoreDetailWindow(Context context, AttributeSet attrs, String desc) {
        super(context, attrs);
        init(context, desc);
    }

    public StoreDetailWindow(Context context, AttributeSet attrs, int defStyleAttr, String desc) {
        super(context, attrs, defStyleAttr);

        init(context, desc);

    }

    private void init(final Context context, String desc) {
        this.context = context;
        DisplayMetrics metrics = DisplayUtil.getSystemMetrics(context);
        int width = (int) (metrics.widthPixels * 0.8);
        int height = (int) (metrics.heightPixels * 0.65);
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);


        View view = LayoutInflater.from(context).inflate(R.layout.layout_store_detail, null);
        this.setContentView(view);
        TextView tv_content_store = view.findViewById(R.id.tv_content_store);
        // Turns the two-character sequence of a backslash followed by n into a real line break.
        // Text holding that sequence between "Mon" and "Tue" therefore shows on two lines.
        String temp = desc.replace("\\n", "\n");
        tv_content_store.setText(temp);

        view.findViewById(R.id.iv_close_ent).setOnClickListener(this);
        // An empty bitmap drawable gives a background that draws nothing visible.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        setAnimationStyle(R.style.pop_anim_style_ent);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 1f);
                ((LMFragmentActivity) context).getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity to half alpha before showing. Only this show path dims, while
        // onDismiss always restores alpha 1.
        DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close_ent:
                dismiss();
                break;
            default:
                break;
        }
    }

}
