/*
 * A TextView with 16 dp padding on every side and vertically centred text. It is clickable, so it
 * responds to taps.
 */
package com.jalrolin.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/** A clickable settings-style row showing its android:text. */
public class ItemView extends AppCompatTextView {
    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels by density, truncating rather than rounding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
    }
}
