/*
 * Plays quizzes through GenericAKQuizActivity against providers reset before each test. start
 * builds the quiz activity for an id. answer ticks the current page's checkboxes by RIGHT, WRONG
 * or NONE using each box's Answer tag, then taps the fab twice. next builds whichever activity the
 * previous one started. currentPage finds the pager's visible fragment by the tag that
 * FragmentPagerAdapter assigns, and find collects views of one type recursively. The tests check
 * the summary's estimate and description, the stored end date and broadcasts, resuming a pending
 * quiz, and the read-only review.
 */
package com.garrino.genericak.ui.activities.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrino.concoursinfirmier.R;
import com.garrino.concoursinfirmier.TestHost;
import com.garrino.concoursinfirmier.ui.activities.learning.CIQuizSummaryDetailActivity;
import com.garrino.concoursinfirmier.ui.activities.learning.CIQuizSummaryOverviewActivity;
import com.garrino.genericak.services.GAKQuizService;
import com.kreactive.feedget.learning.LearningProgressEngine;
import com.kreactive.feedget.learning.model.Answer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Take a quiz from the content, its result, its review, its media. */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    /**
     * Modes for answer(); NONE leaves every box unchecked.
     */
    private static final int NONE = 0, RIGHT = 1, WRONG = 2;

    @Before
    public void createProviders() throws Exception {
        TestHost.createProviders();
    }

    @Test
    public void allRightWithTheMediaFromAssetsEndsOnPerfectResult() throws Exception {
        GenericAKQuizActivity quiz = start(1);
        // The first ImageView on the first page holds the media bitmap, 16 pixels wide.
        ImageView media = find(currentPage(quiz), ImageView.class, new ArrayList<ImageView>()).get(0);
        assertEquals(16, ((BitmapDrawable) media.getDrawable()).getBitmap().getWidth());
        // Quiz 1 has four questions; the estimate below reads 5 / 5, so it uses its own scale and
        // not the question count.
        for (int i = 0; i < 4; i++) {
            answer(quiz, RIGHT);
        }
        // Answering the last question starts the summary overview.
        Activity overview = next(quiz);
        assertTrue(overview instanceof CIQuizSummaryOverviewActivity);
        assertEquals("5 / 5", text(overview, R.id.tv_quiz_estimate));
        assertEquals(overview.getString(R.string.quiz_end_expected_mark_perfect), text(overview, R.id.tv_quiz_description));
        // The service's stored row for quiz 1 has an end date set once the quiz is done.
        assertTrue(GAKQuizService.queryQuizRow(overview, 1).getLong(GAKQuizService.COL_END_DATE) > 0);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The first broadcast is the quiz start and the last is the quiz end, which carries a full
        // score of 1 and category 2.
        assertEquals("com.garrino.concoursinfirmier.ACTION_QUIZ_START", sent.get(0).getAction());
        Intent end = sent.get(sent.size() - 1);
        assertEquals("com.garrino.concoursinfirmier.ACTION_QUIZ_END", end.getAction());
        assertEquals(1f, end.getFloatExtra(LearningProgressEngine.EXTRA_SCORE, 0f), 0f);
        assertEquals(2, end.getIntExtra(LearningProgressEngine.EXTRA_CATEGORY_ID, 0));
    }

    /** A question checked with no answer counts wrong: 1 of 4 is below the pass mark 2. */
    @Test
    public void noAnswerAndWrongAnswerFailTheQuiz() throws Exception {
        GenericAKQuizActivity quiz = start(2);
        answer(quiz, WRONG);
        answer(quiz, NONE);
        answer(quiz, RIGHT);
        Activity overview = next(quiz);
        assertEquals("1 / 4", text(overview, R.id.tv_quiz_estimate));
        assertEquals(overview.getString(R.string.quiz_end_expected_mark_fail), text(overview, R.id.tv_quiz_description));
    }

    @Test
    public void pendingQuizResumesAtItsPosition() {
        // One question answered, then the activity is closed with the quiz still pending.
        GenericAKQuizActivity quiz = start(3);
        answer(quiz, RIGHT);
        quiz.finish();
        GenericAKQuizActivity resumed = start(3);
        // Starting quiz 3 again opens page 1 and keeps the mark of 1 from the earlier right
        // answer.
        assertEquals(1, ((ViewPager) resumed.findViewById(R.id.quiz_pager)).getCurrentItem());
        assertEquals(1f, resumed.mQuiz.computeCurrentMark(), 0f);
    }

    @Test
    public void reviewShowsTheAnswersReadOnlyWithItsTitle() throws Exception {
        GenericAKQuizActivity quiz = start(4);
        answer(quiz, WRONG);
        answer(quiz, RIGHT);
        answer(quiz, RIGHT);
        Activity overview = next(quiz);
        // The review button on the overview starts the detail activity.
        overview.findViewById(R.id.btn_quiz_review).performClick();
        Activity review = next(overview);
        assertTrue(review instanceof CIQuizSummaryDetailActivity);
        // The title numbers the question over the quiz's count, here 1 of 3.
        assertEquals("Question 1 / 3", ((CIQuizSummaryDetailActivity) review).getSupportActionBar().getTitle());
        for (CheckBox box : find(currentPage(review), CheckBox.class, new ArrayList<CheckBox>())) {
            assertFalse(box.isEnabled());
            // The first page is the question answered WRONG, so exactly the invalid answers are
            // ticked, and every box is disabled.
            assertEquals(!((Answer) box.getTag()).isValid(), box.isChecked());
        }
    }

    private GenericAKQuizActivity start(int quizId) {
        // The boolean argument is false in every call in this class.
        Intent intent = GenericAKQuizActivity.buildIntent(RuntimeEnvironment.getApplication(), quizId, false);
        GenericAKQuizActivity activity = Robolectric.buildActivity(GenericAKQuizActivity.class, intent).setup().get();
        // Lets the pager and its first page fragment attach before a test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Ticks the valid answers (RIGHT), the invalid ones (WRONG) or none, then Check and Next. */
    private void answer(Activity quiz, int mode) {
        // Each box's tag is its Answer; this reads validity off the model instead of the label.
        for (CheckBox box : find(currentPage(quiz), CheckBox.class, new ArrayList<CheckBox>())) {
            boolean valid = ((Answer) box.getTag()).isValid();
            // RIGHT ticks the valid answers, WRONG ticks the invalid ones, and NONE ticks nothing
            // because both conditions are false.
            box.setChecked(mode == RIGHT ? valid : mode == WRONG && !valid);
        }
        View fab = quiz.findViewById(R.id.fab);
        // The first tap checks the answer and the second moves on, as the method comment says.
        fab.performClick();
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the started intent's component, so next works for the overview and
        // the review alike.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    private static View currentPage(Activity activity) {
        // The page fragment's tag is built from the pager id and the current index, the pattern
        // FragmentPagerAdapter uses.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.quiz_pager);
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.quiz_pager + ":" + pager.getCurrentItem()).getView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first and pre-order: a matching view is added before its children, and results pile up
     * in found, which is also returned. For a view that is not a ViewGroup, the loop does not run.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }
}
