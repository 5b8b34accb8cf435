/*
 * Checks how the app's push messaging service turns data payloads into notifications, using no
 * backend. The test finds the service the way the system does, by querying the package manager for
 * the messaging action in the app's own package, then builds it with Robolectric and calls
 * onMessageReceived directly. Each notification goes through the shadowed NotificationManager,
 * which keeps a record of all that were posted. The titleless payload is sent first: its zero
 * count, followed by single() on the second, shows that exactly one notification came from the two
 * messages.
 */
package com.lanvarel.android.firebase

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanvarel.android.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push payload, delivered to the manifest's messaging service, becomes a notification that opens the main screen on its deep link; one without a title is dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTest {
    @Test
    fun aPushWithATitleIsShownAndOneWithoutIsDropped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The service that the manifest names for push messages, as the device finds it.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // single() fails if the manifest declares no service for this action, or more than one, so
        // the test depends on exactly one handler.
        val name = app.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        // asSubclass throws if the declared class is not a FirebaseMessagingService; create() runs
        // onCreate before any message arrives.
        val service = Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService::class.java), intent).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Only data keys are set here; the Builder argument is the message's destination, not its
        // content.
        service.onMessageReceived(RemoteMessage.Builder("push").addData("body", "No title here").build())
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(RemoteMessage.Builder("push").addData("title", "New this week")
            .addData("body", "Three new releases at your kiosk").addData("deeplink", "rbapp://rb/search?searchQuery=harbor").build())
        // single() also fails if the dropped message had posted something after the first check.
        val shown = notifications.allNotifications.single()
        assertEquals("New this week", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Three new releases at your kiosk", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped by the notification's PendingIntent, which is what a
        // tap would start.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals("rbapp://rb/search?searchQuery=harbor", opens.dataString)
    }
}
