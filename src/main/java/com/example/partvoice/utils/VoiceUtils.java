package com.example.partvoice.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.VoicePriority;

/**
 * 语音播报: texts go to the speaking service (init names it) with their priority. open/close switch
 * speaking on and off for the session; the user's setting (getVoiceState) is kept in
 * SharedPreferences and defaults to on.
 */
public class VoiceUtils {
    public static final String EXTRA_TEXT = "voice_text";
    public static final String EXTRA_PRIORITY = "voice_priority";
    private static final String SP_NAME = "voice_setting";
    private static final String KEY_STATE = "voice_state";

    private static Context context;
    private static Class<? extends Service> serviceClass;
    private static boolean isOpen = true;

    /**
     * @param appId 语音平台的 app id; Android's TextToSpeech needs none, so it is not used
     */
    public static void init(Context ctx, Class<? extends Service> service, String appId) {
        context = ctx.getApplicationContext();
        serviceClass = service;
        context.startService(new Intent(context, service));
    }

    public static void open() {
        isOpen = true;
    }

    /**
     * 关闭语音 (退出登录): stops the service and anything it is saying
     */
    public static void close() {
        isOpen = false;
        if (context != null && serviceClass != null) {
            context.stopService(new Intent(context, serviceClass));
        }
    }

    /**
     * 播报 text, unless voice is closed or switched off by the user
     */
    public static void translated(Context ctx, String text, VoicePriority priority) {
        if (!isOpen || serviceClass == null || TextUtils.isEmpty(text) || !getVoiceState(ctx)) {
            return;
        }
        Intent intent = new Intent(ctx, serviceClass);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_PRIORITY, priority.name());
        ctx.startService(intent);
    }

    public static boolean getVoiceState(Context ctx) {
        return ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_STATE, true);
    }

    public static void putVoiceState(Context ctx, boolean open) {
        ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_STATE, open).apply();
    }
}
