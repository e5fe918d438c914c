/*
 * Shows one trophy's details in a dialog: its name, description, a white-tinted logo whose
 * progress is full when achieved, and an optional "new" label. Callers use showDialog, which
 * either reuses the fragment tagged with the trophy id or creates one through newInstance, then
 * shows it unless it is already added. onCreate reads the arguments, build inflates and binds the
 * views, and every onStart restarts a cursor loader whose id is offset by the trophy id.
 * onLoadFinished keeps the first row in mTrophyCursor and fills the views; share reads that same
 * row, and onLoaderReset clears it.
 */
package com.garrino.genericak.ui.fragments.dialogs;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.garrino.genericak.R;
import com.garrino.genericak.loaders.TrophyCursorLoader;
import com.garrino.genericak.utils.GenericAKIntentUtils;
import com.garrino.genericak.utils.GenericAKUtils;
import com.garrino.genericak.utils.TrophyHelper;
import com.garrino.widget.shapeprogressview.ShapeProgressView;
import com.kreactive.feedget.learning.utils.Utils;
import com.telly.mrvector.MrVector;

public class TrophyDetailDialogFragment extends GenericAKGenericDialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final boolean DEBUG_MODE = false;

    public static final String TAG = TrophyDetailDialogFragment.class.getSimpleName();

    /**
     * Base loader id. The real id is this plus the trophy id, e.g. trophy 5 gives 1310031019, and
     * each loader callback subtracts mTrophyId to match this constant again.
     */
    public static final int TROPHY_DETAIL_FRAGMENT_ID = 1310031014;

    /**
     * Argument keys, written by newInstance and read back by init; refreshData also reuses the
     * trophy id key for the loader arguments.
     */
    public static final String EXTRA_TROPHY_ID = "com.garrino.genericak.EXTRA_TROPHY_ID";
    public static final String EXTRA_ACHIEVED_TROPHY = "com.garrino.genericak.EXTRA_ACHIEVED_TROPHY";
    public static final String EXTRA_NEW_TROPHY = "com.garrino.genericak.EXTRA_NEW_TROPHY";

    private static final int REQUEST_LAUNCH_SHARE = 9020;

    private int mTrophyId;
    private boolean mIsAchievedTrophy;
    private boolean mIsNewTrophy;

    private TextView mTitleUnlocked;
    private TextView mName;
    private ShapeProgressView mImage;
    private TextView mDescription;

    /**
     * Loader cursor positioned on its first row; null until onLoadFinished accepts a non-empty
     * cursor and again after onLoaderReset.
     */
    private Cursor mTrophyCursor;

    /**
     * The trophy id must not be -1, because init treats -1 as missing and throws.
     */
    public static TrophyDetailDialogFragment newInstance(int trophyId, boolean isAchievedTrophy, boolean isNewTrophy) {
        TrophyDetailDialogFragment frag = new TrophyDetailDialogFragment();

        Bundle b = new Bundle();
        b.putInt(EXTRA_TROPHY_ID, trophyId);
        b.putBoolean(EXTRA_ACHIEVED_TROPHY, isAchievedTrophy);
        b.putBoolean(EXTRA_NEW_TROPHY, isNewTrophy);
        frag.setArguments(b);
        return frag;
    }

    /**
     * Show dialog for concernedItem
     *
     * @param source    source fragment
     * @param trophyId   trophyId concerned
     * @return DialogFragment
     */
    public static TrophyDetailDialogFragment showDialog(final Fragment source, int trophyId, boolean isAchievedTrophy, boolean isNewTrophy) {
        // Returns null when the fragment is null, detached or has no activity; otherwise it
        // delegates to the activity overload.
        TrophyDetailDialogFragment fragment = null;
        if (source != null && !source.isDetached()) {
            FragmentActivity activity = source.getActivity();
            if (activity != null) {
                fragment = showDialog(activity, trophyId, isAchievedTrophy, isNewTrophy);
            }
        }
        return fragment;
    }

    /**
     * Show dialog for concernedItem
     *
     * @param source    source activity
     * @param trophyId   trophyId concerned
     * @return DialogFragment
     */
    public static TrophyDetailDialogFragment showDialog(final FragmentActivity source, int trophyId, boolean isAchievedTrophy, boolean isNewTrophy) {
        TrophyDetailDialogFragment dialogFragment;
        if (source == null) {
            dialogFragment = null;
        } else {
            final FragmentManager fm = source.getSupportFragmentManager();

            // One tag per trophy, so dialogs for different trophies can coexist while a second
            // request for the same trophy finds the existing fragment.
            String customTag = TAG + trophyId;
            dialogFragment = (TrophyDetailDialogFragment) fm.findFragmentByTag(customTag);

            // reload intent if fragment already in backStack
            if (dialogFragment == null) {
                // Only a newly created dialog is made non-cancelable, so it closes only through
                // its buttons.
                dialogFragment = newInstance(trophyId, isAchievedTrophy, isNewTrophy);
                dialogFragment.setCancelable(false);
            } else {
                // A reused fragment keeps its id, which the tag guarantees matches, and only its
                // two flags change.
                dialogFragment.setIsAchievedTrophy(isAchievedTrophy);
                dialogFragment.setIsNewTrophy(isNewTrophy);
            }

            // Add logic to prevent to add twice the same concerned Item
            if (source.isFinishing() || dialogFragment.isAdded() || dialogFragment.isDetached()) {
                // When activity is finishing or fragment is already added or detached, do nothing
                dialogFragment = null;
            } else {
                dialogFragment.show(fm, customTag);
            }
        }
        return dialogFragment;
    }

    /**
     * Updates the field only, not the arguments, so a later init from onCreate restores the value
     * given at creation.
     */
    public void setIsAchievedTrophy(boolean isAchievedTrophy) {
        mIsAchievedTrophy = isAchievedTrophy;
    }

    public void setIsNewTrophy(boolean isNewTrophy) {
        mIsNewTrophy = isNewTrophy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        init(args);
    }

    /**
     * Null arguments leave every field at its default, including a trophy id of 0.
     */
    protected void init(Bundle args) {
        if (args != null) {
            mTrophyId = args.getInt(EXTRA_TROPHY_ID, -1);
            if (mTrophyId == -1) {
                throw new IllegalArgumentException("The trophyId must be given throw the newInstance method");
            }
            mIsAchievedTrophy = args.getBoolean(EXTRA_ACHIEVED_TROPHY, false);
            mIsNewTrophy = args.getBoolean(EXTRA_NEW_TROPHY, false);
        }
    }

    @Override
    public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        // Inflated without a parent because the builder places the view itself.
        final View view = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null, false);
        bindView(view);

        builder.setView(view);

        // The OK button is put in the negative slot and only dismisses.
        builder.setNegativeButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Sharing is offered only for achieved trophies. It relies on mTrophyCursor, which is null
        // until the load has finished, so a tap before then shares nothing.
        if (mIsAchievedTrophy) {
            builder.setPositiveButton(R.string.text_btn_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                    dismiss();
                }
            });
        }

        return builder;
    }

    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.dialog_trophy_detail;
    }

    protected void bindView(final View view) {
        // The views must be bound before any load result arrives, since refreshUI writes into
        // them.
        mTitleUnlocked = (TextView) view.findViewById(R.id.trophy_unlocked);
        mName = (TextView) view.findViewById(R.id.trophy_title);
        mImage = (ShapeProgressView) view.findViewById(R.id.trophy_image);
        mDescription = (TextView) view.findViewById(R.id.trophy_description);

        // Voir pour trouver un moyen pour que le label NEW4U disparaisse.
        if (mIsNewTrophy) {
            mTitleUnlocked.setVisibility(View.VISIBLE);
        } else {
            mTitleUnlocked.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarting rather than initialising the loader makes each start query the trophy again.
        refreshData();
    }

    /**
     * Always returns false.
     */
    protected boolean refreshData() {
        final Bundle args = new Bundle();
        args.putInt(EXTRA_TROPHY_ID, mTrophyId);
        // loader id is offset by the trophy id so each trophy dialog has its own loader
        Utils.restartLoader(this, TROPHY_DETAIL_FRAGMENT_ID + mTrophyId, args, this);

        return false;
    }

    /**
     * Expects the cursor on its row: column 2 is the name identifier, used to look up the name,
     * the description and the logo drawable name, e.g. "Gold" gives "gold_logo".
     */
    private void refreshUI(Cursor cursor) {
        if (cursor != null) {
            // Column 3 holds the achieved flag: only the value 1 counts as achieved. The image
            // progress is then full (100) instead of empty (0).
            boolean isAchieved = cursor.getInt(3) == 1;
            String nameId = cursor.getString(2);
            String nameValue = TrophyHelper.getNameIdentifierTrophy(getContext(), nameId);
            String imageFkId = nameId.toLowerCase() + "_logo";
            String descValue = TrophyHelper.getDescIdentifierTrophy(getContext(), nameId);

            if (mName != null) {
                mName.setText(nameValue);
            }

            if (isAchieved) {
                mImage.setProgress(100);
            } else {
                mImage.setProgress(0);
            }

            // SRC_IN keeps the drawable's shape but paints every visible pixel with this colour.
            int tintColor = ContextCompat.getColor(getContext(), R.color.white);
            Drawable drawable = null;
            if (mImage != null) {
                // A result of 0 or less means no drawable was found, so drawable stays null and
                // the image is cleared.
                int resImage = GenericAKUtils.getDrawableResId(getContext(), imageFkId);
                if (resImage > 0) {
                    // Tries MrVector inflation first and falls back to the platform drawable on
                    // any exception.
                    try {
                        drawable = MrVector.inflate(getResources(), resImage);
                    } catch (Exception e) {
                        drawable = getResources().getDrawable(resImage);
                    }
                }
            }
            if (drawable != null) {
                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            }
            mImage.setImageDrawable(drawable);

            if (mDescription != null) {
                mDescription.setText(descValue);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Undoes the offset added in refreshData, e.g. 1310031019 minus trophy 5 gives
        // TROPHY_DETAIL_FRAGMENT_ID; any other id yields a null loader.
        int loaderId = id - mTrophyId;

        Loader<Cursor> loader = null;
        switch (loaderId) {
            case TROPHY_DETAIL_FRAGMENT_ID:
                if (args != null) {
                    // A missing id in the loader arguments also yields a null loader.
                    int trophyId = args.getInt(EXTRA_TROPHY_ID, -1);
                    if (trophyId != -1) {
                        loader = new TrophyCursorLoader(getActivity(), trophyId);
                    }
                }

                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int loaderId = loader.getId() - mTrophyId;

        switch (loaderId) {
            case TROPHY_DETAIL_FRAGMENT_ID:
                // An empty cursor fails moveToFirst, and the view and mTrophyCursor then keep
                // their previous state.
                if (getActivity() != null && !isDetached() && cursor != null) {
                    if (cursor.moveToFirst()) {
                        mTrophyCursor = cursor;
                        refreshUI(cursor);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        int loaderId = loader.getId() - mTrophyId;

        switch (loaderId) {
            case TROPHY_DETAIL_FRAGMENT_ID:
                // Dropping the reference keeps share from reading a cursor the loader no longer
                // provides.
                mTrophyCursor = null;
                break;
        }
    }

    protected void share() {
        // Before the load has finished there is nothing to share, so this returns without starting
        // anything.
        if (mTrophyCursor == null) {
            return;
        }
        // Reads the same name identifier column that refreshUI uses, so the shared name matches
        // the displayed one.
        String nameId = mTrophyCursor.getString(2);
        String name = TrophyHelper.getNameIdentifierTrophy(getContext(), nameId);

        final Intent shareIntent = GenericAKIntentUtils.getShareTrophyIntent(getActivity(), name);
        startActivity(shareIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
