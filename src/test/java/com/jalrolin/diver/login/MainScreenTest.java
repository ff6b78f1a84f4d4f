/*
 * Drives the main screen after a login, through the account helpers of the base class, and checks
 * what a user sees there and in the update flow. The first test looks at the three bottom tabs,
 * the first-run and in-transport dialogs, the unread dot on the last tab, the service bindings and
 * the back key. It then reopens the screen to show that the first-run dialog does not come back.
 * The second test edits the server's app record to move the update check from "already latest" to
 * an optional offer, downloads the package, and then makes the offer forced so that it blocks
 * login.
 */
package com.jalrolin.diver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.login.activity.LoginActivity;
import com.jalrolin.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AccountTestBase {

    @Test
    public void mainScreenShowsTabsFirstRunDialogGpsPromptAndUnreadDot() {
        // GPS is switched off before login, so the main screen opens with no GPS provider enabled.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        login("13800000003", "transit123");
        MainActivity main = opened(MainActivity.class);
        assertTrue(texts(main), texts(main).contains("首页|") && texts(main).contains("经理人|") && texts(main).contains("我的|"));
        assertTrue(dialog(), dialog().contains("新手必读"));
        assertTrue(dialog(), dialog().contains("您的车辆正在运输中"));
        ViewGroup bar = main.findViewById(R.id.ll_buttom_bar);
        View lastTab = bar.getChildAt(bar.getChildCount() - 1);
        // The dot is set after an asynchronous load, so the test polls for it instead of asserting
        // at once.
        waitUntil("the unread dot", () -> lastTab.findViewById(R.id.iv_is_read).getVisibility() == View.VISIBLE);
        lastTab.performClick();
        // Tapping the last of the three tabs must move the pager to index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(shadowOf(app).getBoundServiceConnections().size() >= 2);
        // A true return with the activity still running means the first back press is consumed
        // rather than closing the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        // Only dialogs shown after this count are checked, so the earlier first-run dialog cannot
        // fail the loop. For example, with 3 dialogs already shown, the loop reads index 3 onward.
        int shown = ShadowDialog.getShownDialogs().size();
        open(MainActivity.class);
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(texts(d), texts(d).contains("新手必读"));
        }
    }

    /**
     * Reads the standard message view of an alert dialog; a dialog without that view would throw
     * here.
     */
    private static String texts(Dialog d) {
        return String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText());
    }

    @Test
    public void updateCheckSaysLatestOffersNewerAndForcesAtLogin() throws Exception {
        login("13800000001", "driver123");
        MainActivity main = opened(MainActivity.class);
        clickText(main, "以后再说");
        click(main, R.id.ll_update);
        waitUntil("the answer", () -> "已是最新版本".equals(toast()));
        JsonObject apk = server.state().getAsJsonObject("app");
        // The server's app record is changed in place, so the next check from the same screen sees
        // version 1.1.
        apk.addProperty("versionNum", "1.1");
        click(main, R.id.ll_update);
        waitUntil("the offer", () -> dialog().contains("发现新版本 1.1"));
        assertTrue(dialog(), dialog().contains("以后再说"));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        clickText(main, "立即更新");
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW + "|application/vnd.android.package-archive", install.getAction() + "|" + install.getType());
        // The test looks in the external cache when one exists and otherwise in the internal
        // cache.
        File downloaded = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "update.apk");
        assertEquals("APK 1.0.0", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        // Once forcedUpdate is Y, the offer shown on the login screen has no postpone button, and
        // the correct credentials entered below still leave no token stored.
        apk.addProperty("forcedUpdate", "Y");
        SPUtils.putToken(app, "");
        LoginActivity login = open(LoginActivity.class);
        waitUntil("the forced offer", () -> dialog().contains("发现新版本 1.1"));
        assertFalse(dialog(), dialog().contains("以后再说"));
        type(login, R.id.login_et_userName, "13800000001");
        type(login, R.id.login_et_password, "driver123");
        click(login, R.id.login_bt_login);
        idle();
        assertEquals("", SPUtils.getToken(app));
    }
}
