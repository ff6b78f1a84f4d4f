/*
 * Covers the way into the app: the launcher entry, login form checks, routing by certification
 * state, remembered passwords, an expired token, registration, resetting a password by SMS, and
 * the agreement pages. Each test works against the server of the shared account base, drives the
 * screens through its helpers, and waits for asynchronous answers before asserting. A few tests
 * change server accounts between logins, for example the certification state or the audit result,
 * to steer which screen the next login opens. One test also reads a private hook of the HTTP
 * library by reflection and checks that it passes a request with no form body through unchanged.
 */
package com.jalrolin.diver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.base.MyWebViewActivity;
import com.jalrolin.diver.bean.UserType;
import com.jalrolin.diver.login.activity.ApproveDiverInfoActivity;
import com.jalrolin.diver.login.activity.ApproveDiverInfoDownActivity;
import com.jalrolin.diver.login.activity.ApproveStateActivity;
import com.jalrolin.diver.login.activity.ChangeUserActivity;
import com.jalrolin.diver.login.activity.ForgetSmsCodeActivity;
import com.jalrolin.diver.login.activity.LoginActivity;
import com.jalrolin.diver.login.activity.NewPassWordActivity;
import com.jalrolin.diver.login.activity.RegisterPhoneActivity;
import com.jalrolin.diver.login.activity.SplashActivity;
import com.jalrolin.utils.SPUtils;
import com.vondear.rxtool.RxSPTool;

import cn.jpush.im.android.api.JMessageClient;

import io.reactivex.functions.Function;

import okhttp3.RequestBody;

import org.junit.Test;

import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.RxHttp;

public class StartAndLoginTest extends AccountTestBase {

    @Test
    public void launcherShowsSplashThenOpensLogin() {
        // The launch intent has to resolve to the splash screen, which then hands over to login on
        // its own.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        open(SplashActivity.class, launch);
        LoginActivity login = opened(LoginActivity.class);
        assertTrue(texts(login), texts(login).contains("登录"));
    }

    @Test
    public void approvedDriverLogsInToMain() {
        login("13800000001", "driver123");
        MainActivity main = opened(MainActivity.class);
        assertTrue(texts(main), texts(main).contains("首页"));
        // A successful login also signs in to the IM client, with the mobile number as the IM user
        // name.
        assertEquals("13800000001", JMessageClient.getMyInfo().getUserName());
    }

