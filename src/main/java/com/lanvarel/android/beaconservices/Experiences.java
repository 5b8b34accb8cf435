/*
 * Builds and posts a system notification for a beacon experience. fireBeaconPushNotification gets
 * a builder from createBaseExperienceNotificationBuilder, which fills in the title, body and tap
 * intent from the private helpers. It then picks the small icon by SDK level, sets the
 * notification to clear on tap, attaches the default sound and posts it. Tapping opens
 * SplashActivity with the experience serialized to JSON under IntentKeys.EXPERIENCE.
 */
package com.lanvarel.android.beaconservices;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import com.jalbelor.footmarkssdk.Experience;
import com.jalbelor.footmarkssdk.JalbelorBase;
import com.google.gson.Gson;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.SplashActivity;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

public class Experiences {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void fireBeaconPushNotification(Experience experience) {
        // Below Jelly Bean nothing is posted; the method only logs and returns.
        if (Util.SDKVersion.isLessThanJellyBean()) {
            RBLogger.i(null, "Experiences.fireBeaconPushNotification() - not creating push notification since sdk version is below Jelly Bean");
        } else {
            Notification.Builder builder = createBaseExperienceNotificationBuilder(experience);

            // Newer SDK levels get the app logo plus an accent colour; otherwise the icon comes
            // from the asc.sdk.an resource package.
            if (Util.SDKVersion.isGreaterThanLollipop()) {
                builder.setSmallIcon(R.drawable.redbox_logo_action_bar);
                builder.setColor(ApplicationContext.getAndroidApplicationContext().getResources().getColor(R.color.redbox_red));
            }
            else {
                builder.setSmallIcon(asc.sdk.an.R.drawable.ic_notification);
            }
            // Build the notification
            Notification notification = builder.build();
            // Assigning rather than OR-ing replaces any flags the builder set and leaves only
            // auto-cancel, so the notification is dismissed when tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Send the notification
            int notificationId = 1234;
            NotificationManager notificationManager = (NotificationManager)JalbelorBase.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is fixed, so each call replaces the notification left by the previous call
            // instead of adding another.
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Falls back from the notification title to the experience name, then to a fixed text; null
     * and empty strings both count as missing.
     */
    private static String buildNotificationTitle(Experience experience) {
        String notificationTitle = experience.getNotificationTitle();
        if (TextUtils.isEmpty(notificationTitle)) {
            notificationTitle = experience.getName();

            if (TextUtils.isEmpty(notificationTitle)) {
                notificationTitle = "New experience arrived";
            }
        }

        return notificationTitle;
    }

    /**
     * Uses the notification description, or, when that is null or empty, "New " followed by the
     * enum constant name of the experience type.
     */
    private static String buildNotificationBody(Experience experience) {
        String notificationBody = experience.getNotificationDescription();
        if (TextUtils.isEmpty(notificationBody)) {
            notificationBody = "New " + experience.getType().name();
        }

        return notificationBody;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static PendingIntent buildPendingIntent(Experience experience) {
        Intent resultIntent = new Intent(JalbelorBase.getApplicationContext(), SplashActivity.class);
        // The whole experience is carried as a Gson JSON string, so the launched activity can read
        // it back from this extra.
        resultIntent.putExtra(IntentKeys.EXPERIENCE, new Gson().toJson(experience));

        // This ensures that navigating backward from the Activity leads out of the application to the Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(JalbelorBase.getApplicationContext());
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses one
        // PendingIntent, and its extras are overwritten by the latest experience; FLAG_IMMUTABLE
        // is added only from Marshmallow on.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)
                );

        return resultPendingIntent;
    }

    private static Notification.Builder createBaseExperienceNotificationBuilder(Experience experience) {
        Notification.Builder builder = new Notification.Builder(JalbelorBase.getApplicationContext());
        builder.setContentTitle(buildNotificationTitle(experience));
        builder.setContentIntent(buildPendingIntent(experience));
        builder.setContentText(buildNotificationBody(experience));

        return builder;
    }

    public static final class IntentKeys {
        public static final String EXPERIENCE = "experience";
    }
}
