package com.garrino.genericak.ui.activities.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrino.concoursinfirmier.R;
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

/** Jobs 6, 7, 18: take a quiz from the content, its result, its review, its media. */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    private static final int NONE = 0, RIGHT = 1, WRONG = 2;

    /** As on a device, the app's learning provider exists (and sets the authority) before any screen. */
    @Before
    public void createProvider() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.garrino.concoursinfirmier.learning.authority").release();
    }

    @Test
    public void allRightEndsOnPerfectResultAndSavesTheQuiz() {
        GenericAKQuizActivity quiz = start(1);
        for (int i = 0; i < 4; i++) {
            answer(quiz, RIGHT);
        }
        Activity overview = next(quiz);
        assertTrue(overview instanceof CIQuizSummaryOverviewActivity);
        assertEquals("5 / 5", text(overview, R.id.tv_quiz_estimate));
        assertEquals(overview.getString(R.string.quiz_end_expected_mark_perfect), text(overview, R.id.tv_quiz_description));
        Cursor row = GAKQuizService.queryQuizRow(overview, 1);
        assertTrue(row.getLong(GAKQuizService.COL_END_DATE) > 0);
        assertEquals(5f, row.getFloat(GAKQuizService.COL_CURRENT_MARK), 0f);
        assertEquals(5f, row.getFloat(GAKQuizService.COL_BEST_MARK), 0f);
        row.close();
        List<String> actions = new ArrayList<>();
        Intent end = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(sent.getAction());
            end = sent;
        }
        assertTrue(actions.contains("com.garrino.concoursinfirmier.ACTION_QUIZ_START"));
        assertEquals("com.garrino.concoursinfirmier.ACTION_QUIZ_END", end.getAction());
        assertEquals(1f, end.getFloatExtra(LearningProgressEngine.EXTRA_SCORE, 0f), 0f);
        assertEquals(2, end.getIntExtra(LearningProgressEngine.EXTRA_CATEGORY_ID, 0));
    }

    /** A question checked with no answer counts wrong: 1 of 4 is below the pass mark 2. */
    @Test
    public void noAnswerAndWrongAnswerFailTheQuiz() {
        GenericAKQuizActivity quiz = start(2);
        answer(quiz, WRONG);
        answer(quiz, NONE);
        answer(quiz, RIGHT);
        Activity overview = next(quiz);
        assertEquals("1 / 4", text(overview, R.id.tv_quiz_estimate));
        assertEquals(overview.getString(R.string.quiz_end_expected_mark_fail), text(overview, R.id.tv_quiz_description));
    }

    /** 3 of 5 reaches the pass mark 2.5 without being perfect. */
    @Test
    public void markAbovePassMarkSucceeds() {
        GenericAKQuizActivity quiz = start(5);
        answer(quiz, RIGHT);
        answer(quiz, WRONG);
        answer(quiz, RIGHT);
        Activity overview = next(quiz);
        assertEquals("3 / 5", text(overview, R.id.tv_quiz_estimate));
        assertEquals(overview.getString(R.string.quiz_end_expected_mark_success), text(overview, R.id.tv_quiz_description));
    }

    @Test
    public void pendingQuizResumesAtItsPosition() {
        GenericAKQuizActivity quiz = start(3);
        answer(quiz, RIGHT);
        quiz.finish();
        GenericAKQuizActivity resumed = start(3);
        assertEquals(1, ((ViewPager) resumed.findViewById(R.id.quiz_pager)).getCurrentItem());
        assertTrue(resumed.getQuestion(8).isValidated());
        assertEquals(1f, resumed.mQuiz.computeCurrentMark(), 0f);
    }

    @Test
    public void reviewShowsTheAnswersReadOnlyWithItsTitle() {
        GenericAKQuizActivity quiz = start(4);
        answer(quiz, WRONG);
        answer(quiz, RIGHT);
        answer(quiz, RIGHT);
        Activity overview = next(quiz);
        overview.findViewById(R.id.btn_quiz_review).performClick();
        Activity review = next(overview);
        assertTrue(review instanceof CIQuizSummaryDetailActivity);
        assertEquals("Question 1 / 3", ((CIQuizSummaryDetailActivity) review).getSupportActionBar().getTitle());
        List<CheckBox> boxes = boxes(currentPage(review, R.id.quiz_summary_pager), new ArrayList<CheckBox>());
        for (CheckBox box : boxes) {
            assertFalse(box.isEnabled());
            assertEquals(!((Answer) box.getTag()).isValid(), box.isChecked());
        }
    }

    @Test
    public void questionMediaIsReadFromAssets() {
        View page = currentPage(start(1), R.id.quiz_pager);
        ImageView media = find(page, ImageView.class);
        assertEquals(16, ((BitmapDrawable) media.getDrawable()).getBitmap().getWidth());
    }

    private GenericAKQuizActivity start(int quizId) {
        Intent intent = GenericAKQuizActivity.buildIntent(RuntimeEnvironment.getApplication(), quizId, false);
        GenericAKQuizActivity activity = Robolectric.buildActivity(GenericAKQuizActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Ticks the valid answers (RIGHT), the invalid ones (WRONG) or none, then Check and Next. */
    private void answer(Activity quiz, int mode) {
        for (CheckBox box : boxes(currentPage(quiz, R.id.quiz_pager), new ArrayList<CheckBox>())) {
            boolean valid = ((Answer) box.getTag()).isValid();
            box.setChecked(mode == RIGHT ? valid : mode == WRONG && !valid);
        }
        View fab = quiz.findViewById(R.id.fab);
        fab.performClick();
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = intent.getComponent().getClassName().contains("Detail")
                ? CIQuizSummaryDetailActivity.class : CIQuizSummaryOverviewActivity.class;
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    private static View currentPage(Activity activity, int pagerId) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + pager.getCurrentItem()).getView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<CheckBox> boxes(View view, List<CheckBox> found) {
        if (view instanceof CheckBox) {
            found.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                boxes(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
