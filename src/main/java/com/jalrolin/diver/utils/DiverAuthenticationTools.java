package com.jalrolin.diver.utils;

import android.net.Uri;

import com.jalrolin.Content.CommContent;

/**
 * Builds the driver's authorization page address (CommContent.author, a hash-routed page, so the
 * query follows the route) for AuthWebActivity.
 */
public class DiverAuthenticationTools {

    public static String getAuthUrl(String name, String idCard, String mobile, String partyId) {
        return CommContent.author + "?name=" + Uri.encode(name) + "&idCard=" + Uri.encode(idCard)
                + "&mobile=" + Uri.encode(mobile) + "&partyId=" + Uri.encode(partyId);
    }
}
