package com.garrino.genericak.ui.activities;

import android.support.v7.app.AppCompatActivity;

import com.garrino.genericak.GenericAKApplication;

/**
 * Base of the app's screens: the application counts and tracks them while they are in front, and
 * pings Facebook on each resume.
 */
public class GAKTrackedActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        GenericAKApplication.getInstance().addActivityTrack();
        GenericAKApplication.getInstance().pingFacebook();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GenericAKApplication.getInstance().removeActivityTrack();
    }
}
