/*
 * Chooses and lazily builds the advertising engine from the ad configuration style of the current
 * contest type. The SDK type integer is read from that style, mapped to an enum that falls back to
 * NO_AD, and switched on to construct one kind of engine. getAdsEngine caches the result in
 * mAdsEngine so later calls reuse it. The two static readers share the same lookup and return -1
 * or null when the data config has no ad config.
 */
package com.garrino.genericak.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.garrino.genericak.GenericAKAppProductEngine;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.utils.GAK_ResourcesHelper;

public class AdEngineHelper {

    /**
     * Cached engine: null until createAdEngine or getAdsEngine runs, and replaced on every
     * createAdEngine call.
     */
    protected GAKAdEngine mAdsEngine = null;

    public GAKAdEngine createAdEngine(GenericAKAppProductEngine appProductEngine) {
        AdEngineSDKType adSDK = getAdSDK();

        switch (adSDK) {
            case AD_MOB:
                mAdsEngine = new AdMobEngine(appProductEngine);
                break;
            case SMART:
                mAdsEngine = new SmartAdEngine(appProductEngine);
                break;
            case NO_AD:
                mAdsEngine = new NoAdEngine(appProductEngine);
                break;
            default:
                break;
        }
        return mAdsEngine;
    }

    public GAKAdEngine getAdsEngine() {
        if (mAdsEngine == null) {
            GenericAKAppProductEngine appProductEngine = (GenericAKAppProductEngine) GenericAKApplication.getInstance().getAppProductEngine();
            // The return value is ignored because createAdEngine also stores the engine in
            // mAdsEngine.
            createAdEngine(appProductEngine);
        }
        return mAdsEngine;
    }

    public AdEngineSDKType getAdSDK() {
        // A missing config or attribute gives -1, which fromInt turns into NO_AD.
        int adSDKTypeId = getValuesIntFromAdConfig(R.styleable.GAK_adConfig_GAK_adSDKType);
        return AdEngineSDKType.fromInt(adSDKTypeId);
    }

    enum AdEngineSDKType {
        NO_AD(0),
        AD_MOB(1),
        SMART(2);

        /**
         * Filled once in the static block from each constant's id, so a stored integer can be
         * looked up without scanning values().
         */
        private static final SparseArray<AdEngineSDKType> intToTypeMap = new SparseArray<AdEngineSDKType>();

        static {
            for (AdEngineSDKType type : AdEngineSDKType.values()) {
                intToTypeMap.put(type.id, type);
            }
        }

        private final int id;

        AdEngineSDKType(int id) {
            this.id = id;
        }

        public int getValue() {
            return id;
        }

        public static AdEngineSDKType fromInt(int i) {
            AdEngineSDKType type = intToTypeMap.get(i);
            if (type == null) {
                // Unknown ids, such as -1 from a missing config or 3, fall back to no ads instead
                // of failing.
                return AdEngineSDKType.NO_AD;
            }
            return type;
        }
    }


    public static int getValuesIntFromAdConfig(int paraName) {
        int intValue = -1;
        // The context is built on every call, so each read reflects the contest type that is
        // current at that moment.
        Context contestTypeContext = GAK_ResourcesHelper.buildCurrentContestTypeContext(GenericAKApplication.AppContext);
        //get adConfigId
        int GAK_adConfigResourceId = GAK_ResourcesHelper.getDataConfigResId(contestTypeContext, R.styleable.GAK_dataConfig_GAK_adConfig);

        //Is adConfig found ?
        if (GAK_adConfigResourceId != -1) {
            // With no attribute set passed, values come from the theme's GAK_adConfig attribute or
            // from the ad config style resource.
            TypedArray style = contestTypeContext.obtainStyledAttributes(null, R.styleable.GAK_adConfig, R.attr.GAK_adConfig, GAK_adConfigResourceId);
            intValue = style.getInt(paraName, -1);
            // Recycled right after reading, because a TypedArray must not be used once it has been
            // returned to the pool.
            style.recycle();
        }
        return intValue;
    }

    public static String getValuesStringFromAdConfig(int paraName) {
        String stringValue = null;
        Context contestTypeContext = GAK_ResourcesHelper.buildCurrentContestTypeContext(GenericAKApplication.AppContext);

        //get adConfigId
        int GAK_adConfigResourceId = GAK_ResourcesHelper.getDataConfigResId(contestTypeContext, R.styleable.GAK_dataConfig_GAK_adConfig);
        if (GAK_adConfigResourceId != -1) {
            TypedArray style = contestTypeContext.obtainStyledAttributes(null, R.styleable.GAK_adConfig, R.attr.GAK_adConfig, GAK_adConfigResourceId);
            // Gives null when the attribute is absent, the same result as when no ad config
            // exists.
            stringValue = style.getString(paraName);
            style.recycle();
        }
        return stringValue;
    }
}
