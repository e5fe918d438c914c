/*
 * Reports ACTION_EVENT as its action; CIProgressEventReceiver returns the same constant, so the
 * receiver's event and this service's action always match.
 */
package com.garrino.concoursinfirmier.services;

import com.garrino.genericak.services.GenericAKGamificationService;

public class CIGamificationService extends GenericAKGamificationService {

    public static final String ACTION_EVENT = "com.garrino.concoursinfirmier.ACTION_EVENT";

    @Override
    public String getAction() {
        return ACTION_EVENT;
    }
}
