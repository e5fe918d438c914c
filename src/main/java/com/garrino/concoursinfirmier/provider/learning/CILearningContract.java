/*
 * Sets the learning content provider's authority, base content URI and vendor name in the generic
 * contract's static fields.
 */
package com.garrino.concoursinfirmier.provider.learning;

import android.net.Uri;

import com.garrino.genericak.provider.learning.GenericAKLearningContract;

public class CILearningContract extends GenericAKLearningContract {

    private static final String TAG = CILearningContract.class.getSimpleName();

    public static void initAuthority() {
        CONTENT_AUTHORITY = "com.garrino.concoursinfirmier.learning.authority";
        // Built from the CONTENT_AUTHORITY just assigned, so the authority must be set first, and
        // initAuthority must run before any of these fields are read.
        BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
        VENDOR_NAME = "/vnd.com.garrino.concoursinfirmier.learning";
    }
}
