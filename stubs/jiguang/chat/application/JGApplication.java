// Stand-in for the Jiguang chat module's application helper: starts and ends the JMessage stand-in.
package jiguang.chat.application;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;

public class JGApplication {

    /** loginActivity: where the chat UI would send a logged-out user (no chat UI here). */
    public static void jImInit(Context context, Class<?> loginActivity) {
        JMessageClient.init(context, true);
    }

    public static void myTerminate() {
        JMessageClient.logout();
    }
}
