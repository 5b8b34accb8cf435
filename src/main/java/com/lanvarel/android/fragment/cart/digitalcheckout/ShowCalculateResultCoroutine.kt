/*
 * Reacts to a Calculate Order result. A success tracks the order and marks the purchase done,
 * while anything else restores the pay buttons with a fade-in and, after a pause, shows the error.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import android.view.View
import android.view.animation.AnimationUtils
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CalculateOrderResponse
import com.lanvarel.android.util.DisplayUtils
import kotlinx.coroutines.delay

/**
 * Handles the [Result] from calling Calculate Order.
 */
internal class ShowCalculateResultCoroutine(
    private val result: Result<CalculateOrderResponse>,
    private val fragment: DigitalCheckoutDialogFragment
) {
    suspend operator fun invoke() { when {
        // A success whose data is null is handled by the failure branch below.
        result is Result.Success && result.data != null -> {
            val response = result.data!!
            // Tracking needs an attached context, but the purchase is still marked successful when
            // tracking is skipped.
            if (fragment.context != null) {
                fragment.trackOrder(response, true)
            }
           fragment.markPurchaseSuccessful()

        }
        else -> {
            fragment.orderResponse?.let { fragment.trackOrder(it, false) }
            fragment.hideLoading()
            fragment.context?.let {
                val animation = AnimationUtils.loadAnimation(it, R.anim.pay_now_anim_fade_in)
                fragment.fragmentBinding?.buttonPayNow1?.visibility = View.VISIBLE
                fragment.fragmentBinding?.buttonPayNow1?.startAnimation(animation)
                fragment.fragmentBinding?.buttonPayNow2?.visibility = View.VISIBLE
                fragment.fragmentBinding?.buttonPayNow2?.startAnimation(animation)
            }
            // The coroutine suspends here, so the fragment may be hidden or lose its view before
            // resuming; the checks below guard against that.
            delay(700)
            //Ensures the fragment is visible before displaying Snackbar
            if (fragment.isVisible && fragment.context != null) {
                // A null button means the binding is gone, so neither the snackbar nor re-enabling
                // is attempted.
                if(fragment.fragmentBinding?.buttonPayNow1 != null) {
                    DisplayUtils.showThrowableSnackbar(fragment.context, fragment.view, result.errorOrNull)
                    fragment.setPayButtonsEnabled(true)
                }
            }
        }
    } }
}
