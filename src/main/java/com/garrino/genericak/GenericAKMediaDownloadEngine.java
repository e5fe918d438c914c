package com.garrino.genericak;

import com.kreactive.feedget.learning.MediaDownloadEngine;

/**
 * Default media place: downloaded files under the "media" folder of the app's files.
 */
public class GenericAKMediaDownloadEngine extends MediaDownloadEngine {

    protected static final String BASE_URL = "media";

    @Override
    public boolean areMediaStoredInAsset() {
        return false;
    }

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }
}
