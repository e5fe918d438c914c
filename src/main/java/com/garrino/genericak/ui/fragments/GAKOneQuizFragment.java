/*
 * Reuses the quiz list of GAKQuizRecyclerFragment with its own layout: bindView adds a header from
 * the subclass's image and text resources and a "new" entry, and the quiz list loader is replaced
 * by a query of the quizzes of type MegaQuiz. Each row is drawn by GeneratedQuizViewHolder from
 * fixed column indexes of that query's cursor. Taps on a row and on "new" both go through
 * onQuizItemClicked, so an override of it handles both.
 */
package com.garrino.genericak.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrino.genericak.R;
import com.garrino.genericak.model.GAKQuiz;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.kreactive.feedget.learning.ui.adapter.RecyclerViewCursorAdapter;
import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewHolder;
import com.kreactive.feedget.learning.ui.viewHolder.ViewHolderAbstract;

/**
 * One kind of generated quiz (the simulation): a header, a "new" entry (a tap gives
 * onQuizItemClicked a null cursor) and the generated MegaQuizzes.
 */
public abstract class GAKOneQuizFragment extends GAKQuizRecyclerFragment {

    /**
     * Id given with a null cursor when the "new" entry is tapped.
     */
    public static final int NEW_QUIZ_ID = 0;

    protected abstract int getHeaderImageId();

    protected abstract int getPriceLogoImageId();

    protected abstract int getTitleId();

    protected abstract int getDecriptionId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Before super builds the access delegate.
        mIsGeneratedQuiz = true;
        // GAKQuizRecyclerFragment.onCreate builds the access delegate from mIsGeneratedQuiz, so
        // the flag is already true when it does.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_one_quiz;
    }

    @Override
    protected void bindView(View view) {
        // super.bindView sets up the RecyclerView and its adapter first; the views read below must
        // exist in fragment_one_quiz.
        super.bindView(view);
        ((ImageView) view.findViewById(R.id.one_quiz_header_image)).setImageResource(getHeaderImageId());
        ((ImageView) view.findViewById(R.id.one_quiz_price_logo)).setImageResource(getPriceLogoImageId());
        ((TextView) view.findViewById(R.id.one_quiz_title)).setText(getTitleId());
        ((TextView) view.findViewById(R.id.one_quiz_description)).setText(getDecriptionId());
        view.findViewById(R.id.one_quiz_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuizItemClicked(null, NEW_QUIZ_ID);
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the quiz list loader is replaced; the category explanation loader keeps the
        // parent's query.
        if (id == LOADER_QUIZ_LIST) {
            // Filters on the MegaQuiz type value and sorts by the quiz id qualified with the alias
            // q, descending, so the highest ids come first.
            return new CursorLoader(getActivity(), QuizTable.buildQuizzesUri(), null, QuizTable.TYPE + " = ?",
                    new String[]{String.valueOf(GAKQuiz.Type.MegaQuiz.value())}, "q." + QuizTable.ID + " DESC");
        }
        return super.onCreateLoader(id, args);
    }

    @Override
    public ViewHolderAbstract OnCreateViewHolderListener(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every view type gets the same holder, with this fragment passed as its listener.
        return new GeneratedQuizViewHolder(inflater.inflate(R.layout.item_generated_quiz, parent, false), mAdapter, this);
    }

    /** A generated quiz: its name, and "in progress" or its mark. */
    protected static class GeneratedQuizViewHolder extends ViewHolderAbstract {
        private final TextView mName;
        private final TextView mState;

        public GeneratedQuizViewHolder(View itemView, RecyclerViewCursorAdapter adapter, IRecyclerViewHolder listener) {
            super(itemView, adapter, listener);
            mName = (TextView) itemView.findViewById(R.id.tv_generated_quiz_name);
            mState = (TextView) itemView.findViewById(R.id.tv_generated_quiz_state);
        }

        @Override
        public void setData(Cursor cursor) {
            mName.setText(cursor.getString(1));
            // Column indexes follow the column order of the quizzes URI's result. A positive
            // column 6 shows columns 10 and 11 truncated to ints, e.g. 14.7 and 20.0 show 14 and
            // 20; otherwise a positive column 12 shows the pending text; else the text is cleared,
            // so a recycled holder keeps no old state.
            if (cursor.getLong(6) > 0) {
                mState.setText(itemView.getContext().getString(R.string.text_tv_rate,
                        (int) cursor.getFloat(10), (int) cursor.getFloat(11)));
            } else if (cursor.getInt(12) > 0) {
                mState.setText(R.string.simulation_item_pending);
            } else {
                mState.setText(null);
            }
        }
    }
}
