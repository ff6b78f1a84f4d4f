package com.jalrolin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneNumUtil {
    /** A mainland China mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String number) {
        return number != null && number.matches("1\\d{10}");
    }

    /** Opens the dialer with the number filled in. */
    public static void toPhone(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
