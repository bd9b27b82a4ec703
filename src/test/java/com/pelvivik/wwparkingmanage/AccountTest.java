/*
 * Drives the login, register, reset-password and profile screens through their views, using
 * AppTestBase to type, click and wait for replies from the local HTTP API server. Each test takes
 * a fresh number from newPhone, and most register it with registerOnServer first. The validation
 * tests fix one field at a time and expect the toast of the next failing check, so they pin down
 * the order of the checks; each then ends with a refusal from the server, shown as a dialog.
 * Screens are started from the intents the app fires, so the helpers at the bottom must be called
 * in the order the app opens them.
 */
package com.pelvivik.wwparkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivik.wwparkingmanage.view.activity.HomeActivity;
import com.pelvivik.wwparkingmanage.view.activity.LoginActivity;
import com.pelvivik.wwparkingmanage.view.activity.RegisterActivity;
import com.pelvivik.wwparkingmanage.view.activity.ResetPwdActivity;
import com.pelvivik.wwparkingmanage.view.activity.UserInfoActivity;
import com.pelvivik.wwparkingmanage.view.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login, register, reset password and the driver's profile. */
public class AccountTest extends AppTestBase {

    /**
     * At 7 characters this is accepted; elsewhere the 6-character "wrong1" also reaches the
     * server, while 5 characters ("12345") and the 21 characters of LONG_PWD fail the format
     * check.
     */
    private static final String PWD = "secret1";
    /**
     * An 18-character number whose last character is X; the profile test swaps that last character
     * for Y to get a format error.
     */
    private static final String CARD = "11010519491231002X";
    private static final String LONG_PWD = "123456789012345678901";

    // ---- login ----

