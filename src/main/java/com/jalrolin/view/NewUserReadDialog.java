/*
 * Wraps a non-cancelable AlertDialog with a confirm button and a decline button, each forwarding
 * to the listener. The dialog is built in the constructor and appears only when show is called.
 */
package com.jalrolin.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** First-run prompt offering the beginner's guide. */
public class NewUserReadDialog {
    private final AlertDialog dialog;

    public interface DialogClickListener {
        void onCancle();

        void onConfirm();
    }

    public NewUserReadDialog(Activity activity, final DialogClickListener listener) {
        // With cancelable false the back key does not close the dialog, so the user must press one
        // of the two buttons.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("新手必读")
                .setMessage("第一次使用？先看看新手必读，了解接单和运输的流程。")
                .setCancelable(false)
                .setPositiveButton("去看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is called without a null check, so it must not be null.
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancle();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
