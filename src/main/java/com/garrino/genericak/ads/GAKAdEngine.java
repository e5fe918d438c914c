package com.garrino.genericak.ads;

/**
 * An ad engine, one per ad SDK; AdEngineHelper picks it from the ad config.
 */
public interface GAKAdEngine {
}
