/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.urbanairship.push.PushMessage;
import com.urbanairship.util.NotificationIDGenerator;

/** A notification with the push's alert as its text, the set icon and accent colour. */
public class DefaultNotificationFactory extends NotificationFactory {

    private int mSmallIconId = android.R.drawable.stat_notify_chat;
    private int mColor;

    public DefaultNotificationFactory(Context context) {
        super(context);
    }

    public void setSmallIconId(int smallIconId) { mSmallIconId = smallIconId; }
    public int getSmallIconId() { return mSmallIconId; }
    public void setColor(int color) { mColor = color; }
    public int getColor() { return mColor; }

    @Override
    public Notification createNotification(PushMessage message, int notificationId) {
        if (message.getAlert() == null || message.getAlert().length() == 0) {
            return null;
        }
        return new NotificationCompat.Builder(getContext())
                .setContentText(message.getAlert())
                .setSmallIcon(mSmallIconId)
                .setColor(mColor)
                .setAutoCancel(true)
                .extend(createNotificationActionsExtender(message, notificationId))
                .build();
    }

    @Override
    public int getNextId(PushMessage message) {
        return NotificationIDGenerator.nextID();
    }
}
