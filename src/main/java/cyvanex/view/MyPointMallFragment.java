/*
 * Shows the signed-in user's points summary (name, point balance and avatar) and opens the
 * exchange record, points record and pickup address screens from three tappable rows. initView
 * fills the header once, and only when LMTool.user reports a signed-in user. The rows do no login
 * check of their own.
 */
package cyvanex.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import cyvanex.CyvaNexActivity;

import welderia.CircleImageView;
import welderia.FormatUtil;
import welderia.LMTool;

import newactivity.TabsActivity;

import newfragment.SYBBaseFragment;

import utils.ImageUtil;

/**
 * 我的积分
 */

public class MyPointMallFragment extends SYBBaseFragment {

    @BindView(R.id.iv_icon_user_point) CircleImageView iv_icon_user_point;
    @BindView(R.id.tv_name_user_point) TextView tv_name_user_point;
    @BindView(R.id.tv_score_useful_point) TextView tv_score_useful_point;

    @Override
    protected int getContentView() {
        return R.layout.fragment_mypoint_mall;
    }

    @Override
    protected void initView() {
        // When nobody is signed in, the header stays as the layout defines it. The avatar is
        // requested only when the photo address is not empty.
        if (LMTool.user.isok()) {
            tv_name_user_point.setText(LMTool.getMineUserName());
            tv_score_useful_point.setText(FormatUtil.formatTwoDecimal(LMTool.user.getPoint_num()));
            iv_icon_user_point.setUseDefaultStyle(false);
            if (!TextUtils.isEmpty(LMTool.user.getUser_photo())) {
                ImageUtil.with(getContext()).display(iv_icon_user_point, LMTool.user.getUser_photo());
            }
        }
    }

    /**
     * Butter Knife binds this to the three row ids. Two rows go through
     * CyvaNexActivity.startMallActivity with a number, and the points record row starts the intent
     * from TabsActivity.getCallingIntent.
     */
    @OnClick({R.id.container_exchange_mine, R.id.container_record_point, R.id.container_address_point})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_exchange_mine:
                //进入兑换记录界面
                CyvaNexActivity.startMallActivity(getContext(), 109);
                break;
            case R.id.container_record_point:
                //进入积分记录界面
                getContext().startActivity(TabsActivity.getCallingIntent(getContext()));
                break;
            case R.id.container_address_point:
                //进入领取地址
                CyvaNexActivity.startMallActivity(getContext(), 112);
                break;
        }
    }
}
