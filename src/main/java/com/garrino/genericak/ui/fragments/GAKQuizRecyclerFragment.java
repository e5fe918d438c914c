package com.garrino.genericak.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.CategoryTable;
import com.kreactive.feedget.learning.LearningProgressEngine;
import com.kreactive.feedget.learning.ui.access.QuizListAccessDelegate;
import com.kreactive.feedget.learning.ui.adapter.RecyclerViewCursorAdapter;
import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewHolder;
import com.kreactive.feedget.learning.ui.viewHolder.ViewHolderAbstract;
import com.kreactive.feedget.learning.utils.Utils;

/**
 * The quizzes of a category in a RecyclerView. Loads the category's explanation (whether it has
 * one) and its quiz rows (provider quiz-row cursor); a tap on a row opens the quiz through the
 * access delegate.
 */
public abstract class GAKQuizRecyclerFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor>, IRecyclerViewHolder {

    public static final String EXTRA_CATEGORY_ID = "com.kreactive.feedget.learning.EXTRA_CATEGORY_ID";
    public static final String EXTRA_QUIZ_LIST_MODE = "com.kreactive.feedget.learning.EXTRA_QUIZ_LIST_MODE";
    public static final String EXTRA_IS_GENERATED_QUIZ = "com.kreactive.feedget.learning.EXTRA_IS_GENERATED_QUIZ";
    public static final String EXTRA_LESSON_ID = "com.kreactive.feedget.learning.EXTRA_LESSON_ID";

    protected static final int LOADER_CATEGORY_EXPLANATION = 1504231455;
    protected static final int LOADER_QUIZ_LIST = 1306141317;

    protected boolean mHasPremium;
    protected RecyclerView mRecyclerView;
    protected RecyclerViewCursorAdapter mAdapter;
    protected int mCategoryId;
    protected boolean mIsCategoryWithExplanation;
    protected boolean mIsGeneratedQuiz;
    protected int mQuizListMode;
    protected int mLessonId;
    protected QuizListAccessDelegate mQuizAccessDelegate;

    public static Bundle buildBundle(int categoryId, int quizListMode) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_CATEGORY_ID, categoryId);
        args.putInt(EXTRA_QUIZ_LIST_MODE, quizListMode);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mCategoryId = args.getInt(EXTRA_CATEGORY_ID);
        mQuizListMode = args.getInt(EXTRA_QUIZ_LIST_MODE);
        mIsGeneratedQuiz = args.getBoolean(EXTRA_IS_GENERATED_QUIZ);
        mLessonId = args.getInt(EXTRA_LESSON_ID);
        mQuizAccessDelegate = buildQuizAccessDelegate();
        if (savedInstanceState == null) {
            LearningProgressEngine progressEngine = GenericAKApplication.getInstance().getLearningProgressEngine();
            Bundle extras = new Bundle();
            extras.putInt(LearningProgressEngine.EXTRA_CATEGORY_ID, mCategoryId);
            progressEngine.sendEvent(getActivity(), progressEngine.getOpenCategoryAction(), extras);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutId(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUI();
    }

    @Override
    public void onDestroyView() {
        dispatchDestroyLoader();
        super.onDestroyView();
    }

    protected int getContentLayoutId() {
        return R.layout.fragment_quiz_list;
    }

    /** Finds the RecyclerView (@id/recyclerView) of the content and gives it the adapter. */
    protected void bindView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mAdapter = buildAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerViewCursorAdapter buildAdapter() {
        return new RecyclerViewCursorAdapter(getActivity(), null, this);
    }

    protected QuizListAccessDelegate buildQuizAccessDelegate() {
        return new QuizListAccessDelegate(this, mIsGeneratedQuiz, mCategoryId, mQuizListMode,
                mIsCategoryWithExplanation, mLessonId);
    }

    /** Whether opening a quiz of this list goes through the content access rules. */
    public boolean needContentAccessManaging() {
        return true;
    }

    /** (Re)loads the category explanation and the quiz rows. */
    protected void refreshUI() {
        Utils.restartLoader(this, LOADER_CATEGORY_EXPLANATION, null, this);
        Utils.restartLoader(this, LOADER_QUIZ_LIST, null, this);
    }

    protected void dispatchDestroyLoader() {
        Utils.destroyLoader(this, LOADER_CATEGORY_EXPLANATION);
        Utils.destroyLoader(this, LOADER_QUIZ_LIST);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_CATEGORY_EXPLANATION:
                return new CursorLoader(getActivity(), CategoryTable.buildExplanationUri(mCategoryId), null, null, null, null);
            case LOADER_QUIZ_LIST:
                return new CursorLoader(getActivity(), CategoryTable.buildQuizzesUri(mCategoryId), null, null, null, null);
            default:
                throw new IllegalArgumentException("Unknown loader " + id);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == LOADER_CATEGORY_EXPLANATION) {
            mIsCategoryWithExplanation = cursor != null && cursor.moveToFirst();
        } else if (loader.getId() == LOADER_QUIZ_LIST) {
            displayQuizList(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == LOADER_QUIZ_LIST && mAdapter != null) {
            mAdapter.swapCursor(null);
        }
    }

    protected void displayQuizList(Cursor cursor) {
        mAdapter.swapCursor(cursor);
    }

    /** A tap on a quiz row: column 0 holds the quiz id. */
    @Override
    public void OnViewHolderClickListener(ViewHolderAbstract viewHolder, int position) {
        Cursor cursor = mAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            onQuizItemClicked(cursor, cursor.getInt(0));
        }
    }

    protected void onQuizItemClicked(Cursor cursor, int quizId) {
        mQuizAccessDelegate.openQuiz(cursor, quizId);
    }
}
