/*
 * Helpers the my-order tests share on top of AppTestBase: reading and changing the fake server's
 * JSON tables, building the list row bean that a detail screen receives, and driving views, date
 * and time pickers, the gallery and alerts under Robolectric. Reads and writes of server state
 * happen inside blocks synchronized on the server object. Each helper that taps ends with idle()
 * before it returns to the caller.
 */
package com.jalrolin.diver.myOrder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.bean.home.HomeOrderBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** What the my-order tests share: rows as the lists carry them, taps, pickers and photos. */
abstract class MyOrderTestBase extends AppTestBase {
    /** A taken order (transport) as the in-transport and completed lists carry it: the order's fields plus the transport's. */
    HomeOrderBean.RowsBean row(String demindVehicleId) {
        // The order is deep-copied so that merging the transport into it leaves the stored order
        // unchanged.
        JsonObject t = find("transports", "demindVehicleId", demindVehicleId), o = find("orders", "demindId", t.get("demindId").getAsString()).deepCopy();
        o.remove("carriers");
        // Transport fields overwrite order fields of the same name, so for any key present in
        // both, the row carries the transport's value; positions and weight are left out.
        for (Map.Entry<String, JsonElement> e : t.entrySet()) if (!e.getKey().equals("positions") && !e.getKey().equals("weight")) o.add(e.getKey(), e.getValue());
        return JSON.parseObject(o.toString(), HomeOrderBean.RowsBean.class);
    }

    /**
     * Returns the first record whose key field, read as text, equals value, or null if none
     * matches. The result is the live stored object, so callers that change it hold the server
     * lock, as the tests do.
     */
    JsonObject find(String table, String key, String value) {
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonArray(table)) {
                JsonElement v = e.getAsJsonObject().get(key);
                if (v != null && value.equals(v.getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field of a stored record, read under the server's lock. */
    String field(String table, String key, String value, String name) {
        synchronized (server) {
            JsonObject o = find(table, key, value);
            // Yields null when the record or the field is missing, which lets waitUntil keep
            // polling until a save lands.
            return o == null || !o.has(name) ? null : o.get(name).getAsString();
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Each tap is followed by idle() before the caller checks its effects.
        idle();
    }

    /**
     * Sets the text directly and does not idle, so no tap handler runs.
     */
    static void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks 2026-12-18 09:30 in the date and then the time picker the field opens. */
    static void pickTime(Activity a, int id) {
        click(a, id);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 selects the twelfth month.
        date.updateDate(2026, 11, 18);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The time picker is fetched as the latest dialog only after the date is confirmed,
        // because it appears only then.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the image field and answers the gallery with a photo file. */
    void pickPhoto(Activity a, int id) {
        click(a, id);
        // The tap must have started a pick intent; taking it off the started queue leaves only
        // newer starts for later checks.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The uptime in the name gives each call a new file.
        File f = new File(app.getCacheDir(), "photo" + SystemClock.uptimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The result is delivered against the same pick intent, so the activity receives it as the
        // answer to its own request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
    }

    /** The message of the latest alert, then presses its OK. */
    static String answerAlert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing message into the text null instead of throwing.
        String msg = String.valueOf(shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return msg;
    }

    static boolean loading() {
        // Loading means the latest dialog is a progress dialog that is still showing; any other
        // dialog, or a dismissed one, counts as not loading.
        return ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The dialer intent's number. */
    String dialled() {
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        // The scheme-specific part of the dial URI is the bare number.
        return i.getData().getSchemeSpecificPart();
    }
}
