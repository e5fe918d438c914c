/*
 * Points the lead engine at one form config path; the locale argument is ignored, so every locale
 * gets the same file.
 */
package com.garrino.concoursinfirmier;

import com.garrino.genericak.GenericAKLeadEngine;

public class CILeadEngine extends GenericAKLeadEngine {

    @Override
    public String getConfigFilePath(String locale) {
        return "aklead/aklead_form-fr.json";
    }
}
