/*
 * Keeps a list of activities that were created and not yet destroyed, by listening to the
 * application's activity lifecycle, and can finish activities by class. register must run before
 * activities are created; ones created earlier never enter the list.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stack of the app's live activities (filled from the activity lifecycle, see Utils.setContext). */
public class MActivityManager implements Application.ActivityLifecycleCallbacks {
    private static MActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();
    private Application registered;

    public static synchronized MActivityManager getInstance() {
        if (instance == null) {
            instance = new MActivityManager();
        }
        return instance;
    }

    void register(Application application) {
        // Registering the same application twice would add the callbacks twice, so a repeat call
        // with that application is skipped.
        if (registered != application) {
            registered = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Finishes every open activity of that class. */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because the list changes inside the loop. Matching is by exact class,
        // so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
                // The activity is removed at once rather than waiting for onActivityDestroyed, so
                // later calls do not see it.
                activities.remove(activity);
            }
        }
    }

    /** Finishes every open activity except those of that class. */
    public void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The contains check keeps an activity from being listed twice.
        if (!activities.contains(activity)) activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
}
