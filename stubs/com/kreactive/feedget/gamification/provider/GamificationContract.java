/* Stand-in for the third-party learning library (com.kreactive.feedget), written from its callers. */
package com.kreactive.feedget.gamification.provider;

import android.net.Uri;

/** Authority, base URI and MIME vendor of the gamification provider; the app's contract sets them. */
public class GamificationContract {

    public static String CONTENT_AUTHORITY = "com.kreactive.feedget.gamification.authority";
    public static Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static String VENDOR_NAME = "/vnd.com.kreactive.feedget.gamification";
}
