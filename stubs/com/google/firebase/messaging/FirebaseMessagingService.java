// Stand-in for Firebase Cloud Messaging's service (not served): the app's subclass receives
// messages and new registration tokens through these callbacks; nothing delivers them here but a
// caller on this device.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
