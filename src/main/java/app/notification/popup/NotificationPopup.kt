/*
 * Builds a full-width popup window whose marker color and icon follow the given severity, then
 * fills in the message and wires the close button. show() places it at the top of a parent view.
 * One main-thread handler then posts an accessibility focus event on the message after half a
 * second and, when a positive time is given, an automatic dismissal.
 */
package app.notification.popup

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.di2.NoticeSeverity
import com.lanvarel.android.activity.R

open class NotificationPopup(
    context: Context,
    message: String,
    private val notificationPopupType : NoticeSeverity,
    outsideTouchable: Boolean = false,
    layoutRes : Int = R.layout.layout_notification_popup,
): PopupWindow(-1, -2) {
    private val handler = Handler(Looper.getMainLooper())

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        contentView = layoutInflater?.inflate(layoutRes, null)
        setOutsideTouchable(outsideTouchable)
        setFocusable(false)
        setAnimationStyle(R.style.NotificationPopupWindowAnimation)

        // Each lookup tolerates a missing id, so a layout without one of these views just skips
        // that step.
        contentView.findViewById<View>(R.id.notification_marker)?.let{
            it.setBackgroundColor(ContextCompat.getColor(context, colorRes))
        }

        contentView.findViewById<ImageView>(R.id.notification_icon)?.let{
            it.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        }

        contentView.findViewById<TextView>(R.id.message)?.let {
            it.text = message
        }

        contentView.findViewById<ImageView>(R.id.close)?.let {
            it.setOnClickListener(View.OnClickListener { this.onCloseClicked(it) })
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Matches on the severity's value; any unlisted value falls back to the info icon, and
     * colorRes below does the same with the info color.
     */
    private val iconRes: Int get() = when (notificationPopupType.value) {
        NoticeSeverity.INFO.value -> R.drawable.ic_notification_popup_info
        NoticeSeverity.WARNING.value -> R.drawable.ic_notification_popup_warning
        NoticeSeverity.SUCCESS.value -> R.drawable.ic_notification_popup_success
        NoticeSeverity.ERROR.value -> R.drawable.ic_notification_popup_error
        else -> R.drawable.ic_notification_popup_info
    }

    private val colorRes: Int get() = when (notificationPopupType.value) {
        NoticeSeverity.INFO.value -> R.color.color_0ba5f8
        NoticeSeverity.WARNING.value -> R.color.color_f76b1c
        NoticeSeverity.SUCCESS.value -> R.color.color_579c3b
        NoticeSeverity.ERROR.value -> R.color.color_e42045
        else -> R.color.color_0ba5f8
    }

    fun show(parent: View?, dismissTimeMillis: Long = -1L) {
        // A null parent means nothing is shown and no timers are posted.
        if (parent == null) return

        val rect = Rect()
        parent.getGlobalVisibleRect(rect)
        // The y offset is the parent's top edge in screen coordinates; for example, a parent
        // starting at y=120 puts the popup 120 px from the top.
        showAtLocation(parent, Gravity.TOP, 0, rect.top)
        handler.postDelayed({
            contentView.findViewById<TextView>(R.id.message)?.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 500L)
        // Zero or the default -1 posts no timer, so the popup stays until it is dismissed another
        // way.
        if (dismissTimeMillis > 0) {
            handler.postDelayed({
                dismiss()
            }, dismissTimeMillis)
        }
    }
}
