package com.jalrolin.utils;

import android.graphics.Color;

/** Shared constants of the utils module. */
public class Constant {
    /** Colours of the pull-to-refresh spinner (setColorSchemeColors). */
    public static final int[] freshColor = {Color.parseColor("#1E78E6"), Color.parseColor("#2EB85C"), Color.parseColor("#F5A623")};
}
