package com.garrino.genericak.model;

/** A contest the app prepares for: its name and its theme. */
public class ContestType {

    private final String mName;
    private final int mThemeResId;

    public ContestType(String name, int themeResId) {
        mName = name;
        mThemeResId = themeResId;
    }

    public String getName() {
        return mName;
    }

    public int getThemeResId() {
        return mThemeResId;
    }
}
