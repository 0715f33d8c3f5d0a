/*
 * Shows a focusable popup with a fixed title text and a close icon, sized at 90% of the screen
 * width and 80% of its height. On dismiss it resets the hosting LMFragmentActivity's background
 * alpha to 1.0 and clears FLAG_DIM_BEHIND, so the context passed in must be that activity type.
 */
package newwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import utils.DisplayUtil;

public class ImgWindow extends PopupWindow implements View.OnClickListener {
    private TextView tv_title;

    public ImgWindow(Context context){
        super(context);
        init(context);
    }
    private void init(final Context context) {
        DisplayMetrics metrics= DisplayUtil.getSystemMetrics(context);
        // Example: a 1080x1920 screen gives a popup of 972 by 1536 pixels.
        int width = (int) (metrics.widthPixels*0.9);
        int height = (int) (metrics.heightPixels*0.8);
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);
        View v= LayoutInflater.from(context).inflate(R.layout.layout_popup_img,null);
        this.setContentView(v);
        tv_title= (TextView) v.findViewById(R.id.tv_title_pop_img);
        v.findViewById(R.id.iv_close_ent).setOnClickListener(this);
        tv_title.setText("\u9ad8\u51b7\u7537\u795e\u5f20\u5c0f\u660e,\u6c14\u8d28\u51fa\u4f17\u5f62\u8c61\u4f73,\u5668\u5927\u6d3b\u597d\u53c8\u987e\u5bb6,\u4f18\u8d28\u7537\u53cb\u5c31\u5c5e\u4ed6");
        // The empty BitmapDrawable gives the popup a background that draws nothing.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(),(Bitmap)null));
        this.setAnimationStyle(R.style.pop_anim_style_ent);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha((LMFragmentActivity) context,1.0f);
                ((LMFragmentActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The close icon is the only view given this listener, so it is the only case handled.
            case R.id.iv_close_ent:
                dismiss();
                break;
        }
    }
}
