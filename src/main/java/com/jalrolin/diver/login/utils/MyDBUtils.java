/*
 * Replaces the stored UserBean through LitePal: saveUser deletes every UserBean row and then saves
 * the given one asynchronously, and getUser returns the first row found or null.
 */
package com.jalrolin.diver.login.utils;

import android.util.Log;

import com.jalrolin.diver.bean.UserBean;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

public class MyDBUtils {
    public static UserBean getUser() {
        UserBean first = DataSupport.findFirst(UserBean.class);
        if (first != null) {
            return first;
        } else
            return null;
    }

    public static void saveUser(UserBean user) {
        Log.i("saveUser", "deleteAll:=== " + DataSupport.deleteAll(UserBean.class));
        // The save finishes later in the background, so a getUser call made straight after may not
        // see it yet.
        user.saveAsync().listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                Log.i("saveUser", "onFinish:=== " + success);
            }
        });
    }
}
