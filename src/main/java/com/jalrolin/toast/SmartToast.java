package com.jalrolin.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Application-wide short toast, callable from any thread once initialised.
 */
public class SmartToast {
    private static Toast toast;

    public static void initSmartToastAndSnackbar(Application application) {
        SmartShowUtils.application = application;
    }

    public static void show(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
            return;
        }
        // One toast at a time: a new message replaces the one on screen.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(SmartShowUtils.application, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
