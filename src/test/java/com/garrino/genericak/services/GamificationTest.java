/*
 * Checks how learning progress events earn trophies and how those trophies are shown. sendProgress
 * broadcasts an event through LearningProgressEngine; runForwardedEvent delivers it, takes the
 * service intent the receiver started and runs CIGamificationService's onHandleIntent on the test
 * thread. achievedTrophies queries the trophy provider with the list projection and keeps the ids
 * whose achieved column is 1. The tests cover which score and restart patterns earn which
 * trophies, a new trophy shown on the home in front or held until resume, the drawer list, detail
 * and share, and rows of another user being ignored. setUp resets the providers and the recorded
 * services before each test.
 */
package com.garrino.genericak.services;

import static com.garrino.concoursinfirmier.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrino.concoursinfirmier.TestHost;
import com.garrino.concoursinfirmier.services.CIGamificationService;
import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.loaders.TrophyListCursorLoader;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.TrophyTable;
import com.garrino.genericak.ui.fragments.dialogs.TrophyDetailDialogFragment;
import com.garrino.widget.shapeprogressview.ShapeProgressView;
import com.kreactive.feedget.learning.LearningProgressEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Progress events earn trophies, shown new, then in the trophy list and its detail. */
@RunWith(RobolectricTestRunner.class)
public class GamificationTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Taken from the application singleton; its action getters supply the event names used by the
     * tests.
     */
    private final LearningProgressEngine mProgress = GenericAKApplication.getInstance().getLearningProgressEngine();

    /** Broadcasts the event as the quiz screen does and runs the service the receiver starts. */
    private void sendProgress(String action, float score, boolean isRestart) {
        // Score is a fraction, so 1f is a full score; the restart flag tells a restarted quiz
        // apart from a first attempt.
        Bundle extras = new Bundle();
        extras.putFloat(LearningProgressEngine.EXTRA_SCORE, score);
        extras.putBoolean(LearningProgressEngine.EXTRA_IS_RESTART, isRestart);
        mProgress.sendEvent(mApp, action, extras);
        // Each event is processed completely before sendProgress returns, so the caller can read
        // the trophies at once.
        runForwardedEvent();
    }

    private void runForwardedEvent() {
        // Delivers the broadcast so its receiver records the service start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent event = shadowOf(mApp).getNextStartedService();
        // Robolectric records started services without running them, so the recorded intent is
        // passed straight to a built instance's onHandleIntent.
        Robolectric.buildIntentService(CIGamificationService.class, event).create().get().onHandleIntent(event);
        // Runs anything the service posted back to the main thread, such as showing a newly earned
        // trophy.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> achievedTrophies() {
        List<Integer> ids = new ArrayList<>();
        // With the list projection, column 1 holds the trophy id and column 3 the achieved flag.
        Cursor cursor = mApp.getContentResolver().query(TrophyTable.buildTrophyUri(), TrophyListCursorLoader.PROJ_LIST.COLS, null, null, null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(3) == 1) {
                ids.add(cursor.getInt(1));
            }
        }
        cursor.close();
        return ids;
    }

    @Before
    public void setUp() throws Exception {
        TestHost.createProviders();
        // Clears recorded starts so getNextStartedService returns the service this test's event
        // caused.
        shadowOf(mApp).clearStartedServices();
    }

    @Test
    public void fullScoreEarnsTrophyShownNewThenListedAndDetailed() throws Exception {
        // The home is built and resumed first, so it is the screen in front when the trophy is
        // earned.
        CIHomeActivity home = Robolectric.buildActivity(CIHomeActivity.class).setup().get();
        // One end-of-quiz event at full score earns trophy 1 only.
        sendProgress(mProgress.getEndQuizAction(), 1f, false);
        assertEquals(List.of(1), achievedTrophies());

        // Shown at once on the home in front, with the "new" label.
        TrophyDetailDialogFragment newTrophy = (TrophyDetailDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(TrophyDetailDialogFragment.TAG + 1);
        // The new-trophy dialog is tagged TAG plus the trophy id and shows the unlocked label.
        assertTrue(newTrophy.getDialog().isShowing());
        assertEquals(View.VISIBLE, newTrophy.getDialog().findViewById(R.id.trophy_unlocked).getVisibility());
        // Dismissed so that the detail dialog opened later under the same tag is the one found.
        newTrophy.dismiss();

        // The drawer's trophy list: header "1 / 9", then rows of 3 trophies; a tap opens the detail.
        ((NavigationView) home.findViewById(R.id.gak_nav_view)).getMenu().performIdentifierAction(2, 0);
        // Lets the drawer's switch to the trophy list complete.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) home.findViewById(R.id.listview);
        // await polls because the adapter count is not yet final right after the idle; the full
        // list has 5 items.
        await(() -> list.getAdapter().getCount() == 2 + 3);
        // Item 0 is the header, reading achieved over total.
        assertEquals("1 / 9", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0).performClick();
        // Lets the tap open the detail dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Found under the same TAG plus 1. The root of the title view is used so the whole dialog
        // can be searched, including the share button.
        View detail = ((TrophyDetailDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(TrophyDetailDialogFragment.TAG + 1)).getDialog().findViewById(R.id.trophy_title).getRootView();
        // Opened from the list, the dialog hides the unlocked label that the new-trophy display
        // showed.
        assertEquals(View.GONE, detail.findViewById(R.id.trophy_unlocked).getVisibility());
        // The title is filled asynchronously, so it is awaited instead of read at once.
        await(() -> "Sans faute".contentEquals(((TextView) detail.findViewById(R.id.trophy_title)).getText()));
        // An achieved trophy shows its progress at 100.
        assertEquals(100, ((ShapeProgressView) detail.findViewById(R.id.trophy_image)).getProgress());

        // Share: a text chooser, and sharing counts as a shared score.
        ArrayList<View> share = new ArrayList<>();
        // The share button is found by its visible text.
        detail.findViewsWithText(share, "Partager", View.FIND_VIEWS_WITH_TEXT);
        share.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT; that intent's text names the trophy.
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("Sans faute"));
        // Sharing also sends a progress event; processing it adds trophy 9.
        runForwardedEvent();
        assertEquals(List.of(1, 9), achievedTrophies());
    }

    @Test
    public void trophyEarnedWhileNoScreenIsInFrontShowsOnceOnTheNextScreenInFront() {
        // After setup the home is paused, so no screen is in front when the event arrives.
        ActivityController<CIHomeActivity> home = Robolectric.buildActivity(CIHomeActivity.class).setup().pause();
        sendProgress(mProgress.getEndQuizAction(), 1f, false);
        assertEquals(List.of(1), achievedTrophies());
        String tag = TrophyDetailDialogFragment.TAG + 1;
        // While the home is paused, no trophy dialog is added.
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag(tag));

        // Resuming shows the held trophy.
        home.resume();
        TrophyDetailDialogFragment shown = (TrophyDetailDialogFragment) home.get().getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(shown.getDialog().isShowing());
        shown.dismiss();
        // After dismissal, another pause and resume does not show it again, so a held trophy is
        // shown once.
        home.pause().resume();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void fifthQuizInARowEarnsTheInARowTrophyAndTwoOfTenTheLowScoreOne() {
        // Four end events at half score earn nothing.
        for (int i = 1; i <= 4; i++) {
            sendProgress(mProgress.getEndQuizAction(), 0.5f, false);
        }
        assertEquals(List.of(), achievedTrophies());
        // The fifth end event, at 2 of 10, earns trophies 2 and 5 together.
        sendProgress(mProgress.getEndQuizAction(), 2 / 10f, false);
        assertEquals(List.of(2, 5), achievedTrophies());
    }

    @Test
    public void trophiesOfAnotherUserAreLeftOut() {
        assertEquals(List.of(), achievedTrophies());
        ContentValues row = new ContentValues();
        // Raw column names are used because the row is written to the database directly.
        row.put("trophy_fk_id", 4);
        row.put("user_fk_id", 2);
        row.put("achieved", 1);
        // Inserted straight into the database file, bypassing the provider, as trophy 4 achieved
        // by user 2.
        SQLiteDatabase.openDatabase(mApp.getDatabasePath(mApp.getString(R.string.gamificationDatabaseName)).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE).insert("user_trophy", null, row);
        // The list stays empty, so the provider query only returns trophies for its own user.
        assertEquals(List.of(), achievedTrophies());
    }

    @Test
    public void restartBelowFullScoreEarnsTheRestartTrophy() {
        // A restart at full score earns nothing; a restart at 0.9 then earns trophy 3.
        sendProgress(mProgress.getStartQuizAction(), 1f, true);
        assertEquals(List.of(), achievedTrophies());
        sendProgress(mProgress.getStartQuizAction(), 0.9f, true);
        assertEquals(List.of(3), achievedTrophies());
    }
}
