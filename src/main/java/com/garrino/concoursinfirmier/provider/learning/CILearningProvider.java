/*
 * Starts the learning content provider in a fixed order. It first points the shared contract at
 * this app's authority. It then opens the learning database and builds the URI matcher for that
 * authority.
 */
package com.garrino.concoursinfirmier.provider.learning;

import android.content.Context;

import com.garrino.genericak.provider.learning.GenericAKLearningDatabase;
import com.garrino.genericak.provider.learning.GenericAKLearningProvider;
import com.garrino.genericak.provider.learning.GenericAKUserLearningDatabase;

public class CILearningProvider extends GenericAKLearningProvider {

    private static final String TAG = CILearningProvider.class.getSimpleName();

    @Override
    public boolean onCreate() {
        // This call must come first: buildUriMatcher below reads CONTENT_AUTHORITY, and
        // initAuthority is what sets it.
        CILearningContract.initAuthority();

        Context context = getContext();
        mDatabase = GenericAKLearningDatabase.getInstance(context, 6, GenericAKUserLearningDatabase.DATABASE_VERSION);
        sUriMatcher = buildUriMatcher(CILearningContract.CONTENT_AUTHORITY);

        // Returning true tells Android the provider loaded.
        return true;
    }
}
