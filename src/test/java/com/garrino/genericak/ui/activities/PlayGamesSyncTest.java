/*
 * Marks trophies 1 and 5 achieved through the trophy provider, makes AsyncTasks run inline, then
 * builds the home. It checks that the home's Play Games client received the two matching unlocks.
 * It then opens the trophy list from the drawer and taps the toolbar's achievements action, which
 * shows the Play Games achievements view once.
 */
package com.garrino.genericak.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;

import com.garrino.concoursinfirmier.TestHost;
import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.genericak.R;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.TrophyTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/** The home connects to Play Games and syncs the achieved trophies; the achievements menu. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesSyncTest {

    @Test
    public void connectedHomeUnlocksAchievedTrophiesAndShowsAchievements() throws Exception {
        // Called here rather than in a @Before because this class has a single test.
        TestHost.createProviders();
        // Two trophies achieved, stored as the service does.
        for (int trophyId : new int[]{1, 5}) {
            ContentValues values = new ContentValues();
            values.put(TrophyTable.ACHIEVED, 1);
            // Inserting with an id-bearing uri marks that trophy achieved, the same way the
            // gamification service stores it.
            RuntimeEnvironment.getApplication().getContentResolver().insert(TrophyTable.buildTrophyUriWithId(trophyId), values);
        }
        // Makes every AsyncTask run on the calling thread, so the sync started by the home
        // finishes during setup and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CIHomeActivity home = Robolectric.buildActivity(CIHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The unlocked ids follow trophy order, 1 then 5.
        assertEquals(List.of("CgkIgarrinoEAIQAQ", "CgkIgarrinoEAIQBQ"), home.mPlayGamesClient.getUnlockedAchievements());

        // Connected: the trophy list offers the achievements, which open the Play Games view.
        ((NavigationView) home.findViewById(R.id.gak_nav_view)).getMenu().performIdentifierAction(2, 0);
        // Lets the switch to the trophy list finish, so its toolbar menu offers the achievements
        // action.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) home.findViewById(R.id.gak_toolbar)).getMenu().performIdentifierAction(R.id.achievements, 0);
        // A single tap must open the achievements view exactly once.
        assertEquals(1, home.mPlayGamesClient.getAchievementsViewShownCount());
    }
}
