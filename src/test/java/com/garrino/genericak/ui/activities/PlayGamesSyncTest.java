package com.garrino.genericak.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.genericak.R;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.TrophyTable;
import com.garrino.genericak.services.GamificationTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/** Job 12: the home connects to Play Games and syncs the achieved trophies; the achievements menu. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesSyncTest {

    @Test
    public void connectedHomeUnlocksAchievedTrophiesAndShowsAchievements() throws Exception {
        GamificationTest.createProviders();
        // Two trophies achieved through the gamification provider, as the service stores them.
        for (int trophyId : new int[]{1, 5}) {
            ContentValues values = new ContentValues();
            values.put(TrophyTable.ACHIEVED, 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(TrophyTable.buildTrophyUriWithId(trophyId), values);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<CIHomeActivity> controller = Robolectric.buildActivity(CIHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CIHomeActivity home = controller.get();
        assertEquals(List.of("CgkIgarrinoEAIQAQ", "CgkIgarrinoEAIQBQ"), home.mPlayGamesClient.getUnlockedAchievements());

        // Connected: the trophy list offers the achievements, which open the Play Games view.
        ((NavigationView) home.findViewById(R.id.gak_nav_view)).getMenu().performIdentifierAction(2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) home.findViewById(R.id.gak_toolbar)).getMenu();
        menu.performIdentifierAction(R.id.achievements, 0);
        assertEquals(1, home.mPlayGamesClient.getAchievementsViewShownCount());
    }
}
