/*
 * The ad engine for no ads; it has no state or behaviour.
 */
package com.garrino.genericak.ads;

import com.garrino.genericak.GenericAKAppProductEngine;

public class NoAdEngine implements GAKAdEngine {

    public NoAdEngine(GenericAKAppProductEngine appProductEngine) {
    }
}
