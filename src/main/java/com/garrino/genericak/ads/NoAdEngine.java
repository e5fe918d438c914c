package com.garrino.genericak.ads;

import com.garrino.genericak.GenericAKAppProductEngine;

/**
 * No ads (ad type NO_AD, or no ad config).
 */
public class NoAdEngine implements GAKAdEngine {

    public NoAdEngine(GenericAKAppProductEngine appProductEngine) {
    }
}
