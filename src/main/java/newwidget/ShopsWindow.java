/*
 * Popup that lists shop names in a grid, sized to 80% of the screen width and 65% of its height,
 * with a close button. Every constructor funnels into init, so shops and number must be set before
 * init runs. Calling setShops afterwards changes only the field, not the adapter already built.
 * Dismissing resets the hosting activity's background alpha and dim flag.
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
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newadapter.ShopsListAdapter;

import utils.DisplayUtil;

public class ShopsWindow extends PopupWindow implements View.OnClickListener {
    private GridView gv;
    /**
     * Grid column count; it stays 2 unless the three-argument constructor passes another value.
     */
    private int number=2;
    private String[] shops;
    public String[] getShops() {
        return shops;
    }

    public void setShops(String[] shops) {
        this.shops = shops;
    }

    public ShopsWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopsWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);

    }

    public ShopsWindow(Context context,String[] shops) {
        super(context);
        this.shops=shops;

        init(context);

    }

    public ShopsWindow(Context context,String[] shops,int number) {
        super(context);
        this.shops=shops;
        this.number=number;
        init(context);

    }

    private void init(final Context context) {
        DisplayMetrics metrics = DisplayUtil.getSystemMetrics(context);
        // For example, on a 1080×1920 display the window is 864×1248 pixels; the casts drop any
        // fraction.
        int width = (int) (metrics.widthPixels * 0.8);
        int height = (int) (metrics.heightPixels * 0.65);
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);


        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_other_jh, null);
        this.setContentView(view);
        TextView tv_title_other_jh = (TextView) view.findViewById(R.id.tv_title_other_jh);
        tv_title_other_jh.setText("参加本次聚惠时间活动的商家");

        gv = (GridView) view.findViewById(R.id.gv_other_jh);
        gv.setNumColumns(number);

        view.findViewById(R.id.iv_close_ent).setOnClickListener(this);
        ShopsListAdapter adapter=new ShopsListAdapter(shops);
        gv.setAdapter(adapter);
        // An empty bitmap drawable gives the window a background without painting anything.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        setAnimationStyle(R.style.pop_anim_style_ent);
        // The context must be an LMFragmentActivity, or the cast here fails when the window is
        // dismissed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity and removes the dim flag from the activity window.
                DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 1f);
                ((LMFragmentActivity) context).getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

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
