package com.garrino.genericak.task;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.garrino.genericak.loaders.TrophyListCursorLoader;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract;
import com.garrino.genericak.ui.activities.OLDAKHomeActivity;
import com.garrino.genericak.utils.GamificationDisplayManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads locally unlocked trophies off the UI thread, then reports each one to Google Play Games on
 * the main thread.
 */
public class SyncTrophiesOnGooglePlayGame extends AsyncTask<Void, Void, List<Integer>>{

  /**
   * Content provider to load data if necessary
   */
  private final ContentResolver mContentResolver;
  
  /**
   * Resource to use for strings, etc
   */
  private final Resources mResources;
  
  /**
   * The calling activity, using a weak reference to avoid a memory leak
   */
  private final WeakReference<OLDAKHomeActivity> mHomeActivity;
  
  public SyncTrophiesOnGooglePlayGame(Context context, OLDAKHomeActivity activity){
    mContentResolver = context.getContentResolver();
    mResources = context.getResources();
    mHomeActivity = new WeakReference<OLDAKHomeActivity>(activity);
  }
  
	@Override
	protected List<Integer> doInBackground(Void... params) {
    List<Integer> idTrophiesToUnlock = new ArrayList<>();
	  
    // Query GenericAK Data
    Uri trophyQueryUri = GenericAKGamificationContract.TrophyTable.buildTrophyUri();
    Cursor trophies = mContentResolver.query(
        trophyQueryUri,
        TrophyListCursorLoader.PROJ_LIST.COLS,
        null, null,
        null);
    // A null or empty cursor leaves the list empty, so onPostExecute never receives null.
    if(trophies != null && trophies.moveToFirst()){
      do{
        // Column 1: trophy id, column 3: unlocked flag
        int trophyId = trophies.getInt(1);
        // Only a stored value of exactly 1 counts as unlocked; any other value is skipped.
        boolean isTrophyUnlocked = (trophies.getInt(3) == 1);
        
        // If the trophy must be unlock
        if(isTrophyUnlocked){
          idTrophiesToUnlock.add(trophyId);
        }
        
      }while(trophies.moveToNext());
    }
    // Closed outside the loop so an empty cursor is released too.
    if(trophies != null){
      trophies.close();
    }
    
		return idTrophiesToUnlock;
		
	}
	
	@Override
	protected void onPostExecute(List<Integer> trophyIdList) {
		// The activity may have been collected or paused while the query ran; in that case the
		// collected ids are dropped and nothing is reported.
		if (mHomeActivity != null && mHomeActivity.get() != null) {
		  if (!mHomeActivity.get().isActivityOnPause()
					&& mHomeActivity.get() instanceof GamificationDisplayManager.GamificationListener) {
			  
			  for (Integer trophyId : trophyIdList) {
				  unlockTrophy(trophyId);
			  }
		  }
		}
		super.onPostExecute(trophyIdList);
	}
	
	/**
	 * Hook to check a trophy; does nothing by default
	 * @param trophy Current trophy
	 */
	protected void checkTrophy(Cursor trophy){
	  // Do nothing, to override
	}
	
	protected void unlockTrophy(int trophyId){
		final String achievementGooglePlayGamesIdString = 
				GamificationDisplayManager.matchTrophyIdWithGooglePlayGamesId(mResources, trophyId);
		// Relies on onPostExecute having just confirmed the activity is still referenced and not
		// paused; the weak reference is read again here without a check.
		mHomeActivity.get().unlockAchievementGooglePlayGame(achievementGooglePlayGamesIdString);
	}
}
