/*
 * Decides on each checkPermissionPrompt call whether to show the system notification permission
 * dialog, and records the user's answer. The call bumps a stored launch counter and stops on API
 * levels below 33 or on a count under 2. It then asks NotificationManager whether notifications
 * are off, and only in that case registers a permission launcher and launches it; the launcher's
 * callback sends an ALLOW or DENY click event.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import analytics2.AnalyticsTracker
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.singletons.SharedPreferencesManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationPermissionHelper(
    private val activity: ComponentActivity,
) : KoinComponent {

    private val preferences: SharedPreferencesManager by inject()

    private val analytics: AnalyticsTracker by inject()

    fun checkPermissionPrompt() {
        // The counter is bumped on every call, including calls that return early below.
        val launches = preferences.incrementAppLaunchCounter()
        if (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            launches < 2
        ) {
            return
        }
        activity.requestPermissionIfDisabled()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun ComponentActivity.requestPermissionIfDisabled() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // A failed cast leaves the manager null, and null == false is false, so no request is
        // made.
        if (notificationManager?.areNotificationsEnabled() == false) {
            requestPostNotificationPermission()
        }
    }

    private fun ComponentActivity.requestPostNotificationPermission() {
        // AndroidX accepts a registration only before the activity is STARTED, so this path must
        // run early, such as from onCreate.
        val launcher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            onPermissionResult(it)
        }
        launcher.launch("android.permission.POST_NOTIFICATIONS")
    }

    private fun onPermissionResult(granted: Boolean) {
        val clickAction =
            if (granted) "ALLOW" else "DENY"
        val event = AnalyticsEventsEnum.ClickEvent(
            "notification_permission_system_prompt",
            clickAction
        )
        analytics.track(event, AnalyticsTracker.SEND_ON_DEMAND)
    }
}
