package com.garrino.concoursinfirmier.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrino.concoursinfirmier.R;
import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;
import com.garrino.widget.shapeprogressview.ShapeProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 4 and 5: the home shows the category grid (children of category 1 with "N tests" and
 * "P %"), a tap on a category shows its quiz list with the header and the quizzes' states.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndQuizListTest {

    @Test
    public void categoryGridThenQuizListOfTheTappedCategory() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Android creates the manifest's providers at process start, Robolectric on first use.
        resolver.acquireContentProviderClient("com.garrino.concoursinfirmier.learning.authority").close();
        addUserQuiz(resolver, 1, 2000L, 4f);  // Biologie: finished 4 / 5
        addUserQuiz(resolver, 2, 0L, 0f);     // Biologie: in progress
        addUserQuiz(resolver, 6, 2000L, 3f);  // Culture: every quiz finished
        addUserQuiz(resolver, 7, 2000L, 5f);

        CIHomeActivity home = Robolectric.buildActivity(CIHomeActivity.class).setup().get();
        RecyclerView categories = waitForRows(home, R.id.category_recycler_view, 3);
        List<String> texts = texts(categories);
        assertTrue(texts.toString(), texts.contains("Biologie humaine"));
        assertTrue(texts.contains("3 tests"));
        assertTrue(texts.contains("33 %"));
        assertTrue(texts.contains("Calculs de doses"));
        assertTrue(texts.contains("100 %"));

        categories.getChildAt(0).performClick();
        RecyclerView quizzes = waitForRows(home, R.id.recyclerView, 4);
        texts = texts(quizzes);
        assertTrue(texts.toString(), texts.contains("Biologie humaine"));
        assertTrue(texts.contains("Le cœur et la circulation"));
        assertTrue(texts.contains("4 / 5"));
        assertEquals(33, ((ShapeProgressView) quizzes.findViewById(R.id.spv_quiz_header)).getProgress());
        int[] expected = {100, 50, 0};
        for (int i = 0; i < 3; i++) {
            View row = quizzes.getChildAt(i + 1);
            assertEquals(expected[i], ((ShapeProgressView) row.findViewById(R.id.spv_quiz)).getProgress());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_quiz_best_mark).getVisibility());
        }

        home.onBackPressed();
        waitForRows(home, R.id.category_recycler_view, 3);
    }

    private static void addUserQuiz(ContentResolver resolver, int quizId, long endDate, float bestMark) {
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.USER_ID, 1);
        values.put(UserQuizTable.QUIZ_ID, quizId);
        values.put(UserQuizTable.START_DATE, 1000L);
        values.put(UserQuizTable.END_DATE, endDate);
        values.put(UserQuizTable.BEST_MARK, bestMark);
        resolver.insert(UserQuizTable.buildUserQuizUri(), values);
    }

    /** Runs the main looper (loaders finish on a background thread) until the list shows its rows. */
    private static RecyclerView waitForRows(CIHomeActivity activity, int listId, int rows) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = (RecyclerView) activity.findViewById(listId);
            if (list != null && list.isShown() && list.getChildCount() >= rows) {
                return list;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("list " + listId + " never showed " + rows + " rows");
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
