/*
 * Builds and shows AlertDialogs with a message, an optional title, and either an OK button or an
 * OK-and-cancel pair. The public methods only choose the title and cancelability, then pass
 * through to two private builders. A null title leaves the dialog untitled, and a null callback
 * makes the buttons just close the dialog. Callbacks receive the DialogInterface as their Object
 * argument.
 */
package com.jalrolin.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Prompt dialogs. Each arity has one overload, as callers pass a literal null callback. */
public class MyDialog {

    public interface NormalOkInterface {
        void OkCallBack(Object object);
    }

    public interface DialogOkCancleInterface {
        void okCallBack(Object object);

        void cancleCallBack(Object object);
    }

    private static void ok(Activity activity, String title, String msg, boolean cancelable, final NormalOkInterface cb) {
        // AlertDialog closes itself after a button press, so callbacks do not need to dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is passed as the Object, so a callback may cast it to
                        // DialogInterface.
                        if (cb != null) cb.OkCallBack(dialog);
                    }
                });
        // The title is set only when one is given; the message is set and the dialog shown either
        // way.
        if (title != null) builder.setTitle(title);
        builder.show();
    }

    private static void okCancel(Activity activity, String title, String msg, boolean cancelable, final DialogOkCancleInterface cb) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cb != null) cb.okCallBack(dialog);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling with the back key or an outside touch does not call
                        // cancleCallBack; only the button does.
                        if (cb != null) cb.cancleCallBack(dialog);
                    }
                });
        if (title != null) builder.setTitle(title);
        builder.show();
    }

    public static void remind(Activity activity, String title, String msg, NormalOkInterface cb) {
        ok(activity, title, msg, true, cb);
    }

    /**
     * This overload leaves the dialog untitled.
     */
    public static void remind(Activity activity, String msg, NormalOkInterface cb) {
        ok(activity, null, msg, true, cb);
    }

    /** Only OK closes it (no back key, no outside touch). */
    public static void remindDisenableCancel(Activity activity, String msg, NormalOkInterface cb) {
        ok(activity, null, msg, false, cb);
    }

    public static void remindOkCancle(Activity activity, String title, String msg, DialogOkCancleInterface cb) {
        okCancel(activity, title, msg, true, cb);
    }

    public static void remindOkCancle(Activity activity, String msg, DialogOkCancleInterface cb) {
        okCancel(activity, null, msg, true, cb);
    }

    /** Only its buttons close it. */
    public static void remindDisenableOKCancel(Activity activity, String msg, DialogOkCancleInterface cb) {
        okCancel(activity, null, msg, false, cb);
    }
}
