package com.garrino.genericak;

import com.kreactive.feedget.learning.MediaDownloadEngine;

/** Default media place: downloaded files under the "media" folder of the app's files. */
public class GenericAKMediaDownloadEngine extends MediaDownloadEngine {

    @Override
    public boolean areMediaStoredInAsset() {
        return false;
    }

    @Override
    public String getBaseUrl() {
        return "media";
    }
}
