/*
 * An ad engine with no state or behaviour of its own.
 */
package com.garrino.genericak.ads;

import com.garrino.genericak.GenericAKAppProductEngine;

public class AdMobEngine implements GAKAdEngine {

    public AdMobEngine(GenericAKAppProductEngine appProductEngine) {
    }
}
