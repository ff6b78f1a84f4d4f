package com.jalrolin.diver.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolin.diver.AppTestBase;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;


import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the start-and-account tests share: typing, clicking by text, dialog texts and answering the photo picker. */
abstract class AccountTestBase extends AppTestBase {

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks the shown view (of the screen or its latest dialog) whose text is the given one. */
    static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        notNull(text, v).performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts of the dialogs that show, joined by '|'. */
    static String dialog() {
        StringBuilder out = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) join(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static StringBuilder join(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) join(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps the photo slot and answers the picker it opened with a picture file, as the gallery would. */
    void pick(Activity a, int slot) throws Exception {
        click(a, slot);
        ShadowActivity.IntentForResult asked = notNull("the picker", shadowOf(a).getNextStartedActivityForResult());
        shadowOf(app).getNextStartedActivity();
        File f = File.createTempFile("photo", ".png", app.getCacheDir());
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Waits for the next started activity and checks it is the given screen, without opening it. */
    Intent started(Class<? extends Activity> cls) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }
}
