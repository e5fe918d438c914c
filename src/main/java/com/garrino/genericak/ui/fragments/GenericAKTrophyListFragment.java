/*
 * Shows the trophy list in a ListView with a progress header and a footer, filled from a cursor
 * loader. onCreate reads the games-connection flag from the arguments, onCreateView inflates the
 * layout and wires the list in bindView, and onStart reloads the data. When the cursor arrives,
 * the fragment counts the achieved rows for the header and gives the cursor to the row adapter.
 * Tapping a trophy opens the application's gamification dialog. The achievements menu appears only
 * while the connection flag is set.
 */
package com.garrino.genericak.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.listeners.GooglePlayGameListener;
import com.garrino.genericak.loaders.TrophyListCursorLoader;
import com.garrino.genericak.ui.adapters.MultiItemRowTrophyAdapter;
import com.garrino.genericak.ui.widgets.HeaderTrophyView;
import com.kreactive.feedget.learning.utils.Utils;

public class GenericAKTrophyListFragment extends GenericAKGenericFragment
		implements LoaderManager.LoaderCallbacks<Cursor>,
								AdapterView.OnItemClickListener {

	public static final String TAG = GenericAKTrophyListFragment.class.getSimpleName();
	protected static final boolean DEBUG_MODE = false;

	/**
	 * onCreateLoader in this class does not handle this id; it returns null for any id other than
	 * LOADER_TROPHY_LIST_ID.
	 */
	public static final int LOADER_TROPHIES_COUNT = 1308221729;
	private static final int LOADER_TROPHY_LIST_ID = 1308061646;

	protected ListView mListView;
	protected View mFooter;
	protected HeaderTrophyView mHeader;
	protected MultiItemRowTrophyAdapter mGridAdapter;
	/**
	 * Count of rows whose column 3 equals 1, recomputed from zero on each load.
	 */
	protected int mTotalTrophyAchieved = 0;
	protected boolean mIsGoolePlayGameConnected;
	/**
	 * May be null; the achievements item is still reported as consumed in that case.
	 */
	protected GooglePlayGameListener mGooglePlayGameListener = null;
	public static final String EXTRA_GOOGLE_PLAY_GAMES_CONNECTED = "com.garrino.genericak.EXTRA_GOOGLE_PLAY_GAMES_CONNECTED";

	public static GenericAKTrophyListFragment newInstance(boolean isGoolePlayGameConnected) {
		GenericAKTrophyListFragment frag = new GenericAKTrophyListFragment();
		Bundle args = new Bundle();
		args.putBoolean(EXTRA_GOOGLE_PLAY_GAMES_CONNECTED, isGoolePlayGameConnected);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = this.getArguments();
		if (args != null) {
			mIsGoolePlayGameConnected = args.getBoolean(EXTRA_GOOGLE_PLAY_GAMES_CONNECTED, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(getContentLayoutId(), container, false);

		// onCreateOptionsMenu is called only when the flag read in onCreate is true.
		setHasOptionsMenu(mIsGoolePlayGameConnected);

		bindView(view);

		return view;
	}

	protected int getContentLayoutId()
	{
		return R.layout.fragment_trophy_list;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inf) {
		if(mIsGoolePlayGameConnected)
		{
			inf.inflate(R.menu.google_play_game, menu);
		}

		super.onCreateOptionsMenu(menu, inf);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isConsumed;
		int id = item.getItemId();

		if (id == R.id.achievements)
		{
			if(mGooglePlayGameListener != null)
			{
				mGooglePlayGameListener.onAchievementsButtonClicked();
			}
			isConsumed = true;
		}
		else
		{
			isConsumed = super.onOptionsItemSelected(item);
		}
		return isConsumed;
	}

	protected void bindView(View view){

		mListView = (ListView) view.findViewById(R.id.listview);
		// The column count is read from resources and passed to the adapter together with the
		// big-spacing dimension.
		int nbItemPerRow = getResources().getInteger(R.integer.grid_trophy_number_column);
		mGridAdapter = new MultiItemRowTrophyAdapter(getActivity(), nbItemPerRow, getResources().getDimensionPixelSize(R.dimen.space_big));
		mGridAdapter.setOnItemClickListener(this);

		mHeader = new HeaderTrophyView(getActivity());
		mFooter = getLayoutInflater(getArguments()).inflate(R.layout.view_bottom_trophy, null);

		// Header and footer are added before setAdapter, which ListView requires on older platform
		// versions.
		mListView.addHeaderView(mHeader);
		mListView.addFooterView(mFooter);

		mListView.setAdapter(mGridAdapter);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// Runs on every onStart, so the trophy list is queried again each time the fragment
		// starts.
		refreshData();
	}

	protected boolean refreshData() {
		// Start loading list of trophies
		Utils.restartLoader(this, LOADER_TROPHY_LIST_ID, null, this);

		return false;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> loader = null;
		switch (id) {
		case LOADER_TROPHY_LIST_ID:
			// The refresh indicator turned on here is turned off in onLoadFinished or
			// onLoaderReset.
			setActivityRefreshingState(true);

			loader = new TrophyListCursorLoader(getActivity());
			break;

		default:
			break;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		switch (loader.getId()) {
		case LOADER_TROPHY_LIST_ID:
			setActivityRefreshingState(false);

			// Example: flags 1,0,1,1,0 give 3 achieved out of 5, and the header shows 3 and 5.
			mTotalTrophyAchieved = 0;
			// A null cursor leaves the header and the adapter's earlier data unchanged.
			if (data != null)
			{
				int trophyCount = data.getCount();
				for (int i = 0; i < trophyCount; ++i) {
					// Rows the cursor cannot move to are left out of the achieved count.
					if(data.moveToPosition(i)){
						// Column 3 holds the achieved flag
						if(data.getInt(3) == 1){
							mTotalTrophyAchieved++;
						}
					}
				}

				// updateHeaderTrophy ignores its first argument, so the 0 passed here has no
				// effect.
				updateHeaderTrophy(0, mTotalTrophyAchieved, trophyCount);
				mGridAdapter.swapCursor(data);
			}
		break;

		default:
			break;
		}

	}

	protected void updateHeaderTrophy(int totalCup, int totalTrophyUser, int totalTrophyApp){
		mHeader.setContent(
				totalTrophyUser,
				totalTrophyApp);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		switch (loader.getId()) {
		case LOADER_TROPHY_LIST_ID:
			setActivityRefreshingState(false);
			// Removes the adapter's reference to the cursor that the loader is releasing.
			mGridAdapter.swapCursor(null);
		break;

		default:
		break;
	}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A trophy counts as achieved when column 3 equals 1, the same test as in onLoadFinished;
		// the long id is narrowed to int for the dialog.
		boolean isAchivied =  (mGridAdapter.getItemIsAchieved(position) == 1);

		((GenericAKApplication)getActivity().getApplication()).getGamificationEngine()
				.showDialog(this, (int)id, isAchivied, false);
	}

	public void setGooglePlayGamesListener(GooglePlayGameListener listener)
	{
		mGooglePlayGameListener = listener;
	}

	/**
	 * May be called after the fragment is created. supportInvalidateOptionsMenu makes the activity
	 * rebuild its menu so the achievements entry appears or disappears. Without an attached
	 * activity, only the flag is stored until the menu is next built.
	 */
	public void setGooglePlayGamesConnectionState(boolean isGooglePlayGameConnected){
		mIsGoolePlayGameConnected = isGooglePlayGameConnected;
		setHasOptionsMenu(isGooglePlayGameConnected);

		if(getActivity() != null){
			getActivity().supportInvalidateOptionsMenu();
		}
	}

}
