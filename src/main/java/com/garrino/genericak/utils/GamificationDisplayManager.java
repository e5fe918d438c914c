package com.garrino.genericak.utils;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.GenericAKGamificationEngine;
import com.garrino.genericak.R;

import java.lang.ref.WeakReference;

/**
 * Shows newly earned trophies on the activity in front, which it follows through activity
 * lifecycle callbacks (registered by the home, OLDAKHomeActivity), and maps trophy ids to Google
 * Play Games achievement ids.
 */
public class GamificationDisplayManager {

    /**
     * Implemented by an activity that wants to know about trophies earned while it is in front.
     */
    public interface GamificationListener {
        void onTrophyUnlocked(int trophyId);
    }

    private static WeakReference<Application> sApplication = new WeakReference<>(null);
    private static WeakReference<Activity> sFrontActivity = new WeakReference<>(null);

    /**
     * Follows the resumed activity of the application; registers once per application.
     */
    public static void register(Application application) {
        if (sApplication.get() == application) {
            return;
        }
        sApplication = new WeakReference<>(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sFrontActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sFrontActivity.get() == activity) {
                    sFrontActivity = new WeakReference<>(null);
                }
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

    /**
     * On the main thread: shows the new trophy's dialog on the activity in front, when the app is in
     * front, and tells that activity if it is a GamificationListener.
     */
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

    /**
     * @return the achievement id of the trophy (arrays googlePlayGamesTrophyIds and
     * googlePlayGamesAchievementIds), or null when it has none.
     */
    public static String matchTrophyIdWithGooglePlayGamesId(Resources resources, int trophyId) {
        TypedArray trophyIds = resources.obtainTypedArray(R.array.googlePlayGamesTrophyIds);
        String[] achievementIds = resources.getStringArray(R.array.googlePlayGamesAchievementIds);
        String achievementId = null;
        for (int i = 0; i < trophyIds.length(); i++) {
            if (trophyIds.getInt(i, GenericAKGamificationEngine.NO_ID_TROPHY_DEFINED) == trophyId) {
                achievementId = achievementIds[i];
            }
        }
        trophyIds.recycle();
        return achievementId;
    }
}
