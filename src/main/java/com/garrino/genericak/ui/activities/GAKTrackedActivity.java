package com.garrino.genericak.ui.activities;

import android.support.v7.app.AppCompatActivity;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.utils.GamificationDisplayManager;

/**
 * Base of the app's screens: the application counts and tracks them while they are in front, and
 * pings Facebook on each resume; new trophies are shown on the one in front.
 */
public class GAKTrackedActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        GenericAKApplication.getInstance().addActivityTrack();
        GenericAKApplication.getInstance().pingFacebook();
        GamificationDisplayManager.setFrontActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GenericAKApplication.getInstance().removeActivityTrack();
    }
}
