/*
 * Covers the gates in front of quizzes on the home activity. setUp resets the providers and builds
 * the home, and tearDown clears the premium switch that tests set. tap clicks a view and drains
 * the looper; tapNewSimulation taps the simulation's new-quiz button and returns the next started
 * activity, or null if none. One test opens a free first simulation, records it finished, gets the
 * sign-in dialog on the next tap, then opens with premium. The other shows a quiz that is not free
 * being refused with a toast until premium is on.
 */
package com.garrino.genericak.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrino.concoursinfirmier.TestHost;
import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.concoursinfirmier.ui.fragments.CIOneSimulationFragment;
import com.garrino.concoursinfirmier.ui.fragments.CIQuizListFragment;
import com.garrino.genericak.GenericAKUserEngine;
import com.garrino.genericak.R;
import com.garrino.genericak.authentication.AuthenticationDialogFragment;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;
import com.garrino.genericak.ui.activities.learning.GenericAKQuizActivity;
import com.kreactive.feedget.appproduct.AppProductEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The simulation's MegaQuiz, its free-quiz gate and the premium check. */
@RunWith(RobolectricTestRunner.class)
public class SimulationGateTest {

    /**
     * Built fresh before each test; every tap and started-activity check goes through it.
     */
    private CIHomeActivity mHome;

    @Before
    public void setUp() throws Exception {
        TestHost.createProviders();
        mHome = Robolectric.buildActivity(CIHomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Resets the premium switch so a test that turns it on does not change the result of the
        // next test.
        AppProductEngine.setPremiumForTest(false);
    }

    private void tap(View view) {
        view.performClick();
        // Drains the looper so the click's effect, whether a start, a toast or a dialog, is
        // visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tapNewSimulation(Fragment simulation) {
        tap(simulation.getView().findViewById(R.id.one_quiz_new));
        // A null here means the tap started no activity.
        return shadowOf(mHome).getNextStartedActivity();
    }

    @Test
    public void afterOneFreeQuizOnlySignInOrPremiumOpensTheSimulation() {
        ((NavigationView) mHome.findViewById(R.id.gak_nav_view)).getMenu().performIdentifierAction(1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The simulation page is a child fragment of the content fragment and is picked out by
        // type.
        Fragment simulation = mHome.getSupportFragmentManager().findFragmentById(R.id.gak_content)
                .getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof CIOneSimulationFragment).findFirst().get();

        // First simulation: free, a MegaQuiz of random content questions is made and opened.
        int quizId = tapNewSimulation(simulation).getIntExtra(GenericAKQuizActivity.EXTRA_QUIZ_ID, 0);
        // The generated quiz already has its questions stored when it opens.
        ContentResolver resolver = mHome.getContentResolver();
        Cursor questions = resolver.query(QuizTable.buildQuestionsUri(quizId), null, null, null, null);
        assertTrue(questions.getCount() > 0);
        questions.close();

        // Finished, still not connected: the next tap asks for sign-in instead.
        ContentValues done = new ContentValues();
        // A finished row for the default user uses up the free simulation.
        done.put(UserQuizTable.USER_ID, GenericAKUserEngine.DEFAULT_USER_ID);
        done.put(UserQuizTable.QUIZ_ID, quizId);
        done.put(UserQuizTable.START_DATE, 1000L);
        done.put(UserQuizTable.END_DATE, 2000L);
        resolver.insert(UserQuizTable.buildUserQuizUri(), done);
        // Not signed in, the tap starts nothing and instead adds the sign-in dialog to the
        // simulation's child fragments.
        assertNull(tapNewSimulation(simulation));
        assertNotNull(simulation.getChildFragmentManager().findFragmentByTag(AuthenticationDialogFragment.TAG));

        // With premium on, the same tap opens a quiz again.
        AppProductEngine.setPremiumForTest(true);
        assertNotNull(tapNewSimulation(simulation));
    }

    @Test
    public void aQuizNotMarkedFreeOpensOnlyWithPremium() throws Exception {
        // Shows the quiz list for category 2.
        mHome.showFragment(CIQuizListFragment.class, CIQuizListFragment.buildBundle(2), true);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 (after the header and quiz 1): quiz 2, not free.
        RecyclerView list = (RecyclerView) mHome.findViewById(R.id.recyclerView);
        // Rows are bound after layout, so await polls until position 2 has a view holder.
        TestHost.await(() -> list.findViewHolderForAdapterPosition(2) != null);
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        // Without premium the tap starts nothing and shows the refused-access toast.
        assertNull(shadowOf(mHome).getNextStartedActivity());
        assertEquals(mHome.getString(R.string.content_access_refused), ShadowToast.getTextOfLatestToast());

        AppProductEngine.setPremiumForTest(true);
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        // With premium, the same row opens quiz 2.
        assertEquals(2, shadowOf(mHome).getNextStartedActivity().getIntExtra(GenericAKQuizActivity.EXTRA_QUIZ_ID, 0));
    }
}
