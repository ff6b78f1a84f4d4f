/*
 * Runs as one Robolectric test that starts the backend on a port it reports and points the HTTP
 * proxy properties at that port. It then opens the launcher activity and polls. Each poll idles
 * the main looper for 100 ms, sleeps 20 ms, and opens the next activity the app started. The
 * previous activity is paused and stopped, and also destroyed if it was finishing. The loop ends
 * after 60 s of wall-clock time, or once the login screen has stood through 30 polls with nothing
 * new. The run then prints the screen, any showing dialog and the latest toast, and asserts that
 * the login screen was reached.
 */
package com.jalrolin.diver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolin.diver.login.activity.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The start command (not part of `mvn test`): brings up the backend stand-in, starts the app the way
 * Android does (the manifest's Application, then its launcher activity), follows the activities it
 * starts until it settles on the login screen, and prints that screen's activity and visible texts.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static BackendServer server;

    @Before   // inside the app's environment: the IM stand-in the backend fills lives there
    public void startBackend() {
        // Asked for port 0; the port actually used is read back through getPort.
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.out.println("backend stand-in on 127.0.0.1:" + server.getPort());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's own launch intent, so the run starts at the same activity a home-screen
        // launch would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = open(launch);
        long deadline = System.currentTimeMillis() + 60_000;
        // Counts consecutive polls that found no new activity while the login screen was current;
        // opening any new activity resets it to 0.
        int quiet = 0;
        while (System.currentTimeMillis() < deadline && quiet < 30) {
            // Advances the looper's clock by 100 ms, running posted and delayed tasks that fall
            // due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // lets the background calls to the backend finish
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only an intent that names a component can be opened as an activity here; one without
            // a component is just logged.
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> previous = current;
                current = open(next);
                // A finishing activity is taken all the way to destroy; any other activity is left
                // stopped, as if it were on the back stack.
                if (previous.get().isFinishing()) previous.pause().stop().destroy();
                else previous.pause().stop();
                quiet = 0;
            } else if (next != null) {
                System.out.println("started outside the app: " + next);
            } else if (current.get() instanceof LoginActivity) {
                // Quiet polls count only on the login screen, so any other screen keeps the loop
                // waiting until something new starts or the deadline passes.
                quiet++;
            }
        }
        Activity screen = current.get();
        System.out.println("screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that was already dismissed, so only one still
        // showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Asserted after printing, so the output shows which screen was reached even when the
        // assertion fails.
        assertTrue("did not settle on the login screen", screen instanceof LoginActivity);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component and treats it as an Activity.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("activity: " + cls.getName());
        // setup runs create, start, post-create, resume and visible, so the screen's views are
        // laid out and readable.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void printTexts(View v) {
        if (!v.isShown()) return;
        // An empty TextView prints its hint in brackets instead, so empty input fields still show
        // up in the output.
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Views with neither text nor hint print nothing, but a ViewGroup that is also a
            // TextView still has its children walked below.
            if (t.getText().length() > 0) System.out.println("  " + t.getText());
            else if (t.getHint() != null && t.getHint().length() > 0) System.out.println("  [" + t.getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
