/*
 * Quiz list for simulation quizzes: it supplies its own header, price icon, title and description
 * resources and a generated-quiz access delegate. Before a quiz that is not pending opens, it
 * checks whether a free quiz is still allowed. When it is not, it shows the authentication dialog
 * instead of calling the parent handler.
 */
package com.garrino.genericak.ui.fragments;

import android.database.Cursor;

import com.garrino.genericak.GenericAKAppProductEngine;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.GenericAKUserEngine;
import com.garrino.genericak.R;
import com.garrino.genericak.authentication.AuthenticationDialogFragment;
import com.garrino.genericak.model.GAKQuiz;
import com.garrino.genericak.ui.access.GAKGeneratedQuizAccess;
import com.kreactive.feedget.learning.ui.access.QuizListAccessDelegate;

public class GAKOneSimulationFragment extends GAKOneQuizFragment {
	@Override
	protected int getHeaderImageId() {
		return R.drawable.simulation_head_image;
	}
	
	@Override
	protected int getPriceLogoImageId(){
		return R.drawable.icon_quiz_token3;
	}
	
	@Override
	protected int getTitleId() {
		return R.string.one_simulation_title;
	}

	@Override
	protected int getDecriptionId() {
		return R.string.one_simulation_description;
	}
	
	@Override
	protected QuizListAccessDelegate buildQuizAccessDelegate() {
		// Passes the parent's category, lesson and list-mode state to the delegate, with the quiz
		// type fixed to MegaQuiz.
		return new GAKGeneratedQuizAccess(this, mIsGeneratedQuiz, mCategoryId, mQuizListMode,
				mIsCategoryWithExplanation, mLessonId, GAKQuiz.Type.MegaQuiz.value());
	}

	@Override
	protected void onQuizItemClicked(final Cursor cursor, final int quizId) {

		final GenericAKUserEngine userEngine = GenericAKApplication.getInstance().getUserEngine();
		GenericAKApplication appInstance = GenericAKApplication.getInstance();
		boolean userConnected = userEngine.getUserConnected(getActivity());
		boolean hasBuyProduct = ((GenericAKAppProductEngine) appInstance.getAppProductEngine()).hasPremiumProduct();
		

		// Quizzes that the delegate reports as pending skip the free-quiz check and go straight to
		// the parent handler.
		if(!mQuizAccessDelegate.isQuizPending(cursor)){
			// Returns without opening anything when there is no activity to show a dialog or
			// screen in.
			if(getActivity() == null || isDetached()){
				return;
			}
			// Blocks only when all three conditions hold. For example, a user who is not
			// connected, has no premium product and has already made one free quiz sees the
			// dialog. A connected user or a premium owner continues.
			if(!userConnected && !hasBuyProduct && hasUserMadeOneFreeQuiz()){
				AuthenticationDialogFragment.showDialog(this);
				return;
			}
		}
		super.onQuizItemClicked(cursor, quizId);

	}

	@Override
	public boolean needContentAccessManaging() {
		return true;
	}

	/**
	 * Return true if the user has already made a free quiz.
	 */
	protected boolean hasUserMadeOneFreeQuiz(){
		final GenericAKUserEngine userEngine = GenericAKApplication.getInstance().getUserEngine();

		return userEngine.hasUserAlreadyMadeOneFreeQuiz(getActivity());
	}
}
