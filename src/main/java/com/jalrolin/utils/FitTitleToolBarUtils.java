/*
 * Sets up a Toolbar title on a screen. It reuses a toolbar already in the root view or inserts one
 * as root's first child, colours it, then installs it as the support action bar. The activity must
 * be an AppCompatActivity and root a ViewGroup, since both are cast.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Title as a Toolbar (layout utils_layout_title_toolbar) that becomes the activity's action bar,
 * so the screen's options menu shows in it.
 */
public class FitTitleToolBarUtils {
    private final View root;
    private final Activity activity;

    public FitTitleToolBarUtils(View root, Activity activity) {
        this.root = root;
        this.activity = activity;
    }

    public void initTitle(String title, int colorRes, boolean back) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        if (toolbar == null) {
            toolbar = (Toolbar) LayoutInflater.from(activity).inflate(R.layout.utils_layout_title_toolbar, (ViewGroup) root, false);
            ((ViewGroup) root).addView(toolbar, 0);
        }
        // Top padding of the status-bar height keeps the title clear of the status bar.
        toolbar.setPadding(0, UiUtil.getStatusBarHeight(activity), 0, 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        AppCompatActivity compat = (AppCompatActivity) activity;
        // setSupportActionBar comes first so that getSupportActionBar below returns this toolbar's
        // bar.
        compat.setSupportActionBar(toolbar);
        compat.getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        // With back set, the up arrow closes the screen.
        if (back) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }
}
