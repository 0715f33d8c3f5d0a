/*
 * Wires five home-page navigation icons to their destination screens. setUpViews makes this holder
 * the click listener for every icon, and onClick picks a destination by the tapped view's id:
 * points (only after login), a certification web page, the subject list, a newcomer guide web
 * page, or coupons. The certification and newcomer branches, and the login fallback, cast the
 * stored context to LMFragmentActivity, so the holder must be built with such an activity or those
 * taps throw ClassCastException.
 */
package homepage.holder;

import welderia.Http_URL;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import homepage.holder.base.BaseViewHolder;
import homepage.model.NaviModel;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import model.Public_mode;

import newactivity.CouponActivity;
import newactivity.MyPointsActivity;
import newactivity.SubjectActivity;

import web.OneWebActivity;

/**
 * 导航ViewHolder
 */

public class NaviHolder extends BaseViewHolder<NaviModel> implements View.OnClickListener {

    @BindView(R.id.iv_score_navi_home)
    ImageView iv_score_navi_home;
    @BindView(R.id.iv_certify_navi_home)
    ImageView iv_certify_navi_home;
    @BindView(R.id.iv_theme_navi_home)
    ImageView iv_theme_navi_home;
    @BindView(R.id.iv_noob_navi_home)
    ImageView iv_noob_navi_home;
    @BindView(R.id.iv_coupon_navi_home)
    ImageView iv_coupon_navi_home;

    /**
     * Starts every destination; the branches that call startLMActivity cast it to
     * LMFragmentActivity.
     */
    private final Context context;

    public NaviHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void setUpViews(NaviModel mode, int position) {

        // The model and position are unused. Rebinding only replaces the same listener, so
        // repeated binds do not stack handlers.
        iv_score_navi_home.setOnClickListener(this);
        iv_certify_navi_home.setOnClickListener(this);
        iv_theme_navi_home.setOnClickListener(this);
        iv_noob_navi_home.setOnClickListener(this);
        iv_coupon_navi_home.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // An id that matches no case is ignored.
        switch (v.getId()) {
            case R.id.iv_score_navi_home://积分
                // Opens points only when the current user reports isok; otherwise it sends the
                // user to login.
                if (LMTool.user.isok())
                    context.startActivity(MyPointsActivity.getCallingIntent(context));
                else
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                break;
            case R.id.iv_certify_navi_home://认证
                Public_mode pb = new Public_mode();
                // The certification and newcomer entries both open OneWebActivity with a
                // Public_mode. They differ only in the flag query value and in the text placed in
                // the context field.
                pb.url = Http_URL.BASE + "StaticHtml?flag=renzheng";
                // Empty here, while the newcomer entry passes "新手指导".
                pb.context = "";
                ((LMFragmentActivity) context).startLMActivity(OneWebActivity.class, pb);
                break;
            case R.id.iv_theme_navi_home://专题
                context.startActivity(new Intent(context, SubjectActivity.class));
                break;
            case R.id.iv_noob_navi_home://新手
                Public_mode pb2 = new Public_mode();
                pb2.url = Http_URL.BASE + "StaticHtml?flag=xinshou";
                pb2.context = "新手指导";
                ((LMFragmentActivity) context).startLMActivity(OneWebActivity.class, pb2);
                break;
            case R.id.iv_coupon_navi_home://领券
                context.startActivity(new Intent(context, CouponActivity.class));
                break;
        }
    }
}
