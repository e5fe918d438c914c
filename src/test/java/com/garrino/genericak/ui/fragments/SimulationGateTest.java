package com.garrino.genericak.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.concoursinfirmier.ui.fragments.CIOneSimulationFragment;
import com.garrino.concoursinfirmier.ui.fragments.CIQuizListFragment;
import com.garrino.genericak.GenericAKAppProductEngine;
import com.garrino.genericak.GenericAKApplication;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-9: the simulation's MegaQuiz, its free-quiz gate and the premium check. */
@RunWith(RobolectricTestRunner.class)
public class SimulationGateTest {

    private CIHomeActivity mHome;

    /** As on a device, the app's learning provider exists (and sets the authority) before any screen. */
    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.garrino.concoursinfirmier.learning.authority").release();
    }

    @After
    public void tearDown() {
        AppProductEngine.setPremiumForTest(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer's simulation entry and returns its page. */
    private Fragment openSimulation() {
        mHome = Robolectric.buildActivity(CIHomeActivity.class).setup().get();
        ((NavigationView) mHome.findViewById(R.id.gak_nav_view)).getMenu().performIdentifierAction(1, 0);
        idle();
        Fragment tabs = mHome.getSupportFragmentManager().findFragmentById(R.id.gak_content);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof CIOneSimulationFragment) {
                return page;
            }
        }
        throw new AssertionError("no simulation page");
    }

    private String tapNewSimulation(Fragment simulation) {
        simulation.getView().findViewById(R.id.one_quiz_new).performClick();
        idle();
        Intent started = shadowOf(mHome).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void afterOneFreeQuizOnlySignInOrPremiumOpensTheSimulation() {
        GenericAKAppProductEngine products =
                (GenericAKAppProductEngine) GenericAKApplication.getInstance().getAppProductEngine();
        assertFalse(products.hasPremiumProduct());
        Fragment simulation = openSimulation();

        // First simulation: free, a MegaQuiz of random content questions is made and opened.
        assertEquals(GenericAKQuizActivity.class.getName(), tapNewSimulation(simulation));
        ContentResolver resolver = mHome.getContentResolver();
        Cursor quiz = resolver.query(QuizTable.buildQuizzesUri(), null, "type = ?", new String[]{"1"}, null);
        assertEquals(1, quiz.getCount());
        quiz.moveToFirst();
        int quizId = quiz.getInt(0);
        quiz.close();
        Cursor questions = resolver.query(QuizTable.buildQuestionsUri(quizId), null, null, null, null);
        assertTrue(questions.getCount() > 0);
        questions.close();

        // The user finishes it, still not connected: the next tap asks for sign-in instead.
        ContentValues done = new ContentValues();
        done.put(UserQuizTable.USER_ID, GenericAKApplication.getInstance().getUserEngine().getDefaultUserId(mHome));
        done.put(UserQuizTable.QUIZ_ID, quizId);
        done.put(UserQuizTable.START_DATE, 1000L);
        done.put(UserQuizTable.END_DATE, 2000L);
        resolver.insert(UserQuizTable.buildUserQuizUri(), done);
        assertNull(tapNewSimulation(simulation));
        assertNotNull(simulation.getChildFragmentManager().findFragmentByTag(AuthenticationDialogFragment.TAG));

        // Premium, set by this test's own call, opens it.
        AppProductEngine.setPremiumForTest(true);
        assertTrue(products.hasPremiumProduct());
        assertEquals(GenericAKQuizActivity.class.getName(), tapNewSimulation(simulation));
    }

    @Test
    public void aQuizNotMarkedFreeOpensOnlyWithPremium() {
        mHome = Robolectric.buildActivity(CIHomeActivity.class).setup().get();
        mHome.showFragment(CIQuizListFragment.class, CIQuizListFragment.buildBundle(2), true);
        idle();
        // Row 1 (after the header): quiz 1, free; row 2: quiz 2, not free.
        RecyclerView list = (RecyclerView) mHome.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertNull(shadowOf(mHome).getNextStartedActivity());
        assertEquals(mHome.getString(R.string.content_access_refused), ShadowToast.getTextOfLatestToast());

        AppProductEngine.setPremiumForTest(true);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, shadowOf(mHome).getNextStartedActivity().getIntExtra(GenericAKQuizActivity.EXTRA_QUIZ_ID, 0));
    }
}