    /**
     * Opens a fresh login screen each time and returns it without waiting, so callers decide
     * whether to wait for a toast, a dialog or a server answer.
     */
    private LoginActivity submit(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_et_userName, mobile);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_bt_login);
        return login;
    }

    @Test
    public void loginChecksTheFormAndRoutesByCertState() {
        // The cases run from form checks to the server. An empty account gives a toast, a
        // ten-digit number and a five-character password each give a dialog, and only a
        // well-formed but wrong password reaches the server.
        submit("", "driver123");
        assertEquals("请输入账号和密码...", toast());
        submit("1380000000", "driver123");
        assertTrue(dialog(), dialog().contains("请填写正确的手机号"));
        submit("13800000001", "12345");
        assertTrue(dialog(), dialog().contains("密码不能少于6位"));
        submit("13800000001", "driver124");
        waitUntil("the server's answer", () -> "账号或密码错误".equals(toast()));
        // A rejected login must leave the stored token empty.
        assertEquals("", SPUtils.getToken(app));

        // This account's certification is not done yet, so login opens the certification form,
        // prefilled from the account.
        login("13800000002", "newbie123");
        ApproveDiverInfoActivity form = opened(ApproveDiverInfoActivity.class);
        assertEquals("130203199202023456", text(form, R.id.et_idcard_code));
        assertEquals("13800000002", text(form, R.id.et_contact_phone));
        // With certState B, the same login opens the approval state screen instead.
        server.account("13800000002").addProperty("certState", "B");
        login("13800000002", "newbie123");
        opened(ApproveStateActivity.class);
        // A failed audit with a reason sends the next login to the rejected-certification screen,
        // and that screen shows the reason in a dialog.
        server.audit("13800000001", false, "车辆照片不清晰");
        login("13800000001", "driver123");
        opened(ApproveDiverInfoDownActivity.class);
        assertTrue(dialog(), dialog().contains("车辆照片不清晰"));
    }

    @Test
    public void rememberedPasswordPrefillsTheLoginForm() {
        login("13800000001", "driver123");
        // Without the remember box ticked, nothing is stored under the password key.
        assertNull("kept only when remembered", RxSPTool.getString(app, "password"));
        SPUtils.putToken(app, "");
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.et_rember_password)).setChecked(true);
        type(login, R.id.login_et_userName, "13800000003");
        type(login, R.id.login_et_password, "transit123");
        click(login, R.id.login_bt_login);
        // The token is stored asynchronously, so the test polls until it is no longer empty.
        waitUntil("the login to be stored", () -> !SPUtils.getToken(app).isEmpty());
        LoginActivity next = open(LoginActivity.class);
        assertEquals("13800000003", text(next, R.id.login_et_userName));
        assertEquals("transit123", text(next, R.id.login_et_password));
        ((CheckBox) next.findViewById(R.id.et_rember_password)).setChecked(false);
        // Unticking the box removes the stored password at once, before any new login.
        assertNull(RxSPTool.getString(app, "password"));
        LoginActivity last = open(LoginActivity.class);
        assertEquals("13800000003", text(last, R.id.login_et_userName));
        // The user name is still prefilled, but the password field is empty once it is no longer
        // remembered.
        assertEquals("", text(last, R.id.login_et_password));
    }

    /** The account type the login sends names its kind by its code; a request that is no form passes the RxHttp hook as it is. */
    @Test
    public void accountTypeCodeNamesItsKindAndNonFormRequestsPassTheHook() throws Exception {
        assertEquals("运货方", UserType.getName(MyApplication.getUserType().getUerType()));
        // onParamAssembly is a private static field, so it is read by reflection and made
        // accessible first.
        java.lang.reflect.Field f = RxHttp.class.getDeclaredField("onParamAssembly");
        f.setAccessible(true);
        // The anonymous subclass returns a null request body, which makes this a request with no
        // form to rewrite.
        Param get = new Param("http://203.0.113.10:80/canggang/api/v12/app/StartPage/getStartPage.html?pageType=V") {
            @Override protected RequestBody getRequestBody() { return null; }
        };
        // The hook must return an equal Param for such a request.
        assertEquals(get, ((Function<Param, Param>) f.get(null)).apply(get));
    }

    @Test
    public void expiredTokenLeadsBackToLogin() {
        login("13800000001", "driver123");
        opened(MainActivity.class);
        // A token the server rejects makes the next authenticated request fail.
        SPUtils.putToken(app, "expired");
        ChangeUserActivity form = open(ChangeUserActivity.class, new Intent(app, ChangeUserActivity.class)
                .putExtra("mobile", "13800000001").putExtra("username", "张师傅").putExtra("id", "110101199001011234"));
        click(form, R.id.bt_ok);
        // Submitting the form with the rejected token leads back to login, and reopening the main
        // screen does the same.
        started(LoginActivity.class);
        open(MainActivity.class);
        started(LoginActivity.class);
    }

    @Test
    public void registerSendsTheCodeCreatesTheAccountAndOpensCertification() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterPhoneActivity reg = opened(RegisterPhoneActivity.class);
        type(reg, R.id.et_phone, "13900000021");
        click(reg, R.id.tvGetCheckCode);
        // The code is sent asynchronously, so the test polls the server's SMS record for this
        // number.
        waitUntil("the SMS", () -> server.lastSms("13900000021") != null);
        String code = server.lastSms("13900000021");
        type(reg, R.id.et_username, "赵新");
        type(reg, R.id.et_idcard_et, "130203199505055678");
        type(reg, R.id.et_pwd_new, "zhao1234");
        type(reg, R.id.et_pwd_new2, "zhao1234");
        // A wrong code is chosen that can never equal the real one. If the server sent 000000,
        // 111111 is typed; otherwise 000000.
        type(reg, R.id.et_check_code, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.bt_et_pwd);
        waitUntil("the server's answer", () -> "验证码错误".equals(toast()));
        // A rejected code must not start any screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        type(reg, R.id.et_check_code, code);
        click(reg, R.id.bt_et_pwd);
        ApproveDiverInfoActivity form = opened(ApproveDiverInfoActivity.class);
        assertEquals("130203199505055678", text(form, R.id.et_idcard_code));
        assertEquals("13900000021", text(form, R.id.et_contact_phone));
        // The new account starts in certState A, and registration opens the certification form
        // prefilled with the entered ID and phone.
        assertEquals("A", server.account("13900000021").get("certState").getAsString());
        assertNotEquals("", SPUtils.getToken(app));
        assertEquals("13900000021", JMessageClient.getMyInfo().getUserName());
        // Registration logs in and signs in to the IM client, but it stores the password only when
        // asked to remember it.
        assertNull("kept only when remembered", RxSPTool.getString(app, "password"));
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetSmsCodeActivity forget = opened(ForgetSmsCodeActivity.class);
        type(forget, R.id.et_1, "13800000003");
        click(forget, R.id.tvGetCheckCode);
        waitUntil("the SMS", () -> server.lastSms("13800000003") != null);
        type(forget, R.id.et_2, server.lastSms("13800000003"));
        click(forget, R.id.btn_next);
        NewPassWordActivity reset = opened(NewPassWordActivity.class);
        type(reset, R.id.et_1, "newpass1");
        type(reset, R.id.et_2, "newpass2");
        click(reset, R.id.btn_next);
        // Mismatched new passwords are caught on the device with a dialog, before any request is
        // sent.
        assertTrue(dialog(), dialog().contains("两次密码输入不一致"));
        type(reset, R.id.et_2, "newpass1");
        click(reset, R.id.btn_next);
        started(LoginActivity.class);
        assertEquals("密码已重置", toast());
        // After the reset, the old password must fail and the new one must log in.
        submit("13800000003", "transit123");
        waitUntil("the server's answer", () -> "账号或密码错误".equals(toast()));
        submit("13800000003", "newpass1");
        waitUntil("the IM login with the new password", () -> JMessageClient.getMyInfo() != null);
        // The IM profile after login carries the account's user name and its nickname.
        assertEquals("13800000003|冀B67890", JMessageClient.getMyInfo().getUserName() + "|" + JMessageClient.getMyInfo().getNickname());
    }

    @Test
    public void agreementLinksOpenTheirWebPages() {
        RegisterPhoneActivity reg = open(RegisterPhoneActivity.class);
        click(reg, R.id.tv_agreement);
        MyWebViewActivity page = opened(MyWebViewActivity.class);
        assertTrue(texts(page), texts(page).contains("用户协议及声明"));
        // The registration screen's two links open the same web screen with different titles and
        // contract pages, told apart by the type parameter of the loaded URL.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.my_web)).getLastLoadedUrl().endsWith("/portal/contract.html?type=X"));
        click(reg, R.id.tv_privert_aggreement);
        page = opened(MyWebViewActivity.class);
        assertTrue(texts(page), texts(page).contains("用户隐私协议"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.my_web)).getLastLoadedUrl().endsWith("/portal/contract.html?type=P"));
    }
}
