package com.garrino.genericak.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Content access service of the app, named by getContentAccessServiceClass(). Nothing binds to it.
 */
public class GenericAKContentAccessService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
