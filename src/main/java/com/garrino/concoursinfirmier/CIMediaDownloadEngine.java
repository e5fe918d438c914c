/*
 * Tells the generic download engine that media are stored in the app's assets and that their base
 * URL is the relative string export.
 */
package com.garrino.concoursinfirmier;

import com.garrino.genericak.GenericAKMediaDownloadEngine;

public class CIMediaDownloadEngine extends GenericAKMediaDownloadEngine {

    protected static final String BASE_URL = "export";

    @Override
    public boolean areMediaStoredInAsset() {
        return true;
    }

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }

}
