package com.garrino.genericak.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Content access service named by getContentAccessServiceClass(); nothing binds to it. */
public class GenericAKContentAccessService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
