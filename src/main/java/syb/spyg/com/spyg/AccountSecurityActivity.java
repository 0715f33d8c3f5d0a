/*
 * Builds the account and security screen for the shared signed-in user held in LMTool.user: it
 * shows the account name, phone, own invite code and third-party binding state, and offers logout,
 * password or phone changes, invite-code binding and invite sharing. findViews binds the widgets
 * and init fills them from LMTool.user, branching on whether the user signed in through a third
 * party. Binding a referral code and binding a WEIXIN, SINA or QQ account each post to the server
 * and, on success, write the new state back into LMTool.user and refresh the matching views.
 * onResume re-reads the phone number so the screen reflects a bind made in another activity.
 */
package syb.spyg.com.spyg;

import welderia.Http_URL;
import adapter.Share_dialog_adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lanbetra.syb.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.ActivityCacheTask;
import welderia.CustomProgressDialog;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.SharedPreferencesUtils;
import welderia.ViewAdd;

import model.Public_mode;
import model.User;

import net.tsz.afinal.FinalDb;

import beldatia.TransitUtil;

import newwidget.spinner.HPPopupWindow;

import org.json.JSONObject;

/**
 * Reads and updates the static LMTool.user throughout, so every change made here is seen by the
 * rest of the app without reloading.
 */
@SuppressWarnings("deprecation")
public class AccountSecurityActivity extends LMFragmentActivity implements View.OnClickListener {
    /**
     * Container the ViewAdd helper appends rows to: a Taobao logout row for every user, plus a
     * change-password row for users who did not sign in through a third party.
     */
    private LinearLayout accountsecurity_lay;
    private ViewAdd viewAdd;
    /**
     * accountsecurity_num shows the user name; accountsecurity_tuichu is the logout button wired
     * in init.
     */
    private TextView accountsecurity_num, accountsecurity_tuichu;
    /**
     * Opens the referral-code confirm dialog when tapped; init wires it only when no referral code
     * is bound yet, and setLoginView also wires it.
     */
    private TextView tv_geren_heng_bool;
    /**
     * Holds the referral code typed by the user; it is read only when the confirm dialog's OK
     * button is pressed.
     */
    private EditText et_accountsecurity_code_bei;
    /**
     * Keeps the code that was sent so the server callback shows and stores that value, not
     * whatever the field holds when the response arrives.
     */
    private String invacation_code;
    private TextView title_right_text;
    /**
     * container_code_invi_bind holds the input for entering a referral code and
     * container_code_invi shows a bound one; exactly one is made visible.
     */
    private View container_code_invi_bind, container_code_invi;
    private TextView tv_accountsecurity_code_phone;
    /**
     * Icons inside the third-party popup, set when getTpPopupWindow first inflates it and restyled
     * on every later call.
     */
    private ImageView iv_wx, iv_qq, iv_wb;
    /**
     * Created lazily by getTpPopupWindow and reused, so its dismiss listener is attached only
     * once.
     */
    private PopupWindow popupWindow;
    private String platform_flag;
    /**
     * accountsecurity_code shows the user's own code, which the copy button puts on the clipboard.
     */
    private TextView tv_copy_invi, tv_share_invi, accountsecurity_code;
    /**
     * Referral-code confirm dialog, built once by getDialog and reused.
     */
    private Dialog mDialog;

    //分享
    List<SHARE_MEDIA> share_mediaList = new ArrayList<SHARE_MEDIA>();
    /**
     * Uses the same list object as share_mediaList, so a grid position and a list index refer to
     * the same platform.
     */
    private Share_dialog_adapter share_dialog_adapter;
    /**
     * Configured once in initShare with text, title, link and image; only the target platform
     * changes per share.
     */
    private ShareAction shareAction;
    /**
     * Reused to carry type 4 into RegisteredOneActivity when the phone-change button is tapped.
     */
    private Public_mode public_mode;


    @Override
    public Integer getContent() {
        // Layout the base activity inflates for this screen.
        return R.layout.accountsecurity;
    }

