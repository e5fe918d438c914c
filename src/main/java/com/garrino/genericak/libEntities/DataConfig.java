package com.garrino.genericak.libEntities;

/** Data settings given by the application. */
public class DataConfig {

    private String mAppProductBaseKey;

    public void setAppProductBaseKey(String appProductBaseKey) {
        mAppProductBaseKey = appProductBaseKey;
    }
}
