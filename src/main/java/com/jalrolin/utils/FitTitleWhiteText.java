package com.jalrolin.utils;

import android.app.Activity;
import android.view.View;

/** The title bar of FitTitleUtils with white title and arrow whatever the background. */
public class FitTitleWhiteText {
    private final View root;
    private final Activity activity;

    public FitTitleWhiteText(View root, Activity activity) {
        this.root = root;
        this.activity = activity;
    }

    public void initTitle(String title, int colorRes, boolean back) {
        FitTitleUtils.setUp(activity, root, back, title, colorRes, true);
    }
}
