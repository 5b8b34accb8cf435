/*
 * A banner view that shows a typed message with a matching icon and marker color, an optional
 * link, and either a timed auto-hide or a close button. Each call to show makes the view visible
 * and sets it up again, while hide only sets it to gone. Tapping the link or the close icon also
 * tells the injected PermanentBannerController to dismiss its banner; the timed hide does not.
 */
package com.lanvarel.android.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.NotificationPopupBinding
import app.deeplink.DeepLinkHandler2
import app.ui.banner.PermanentBannerController
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageBanner(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), KoinComponent {

    private val messageBannerManager: PermanentBannerController by inject()

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this banner as
     * soon as the banner is constructed.
     */
    private val binding = NotificationPopupBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Keeps the banner at least the popup height from the dimension resource, even for short
        // messages.
        binding.root.minimumHeight =
            resources.getDimension(R.dimen.notification_popup_window_height).toInt()
    }

    @DrawableRes
    private fun getIconRes(type: BannerType): Int {
        return when (type) {
            BannerType.INFO -> R.drawable.ic_notification_popup_info
            BannerType.WARNING -> R.drawable.ic_notification_popup_warning
            BannerType.SUCCESS -> R.drawable.ic_notification_popup_success
            BannerType.ERROR -> R.drawable.ic_notification_popup_error
        }
    }

    @ColorRes
    private fun getColorRes(type: BannerType): Int {
        return when (type) {
            BannerType.INFO -> R.color.color_0ba5f8
            BannerType.WARNING -> R.color.color_f76b1c
            BannerType.SUCCESS -> R.color.color_579c3b
            BannerType.ERROR -> R.color.color_e42045
        }
    }

    /**
     * duration is in milliseconds, as postDelayed takes it; zero or a negative value keeps the
     * banner until its close icon is tapped.
     */
    fun show(messageString: String, linkText: String?, linkUrl: String?, type: BannerType, duration: Long) {
        visibility = View.VISIBLE
        binding.notificationMarker.setBackgroundColor(
            ContextCompat.getColor(
                context,
                getColorRes(type)
            )
        )
        binding.notificationIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                getIconRes(type)
            )
        )
        binding.message.text = messageString

        if (linkText != null) {
            binding.linkMessage.isVisible = true
            binding.linkMessage.text = linkText
            // The deep link opens only when this view's context is a MainActivity and linkUrl is
            // non-null; the banner is hidden and dismissed in every case.
            binding.linkMessage.setOnClickListener {
                (context as? MainActivity)?.let { mainActivity ->
                    linkUrl?.let { link ->
                        DeepLinkHandler2.handleUri(Uri.parse(link), mainActivity)
                    }
                }
                hide()
                messageBannerManager.dismissBanner()
            }
        } else {
            // With no linkText, linkUrl is ignored.
            binding.linkMessage.visibility = View.GONE
        }

        if (duration > 0L) {
            // auto hide
            postDelayed({ hide() }, duration)
        } else {
            // needs manual dismissal
            binding.closeIcon.isVisible = true
            // Dismisses through the controller first and then hides this view.
            binding.closeIcon.setOnClickListener {
                messageBannerManager.dismissBanner()
                hide()
            }
        }

    }

    fun hide() {
        visibility = View.GONE
    }

    companion object {}

    /**
     * Each constant carries the same lowercase string that FbConfigMessageBanner compares against
     * its config type.
     */
    enum class BannerType(val type: String) {
        INFO("info"),
        WARNING("warning"),
        SUCCESS("success"),
        ERROR("error")
    }

}
