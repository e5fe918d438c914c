package com.garrino.genericak.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Shows new trophies on the activity in front and maps trophy ids to Play Games achievement ids. */
public class GamificationDisplayManager {

    /** An activity told about the trophies earned while it is in front. */
    public interface GamificationListener {
        void onTrophyUnlocked(int trophyId);
    }

    private static WeakReference<Activity> sFrontActivity = new WeakReference<>(null);
    /** Trophies earned while no app screen was in front, e.g. between two screens. */
    private static final List<Integer> sPendingTrophyIds = new ArrayList<>();

    /** Called by the app's screens when they come to the front: shows the trophies kept meanwhile. */
    public static void setFrontActivity(Activity activity) {
        sFrontActivity = new WeakReference<>(activity);
        List<Integer> pendingTrophyIds = new ArrayList<>(sPendingTrophyIds);
        sPendingTrophyIds.clear();
        for (int trophyId : pendingTrophyIds) {
            showOnFrontActivity(trophyId);
        }
    }

    /** On the main thread: shows the trophy on the activity in front, or on the next one to come in front. */
    public static void showNewTrophy(final int trophyId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showOnFrontActivity(trophyId);
            }
        });
    }

    private static void showOnFrontActivity(int trophyId) {
        GenericAKApplication application = GenericAKApplication.getInstance();
        Activity activity = sFrontActivity.get();
        if (application.isApplicationOnFront() && activity instanceof FragmentActivity) {
            application.getGamificationEngine().showDialog((FragmentActivity) activity, trophyId, true, true);
            if (activity instanceof GamificationListener) {
                ((GamificationListener) activity).onTrophyUnlocked(trophyId);
            }
        } else {
            sPendingTrophyIds.add(trophyId);
        }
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
