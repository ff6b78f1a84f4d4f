// Stand-in for the JPush client: a stable generated registration id, the service's action/extra names; delivers nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jiguang.api.JCoreInterface;

import java.util.Random;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_stand_in", KEY_ID = "registration_id";
    private static boolean debug;

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean on) { debug = on; }

    public static void init(Context ctx) {
        JCoreInterface.init(ctx);
        SharedPreferences p = prefs(ctx);
        // Made here on first init as 19 random hex digits; real JPush receives the id from its
        // server, so it can stay "" at first.
        if (p.getString(KEY_ID, "").isEmpty()) {
            StringBuilder id = new StringBuilder();
            Random r = new Random();
            for (int i = 0; i < 19; i++) id.append(Integer.toHexString(r.nextInt(16)));
            p.edit().putString(KEY_ID, id.toString()).apply();
        }
        if (debug) Log.d("JPush", "init, registration id " + getRegistrationID(ctx));
    }

    /** The id given at init, "" before the first init. */
    public static String getRegistrationID(Context ctx) { return prefs(ctx).getString(KEY_ID, ""); }

    /**
     * Only logs here; real JPush sends the number to its server.
     */
    public static void setMobileNumber(Context ctx, int sequence, String mobile) {
        if (debug) Log.d("JPush", "mobile number set (" + sequence + ")");
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) { }

    // Push is never stopped here (nothing calls stopPush).
    public static boolean isPushStopped(Context ctx) { return false; }

    public static void resumePush(Context ctx) { }
}
