/*
 * Shows one of two VIP messages in a focusable popup sized to 80% of the screen width and 40% of
 * its height, and records in shared preferences that it was shown. setViewText picks the message
 * and must run before showing, because the texts are only set there and type defaults to 0. Type 0
 * is a reminder that VIP membership is about to expire. Its button opens VipActivity when
 * LMTool.user.isok() is true and NewLoginActivity otherwise. Any other type is a congratulations
 * note whose button only dismisses. Both setViewText and the dismiss listener store "true" under
 * the key for the current type.
 */
package newwidget.spinner;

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
import welderia.LMTool;
import welderia.SharedPreferencesUtils;

import login.NewLoginActivity;

import mine.view.VipActivity;

import utils.DisplayUtil;

public class HPPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Both keys hold the same string "showVipDialog", so either type reads and writes a single
     * preference entry.
     */
    public static String vipShared = "showVipDialog";
    public static String vipSharedEnd = "showVipDialog";


    private View ll_popup_text;
    private TextView tv_know;
    private TextView tv_titile;
    private TextView tv_popup_text;
    private Context context;
    /**
     * 0 selects the expiry reminder, and any other value selects the congratulations text; the
     * dismiss listener acts only on 0 and 1.
     */
    private int type = 0;


    public HPPopupWindow(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private void init(final Context context) {

        DisplayMetrics dm = DisplayUtil.getSystemMetrics(context);
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.4);
        setWidth(width);
        setHeight(height);

        setFocusable(true);


        View view = LayoutInflater.from(context).inflate(R.layout.popuplayout_homepage, null);
        ll_popup_text = view.findViewById(R.id.ll_popup_text);
        tv_titile = view.findViewById(R.id.tv_titile);
        tv_popup_text = view.findViewById(R.id.tv_popup_text);

        view.findViewById(R.id.tv_close).setOnClickListener(this);
        tv_know = view.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(this);

        setContentView(view);
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setAnimationStyle(R.style.pop_anim_style_ent);

        // Like setViewText, the listener casts the context to LMFragmentActivity without a check,
        // so other contexts fail here.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 1.0f);
                ((LMFragmentActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // A type other than 0 or 1 writes nothing here, but setViewText has already stored
                // vipShared for any nonzero type.
                if (type == 0) {
                    SharedPreferencesUtils.setParam(context, vipSharedEnd, "true");
                } else if (type == 1) {
                    SharedPreferencesUtils.setParam(context, vipShared, "true");
                }
            }
        });
    }

    public void setViewText(int t) {
        type = t;
        if (type == 0) {
            tv_titile.setText("温馨提示");
            // Both branches hide ll_popup_text, so only the title, the message and the button stay
            // visible.
            ll_popup_text.setVisibility(View.GONE);
            tv_popup_text.setText("您的VIP会员即将到期");
            tv_know.setText("立即开通");
            SharedPreferencesUtils.setParam(context, vipSharedEnd, "true");

        } else {
            tv_titile.setText("恭喜您");
            ll_popup_text.setVisibility(View.GONE);
            tv_popup_text.setText("获得下订单即享全额VIP积分的福利\n买得多省的多，快去下单吧");
            tv_know.setText("知道了");
            SharedPreferencesUtils.setParam(context, vipShared, "true");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_know:
                // With a non-LMFragmentActivity context, or for a nonzero type, the button falls
                // through to dismiss and starts no activity.
                if (type == 0 && context instanceof LMFragmentActivity) {
                    if (LMTool.user.isok()) {
                        ((LMFragmentActivity) context).startLMActivity(VipActivity.class);
                    } else {
                        ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                    }
                }
                // Dismissing after starting the activity fires the listener above, which writes
                // the preference again.
                dismiss();
                break;
        }
    }
}
