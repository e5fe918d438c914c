package com.garrino.genericak.utils;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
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

    private static Application sApplication;
    private static WeakReference<Activity> sFrontActivity = new WeakReference<>(null);

    /** Follows the resumed activity of the application; registers once per application. */
    public static void register(Application application) {
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sFrontActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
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
