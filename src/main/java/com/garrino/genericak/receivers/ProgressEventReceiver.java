package com.garrino.genericak.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards each progress broadcast, with its extras and its action in EXTRA_EVENT_ACTION, to the
 * app's gamification service under getActionEvent().
 */
public abstract class ProgressEventReceiver extends BroadcastReceiver {

    public static final String EXTRA_EVENT_ACTION = "com.garrino.genericak.EXTRA_EVENT_ACTION";

    protected abstract String getActionEvent();

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(getActionEvent()).setPackage(context.getPackageName())
                .putExtras(intent)
                .putExtra(EXTRA_EVENT_ACTION, intent.getAction()));
    }
}
