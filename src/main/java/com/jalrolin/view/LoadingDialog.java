package com.jalrolin.view;

import android.app.Activity;
import android.app.ProgressDialog;

/** The one "loading" dialog of the app, shown over an activity until cancelled. */
public class LoadingDialog {
    private static ProgressDialog dialog;

    @SuppressWarnings("deprecation")
    public static void showDialogForLoading(Activity activity) {
        cancelDialogForLoading();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void cancelDialogForLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its activity is already gone
                }
            }
            dialog = null;
        }
    }
}
