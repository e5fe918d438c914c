// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning;

/** Where the questions' media files are: in the assets under the base, or downloaded under it. */
public abstract class MediaDownloadEngine {

    public abstract boolean areMediaStoredInAsset();

    public abstract String getBaseUrl();
}
