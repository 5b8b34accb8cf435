package res

import com.lanvarel.android.activity.R

/**
 * Icons of the app's notifications.
 */
object NotificationIcons {
    /** The status bar icon, the same one the app's push notifications show. */
    val smallIcon: Int = R.drawable.ic_stat_redbox_transparent
}
