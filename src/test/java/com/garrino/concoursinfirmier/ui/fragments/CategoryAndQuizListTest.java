/*
 * Drives the home screen end to end against the real providers. The first test seeds user quiz
 * rows and waits for the category grid, then checks its texts and percentages. It taps a category
 * and checks the quiz list header and rows, restarts a finished quiz, waits for its row to
 * refresh, and goes back. The second test adds a category without quizzes and checks that it shows
 * zero counts in the grid and still opens. rows and texts are the helpers both tests use to wait
 * and read.
 */
package com.garrino.concoursinfirmier.ui.fragments;

import static com.garrino.genericak.provider.learning.GenericAKLearningProviderTest.addUserQuiz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrino.concoursinfirmier.R;
import com.garrino.concoursinfirmier.TestHost;
import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.genericak.provider.learning.GenericAKLearningDatabase;
import com.garrino.genericak.provider.learning.GenericAKUserLearningDatabase;
import com.garrino.genericak.services.GAKQuizService;
import com.garrino.widget.shapeprogressview.ShapeProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home's category grid, then the quiz list of the tapped category. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndQuizListTest {

    @Test
    public void categoryGridThenQuizListOfTheTappedCategory() throws Exception {
        TestHost.createProviders();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The returned uri is kept so this quiz's id can be restarted later.
        Uri finished = addUserQuiz(resolver, 1, 1, 2000L, 4f);  // Biologie: finished 4 / 5
        addUserQuiz(resolver, 1, 2, 0L, 0f);     // Biologie: in progress
        addUserQuiz(resolver, 1, 4, 2000L, 3f);  // Calculs: every quiz finished
        addUserQuiz(resolver, 1, 5, 2000L, 5f);

        CIHomeActivity home = Robolectric.buildActivity(CIHomeActivity.class).setup().get();
        List<String> texts = texts(rows(home, R.id.category_recycler_view, 2));
        // 33 % is one finished quiz out of the 3 tests shown. containsAll ignores order and any
        // extra texts.
        assertTrue(texts.toString(), texts.containsAll(List.of("Biologie humaine", "3 tests", "33 %", "Calculs de doses", "100 %")));

        // Child 0 of the grid is the first category, Biologie humaine, whose quiz list is checked
        // next.
        rows(home, R.id.category_recycler_view, 2).getChildAt(0).performClick();
        // Four children are awaited: the header and three quiz rows, which the loop reads at index
        // i + 1.
        RecyclerView quizzes = rows(home, R.id.recyclerView, 4);
        texts = texts(quizzes);
        assertTrue(texts.toString(), texts.containsAll(List.of("Biologie humaine", "Le cœur et la circulation", "4 / 5")));
        // The header ring carries the category's percentage, the same 33 as the grid.
        assertEquals(33, ((ShapeProgressView) quizzes.findViewById(R.id.spv_quiz_header)).getProgress());
        // Ring progress of each quiz row in display order. Only the first row, the finished quiz,
        // shows a best mark.
        int[] expected = {100, 50, 0};
        for (int i = 0; i < 3; i++) {
            View row = quizzes.getChildAt(i + 1);
            assertEquals(expected[i], ((ShapeProgressView) row.findViewById(R.id.spv_quiz)).getProgress());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_quiz_best_mark).getVisibility());
        }

        // Taken again: the rebound row is in progress and shows no best mark.
        GAKQuizService.restartUserQuiz(home, (int) ContentUris.parseId(finished));
        // The list refreshes through loaders on their own threads, so the test polls instead of
        // asserting at once.
        TestHost.await(() -> quizzes.getChildAt(1).findViewById(R.id.tv_quiz_best_mark).getVisibility() == View.GONE);

        // Back must bring the category grid back; rows fails through await if it does not.
        home.onBackPressed();
        rows(home, R.id.category_recycler_view, 2);
    }

    @Test
    public void aCategoryWithoutQuizzesShowsNoProgressInTheGridAndTheHeader() throws Exception {
        TestHost.createProviders();
        ContentValues empty = new ContentValues();
        empty.put("parent_id", 1);
        empty.put("name", "Culture générale");
        empty.put("position", 9);
        // Inserts the category straight into the learning database, so no quiz and no user row
        // belong to it.
        GenericAKLearningDatabase.getInstance(RuntimeEnvironment.getApplication(), 6, GenericAKUserLearningDatabase.DATABASE_VERSION)
                .getWritableDatabase().insert("category", null, empty);

        CIHomeActivity home = Robolectric.buildActivity(CIHomeActivity.class).setup().get();
        // Three rows now: the two seeded categories and the new one, which the tap below expects
        // third.
        RecyclerView categories = rows(home, R.id.category_recycler_view, 3);
        assertTrue(texts(categories).toString(), texts(categories).containsAll(List.of("Culture générale", "0 tests", "0 %")));
        categories.getChildAt(2).performClick();
        // Only the header title is awaited, because a category without quizzes has no quiz rows.
        TestHost.await(() -> texts(home.findViewById(R.id.recyclerView)).contains("Culture générale"));
    }

    /**
     * Waits until the list exists, is shown and has at least that many children, then returns it.
     * The await fails the test if this never happens.
     */
    private static RecyclerView rows(final Activity activity, final int listId, final int rows) throws InterruptedException {
        TestHost.await(() -> {
            View list = activity.findViewById(listId);
            return list != null && list.isShown() && ((RecyclerView) list).getChildCount() >= rows;
        });
        return (RecyclerView) activity.findViewById(listId);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden text views are left out. View groups are walked depth first, so texts come back
        // in layout order.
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
