// Stand-in for PickerView 3.x OptionsPickerView: one or two linked wheels (NumberPicker) with cancel/submit,
// shown over the bottom of the activity's content; views are built in code.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Builds an overlay in code: a dimmed full-screen FrameLayout whose bottom panel holds a
 * cancel/submit bar and two NumberPicker wheels. show() adds it to the activity's content view, so
 * the context must be an Activity. setPicker fills wheel 1, and fills wheel 2 from entry 0 of the
 * nested list, hiding wheel 2 when that list is null. Turning wheel 1 refills wheel 2 from the
 * matching entry. An empty list gives one blank label.
 */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定", cancelText = "取消";
        private int submitColor = Color.BLUE, cancelColor = Color.BLUE;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public OptionsPickerView build() { return new OptionsPickerView(this); }
    }

    private final Context context;
    private final FrameLayout overlay;
    private final NumberPicker wheel1, wheel2;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;

    private OptionsPickerView(final Builder b) {
        context = b.context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> dismiss()); // a tap outside the panel closes it
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(b.cancelText, b.cancelColor);
        TextView submit = button(b.submitText, b.submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, -2, 1));
        cancel.setGravity(Gravity.START);
        submit.setGravity(Gravity.END);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, -2, 1));
        panel.addView(bar);
        panel.addView(wheels);
        overlay.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        wheel1.setOnValueChangedListener((p, oldVal, newVal) -> fill(wheel2, level2(newVal)));
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            // options3 is always 0 because this stub has no third wheel, unlike PickerView's
            // three-level setPicker.
            b.listener.onOptionsSelect(wheel1.getValue(), items2 == null ? 0 : wheel2.getValue(), 0, v);
            dismiss();
        });
    }

    private TextView button(String text, int color) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(color);
        t.setPadding(40, 30, 40, 30);
        return t;
    }

    private List<T> level2(int option1) {
        List<T> l = items2 == null || option1 >= items2.size() ? null : items2.get(option1);
        return l == null ? Collections.<T>emptyList() : l;
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            labels[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        fill(wheel1, items1);
        fill(wheel2, level2(0));
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
    }

    public void show() {
        if (isShowing()) return;
        ViewGroup content = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) ((ViewGroup) overlay.getParent()).removeView(overlay);
    }
}
