/*
 * Alert experience: it adds no attributes to the base experience and turns itself into a system
 * notification on demand. showAlert reads the shared application context and picks a title and a
 * text from the experience fields, with fixed fallbacks. On Android O and later it registers a
 * notification channel, then it posts the notification under a fixed ID.
 */
package com.jalbelor.footmarkssdkm2.experiences;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.jalbelor.footmarkssdkm2.JalbelorBase;
import com.jalbelor.footmarkssdkm2.R;
import com.google.gson.JsonObject;

@Keep
public class AlertExp extends BaseExp {

    public AlertExp(@NonNull JsonObject jsonObject) {
        super("", jsonObject);
    }

    public AlertExp(String eventId, @NonNull JsonObject jsonObject) {
        super(eventId, jsonObject);
    }

    /**
     * Alerts use nothing from the content object, so there is nothing to parse.
     */
    @Override
    protected void parseAttributes(@NonNull JsonObject jsonObject) {
    }

    public void showAlert() {
        // Needs JalbelorBase's application context to be set already, otherwise this throws.
        NotificationManager notificationManager = (NotificationManager) JalbelorBase.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service is unavailable, the alert is silently not shown.
        if (notificationManager == null) {
            return;
        }
        String notificationTitle = "New experience arrived";

        // Title precedence is a non-empty notification title, then a non-empty name, then the
        // fixed default; for example, an empty notifTitle and the name "Sale" give the title
        // "Sale".
        if (getNotificationTitle() != null && getNotificationTitle().length() > 0) {
            notificationTitle = getNotificationTitle();
        } else if (getName() != null && getName().length() > 0) {
            notificationTitle = getName();
        }
        String notificationDescription = "";

        // An absent or empty description leaves the notification text as an empty string.
        if (getNotificationDescription() != null && getNotificationDescription().length() > 0) {
            notificationDescription = getNotificationDescription();
        }
        NotificationCompat.Builder builder;
        // From API 26 a notification needs a channel; creating a channel whose ID already exists
        // does not add a second one, so this runs on every alert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Jalbelor", "AlertExp", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(JalbelorBase.getApplicationContext(), notificationChannel.getId());
        } else {
            // Below API 26 the channel ID is ignored, so an empty string is passed.
            builder = new NotificationCompat.Builder(JalbelorBase.getApplicationContext(), "");
        }
        Notification n = builder
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(notificationTitle)
                .setContentText(notificationDescription)
                .build();
        // Plain assignment replaces any flags the builder set, leaving only auto-cancel, so a tap
        // dismisses the notification.
        n.flags = Notification.FLAG_AUTO_CANCEL;
        // The fixed ID 0 makes each new alert replace the previous one instead of stacking.
        notificationManager.notify(0, n);
    }

}
