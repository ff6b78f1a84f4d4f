// Stand-in for RxTool's RxImageTool: px to dp.
package com.vondear.rxtool;

import android.content.res.Resources;

public class RxImageTool {
    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
