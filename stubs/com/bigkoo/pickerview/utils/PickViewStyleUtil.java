// Stand-in for the PickerView fork's PickViewStyleUtil: the app's look for option pickers.
package com.bigkoo.pickerview.utils;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;

public class PickViewStyleUtil {
    public static OptionsPickerView.Builder setStyle(Context context, OptionsPickerView.Builder builder) {
        return builder.setSubmitText("确定").setCancelText("取消").setSubmitColor(0xff1e88e5).setCancelColor(0xff999999);
    }
}
