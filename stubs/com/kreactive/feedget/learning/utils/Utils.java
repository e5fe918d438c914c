// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.utils;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;

public class Utils {

    public static void restartLoader(Fragment fragment, int id, Bundle args, LoaderManager.LoaderCallbacks<Cursor> callbacks) {
        fragment.getLoaderManager().restartLoader(id, args, callbacks);
    }

    public static void destroyLoader(Fragment fragment, int id) {
        fragment.getLoaderManager().destroyLoader(id);
    }
}
