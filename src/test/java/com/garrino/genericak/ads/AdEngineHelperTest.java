package com.garrino.genericak.ads;

import static org.junit.Assert.assertEquals;

import com.garrino.genericak.GAKConfigurator;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.model.ContestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad engine follows the ad type of the contest type's theme (CIAppTheme: AD_MOB).
 */
@RunWith(RobolectricTestRunner.class)
public class AdEngineHelperTest {

    private static Class<?> engineForTheme(int themeResId) {
        GAKConfigurator.GAK_CONFIGURATOR.contestTypeManager.setDefaultContestType(new ContestType("T", themeResId));
        return new AdEngineHelper().getAdsEngine().getClass();
    }

    @Test
    public void appThemeGivesAdMob() {
        assertEquals(AdMobEngine.class, GenericAKApplication.getInstance().getAdsEngine().getClass());
    }

    @Test
    public void smartAdTypeGivesSmart() {
        assertEquals(SmartAdEngine.class, engineForTheme(R.style.GAKDefaultTheme_SmartAd));
    }

    @Test
    public void themeWithoutAdConfigGivesNoAd() {
        assertEquals(NoAdEngine.class, engineForTheme(R.style.GAKDefaultTheme));
    }
}
