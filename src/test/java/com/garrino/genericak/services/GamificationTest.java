package com.garrino.genericak.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrino.concoursinfirmier.services.CIGamificationService;
import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.loaders.TrophyListCursorLoader;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.TrophyTable;
import com.garrino.genericak.provider.gamification.GenericAKGamificationDatabase;
import com.garrino.genericak.ui.fragments.dialogs.TrophyDetailDialogFragment;
import com.kreactive.feedget.learning.LearningProgressEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 10-11: progress events earn trophies, shown new, then in the trophy list and its detail. */
@RunWith(RobolectricTestRunner.class)
public class GamificationTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Broadcasts the event as the quiz screen does and runs the service the receiver starts. */
    private void sendProgress(String action, float score, boolean isRestart) {
        Bundle extras = new Bundle();
        extras.putInt(LearningProgressEngine.EXTRA_CATEGORY_ID, 2);
        extras.putFloat(LearningProgressEngine.EXTRA_SCORE, score);
        extras.putBoolean(LearningProgressEngine.EXTRA_IS_RESTART, isRestart);
        GenericAKApplication.getInstance().getLearningProgressEngine().sendEvent(mApp, action, extras);
        runForwardedEvent();
    }

    private void runForwardedEvent() {
        idle();
        Intent event = shadowOf(mApp).getNextStartedService();
        CIGamificationService service = Robolectric.buildIntentService(CIGamificationService.class, event).create().get();
        service.onHandleIntent(event);
        idle();
    }

    private void endQuiz(float score) {
        sendProgress(GenericAKApplication.getInstance().getLearningProgressEngine().getEndQuizAction(), score, false);
    }

    private List<Integer> achievedTrophies() {
        List<Integer> ids = new ArrayList<>();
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
        createProviders();
        shadowOf(mApp).clearStartedServices();
    }

    /** Android creates the manifest's providers before the application; Robolectric on first use. */
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).release();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The support loaders run on their own threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void fullScoreEarnsTrophyShownNewThenListedAndDetailed() throws Exception {
        CIHomeActivity home = Robolectric.buildActivity(CIHomeActivity.class).setup().get();
        endQuiz(1f);
        assertEquals(List.of(mApp.getResources().getInteger(R.integer.trophyGoodAnswer100PercentInQuizId)), achievedTrophies());

        // Shown at once on the home in front, with the "new" label.
        final TrophyDetailDialogFragment newTrophy = (TrophyDetailDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(TrophyDetailDialogFragment.TAG + 1);
        assertTrue(newTrophy.getDialog().isShowing());
        final View content = newTrophy.getDialog().findViewById(R.id.trophy_title).getRootView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.trophy_unlocked).getVisibility());
        await(() -> "Sans faute".contentEquals(((TextView) content.findViewById(R.id.trophy_title)).getText()));
        newTrophy.dismiss();

        // The drawer's trophy list: header "1 / 9", then rows of trophies.
        ((NavigationView) home.findViewById(R.id.gak_nav_view)).getMenu().performIdentifierAction(2, 0);
        idle();
        ListView list = (ListView) home.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 2 + 3);
        assertEquals("1 / 9", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        // A tap on the first trophy (the achieved one) opens its detail, which offers to share it.
        ViewGroup firstRow = (ViewGroup) list.getAdapter().getView(1, null, list);
        assertEquals(3, firstRow.getChildCount());
        firstRow.getChildAt(0).performClick();
        idle();
        TrophyDetailDialogFragment detail = (TrophyDetailDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(TrophyDetailDialogFragment.TAG + 1);
        assertNotNull(detail);
        View detailContent = detail.getDialog().findViewById(R.id.trophy_title).getRootView();
        assertEquals(View.GONE, detailContent.findViewById(R.id.trophy_unlocked).getVisibility());
        await(() -> "Sans faute".contentEquals(((TextView) detailContent.findViewById(R.id.trophy_title)).getText()));

        // Share: a text chooser, and sharing counts as a shared score.
        ArrayList<View> share = new ArrayList<>();
        detailContent.findViewsWithText(share, "Partager", View.FIND_VIEWS_WITH_TEXT);
        share.get(0).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("Sans faute"));
        runForwardedEvent();
        assertEquals(List.of(1, 9), achievedTrophies());
    }

    @Test
    public void fifthQuizInARowEarnsTheInARowTrophyAndTenPercentTheLowScoreOne() {
        for (int i = 1; i <= 4; i++) {
            endQuiz(0.5f);
        }
        // 50 % is neither a full score nor a score of 20 % or less.
        assertEquals(List.of(), achievedTrophies());
        endQuiz(0.1f);
        assertEquals(List.of(mApp.getResources().getInteger(R.integer.trophyBadAnswerMoreThan80PercentQuizId),
                mApp.getResources().getInteger(R.integer.trophyDo5QuizInOneSessionId)), achievedTrophies());
    }

    @Test
    public void trophiesOfAnotherUserAreNotTheUsers() {
        SQLiteDatabase db = new GenericAKGamificationDatabase(mApp, mApp.getString(R.string.gamificationDatabaseName),
                mApp.getResources().getInteger(R.integer.gamificationDatabaseCurrentVersion)).getWritableDatabase();
        db.execSQL("INSERT INTO user_trophy (trophy_fk_id, user_fk_id, achieved) VALUES (1, 2, 1)");
        db.close();
        assertEquals(List.of(), achievedTrophies());
    }

    @Test
    public void restartBelowFullScoreEarnsTheRestartTrophy() {
        String start = GenericAKApplication.getInstance().getLearningProgressEngine().getStartQuizAction();
        sendProgress(start, 1f, true);
        assertEquals(List.of(), achievedTrophies());
        sendProgress(start, 0.9f, true);
        assertEquals(List.of(mApp.getResources().getInteger(R.integer.trophyRestartANot100PercentQuizId)), achievedTrophies());
    }
}
