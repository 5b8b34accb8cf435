// Stand-in for Google Cloud Messaging's GcmTaskService (play-services-gcm, not served): the
// service that runs the tasks GcmNetworkManager schedules.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