    @Test
    public void loginStoresSessionAndItsBearerTokenLoadsTheProfile() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, PWD);
        // A freshly registered driver has no name or card, so login leads to the profile screen
        // and not Home.
        UserInfoActivity profile = loggedInProfile(phone);   // name and card still missing
        assertTrue(MyApplication.loggedIn);
        assertFalse(MyApplication.sessionToken.isEmpty());
        assertEquals(phone, MyApplication.shopId);
        // Name and card are still blank on the server, so both fields stay empty after login.
        assertEquals("", MyApplication.userName);
        assertEquals("", MyApplication.userPhone);
        assertNull(dialogMessage());   // no 401 refusal: the token went out as a bearer header
        assertEquals(phone, field(profile, R.id.et_phone));
    }

    @Test
    public void loginChecksInOrderThenShowsRefusal() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, PWD);
        LoginActivity login = open(LoginActivity.class);
        expectToast(login, R.id.btn_login, "手机号码未输入");
        // Ten digits fail the format check, and so do eleven digits that begin with 2, so the
        // check needs eleven digits and a leading 1.
        type(login, R.id.et_mobile, "1380013800");
        expectToast(login, R.id.btn_login, "手机号码格式不正确");
        type(login, R.id.et_mobile, "23800138000");
        expectToast(login, R.id.btn_login, "手机号码格式不正确");
        type(login, R.id.et_mobile, phone);
        expectToast(login, R.id.btn_login, "登录密码未输入");
        type(login, R.id.et_password, "12345");
        expectToast(login, R.id.btn_login, "登录密码格式不正确");
        type(login, R.id.et_password, LONG_PWD);
        expectToast(login, R.id.btn_login, "登录密码格式不正确");
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        // The wrong password gets through every local check, so the refusal comes from the server
        // in a dialog, while the screen stays open and no session is kept.
        waitFor("wrong password refused", () -> "手机号或密码错误".equals(dialogMessage()));
        assertFalse(MyApplication.loggedIn);
        assertFalse(login.isFinishing());
    }

    @Test
    public void eyeTogglesPasswordAndLinksOpenRegisterAndReset() {
        LoginActivity login = open(LoginActivity.class);
        EditText pwd = login.findViewById(R.id.et_password);
        // The password field starts masked, and each tap on the eye switches both the input type
        // and the icon.
        int masked = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        assertEquals(masked, pwd.getInputType());
        click(login, R.id.image_eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        assertEquals(R.mipmap.icon_open, drawableId(login, R.id.image_eye));
        click(login, R.id.image_eye);
        assertEquals(masked, pwd.getInputType());
        assertEquals(R.mipmap.icon_close, drawableId(login, R.id.image_eye));

        // Each link starts its screen and finishes the login screen, so a second login screen is
        // opened for the reset link.
        click(login, R.id.tv_register);
        next(RegisterActivity.class);
        assertTrue(login.isFinishing());
        LoginActivity again = open(LoginActivity.class);
        click(again, R.id.tv_reset);
        next(ResetPwdActivity.class);
        assertTrue(again.isFinishing());
    }

    // ---- register ----

    @Test
    public void registerSendsCodeCountsDownAgreesAndOpensProfile() throws Exception {
        String phone = newPhone();
        // The controller is kept so that leaveAndReturn can pause, stop and restart this screen.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = screen.get();
        TextView send = reg.findViewById(R.id.tv_sendsms);
        assertFalse(reg.findViewById(R.id.btn_register).isEnabled());
        click(reg, R.id.image_one);
        // image_one unmasks the first password field just as the eye does on the login screen.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) reg.findViewById(R.id.et_pwd_one)).getInputType());
        type(reg, R.id.et_phone, phone);
        click(send);
        // The send label turns into a 59-second countdown and stays disabled, and the register
        // button is enabled only once a code has been sent.
        waitFor("countdown tick", () -> send.getText().toString().equals("59s后重新获取"));
        assertFalse(send.isEnabled());
        assertTrue(reg.findViewById(R.id.btn_register).isEnabled());
        // After the driver leaves and comes back, the countdown label must keep changing.
        leaveAndReturn(screen, send);

        agree(reg);
        // server.lastCode returns the code the server issued for this number, which a driver would
        // read from the SMS.
        type(reg, R.id.et_sms_code, server.lastCode(phone));
        type(reg, R.id.et_pwd_one, PWD);
        type(reg, R.id.et_pwd_two, PWD);
        click(reg, R.id.btn_register);
        waitFor("profile opened", () -> started() != null);
        next(UserInfoActivity.class);
        // A direct HTTP login with the new password must answer code 200, which proves the account
        // was created on the server.
        assertTrue(http("POST", "api/driver/login-for-mobile", "phone=" + phone + "&password=" + PWD)
                .contains("\"code\":200"));
        reg.finish();   // stops its countdown ticks
    }

    @Test
    public void registerChecksInOrderThenShowsRefusals() throws Exception {
        String taken = newPhone();
        registerOnServer(taken, PWD);
        String phone = newPhone();
        RegisterActivity reg = open(RegisterActivity.class);
        expectToast(reg, R.id.tv_sendsms, "手机号码未输入");
        type(reg, R.id.et_phone, "1380013800");
        expectToast(reg, R.id.tv_sendsms, "手机号码格式不正确");
        type(reg, R.id.et_phone, phone);
        click(reg, R.id.tv_sendsms);
        waitFor("code sent", () -> reg.findViewById(R.id.btn_register).isEnabled());
        String code = server.lastCode(phone);

        // Clearing the phone after the code went out shows that the register button repeats the
        // phone checks.
        type(reg, R.id.et_phone, "");
        expectToast(reg, R.id.btn_register, "手机号码未输入");
        type(reg, R.id.et_phone, "23800138000");
        expectToast(reg, R.id.btn_register, "手机号码格式不正确");
        type(reg, R.id.et_phone, phone);
        expectToast(reg, R.id.btn_register, "短信验证码未输入");
        type(reg, R.id.et_sms_code, "12345");
        expectToast(reg, R.id.btn_register, "短信验证码格式不正确");
        // wrong(code) has the right length, so it passes the local checks and lets the test move
        // on to the password checks; the server rejects it later.
        type(reg, R.id.et_sms_code, wrong(code));
        expectToast(reg, R.id.btn_register, "密码未输入");
        type(reg, R.id.et_pwd_one, "12345");
        expectToast(reg, R.id.btn_register, "密码格式不正确");
        type(reg, R.id.et_pwd_one, PWD);
        // With the first password valid, the empty second field gives the same "not entered"
        // toast.
        expectToast(reg, R.id.btn_register, "密码未输入");
        type(reg, R.id.et_pwd_two, LONG_PWD);
        expectToast(reg, R.id.btn_register, "密码格式不正确");
        type(reg, R.id.et_pwd_two, PWD + "x");
        expectToast(reg, R.id.btn_register, "两次密码输入不一致");
        type(reg, R.id.et_pwd_two, PWD);
        // The agreement check comes last, after every field check, so agree is called only now.
        expectToast(reg, R.id.btn_register, "请先查看用户协议");

        agree(reg);
        click(reg, R.id.btn_register);
        waitFor("wrong code refused", () -> "验证码错误".equals(dialogMessage()));
        // The real code was issued for the other number; sent with the taken phone, it is expected
        // to produce the already-registered refusal.
        type(reg, R.id.et_phone, taken);
        type(reg, R.id.et_sms_code, code);
        click(reg, R.id.btn_register);
        waitFor("taken phone refused", () -> "该手机号已注册".equals(dialogMessage()));
        // Neither refusal may start another screen.
        assertNull(started());
        reg.finish();
    }

    // ---- reset password ----

    @Test
    public void resetVerifiesCodeThenNewPasswordLogsInAndOldDoesNot() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "oldpass1");
        // A controller is kept here too, for leaveAndReturn.
        ActivityController<ResetPwdActivity> screen = Robolectric.buildActivity(ResetPwdActivity.class).setup();
        ResetPwdActivity reset = screen.get();
        assertFalse(reset.findViewById(R.id.btn_next).isEnabled());
        sendResetCode(reset, phone);
        TextView send = reset.findViewById(R.id.tv_sendsms);
        waitFor("countdown tick", () -> send.getText().toString().equals("59s后重新获取"));
        leaveAndReturn(screen, send);
        type(reset, R.id.et_sms_code, server.lastCode(phone));
        click(reset, R.id.btn_next);
        waitFor("password step", () -> reset.findViewById(R.id.ll_pwd_one).getVisibility() == View.VISIBLE);
        // After the code is verified the phone step is hidden and the password step is shown.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_phone).getVisibility());
        assertEquals(View.GONE, reset.findViewById(R.id.btn_next).getVisibility());
        type(reset, R.id.et_pwd_one, "newpass1");
        type(reset, R.id.et_pwd_two, "newpass1");
        click(reset, R.id.btn_confirm);
        waitFor("reset", reset::isFinishing);
        assertEquals("密码重置成功", lastToast());

        // The reset screen finishes and opens login, where the old password must now fail and the
        // new one must succeed.
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_password, "oldpass1");
        click(login, R.id.btn_login);
        waitFor("old password refused", () -> "手机号或密码错误".equals(dialogMessage()));
        type(login, R.id.et_password, "newpass1");
        click(login, R.id.btn_login);
        waitFor("new password logs in", login::isFinishing);
        assertTrue(MyApplication.loggedIn);
    }

    @Test
    public void resetChecksInOrderThenShowsRefusals() {
        String phone = newPhone();   // never registered
        ResetPwdActivity reset = open(ResetPwdActivity.class);
        expectToast(reset, R.id.tv_sendsms, "手机号码未输入");
        type(reset, R.id.et_phone, "1380013800");
        expectToast(reset, R.id.tv_sendsms, "手机号码格式不正确");
        // sendResetCode expects the success toast, so a code is sent even for a number that was
        // never registered.
        sendResetCode(reset, phone);
        String code = server.lastCode(phone);

        type(reset, R.id.et_phone, "");
        expectToast(reset, R.id.btn_next, "手机号码未输入");
        type(reset, R.id.et_phone, "23800138000");
        expectToast(reset, R.id.btn_next, "手机号码格式不正确");
        type(reset, R.id.et_phone, phone);
        expectToast(reset, R.id.btn_next, "短信验证码未输入");
        type(reset, R.id.et_sms_code, "12345");
        expectToast(reset, R.id.btn_next, "短信验证码格式不正确");
        type(reset, R.id.et_sms_code, wrong(code));
        click(reset, R.id.btn_next);
        waitFor("wrong code refused", () -> "验证码错误".equals(dialogMessage()));
        // A wrong code keeps the password step hidden.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_pwd_one).getVisibility());
        type(reset, R.id.et_sms_code, code);
        click(reset, R.id.btn_next);
        waitFor("password step", () -> reset.findViewById(R.id.ll_pwd_one).getVisibility() == View.VISIBLE);

        expectToast(reset, R.id.btn_confirm, "密码未输入");
        type(reset, R.id.et_pwd_one, "12345");
        expectToast(reset, R.id.btn_confirm, "密码格式不正确");
        type(reset, R.id.et_pwd_one, "newpass1");
        // As on the register screen, a valid first password followed by an empty second field
        // gives the "not entered" toast.
        expectToast(reset, R.id.btn_confirm, "密码未输入");
        type(reset, R.id.et_pwd_two, LONG_PWD);
        expectToast(reset, R.id.btn_confirm, "密码格式不正确");
        type(reset, R.id.et_pwd_two, "newpass2");
        expectToast(reset, R.id.btn_confirm, "两次密码输入不一致");
        type(reset, R.id.et_pwd_two, "newpass1");
        click(reset, R.id.btn_confirm);
        // The unregistered number is refused only at the final confirm, and the screen stays open.
        waitFor("unknown phone refused", () -> "该手机号未注册".equals(dialogMessage()));
        assertFalse(reset.isFinishing());
        reset.finish();
    }

    // ---- profile ----

    @Test
    public void profileSaveStoresValuesForThePrepaidFormThenHome() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, PWD);
        UserInfoActivity profile = loggedInProfile(phone);
        type(profile, R.id.et_name, "张三");
        type(profile, R.id.et_cardno, CARD);
        click(profile, R.id.btn_confirm);
        waitFor("saved", profile::isFinishing);
        // The asserts expect the name in userName, the phone in shopId and the card number in
        // userPhone.
        assertEquals("张三", MyApplication.userName);
        assertEquals(phone, MyApplication.shopId);
        assertEquals(CARD, MyApplication.userPhone);
        next(HomeActivity.class);

        // With the profile complete, login goes straight Home, and the profile loads every field.
        LoginActivity login = login(phone, PWD);
        waitFor("login", login::isFinishing);
        next(HomeActivity.class);
        // The profile is opened directly, with no intent, and loads its fields from the server.
        UserInfoActivity again = open(UserInfoActivity.class);
        waitFor("profile loaded", () -> CARD.equals(field(again, R.id.et_cardno)));
        assertEquals("张三", field(again, R.id.et_name));
        assertEquals(phone, field(again, R.id.et_phone));
    }

    @Test
    public void profileChecksInOrderThenShowsRefusal() throws Exception {
        String taken = newPhone();
        registerOnServer(taken, PWD);
        String phone = newPhone();
        registerOnServer(phone, PWD);
        UserInfoActivity profile = loggedInProfile(phone);
        // The name is checked first, even though the phone field was filled by loading.
        expectToast(profile, R.id.btn_confirm, "司机姓名未输入");
        type(profile, R.id.et_name, "张三");
        type(profile, R.id.et_phone, "");
        expectToast(profile, R.id.btn_confirm, "手机号码未输入");
        type(profile, R.id.et_phone, "1380013800");
        expectToast(profile, R.id.btn_confirm, "手机号码格式不正确");
        type(profile, R.id.et_phone, "23800138000");
        expectToast(profile, R.id.btn_confirm, "手机号码格式不正确");
        // A number registered to another driver passes every local check, so the refusal can only
        // come from the server.
        type(profile, R.id.et_phone, taken);
        expectToast(profile, R.id.btn_confirm, "身份证号或驾驶证号未输入");
        // The first 17 characters stay the same and only the last character becomes Y.
        type(profile, R.id.et_cardno, CARD.substring(0, 17) + "Y");
        expectToast(profile, R.id.btn_confirm, "身份证号或驾驶证号格式不正确");
        type(profile, R.id.et_cardno, CARD);
        click(profile, R.id.btn_confirm);
        waitFor("taken phone refused", () -> "该手机号已注册".equals(dialogMessage()));
        assertFalse(profile.isFinishing());
        // After the refusal the session's shopId is still the logged-in driver's phone.
        assertEquals(phone, MyApplication.shopId);
    }

    // ---- helpers ----

    private static LoginActivity login(String phone, String password) {
        // Only clicks, without waiting; callers wait for whatever outcome they expect.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs a driver with no name or card in; login opens the profile, which loads the phone. */
    private static UserInfoActivity loggedInProfile(String phone) {
        LoginActivity login = login(phone, PWD);
        waitFor("login", login::isFinishing);
        UserInfoActivity profile = next(UserInfoActivity.class);
        waitFor("profile loaded", () -> phone.equals(field(profile, R.id.et_phone)));
        return profile;
    }

    private static void sendResetCode(ResetPwdActivity reset, String phone) {
        // The next button is enabled only once the server has issued a code, so waiting on it
        // waits for the reply.
        type(reset, R.id.et_phone, phone);
        click(reset, R.id.tv_sendsms);
        waitFor("code sent", () -> reset.findViewById(R.id.btn_next).isEnabled());
        assertEquals("下发验证码成功", lastToast());
    }

    /** Opens the agreement from its row, reads it and comes back, as a driver does. */
    private static void agree(RegisterActivity reg) throws Exception {
        // Tapping the agreement row starts WebViewActivity, which loads licence.html from the
        // app's assets.
        click(reg, R.id.ll_status);
        // nextFrom checks the intents started from reg first and falls back to those started from
        // the application.
        WebViewActivity web = nextFrom(reg, WebViewActivity.class);
        assertEquals("用户服务协议", field(web, R.id.tv_title));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/licence.html", url);
        // open throws if the asset is missing, so this checks that the loaded file exists.
        web.getAssets().open("licence.html").close();
        click(web, R.id.image_back);
        assertTrue(web.isFinishing());
        // The result is handed back by hand as RESULT_CANCELED, and the agreement box must still
        // show as checked.
        shadowOf(reg).receiveResult(web.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.ic_agree_checked, drawableId(reg, R.id.image_status));
    }

    /** Clicks and expects the check that stops the action to toast this message. */
    private static void expectToast(Activity activity, int id, String toast) {
        // Clearing old toasts keeps a toast left over from an earlier step with the same text from
        // passing the check.
        ShadowToast.reset();
        click(activity, id);
        assertEquals(toast, lastToast());
    }

    private static Intent started() {
        // peekNextStartedActivity does not consume the intent, so next() can still start it
        // afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static String field(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int drawableId(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String wrong(String code) {
        // Swaps the first digit between 0 and 1 and keeps the length, so "012345" becomes "112345"
        // and "523456" becomes "023456".
        return (code.charAt(0) == '0' ? "1" : "0") + code.substring(1);
    }
}