    @Override
    protected void findViews() {
        // Each lookup must run before init, which dereferences these fields without null checks.
        accountsecurity_lay = (LinearLayout) findViewById(R.id.accountsecurity_lay);
        accountsecurity_num = (TextView) findViewById(R.id.accountsecurity_num);
        accountsecurity_tuichu = (TextView) findViewById(R.id.accountsecurity_tuichu);
        et_accountsecurity_code_bei = (EditText) findViewById(R.id.et_accountsecurity_code_bei);
        tv_geren_heng_bool = (TextView) findViewById(R.id.tv_geren_heng_bool);
        container_code_invi_bind = findViewById(R.id.container_code_invi_bind);
        container_code_invi = findViewById(R.id.container_code_invi);
        tv_accountsecurity_code_phone = (TextView) findViewById(R.id.tv_accountsecurity_code_phone);
        tv_copy_invi = (TextView) findViewById(R.id.tv_copy_invi);
        tv_share_invi = (TextView) findViewById(R.id.tv_share_invi);
        tv_copy_invi = (TextView) findViewById(R.id.tv_copy_invi);
        accountsecurity_code = (TextView) findViewById(R.id.accountsecurity_code);
    }

    @Override
    protected void init() {
        // The title means account and security.
        setLMtiele("账户与安全");
        // The user's own code is shown here and is also appended to the share link in initShare.
        accountsecurity_code.setText(LMTool.user.getCode());
        viewAdd = new ViewAdd(this);
        lmTool = new LMTool(this);
        accountsecurity_num.setText(LMTool.user.getUser_name());

        // Users signed in through a third party get the phone-bind flow; the others get the
        // password-change row.
        if (LMTool.user.isTPUser()) {
            AddlayoutTP();
        } else {
            Addlayout(accountsecurity_lay);
        }
        accountsecurity_tuichu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logout clears the in-memory user and the stored User rows so a later launch does
                // not restore the session.
                LMTool.user = new User();
                FinalDb.create(AccountSecurityActivity.this).deleteAll(User.class);
                // Taobao logout runs only when the Alibc SDK reports a login, with a default
                // callback that shows nothing to the user.
                if (AlibcLogin.getInstance().isLogin()) {
                    TransitUtil.logoutTaobao(AccountSecurityActivity.this, new TransitUtil.DefaultLogoutCallback());
                }
                try{
                    // Both VIP preference flags are set back to the string false so the next
                    // account starts without the previous user's VIP state.
                    SharedPreferencesUtils.setParam(AccountSecurityActivity.this, HPPopupWindow.vipShared, "false");
                    SharedPreferencesUtils.setParam(AccountSecurityActivity.this, HPPopupWindow.vipSharedEnd, "false");
                }catch (Exception e){

                }
                finish();
            }
        });
        // Row for logging out of Taobao alone; the app account stays signed in and the result is
        // only shown as a toast.
        viewAdd.addeditview(accountsecurity_lay, R.drawable.zhanghu_mima, "退出淘宝登录", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransitUtil.logoutTaobao(AccountSecurityActivity.this, new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult) {
                        Toast.makeText(AccountSecurityActivity.this, "淘宝登出成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(AccountSecurityActivity.this, "淘宝登出失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        accountsecurity_lay.setVisibility(View.VISIBLE);

        // A local variable is used here; the field of the same name is set only by
        // post_bind_invicationCode.
        String invacation_code = LMTool.user.getInvacation_code();

        // A non-empty referral code can be bound only once, so the input is hidden and the bound
        // code is shown in its place.
        if (!TextUtils.isEmpty(invacation_code)) {
            container_code_invi_bind.setVisibility(View.GONE);
            container_code_invi.setVisibility(View.VISIBLE);
            TextView accountsecurity_code_invi = (TextView) findViewById(R.id.accountsecurity_code_invi);

            accountsecurity_code_invi.setText(invacation_code);
        } else {
            tv_geren_heng_bool.setOnClickListener(this);
        }

        // Each provider flag equal to 1 means bound, and its small icon on the main screen
        // switches to the bound image; updateTpState repeats this check after a successful bind.
        if (LMTool.user.getWX() == 1) {
            findViewById(R.id.iv_wx_tp).setBackgroundResource(R.drawable.wl);
        }
        if (LMTool.user.getWB() == 1) {
            findViewById(R.id.iv_wb_tp).setBackgroundResource(R.drawable.xl);
        }
        if (LMTool.user.getQQ() == 1) {
            findViewById(R.id.iv_qq_tp).setBackgroundResource(R.drawable.ql);
        }

        // Kept for getPlatformInfo calls in onClick and umAuthListener.
        mShareAPI = UMShareAPI.get(this);
        CustomProgressDialog progressDialog = CustomProgressDialog.createDialog(this);
        // Umeng social shows this progress dialog while it works.
        Config.dialog = progressDialog;

        Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";

        tv_share_invi.setOnClickListener(this);
        tv_copy_invi.setOnClickListener(this);
        // Must run after LMTool.user is loaded because the share link embeds the user's code.
        initShare();
    }

    private void initShare() {
        // The order here is the order of the share grid; tapping position 1, for example, shares
        // to WEIXIN.
        share_mediaList.add(SHARE_MEDIA.QQ);
        share_mediaList.add(SHARE_MEDIA.WEIXIN);
        share_mediaList.add(SHARE_MEDIA.SINA);
        share_mediaList.add(SHARE_MEDIA.QZONE);
        share_mediaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        share_dialog_adapter = new Share_dialog_adapter(this);
        share_dialog_adapter.share_medias = share_mediaList;
        shareAction = new ShareAction(this);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);

                Toast.makeText(AccountSecurityActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(AccountSecurityActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
        shareAction.withText("您的好友邀请您成为真惠选VIP，省心省钱省时的网购APP。");
        shareAction.withTitle("真惠选-品牌促销抢购平台，能陪您一辈子的省钱计算器。");
        // The link is built once, so it carries the code the user had when this screen opened.
        shareAction.withTargetUrl(Http_URL.BASE + "fenxiang?code=" + LMTool.user.getCode());
        // A remote image is attached as the share thumbnail.
        UMImage image = new UMImage(this, "http://www.images.example/ic_launcher.png");
        shareAction.withMedia(image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A phone number may have been bound in RegisteredOneActivity while this screen was
        // paused.
        if (!TextUtils.isEmpty(LMTool.user.getUser_phone())) {
            tv_accountsecurity_code_phone.setText(LMTool.user.getUser_phone());
            // A GONE phone view means the phone-bind layout was showing, so the change-phone
            // layout is switched on once.
            if (tv_accountsecurity_code_phone.getVisibility() == View.GONE) {
                tv_accountsecurity_code_phone.setVisibility(View.VISIBLE);
                setLoginView();
            }
        } else {
            // Users who did not sign in through a third party and have no phone number see their
            // user name in the phone field instead.
            if (!LMTool.user.isTPUser()) {
                tv_accountsecurity_code_phone.setVisibility(View.VISIBLE);
                tv_accountsecurity_code_phone.setText(LMTool.user.getUser_name());
            }

        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明  0表示完全 遮蔽
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Dims the whole activity window; 0.5f is used while the binding popup is open and 1f
        // restores it when the popup closes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // FLAG_DIM_BEHIND is added on every call and never cleared, so only the alpha value
        // changes what is seen.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Sets up the layout for users who signed in through a third party: with no phone number, the
     * bind button starts registration with type 3; otherwise the change-phone layout is used.
     */
    private void AddlayoutTP() {

        if (TextUtils.isEmpty(LMTool.user.getUser_phone())) {
            findViewById(R.id.tv_accountsecurity_code_bind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Public_mode public_mode = new Public_mode();
                    public_mode.type = 3;
                    startLMActivity(RegisteredOneActivity.class, public_mode);
                }
            });
        } else {
            setLoginView();
        }
        // The third-party binding popup is opened from this row.
        findViewById(R.id.container_tp_bind).setOnClickListener(this);
    }

    /**
     * Sets up users with an app account: the change-phone layout plus a change-password row.
     */
    public void Addlayout(LinearLayout accountsecurity_lay) {
        setLoginView();
        //添加第一个可修改界面
        accountsecurity_lay.setVisibility(View.VISIBLE);
        viewAdd.addeditview(accountsecurity_lay, R.drawable.zhanghu_mima, "修改登录密码", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLMActivity(ChangePasswordActivity.class);
                // Registers this activity in ActivityCacheTask once the password screen has been
                // started.
                ActivityCacheTask.addActivity(AccountSecurityActivity.this);
            }
        });
        viewAdd.view_5(accountsecurity_lay);//添加一条5dp的间距

    }

    /**
     * Switches the phone row from bind mode to change mode and wires the change button, the
     * binding row and the referral button to onClick.
     */
    private void setLoginView() {
        TextView tv_geren_heng_bool_change = (TextView) findViewById(R.id.tv_geren_heng_bool_change);
        tv_geren_heng_bool_change.setOnClickListener(this);
        tv_geren_heng_bool_change.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_accountsecurity_code_key)).setText("绑定手机号 :");
        findViewById(R.id.tv_accountsecurity_code_bind).setVisibility(View.GONE);
        findViewById(R.id.container_tp_bind).setOnClickListener(this);
        tv_geren_heng_bool.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every listener set with this activity arrives here and is told apart by view id; unknown
        // ids fall to the default branch and do nothing.
        switch (v.getId()) {
            default:
                break;
            case R.id.tv_copy_invi:
                // Copies the user's own code as plain text.
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("text", accountsecurity_code.getText());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(this, "已复制邀请码到剪切板", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_share_invi:
                share_dialog();
                break;
            case R.id.tv_geren_heng_bool:
                getDialog().show();
                break;
            case R.id.tv_geren_heng_bool_change:
                public_mode = new Public_mode();
                public_mode.type = 4;
                startLMActivity(RegisteredOneActivity.class, public_mode);
                break;
            case R.id.container_tp_bind:
                // The popup appears at the bottom of the window and the screen is dimmed; its
                // dismiss listener restores the brightness.
                getTpPopupWindow().showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(this, 0.5f);
                break;
            case R.id.loading_QQ:
                // Starts the two-step flow: umAuthListener receives the first result and asks
                // again for the profile, which umAuthListener1 uses to bind.
                mShareAPI.getPlatformInfo(AccountSecurityActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                // Calling getTpPopupWindow again re-applies the icon states before the popup
                // closes.
                getTpPopupWindow().dismiss();
                break;
            case R.id.loading_WX:
                mShareAPI.getPlatformInfo(AccountSecurityActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                getTpPopupWindow().dismiss();
                break;
            case R.id.loading_Sina:
                mShareAPI.getPlatformInfo(AccountSecurityActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                getTpPopupWindow().dismiss();
                break;
        }
    }

    /**
     * Builds the binding popup once, then on each call restyles the three icons from LMTool.user.
     * For example, with WX equal to 1 and QQ equal to 0, the WeChat icon shows as bound and
     * ignores taps, while the QQ icon routes taps to onClick.
     */
    private PopupWindow getTpPopupWindow() {
        if (popupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.layout_tp_bind, null);
            iv_wx = (ImageView) inflate.findViewById(R.id.loading_WX);
            iv_wb = (ImageView) inflate.findViewById(R.id.loading_Sina);
            iv_qq = (ImageView) inflate.findViewById(R.id.loading_QQ);

            popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            // Outside touches and a non-null background let taps outside or the back key close the
            // focusable popup.
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // A drawable wrapping a null bitmap gives the popup a background with no visible
            // content.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            popupWindow.setContentView(inflate);
            popupWindow.setAnimationStyle(R.style.AnimationFade);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(AccountSecurityActivity.this, 1f);
                }
            });
        }
        // A bound provider's listener is removed, so it cannot be bound twice from this popup.
        if (LMTool.user.getWX() == 1) {
            iv_wx.setBackgroundResource(R.drawable.weixin_binded);
            iv_wx.setOnClickListener(null);
        } else {
            iv_wx.setOnClickListener(this);
        }
        if (LMTool.user.getWB() == 1) {
            iv_wb.setBackgroundResource(R.drawable.xinlang_binded);
            iv_wb.setOnClickListener(null);
        } else {
            iv_wb.setOnClickListener(this);
        }
        if (LMTool.user.getQQ() == 1) {
            iv_qq.setBackgroundResource(R.drawable.qq_binded);
            iv_qq.setOnClickListener(null);
        } else {
            iv_qq.setOnClickListener(this);
        }

        return popupWindow;
    }
    //分享模块sta
    private void share_dialog() {

        LinearLayout linearLayout1;
        Rect rect;
        View view1;
        WindowManager.LayoutParams windowparams;
        // The dialog is shown before its window is changed so that setContentView replaces the
        // default alert content with the share layout.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();//创建一对话框
        dialog.show();

        Window window = dialog.getWindow();//得到表示窗口窗口
        linearLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.share_dialog, null);
        window.setContentView(linearLayout1);
        windowparams = window.getAttributes();

        rect = new Rect();
        view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);

        windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width and content height, together with the bottom gravity below, make the dialog a
        // bottom sheet.
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度

        //去掉Dialog四周的空白
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowparams);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        GridView grid = (GridView) window.findViewById(R.id.share_grid);
        final TextView cancel = (TextView) window.findViewById(R.id.share_cancel);

        // The adapter reads share_mediaList, the same list the item click below indexes.
        grid.setAdapter(share_dialog_adapter);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position picks the platform; the text, link and image set in
                // initShare are reused.
                shareAction.setPlatform(share_mediaList.get(position));
                shareAction.share();
                dialog.dismiss();
            }
        });


    }

    /**
     * Builds the referral-code confirm dialog once; the text asks the user to confirm, because the
     * code can be filled in only once and never changed.
     */
    private Dialog getDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(this);
            View v = getLayoutInflater().inflate(R.layout.layout_dialog_invi, null);
            v.findViewById(R.id.tv_sure_dialog_invi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    post_bind_invicationCode();
                    // The dialog closes as soon as the request is sent; the outcome is shown later
                    // by a toast from the callback.
                    mDialog.dismiss();
                }
            });
            v.findViewById(R.id.tv_cancel_dialog_invi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();

                }
            });
            ((TextView) v.findViewById(R.id.tv_content_dialog_jh)).setText("被邀请码只能填写一次,以后无法更改,是否确认绑定?");
            // The title feature must be removed before setContentView, since Android does not
            // allow window features to be requested after content is added.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(v);
        }
        return mDialog;
    }

    /**
     * Posts the typed referral code with flag 1 to BindPhoneAndInvacationCode. The server message
     * is shown as a toast whatever the result, and the views and user are updated only when code
     * reports success.
     */
    private void post_bind_invicationCode() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "1");
        invacation_code = et_accountsecurity_code_bei.getText().toString();
        map.put("invacation_code", invacation_code);
        postString(Http_URL.BASE + "BindPhoneAndInvacationCode", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                String message = jsonObject.optString("message");
                // On success the code is stored in the user and the input is swapped for the
                // read-only display, as in init.
                if (code(jsonObject)) {
                    LMTool.user.setInvacation_code(invacation_code);
                    Toast.makeText(AccountSecurityActivity.this, message, Toast.LENGTH_SHORT).show();
                    container_code_invi_bind.setVisibility(View.GONE);
                    container_code_invi.setVisibility(View.VISIBLE);
                    TextView accountsecurity_code_invi = (TextView) findViewById(R.id.accountsecurity_code_invi);
                    accountsecurity_code_invi.setText(invacation_code);
                    String is_dep = jsonObject.optJSONObject("result").optString("is_dep");
                    String is_newbie = jsonObject.optJSONObject("result").optString("is_newbie");
                    // is_newbie is recorded only when is_dep is also 1; for example, is_dep 0 with
                    // is_newbie 1 changes neither flag.
                    if ("1".equals(is_dep)) {
                        LMTool.user.setIs_dep("1");
                        if ("1".equals(is_newbie)) {
                            LMTool.user.setIs_newbie("1");
                        }
                    }
                } else {
                    Toast.makeText(AccountSecurityActivity.this, message, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Refreshes the three small provider icons on the main screen after a bind; a provider is only
     * ever marked as bound here, never cleared.
     */
    private void updateTpState() {
        if (LMTool.user.getWX() == 1) {
            findViewById(R.id.iv_wx_tp).setBackgroundResource(R.drawable.wl);
        }
        if (LMTool.user.getWB() == 1) {
            findViewById(R.id.iv_wb_tp).setBackgroundResource(R.drawable.xl);
        }
        if (LMTool.user.getQQ() == 1) {
            findViewById(R.id.iv_qq_tp).setBackgroundResource(R.drawable.ql);
        }
    }

    private UMShareAPI mShareAPI;

    /**
     * First callback of the binding flow: once authorization completes, it requests the platform
     * profile again and routes the result to umAuthListener1.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("QQQ", "1 + " + data);
            mShareAPI.getPlatformInfo(AccountSecurityActivity.this, platform, umAuthListener1);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization errors and cancels are only logged, and nothing is bound.
            Log.i("QQQ", "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("QQQ", "取消");
        }
    };

    /**
     * Second callback: pulls the provider's user id out of the profile data and posts it through
     * bindUserTP.
     */
    private UMAuthListener umAuthListener1 = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The enum name picks the branch, and each branch maps it to the server code WX, WB or
            // QQ.
            switch (platform.toString()) {
                case "WEIXIN":
                    // WEIXIN and QQ bind only when action is 2, using openid; other action values
                    // bind nothing.
                    if (action == 1) {

                    } else if (action == 2) {
                        String openid = data.get("openid");
                        bindUserTP("WX", openid);
                    }
                    break;
                case "SINA":
                    String screen_name = data.get("screen_name");
                    // SINA binds its uid only when the profile has a non-empty screen_name.
                    if (!TextUtils.isEmpty(screen_name)) {
                        String uid = data.get("uid");

                        bindUserTP("WB", uid);
                    }
                    break;
                case "QQ":
                    if (action == 1) {

                    } else if (action == 2) {
                        bindUserTP("QQ", data.get("openid"));
                    }
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // A failed profile request is shown as a long toast, and nothing is bound.
            Log.i("QQQ", "获取资料失败");
            Toast.makeText(AccountSecurityActivity.this, "获取信息失败", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("QQQ", "获取资料取消");
        }
    };

    /**
     * Posts the provider id and sign to BindThirdAccount. The server message is always shown, and
     * on success the matching user flag is set to 1 and the main screen icons are refreshed.
     */
    private void bindUserTP(String platform, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("third_id", id);
        map.put("third_sign", platform);
        // The field holds the most recently requested platform. The callback uses the platform of
        // its own request, so each response marks the platform it was sent for.
        platform_flag = platform;
        final String requestedPlatform = platform;
        postString(Http_URL.BASE + "BindThirdAccount", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                String message = jsonObject.optString("message");
                Toast.makeText(AccountSecurityActivity.this, message, Toast.LENGTH_SHORT).show();
                if (code(jsonObject)) {
                    // Server codes not listed here change no flag, but updateTpState still runs.
                    switch (requestedPlatform) {
                        case "WB":
                            LMTool.user.setWB(1);
                            break;
                        case "WX":
                            LMTool.user.setWX(1);
                            break;
                        case "QQ":
                            LMTool.user.setQQ(1);
                            break;
                    }
                    updateTpState();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from provider apps are forwarded to Umeng, which is what delivers the auth and
        // share callbacks above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
