package com.jalrolin.diver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.example.partvoice.utils.VoiceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Positions of the trip in transport reach the server by the service's rules. */
public class LocationServiceTest extends AppTestBase {
    private LocationControl control;

    @Test
    public void transportTripUploadsSpeaksNearDestinationGoesToBackgroundAndStopsAfterCompletion() {
        ActivityController<MainActivity> main = loginToMain("13800000003", "transit123");  // tracks towards the login's destination
        fix(39.6305, 118.1802, "130200", 1);               // first fix: uploaded at once
        fix(39.6335, 118.1802, "130200", 2);               // 334 m inside Tangshan's radius
        assertEquals(0, speeches().size());
        fix(39.1500, 117.1994, "120100", 3);               // 7 km before the destination
        fix(39.1400, 117.1994, "120100", 4);
        assertEquals("[即将到达目的地,请遵守卸货流程，注意货物检验，及时上传结算票据。]", speeches().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));  // the silent keep-alive clip
        main.pause().stop();                               // the app leaves the screen: background location
        idle();
        assertEquals(app.getString(R.string.app_name), shadowOf(nm).getNotification(2001).extras.getString("android.title"));
        main.start().resume();
        idle();
        assertNull(shadowOf(nm).getNotification(2001));
        startTrip(null, null);                             // the transport screen's binding
        control.updateCompleteLocation();                  // transport ends: the next fix goes up, then tracking stops
        fix(39.1400, 117.1994, "120100", 5);
        AMapLocationClient.feed(39.0851, 117.1994, "120100");
        idle();
        JsonArray p = positions();
        assertEquals(5, p.size());
        assertEquals("39.6305|118.1802", s(p, 0));
        assertEquals("39.14|117.1994", s(p, 4));
    }

    @Test
    public void movesAreUploadedPast200mInsideTheCityRadiusAnd1000mOutsideOrInUnknownCities() {
        loginToMain("13800000003", "transit123");
        startTrip("39.0851", "117.1994");
        fix(39.6305, 118.1802, "130200", 1);               // Tangshan centre, radius 20 km
        fix(39.6320, 118.1802, "130200", 1);               // 167 m: no
        fix(39.6325, 118.1802, "130200", 2);               // 222 m from the last upload: yes
        fix(39.8500, 118.1802, "130200", 3);               // 24 km on, out of the radius
        fix(39.8580, 118.1802, "130200", 3);               // outside the radius 890 m is not enough
        fix(39.8605, 118.1802, "130200", 4);               // 1168 m: yes
        fix(39.8680, 118.1802, "", 4);                     // unknown city: 834 m no
        fix(39.8710, 118.1802, "", 5);                     // 1168 m yes
        assertEquals("39.6325|118.1802", s(positions(), 1));
    }

    private ActivityController<MainActivity> loginToMain(String mobile, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((TextView) login.get().findViewById(R.id.login_et_userName)).setText(mobile);
        ((TextView) login.get().findViewById(R.id.login_et_password)).setText(password);
        login.get().findViewById(R.id.login_bt_login).performClick();
        Intent next = nextStarted();
        login.pause().stop();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Binds the service as the transport screens do and, given a destination, starts tracking towards it. */
    private void startTrip(String lat, String lng) {
        app.bindService(new Intent(app, LocationService.class), new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) {
                control = ((LocationService.MyBinder) service).getLocationControl();
            }

            @Override public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        waitUntil("the service", () -> control != null);
        if (lat != null) control.startLocation(lat, lng);
        idle();
    }

    /** A fix from the device; waits until the server holds the expected number of positions. */
    private void fix(double lat, double lng, String city, int expected) {
        AMapLocationClient.feed(lat, lng, city);
        waitUntil(expected + " positions", () -> positions().size() >= expected);
        for (int i = 0; i < 5; i++) idle();
        assertEquals(expected, positions().size());
    }

    /** The positions of the transit driver's order in transport. */
    private JsonArray positions() {
        synchronized (server) {
            return server.state().getAsJsonArray("transports").get(1).getAsJsonObject().getAsJsonArray("positions").deepCopy();
        }
    }

    private static String s(JsonArray p, int i) {
        JsonObject o = p.get(i).getAsJsonObject();
        return o.get("latitude").getAsString() + "|" + o.get("longitude").getAsString();
    }

    private List<String> speeches() {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.hasExtra(VoiceUtils.EXTRA_TEXT)) out.add(i.getStringExtra(VoiceUtils.EXTRA_TEXT));
        }
        return out;
    }
}
