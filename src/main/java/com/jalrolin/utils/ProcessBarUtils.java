/*
 * Binds a percentage bar and its label inside a RelativeLayout, inflating the bar there if it is
 * not present yet. Both the constructor and bindView run the same check, so repeated binds reuse
 * one bar.
 */
package com.jalrolin.utils;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Taken-of-total progress bar (layout utils_layout_process_bar) inside a RelativeLayout. */
public class ProcessBarUtils {

    public ProcessBarUtils() {
    }

    public ProcessBarUtils(RelativeLayout container) {
        ensureBar(container);
    }

    private static void ensureBar(RelativeLayout container) {
        if (container.findViewById(R.id.pb_process) == null) {
            LayoutInflater.from(container.getContext()).inflate(R.layout.utils_layout_process_bar, container, true);
        }
    }

    /** Shows done/total as a bar and "已承运n%". */
    public void bindView(RelativeLayout container, String total, String done) {
        ensureBar(container);
        int percent = 0;
        try {
            BigDecimal t = new BigDecimal(total);
            if (t.signum() > 0) {
                // The percentage is done × 100 ÷ total, rounded down: total 3 and done 1 give 33%.
                // A total of zero or below leaves 0%.
                percent = new BigDecimal(done).multiply(BigDecimal.valueOf(100)).divide(t, 0, RoundingMode.DOWN).intValue();
            }
        } catch (RuntimeException ignored) {
            // missing or non-numeric weights show 0%
        }
        // The value is clamped to 0..100, so a done above total shows 100% and a negative done
        // shows 0%.
        percent = Math.max(0, Math.min(100, percent));
        ((ProgressBar) container.findViewById(R.id.pb_process)).setProgress(percent);
        ((TextView) container.findViewById(R.id.tv_process)).setText("已承运" + percent + "%");
    }
}
