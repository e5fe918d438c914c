package com.garrino.genericak.ads;

import com.garrino.genericak.GenericAKAppProductEngine;

/**
 * Ads through Smart AdServer (ad type SMART).
 */
public class SmartAdEngine implements GAKAdEngine {

    public SmartAdEngine(GenericAKAppProductEngine appProductEngine) {
    }
}
