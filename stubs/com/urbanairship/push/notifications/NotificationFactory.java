/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.urbanairship.push.PushMessage;

public abstract class NotificationFactory {

    private final Context mContext;

    public NotificationFactory(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public abstract Notification createNotification(PushMessage message, int notificationId);

    public abstract int getNextId(PushMessage message);

    /** The message's action buttons: none are defined on this device. */
    protected NotificationCompat.Extender createNotificationActionsExtender(PushMessage message, int notificationId) {
        return new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                return builder;
            }
        };
    }
}
