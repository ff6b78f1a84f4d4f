/*
 * Builds a 4-by-3 keypad in code and sends each press to the CodeView given by setCodeView(). The
 * DELETE key removes the last character, and every other labelled key appends its own label.
 */
package com.jalrolin.codeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Digit keypad (1-9, 0 and delete) that types into a CodeView.
 */
public class KeyboardView extends LinearLayout {
    private static final String DELETE = "删除";
    /**
     * Twelve labels, laid out three per row from left to right; the empty one at index 9 makes a
     * blank cell under 7.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
    private CodeView codeView;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 50 dp into pixels for the height of each row.
        int keyHeight = Math.round(50 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Indices 0, 3, 6 and 9 start a new row, so row is set before the first key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            final String key = KEYS[i];
            TextView tv = new TextView(context);
            tv.setText(key);
            tv.setTextSize(20);
            tv.setGravity(Gravity.CENTER);
            // The blank cell gets no click listener.
            if (!key.isEmpty()) {
                tv.setOnClickListener(v -> press(key));
            }
            // Width 0 with weight 1 splits each row into three equal columns.
            row.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setCodeView(CodeView codeView) {
        this.codeView = codeView;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private void press(String key) {
        // Presses made before setCodeView() are dropped.
        if (codeView == null) {
            return;
        }
        if (DELETE.equals(key)) {
            codeView.delete();
        } else {
            codeView.input(key);
        }
    }
}
