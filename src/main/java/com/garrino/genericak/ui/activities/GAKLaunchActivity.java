/*
 * Entry screen. On a fresh start it sends the start-app progress event. It registers the download
 * notification when the screen flow needs media, then either shows the sign-in dialog or opens the
 * home class the screen flow names. The dialog reports back through the listener: a connection
 * opens the home, and a cancel closes this screen.
 */
package com.garrino.genericak.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.authentication.AuthenticationDialogFragment;
import com.garrino.genericak.libEntities.ScreenFlow;
import com.kreactive.feedget.learning.LearningProgressEngine;

/** First screen: follows the screen flow (sign-in when needed and not connected), then opens the home. */
public class GAKLaunchActivity extends GAKTrackedActivity
        implements AuthenticationDialogFragment.AuthenticationListener {

    private ScreenFlow mScreenFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GenericAKApplication app = GenericAKApplication.getInstance();
        mScreenFlow = app.getScreenFlow();
        // The event is sent only on a fresh start, so a re-creation does not count as another
        // launch.
        if (savedInstanceState == null) {
            LearningProgressEngine progressEngine = app.getLearningProgressEngine();
            progressEngine.sendEvent(this, progressEngine.getStartAppAction(), new Bundle());
        }
        // Checked on every creation, re-creations included.
        if (mScreenFlow.needMediaDownload()) {
            app.registerDownloaderNotification();
        }
        if (mScreenFlow.needAuthentication() && !app.getUserEngine().getUserConnected(this)) {
            // After a re-creation the fragment manager shows the dialog again.
            if (savedInstanceState == null) {
                AuthenticationDialogFragment.showDialog(this);
            }
        } else {
            openHome();
        }
    }

    @Override
    public void onUserConnected() {
        openHome();
    }

    @Override
    public void onAuthenticationCancelled() {
        // Without a connection, the screen just closes.
        finish();
    }

    private void openHome() {
        // finish removes this screen, so pressing back from the home does not return here.
        startActivity(new Intent(this, mScreenFlow.getHome()));
        finish();
    }
}
