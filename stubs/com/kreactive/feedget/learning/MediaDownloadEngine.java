// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning;

/**
 * Where the questions' media files are: in the assets under {@link #getBaseUrl()}, or downloaded.
 */
public abstract class MediaDownloadEngine {

    public abstract boolean areMediaStoredInAsset();

    /** @return the assets folder of the media, or the address they are downloaded from. */
    public abstract String getBaseUrl();
}
