package com.garrino.genericak.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;

import java.lang.ref.WeakReference;

/** Shows new trophies on the activity in front and maps trophy ids to Play Games achievement ids. */
public class GamificationDisplayManager {

    /** An activity told about the trophies earned while it is in front. */
    public interface GamificationListener {
        void onTrophyUnlocked(int trophyId);
    }

    private static WeakReference<Activity> sFrontActivity = new WeakReference<>(null);

    /** Called by the app's screens when they come to the front. */
    public static void setFrontActivity(Activity activity) {
        sFrontActivity = new WeakReference<>(activity);
    }

    /** On the main thread, when the app is in front: shows the trophy's dialog on the front activity. */
    public static void showNewTrophy(final int trophyId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GenericAKApplication application = GenericAKApplication.getInstance();
                Activity activity = sFrontActivity.get();
                if (application.isApplicationOnFront() && activity instanceof FragmentActivity) {
                    application.getGamificationEngine().showDialog((FragmentActivity) activity, trophyId, true, true);
                    if (activity instanceof GamificationListener) {
                        ((GamificationListener) activity).onTrophyUnlocked(trophyId);
                    }
                }
            }
        });
    }

    /** The achievement id of the trophy (arrays googlePlayGames*Ids), or null when it has none. */
    public static String matchTrophyIdWithGooglePlayGamesId(Resources resources, int trophyId) {
        int[] trophyIds = resources.getIntArray(R.array.googlePlayGamesTrophyIds);
        for (int i = 0; i < trophyIds.length; i++) {
            if (trophyIds[i] == trophyId) {
                return resources.getStringArray(R.array.googlePlayGamesAchievementIds)[i];
            }
        }
        return null;
    }
}
