// Stand-in for JPush's notification style builder (the small icon of push notifications).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) { }
}
