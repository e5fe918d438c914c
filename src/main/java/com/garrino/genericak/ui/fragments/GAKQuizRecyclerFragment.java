/*
 * Reads the category id and list mode from its arguments and builds a QuizListAccessDelegate from
 * the fields as they stand in onCreate. Once a view exists it runs two loaders: one sets
 * mIsCategoryWithExplanation from whether the category has an explanation row, the other fills the
 * RecyclerView adapter. Both loaders are restarted with each new view and destroyed with it.
 * Subclasses change the layout, layout manager, adapter, queries or tap handling through the
 * protected hooks.
 */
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
 * The quiz rows of a category in a RecyclerView; a tap opens the quiz through the access delegate.
 */
public abstract class GAKQuizRecyclerFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor>, IRecyclerViewHolder {

    /**
     * Argument key for the list mode, read in onCreate and handed to the access delegate.
     */
    public static final String EXTRA_QUIZ_LIST_MODE = "com.kreactive.feedget.learning.EXTRA_QUIZ_LIST_MODE";

    /**
     * Loader ids; the callbacks below tell the two loaders apart only by these values.
     */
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

    /**
     * The category id is stored under the progress engine's key, so these same arguments are sent
     * as the open-category event.
     */
    public static Bundle buildBundle(int categoryId, int quizListMode) {
        Bundle args = new Bundle();
        args.putInt(LearningProgressEngine.EXTRA_CATEGORY_ID, categoryId);
        args.putInt(EXTRA_QUIZ_LIST_MODE, quizListMode);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as buildBundle makes them; a missing key reads as 0.
        mCategoryId = getArguments().getInt(LearningProgressEngine.EXTRA_CATEGORY_ID);
        mQuizListMode = getArguments().getInt(EXTRA_QUIZ_LIST_MODE);
        // Built from the current field values, so a subclass must set mIsGeneratedQuiz before
        // calling super.onCreate, as GAKOneQuizFragment does.
        mQuizAccessDelegate = buildQuizAccessDelegate();
        // Only on first creation; a recreation from saved state does not send the event again.
        if (savedInstanceState == null) {
            // The arguments hold the category id under the event's key.
            LearningProgressEngine progressEngine = GenericAKApplication.getInstance().getLearningProgressEngine();
            progressEngine.sendEvent(getActivity(), progressEngine.getOpenCategoryAction(), getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutId(), container, false);
        // bindView runs before the view is returned, so mRecyclerView and mAdapter exist before
        // onViewCreated starts the loaders.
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
        // Destroyed with the view; refreshUI restarts both loaders with the next view.
        dispatchDestroyLoader();
        super.onDestroyView();
    }

    protected int getContentLayoutId() {
        return R.layout.fragment_quiz_list;
    }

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

    public boolean needContentAccessManaging() {
        return true;
    }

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
        // Any id other than the explanation one gets the category's quizzes, which covers
        // LOADER_QUIZ_LIST.
        return new CursorLoader(getActivity(), id == LOADER_CATEGORY_EXPLANATION
                ? CategoryTable.buildExplanationUri(mCategoryId) : CategoryTable.buildQuizzesUri(mCategoryId),
                null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == LOADER_CATEGORY_EXPLANATION) {
            // True when the explanation cursor has at least one row.
            mIsCategoryWithExplanation = cursor.moveToFirst();
        } else {
            displayQuizList(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter holds only the quiz cursor, so only it is released on reset.
        if (loader.getId() == LOADER_QUIZ_LIST) {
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
        // The adapter's cursor is moved to the tapped row before column 0 is read.
        cursor.moveToPosition(position);
        onQuizItemClicked(cursor, cursor.getInt(0));
    }

    /**
     * A subclass can override this; GAKOneQuizFragment's "new" entry calls it with a null cursor.
     */
    protected void onQuizItemClicked(Cursor cursor, int quizId) {
        mQuizAccessDelegate.openQuiz(cursor, quizId);
    }
}
