package com.jalrolin.toast;

import android.app.Application;

/**
 * Holds the application that SmartToast was initialised with.
 */
public class SmartShowUtils {
    static Application application;

    public static Application getApplication() {
        return application;
    }
}
