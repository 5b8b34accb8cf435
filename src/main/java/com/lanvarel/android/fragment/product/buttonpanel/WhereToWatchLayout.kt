/*
 * Shows a tappable prompt inside this LinearLayout and decides from a product's pricing whether
 * the prompt is shown at all. A tap opens a web view dialog through Navigation. The dialog gets a
 * localized title and the supported-devices URL from remote config. Callers must call
 * updateVisibility for each product, because nothing in this class sets the visibility otherwise.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.findNavController
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import app.binding.WhereToWatchBinding

/**
 * Composite view that displays the "where to watch" / supported devices prompt.
 */
class WhereToWatchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this layout as parent with attach set to true makes the inflated views its children,
     * so no separate addView call is needed.
     */
    private val binding = WhereToWatchBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Only the whereToWatch child is clickable, and the tapped view is what locates the nav
        // controller.
        binding.whereToWatch.setOnClickListener { view ->
            showSupportedDevices(view)
        }
    }

    private fun showSupportedDevices(view: View) {
        // The URL is read from RemoteConfig on every tap, not once at construction, so each tap
        // uses the latest fetched value.
        view.findNavController().navigate(
            R.id.action_global_navigate_to_web_view_dialog,
            WebViewDialogFragment.createArguments(
                resources.getString(R.string.supported_devices),
                RemoteConfig.getConfigValues().terms.supportedDevicesUrl
            )
        )
    }

    /**
     * Updates the visibility of the where-to-watch prompt based on product pricing context.
     * Shown only for AVOD products that have no locker context.
     */
    fun updateVisibility(product: Product) {
        // For example, an AVOD product with a non-null lockerContext gets GONE, so the prompt also
        // stops taking up space.
        visibility = if (product.hasAvodPricingPlan() && product.lockerContext == null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
