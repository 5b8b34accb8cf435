/*
 * Base Android Service for providers that FMProviderManager creates and drives through init, start
 * and stop; onBind returns null, so it cannot be bound.
 */
package com.jalbelor.footmarkssdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public abstract class FMProvider extends Service {
    abstract public void init();
    abstract public void start();
    abstract public void stop();
    abstract public boolean isRunning();

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
