/*
 * Wraps experience data given as JSON and turns it into a system notification. Building one runs
 * the BaseExp constructor, which calls parseAttributes (empty here), and showAlert reads the
 * title, name and description through the inherited getters. It then posts the notification using
 * the app-wide context held by JalbelorBase.
 */
package com.jalbelor.footmarkssdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.support.annotation.NonNull;

import com.google.gson.JsonObject;

public class AlertExp extends BaseExp {

    /**
     * Same as the two-argument constructor, with an empty string as the event id.
     */
    public AlertExp(@NonNull JsonObject data)
    {
        super("", data);
    }

    public AlertExp(String eventId, @NonNull JsonObject data)
    {
        super(eventId, data);
    }

    @Override
    protected void parseAttributes() {

    }

    public void showAlert()
    {
        NotificationManager notificationManager = (NotificationManager)JalbelorBase.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        String title = "New experience arrived";
        String description = "";

        // Title falls back in order: the notification title, then the name, then the fixed
        // default. Null and empty count alike, so an empty title with the name "Sale" shows
        // "Sale".
        if(getNotificationTitle() != null && getNotificationTitle().length() > 0)
        {
            title = getNotificationTitle();
        }
        else if(getName() != null && getName().length() > 0)
        {
            title = getName();
        }

        if(getNotificationDescription() != null && getNotificationDescription().length() > 0)
        {
            description = getNotificationDescription();
        }

        int alarmIcon = R.drawable.ic_launcher;

        Notification notifyDetails = new Notification.Builder(JalbelorBase.getApplicationContext())
                .setSmallIcon(alarmIcon)
                .setContentTitle(title)
                .setContentText(description)
                .build();

        // Plain assignment overwrites any flags the builder set, leaving only auto-cancel.
        notifyDetails.flags = Notification.FLAG_AUTO_CANCEL;
        notifyDetails.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The id is always 0, so each new alert replaces the one this method posted before.
        notificationManager.notify(0, notifyDetails);
    }
}
