package com.garrino.genericak;

import com.kreactive.feedget.aklead.LeadEngine;

/**
 * Lead engine of the generic app: the base's form file per locale. Apps name their own file by
 * overriding getConfigFilePath(String).
 */
public class GenericAKLeadEngine extends LeadEngine {
}
