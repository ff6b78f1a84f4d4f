/*
 * Drives a KeyboardView over an array of TextView cells. A digit goes into the first empty cell
 * and delete clears the last filled one, so the cells fill and empty from left to right like one
 * string. showKeyboard and hideKeyboard only toggle visibility, and getPhone joins the cells in
 * array order.
 */
package com.jalrolin.diver.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.TextView;

import com.jalrolin.diver.R;

/**
 * Digit keyboard (R.id.keyboard_view beside the cells, in an activity or a fragment's page) that
 * fills a row of one-digit cells; the delete key clears the last filled cell.
 */
public class LicenseKeyboardUtil {
    private final KeyboardView keyboardView;
    private final TextView[] cells;

    public LicenseKeyboardUtil(Activity activity, TextView[] cells) {
        this.cells = cells;
        // cells must not be empty, and keyboard_view must sit in the same view tree as the first
        // cell; an empty array or a missing keyboard_view fails here.
        keyboardView = cells[0].getRootView().findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.main_keyboard_number));
        // No preview popup appears above the pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // Scans from the end: with cells "1", "3", "" a delete clears the second cell
                    // and leaves "1"; when all cells are empty nothing happens.
                    for (int i = cells.length - 1; i >= 0; i--) {
                        if (cells[i].length() > 0) {
                            cells[i].setText("");
                            return;
                        }
                    }
                } else if (primaryCode >= '0' && primaryCode <= '9') {
                    // Fills the first empty cell; once all cells are full, further digits are
                    // dropped.
                    for (TextView cell : cells) {
                        if (cell.length() == 0) {
                            cell.setText(String.valueOf((char) primaryCode));
                            return;
                        }
                    }
                }
            }

            // The remaining callbacks are required by the listener interface and do nothing.
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    /** The digits entered so far. */
    public String getPhone() {
        StringBuilder phone = new StringBuilder();
        // Empty cells add nothing, so a partly filled row gives a shorter string.
        for (TextView cell : cells) {
            phone.append(cell.getText());
        }
        return phone.toString();
    }
}
