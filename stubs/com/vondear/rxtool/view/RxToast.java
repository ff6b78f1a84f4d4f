// Stand-in for RxTool's RxToast: a short android.widget.Toast on the context given to RxTool.init.
package com.vondear.rxtool.view;

import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public class RxToast {
    public static void showToast(String content) {
        Toast.makeText(RxTool.getContext(), content, Toast.LENGTH_SHORT).show();
    }
}
