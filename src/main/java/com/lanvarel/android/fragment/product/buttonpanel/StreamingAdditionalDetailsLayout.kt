/*
 * Shows extra streaming details: a rental expiry line, then either a message that the title is
 * already downloaded or a tappable how-to section. bindDetails drives all of it and acts only for
 * a title whose digital detail has an id that converts to an Int. It calls showRentalExpiration
 * for the expiry line before choosing between the downloaded message and the how-to section.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.model.product.DigitalInfo
import com.lanvarel.android.model.product.Title
import com.lanvarel.android.sdk.Enums.TitleDetailsTypes
import com.lanvarel.android.sdk.SdkRoot.RedboxConfig
import com.lanvarel.android.sdk.networking.model.graphql.getTitleDetailByType
import com.lanvarel.android.util.PriceFormatter

import java.text.SimpleDateFormat
import java.util.Locale

class StreamingAdditionalDetailsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.widget_streaming_additional_layout, this, true)
    }

    /**
     * Shows the expiry text only for a rental that has not expired and has an expiration date; in
     * every other case the text view is left unchanged.
     */
    private fun showRentalExpiration(digitalInfo: DigitalInfo?) {
        if (digitalInfo == null) {
            return
        }
        if (context == null || digitalInfo?.isRentalExpired() == true || digitalInfo?.isRental() == false) {
            return
        }

        // Formats in the device's default locale as a short month name, day, four-digit year and
        // 12-hour time with an AM/PM marker.
        val sdfDate = SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.getDefault())
        val expirationDate = digitalInfo?.rentalExpirationDate
        expirationDate?.let {
            val expirationDateString: String = sdfDate.format(it)

            findViewById<TextView>(ViewIds.rental_available_date_text)?.visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.rental_available_date_text)?.let {
                val expirationMessageFormat = context.getString(R.string.rental_expiration_text)
                val finalExpirationMessage = String.format(expirationMessageFormat, expirationDateString)
                it.text = finalExpirationMessage
            }
        }
    }

    /**
     * A null title changes nothing, while a non-null title makes this layout visible even when no
     * digital detail is found and nothing else is bound.
     */
    fun bindDetails(title: Title?, digitalInfo: DigitalInfo?, alreadyDownloaded: Boolean) {
        title?.let {
            visibility = View.VISIBLE
            title.productDetails?.titleDetails?.getTitleDetailByType(TitleDetailsTypes.DIGITAL)?.let {
                it.redboxTitleId?.toInt()?.let { titleId ->
                    showRentalExpiration(digitalInfo)
                    // The two branches are exclusive: when already downloaded, the message naming
                    // title.blockingDeviceName is shown and the watch-anywhere text and how-to
                    // section are hidden; otherwise it is the reverse.
                    if (alreadyDownloaded) {
                        findViewById<TextView>(ViewIds.watch_anywhere_text)?.visibility = View.GONE
                        findViewById<TextView>(ViewIds.already_downloaded_text)?.let {
                            val alreadyDownloadedMessageFormat = context.getString(R.string.already_downloaded_message)
                            val finalAlreadyDownloadedMessage = String.format(alreadyDownloadedMessageFormat, title.blockingDeviceName)
                            it.text = finalAlreadyDownloadedMessage
                        }
                        findViewById<TextView>(ViewIds.already_downloaded_text)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(ViewIds.ondemand_how_to_layout)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(ViewIds.watch_anywhere_text)?.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.already_downloaded_text)?.visibility = View.GONE
                        findViewById<LinearLayout>(ViewIds.ondemand_how_to_layout)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(ViewIds.ondemand_how_to_layout)?.setOnClickListener(object :
                            OnClickListener {
                            override fun onClick(v: View?) {
                                // Opens the how-to URL taken from the current environment config.
                                PriceFormatter.openUrl(context, RedboxConfig.getInstance().environment.howToUrl)
                            }
                        })
                    }
                    // Shown in both branches; this class never hides it.
                    findViewById<View>(ViewIds.streaming_additional_delimiter)?.visibility = View.VISIBLE
                }
            }
        }
    }
}
