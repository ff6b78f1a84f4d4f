package com.jalrolin.diver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.partvoice.service.TextToVoiceServiceCar;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.login.activity.LoginActivity;
import com.jalrolin.diver.service.LocationService;
import com.jalrolin.diver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * What the tests share: the backend stand-in on a free loopback port behind the proxy properties, a wait that
 * idles the main looper while background calls run, the screens the app starts, and logging in through the login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // Nothing destroys the screens of earlier tests: a new bus keeps them from hearing this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        app = RuntimeEnvironment.getApplication();
        bind(LocationService.class);
        bind(TextToVoiceServiceCar.class);
    }

    /** As Android would on bindService: creates the app's service and hands its binder to the screen that binds it. */
    private void bind(Class<? extends Service> cls) {
        Service service = Robolectric.buildService(cls).create().get();
        Intent intent = new Intent(app, cls);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), service.onBind(intent));
    }

    /** The proxy properties stay on loopback, so a call still under way after the test never leaves this machine. */
    @After
    public void stopBackend() {
        server.stop();
    }

    /** Idles the main looper (background calls finish meanwhile) until the condition holds; fails after 30 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            idle();
        }
    }

    /** Runs what is due on the main looper, after a short pause for background calls. */
    protected static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until the app has started an activity and returns its intent. */
    protected Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the app to start the given activity and opens it. */
    protected <T extends Activity> T opened(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app, cls));
    }

    /** Logs in through the login screen, as a user would. */
    protected void login(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_et_userName)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_bt_login).performClick();
        waitUntil("the login to be stored", () -> !com.jalrolin.utils.SPUtils.getToken(app).isEmpty());
    }

    /** Logs in and lets the login screen open the main screen. */
    protected void signIn(String mobile, String password) {
        login(mobile, password);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Taps a list row as a finger would (the item click listener watches touches). */
    protected static void tapRow(RecyclerView rv, int position) {
        waitUntil("row " + position, () -> rv.getLayoutManager().findViewByPosition(position) != null);
        View item = rv.getLayoutManager().findViewByPosition(position);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** WeChat's part, done here by the test: it hands the pay result to the app's entry screen as WeChat sends it. */
    protected void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mm";
        installed.signatures = new Signature[]{new Signature(wechatCertificate())};
        shadowOf(app.getPackageManager()).installPackage(installed);
        Context wechat = new ContextWrapper(app) {
            @Override public String getPackageName() { return "com.tencent.mm"; }
        };
        MMessageActV2.send(wechat, args);
        open(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity());
        idle();
    }

    /** The certificate WeChat is signed with, as the SDK knows it. */
    private static String wechatCertificate() {
        try {
            java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of a screen, joined by '|'. */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static <T> T notNull(String what, T value) {
        assertNotNull(what, value);
        return value;
    }
}
