/*
 * Shows what the user holds for an on-demand product: a rented or purchased label with entitlement
 * quality and, for rentals, the expiration time, plus a link to the supported-devices page.
 * setRentInfo reads the product's lockerContext and progress and writes the results into the
 * inflated binding. The click listener set at construction opens a web-view dialog through the
 * navigation controller.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import app.binding.WatchRentInfoBinding
import app.remoteconfig.RemoteConfig
import app.ui.alert.TypefaceColorSpan
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.isPurchase
import com.lanvarel.android.sdk.networking.model.graphql.isRental
import com.lanvarel.android.util.MontserratTypefaces
import redbox.extensions.applySpanToSubstring
import java.text.SimpleDateFormat
import java.util.Locale

class OnDemandWatchRentInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding = WatchRentInfoBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.howToWatch.setOnClickListener { view ->
            onSupportedDevicesClicked(view)
        }
    }

    /**
     * Does nothing when lockerContext is null, so visibility and texts stay as they were. A
     * lockerContext that is neither a rental nor a purchase only makes the layout visible.
     */
    fun setRentInfo(product: Product) {
        if (product.lockerContext != null) {
            this.visibility = VISIBLE
            if (product.lockerContext?.isRental() == true) {
                val rentalExpirationDate = product.lockerContext?.expirationDate
                // Formats in the US locale with a two-digit year and a 12-hour clock, so an
                // expiration at 14:05 ends in "2:05 PM". A null expiration gives an empty string.
                val formattedExpirationDate = when (rentalExpirationDate == null) {
                    true -> ""
                    else -> SimpleDateFormat(
                        "MM/dd/yy h:mm a",
                        Locale.US
                    ).format(rentalExpirationDate)
                }

                // The rent-info line is filled only when an expiration exists; otherwise
                // textRentInfo is left untouched.
                if (formattedExpirationDate.isNotEmpty()) {
                    val celebrateMontserratSemiBold = MontserratTypefaces.getSemiBoldTypeface(context)
                    binding.textRentInfo.isVisible = true

                    // A recorded first view date means playback has started. In that case the
                    // watch prompt switches to the resume wording and the date gets the semibold
                    // typeface plus the color resource. Otherwise only the typeface is applied. In
                    // both cases the span targets the formatted date inside the built string.
                    binding.textRentInfo.text = when (product.progress?.firstViewDate != null) {
                        true -> {
                            binding.watchNowOrAnytime.setText(R.string.resume_now_or_anytime)
                            val title = context?.getString(R.string.rental_expiration_started, formattedExpirationDate)
                            val spannableTitle = SpannableString(title).apply {
                                this.applySpanToSubstring(TypefaceColorSpan(celebrateMontserratSemiBold,
                                        ContextCompat.getColor(context, R.color.color_f76b1c)
                                    ),
                                    formattedExpirationDate
                                )
                            }
                            spannableTitle
                        }
                        else -> {
                            val title = context?.getString(R.string.rental_expiration, formattedExpirationDate)
                            val spannableTitle = SpannableString(title).apply {
                                this.applySpanToSubstring(TypefaceColorSpan(celebrateMontserratSemiBold),
                                    formattedExpirationDate
                                )
                            }
                            spannableTitle
                        }
                    }
                }

                val rented = context?.getString(R.string.rented)
                // A missing entitlement quality becomes an empty string, so the format argument is
                // never null.
                val quality = product.lockerContext?.entitlementQuality ?: ""
                binding.infoTitle.text = context?.getString(R.string.purchase_type_info, rented, quality)

            } else if (product.lockerContext?.isPurchase() == true) {
                val purchased = context?.getString(R.string.purchased)
                val quality = product.lockerContext?.entitlementQuality ?: ""
                binding.infoTitle.text = context?.getString(R.string.purchase_type_info, purchased, quality)
            }
        }
    }

    /**
     * findNavController searches up from the clicked view, so this only works while the layout
     * sits inside a navigation host. The URL is read from remote config at click time, not at
     * construction.
     */
    private fun onSupportedDevicesClicked(view: View) {
        view.findNavController().navigate(
            R.id.action_global_navigate_to_web_view_dialog,
            WebViewDialogFragment.createArguments(
                resources.getString(R.string.supported_devices),
                RemoteConfig.configValues.terms.supportedDevicesUrl
            )
        )
    }
}
