package com.jalrolin.diver.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;

/** What the bank-card and wallet tests share: list rows, taps, alerts, logging in. */
public abstract class WalletTestBase extends AppTestBase {

    static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    static int count(Activity a) {
        return rows(a) == null || rows(a).getAdapter() == null ? 0 : ((BaseQuickAdapter) rows(a).getAdapter()).getData().size();
    }

    /** A finger tap on a row (the list's item listener reads touches, not clicks). */
    static void tap(Activity a, int i) {
        tapRow(rows(a), i);
    }

    static View row(Activity a, int i, int id) {
        return rows(a).getChildAt(i).findViewById(id);
    }

    /** Waits for the list screen to show its rows. */
    static <T extends Activity> T listed(T a) {
        waitUntil("the rows", () -> count(a) > 0);
        idle();
        return a;
    }

    /** Checks the latest alert's message and presses its OK button. */
    static void ok(String message) {
        idle();
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The first driver's cards on the server. */
    List<JsonObject> cards() {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement c : server.state().getAsJsonArray("cards"))
            if ("V1001".equals(c.getAsJsonObject().get("memberId").getAsString())) mine.add(c.getAsJsonObject());
        return mine;
    }
}
