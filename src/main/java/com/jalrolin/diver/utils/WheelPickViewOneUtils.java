/*
 * Wraps a single-column wheel picker over a list of strings and reports the chosen index through
 * PickCallBack. The constructor builds the picker at once, so the list must be complete when it is
 * passed in. show and dimiss act only when the current visibility differs.
 */
package com.jalrolin.diver.utils;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.utils.PickViewStyleUtil;

import java.util.List;

public class WheelPickViewOneUtils {
    private Activity mContext;
    private List<String> stringList;
    private OptionsPickerView options;
    private boolean canNew = false;

    private PickCallBack callBack;

    public WheelPickViewOneUtils(Activity mContext, List<String> stringList, PickCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        this.stringList = stringList;
        initPick();
    }


    private void initPick() {
        // 实例化一个OptionsPickerView对象,注意传递的数据类型
        OptionsPickerView.Builder pvOptionsBuilder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                callBack.areaData(options1);
            }
        });
        // The shared style is applied to the builder before build, so the built picker carries it.
        pvOptionsBuilder = PickViewStyleUtil.setStyle(mContext, pvOptionsBuilder);
        options = pvOptionsBuilder.build();
        options.setPicker(stringList);
    }

    /**
     * Checking isShowing first keeps a second call from showing the dialog again.
     */
    public void show() {
        if (!options.isShowing()) {
            options.show();
        }
    }

    public void dimiss() {
        if (options.isShowing()) {
            options.dismiss();
        }
    }


    public boolean isCanNew() {
        return canNew;
    }

    public interface PickCallBack {
        void areaData(int chose);
    }

}
