package com.garrino.genericak.ads;

import com.garrino.genericak.GenericAKAppProductEngine;

/**
 * Ads through AdMob (ad type AD_MOB).
 */
public class AdMobEngine implements GAKAdEngine {

    public AdMobEngine(GenericAKAppProductEngine appProductEngine) {
    }
}
