package com.garrino.genericak.libEntities;

/**
 * Data settings given by the application: the base key of its in-app products.
 */
public class DataConfig {

    private String mAppProductBaseKey;

    public void setAppProductBaseKey(String appProductBaseKey) {
        mAppProductBaseKey = appProductBaseKey;
    }

    public String getAppProductBaseKey() {
        return mAppProductBaseKey;
    }
}
