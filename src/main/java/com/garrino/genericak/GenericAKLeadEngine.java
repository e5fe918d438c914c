package com.garrino.genericak;

import com.kreactive.feedget.aklead.LeadEngine;

/** Lead engine of the generic app; apps name their form file by overriding getConfigFilePath. */
public class GenericAKLeadEngine extends LeadEngine {
}
