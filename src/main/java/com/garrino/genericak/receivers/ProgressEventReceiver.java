package com.garrino.genericak.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the learning progress broadcasts and forwards each one, with its extras and its action
 * in EXTRA_EVENT_ACTION, to the app's gamification service, which handles getActionEvent().
 */
public abstract class ProgressEventReceiver extends BroadcastReceiver {

    public static final String EXTRA_EVENT_ACTION = "com.garrino.genericak.EXTRA_EVENT_ACTION";

    /**
     * @return the action the gamification service of the app handles.
     */
    protected abstract String getActionEvent();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service is found by its intent filter within this package.
        Intent event = new Intent(getActionEvent()).setPackage(context.getPackageName())
                .putExtras(intent)
                .putExtra(EXTRA_EVENT_ACTION, intent.getAction());
        context.startService(event);
    }
}
