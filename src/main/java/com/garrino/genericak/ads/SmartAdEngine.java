/*
 * An ad engine with no state or behaviour of its own.
 */
package com.garrino.genericak.ads;

import com.garrino.genericak.GenericAKAppProductEngine;

public class SmartAdEngine implements GAKAdEngine {

    public SmartAdEngine(GenericAKAppProductEngine appProductEngine) {
    }
}
