/*
 * Shows a success-styled notification popup from a bag-specific layout and wires its two text
 * links: one navigates to the cart destination, the other switches the main activity to the browse
 * tab, and each then closes the popup.
 */
package app.notification.popup

import android.content.Context
import android.widget.TextView
import app.base.NavigationTab
import app.di2.NoticeSeverity
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import ui.extensions.navigateFromView

class BagNotificationPopup(
    context: Context,
    message: String,
    outsideTouchable: Boolean = true
): NotificationPopup(
    context = context,
    message = message,
    outsideTouchable = outsideTouchable,
    notificationPopupType = NoticeSeverity.SUCCESS,
    layoutRes = R.layout.layout_my_bag_notification_popup
) {
    init {
        val goToMyBag = contentView.findViewById<TextView>(R.id.link_go_to_bag)
        goToMyBag?.setThrottledClickListener {
            (it.navigateFromView(R.id.action_global_navigate_to_cart_fragment))
            dismiss()
        }

        val continueShopping = contentView.findViewById<TextView>(R.id.link_continue_shopping)
        continueShopping?.setThrottledClickListener {
            (context as? MainActivity)?.navigateToPage(NavigationTab.BROWSE)
            dismiss()
        }
    }
}
