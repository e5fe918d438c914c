package com.garrino.genericak.libEntities;

import com.garrino.genericak.model.ContestType;

/** Holds the contest type the app runs for. */
public class ContestTypeManager {

    private ContestType mDefaultContestType;

    public void setDefaultContestType(ContestType contestType) {
        mDefaultContestType = contestType;
    }

    public ContestType getDefaultContestType() {
        return mDefaultContestType;
    }
}
