// Stand-in for the Localytics SDK's messaging listener (com.localytics.androidx, not served).
package com.localytics.androidx;

import androidx.core.app.NotificationCompat;

public interface MessagingListenerV2 {
    boolean localyticsShouldDelaySessionStartInAppMessages();

    NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign campaign);
}
