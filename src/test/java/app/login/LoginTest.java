package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanbetra.syb.R;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.Backend;
import login.BindingPhoneActivity;
import login.NewLoginActivity;
import login.RegisterActivity;
import login.ResetPwdActivity;
import model.User;
import net.tsz.afinal.FinalDb;
import welderia.LMTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login (password, SMS code, third party), register, reset password, bind phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Backend.server();
        LMTool.user = new User();
        UMShareAPI.signedIn = null;
    }

    @Test
    public void passwordLoginShowsTheServersMessageThenLandsBackLoggedIn() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_login_pwd, "000000");
        login.findViewById(R.id.btn_login_submit).performClick();
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LMTool.user.isok());

        type(login, R.id.et_login_pwd, "123456");
        login.findViewById(R.id.btn_login_submit).performClick();
        Backend.await(login::isFinishing);
        assertLoggedIn(login, "1001");
    }

    @Test
    public void nothingIsSentUntilThePhoneAndPasswordAreFilledIn() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13800000001");
        assertFalse(login.findViewById(R.id.btn_login_submit).isEnabled());
        type(login, R.id.et_login_pwd, "123456");
        assertTrue(login.findViewById(R.id.btn_login_submit).isEnabled());
        type(login, R.id.et_login_phone, "");
        assertFalse(login.findViewById(R.id.btn_login_submit).isEnabled());

        // no code is asked for a phone that is not one
        login.findViewById(R.id.tv_newlogin_shortcut).performClick();
        int said = Backend.server().log.size();
        type(login, R.id.et_shortcut_phone, "1380000");
        login.findViewById(R.id.vc_shortcut_verification).performClick();
        assertEquals(said, Backend.server().log.size());

        // a new password needs 6 to 16 characters
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_phone, "13912340009");
        type(register, R.id.et_register_verification, "123456");
        type(register, R.id.et_register_pwd, "12345");
        assertFalse(register.findViewById(R.id.btn_register_submit).isEnabled());
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_newlogin_shortcut).performClick();
        type(login, R.id.et_shortcut_phone, "13800000002");
        type(login, R.id.et_shortcut_verification, sentCode(login, R.id.vc_shortcut_verification, "13800000002"));
        login.findViewById(R.id.btn_shortcut_submit).performClick();
        Backend.await(login::isFinishing);
        assertLoggedIn(login, "1002");
    }

    @Test
    public void registerANewPhoneThenLogInWithIt() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_newlogin_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
        type(register, R.id.et_register_phone, "13912340001");
        type(register, R.id.et_register_verification, sentCode(register, R.id.vc_register_verification, "13912340001"));
        type(register, R.id.et_register_pwd, "abc12345");
        register.findViewById(R.id.btn_register_submit).performClick();
        Backend.await(() -> register.isFinishing() && login.isFinishing());
        String id = LMTool.user.getUser_id();
        assertEquals("13912340001", LMTool.user.getUser_phone());

        LMTool.user = new User();
        logIn("13912340001", "abc12345", id);
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() {
        String id = Backend.server().state.addUser("13912340002", "old12345").get("user_id").getAsString();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forgetpwd).performClick();
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next(login)).setup().get();
        type(reset, R.id.et_reset_phone, "13912340002");
        type(reset, R.id.et_reset_verification, sentCode(reset, R.id.vc_reset_verification, "13912340002"));
        type(reset, R.id.et_reset_pwd, "new12345");
        reset.findViewById(R.id.btn_reset_submit).performClick();
        Backend.await(reset::isFinishing);
        assertEquals(NewLoginActivity.class.getName(), next(reset).getComponent().getClassName());

        logIn("13912340002", "new12345", id);
    }

    @Test
    public void aThirdPartyAccountTheServerDoesNotKnowBindsAPhone() {
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-new-1");
        account.put("name", "微信用户");
        UMShareAPI.signedIn = account;
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_WX).performClick();
        Backend.await(() -> LMTool.user.isok());
        assertTrue(LMTool.user.isTPUser());
        assertEquals("微信用户", LMTool.user.getNickname());
        assertEquals(BindingPhoneActivity.class.getName(), next(login).getComponent().getClassName());

        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        type(bind, R.id.et_binding_phone, "13912340003");
        type(bind, R.id.et_binding_verification, sentCode(bind, R.id.vc_binding_verification, "13912340003"));
        bind.findViewById(R.id.btn_binding_submit).performClick();
        Backend.await(() -> bind.isFinishing() && login.isFinishing());
        assertEquals("13912340003", LMTool.user.getUser_phone());
        assertEquals("13912340003", FinalDb.create(bind).findAll(User.class).get(0).getUser_phone());
    }

    private static void logIn(String phone, String password, String id) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        login.findViewById(R.id.btn_login_submit).performClick();
        Backend.await(login::isFinishing);
        assertLoggedIn(login, id);
    }

    private static void assertLoggedIn(Activity activity, String id) {
        assertTrue(LMTool.user.isok());
        assertEquals(id, LMTool.user.getUser_id());
        List<User> saved = FinalDb.create(activity).findAll(User.class);
        assertEquals(1, saved.size());
        assertEquals(id, saved.get(0).getUser_id());
        assertEquals(LMTool.user.getToken(), saved.get(0).getToken());
    }

    /** Taps "获取验证码" and reads the code that the server sent to the phone from its log. */
    private static String sentCode(Activity activity, int codeView, String phone) {
        String line = "verification code for " + phone + ": ";
        int said = Backend.server().log.size();
        activity.findViewById(codeView).performClick();
        Backend.await(() -> Backend.server().log.size() > said
                && Backend.server().log.get(Backend.server().log.size() - 1).startsWith(line));
        String last = Backend.server().log.get(Backend.server().log.size() - 1);
        return last.substring(line.length());
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
