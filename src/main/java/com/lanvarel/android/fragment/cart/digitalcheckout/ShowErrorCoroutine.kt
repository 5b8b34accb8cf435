/*
 * Finishes a checkout from a single string result. A non-empty string marks the purchase
 * successful and tracks it, while a null or empty one tracks a failure and brings the pay buttons
 * back.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import android.view.View
import android.view.animation.AnimationUtils
import com.lanvarel.android.activity.R
import kotlinx.coroutines.delay

internal class ShowErrorCoroutine(
    private val result: String?,
    private val fragment: DigitalCheckoutDialogFragment
) {
    suspend operator fun invoke() { when {
        !result.isNullOrEmpty() -> {
            fragment.markPurchaseSuccessful()
            fragment.orderResponse?.let { fragment.trackOrder(it, true) }
        }
        else -> {
            // Same recovery as the failed Calculate Order path but without the snackbar: hide
            // loading, fade both pay buttons in, then re-enable them.
            fragment.orderResponse?.let { fragment.trackOrder(it, false) }
            fragment.hideLoading()
            fragment.context?.let {
                val animation = AnimationUtils.loadAnimation(it, R.anim.pay_now_anim_fade_in)
                fragment.fragmentBinding?.buttonPayNow1?.visibility = View.VISIBLE
                fragment.fragmentBinding?.buttonPayNow1?.startAnimation(animation)
                fragment.fragmentBinding?.buttonPayNow2?.visibility = View.VISIBLE
                fragment.fragmentBinding?.buttonPayNow2?.startAnimation(animation)
            }
            // After the pause, the buttons are re-enabled only if the fragment is still visible
            // and attached and its binding still exists.
            delay(700)
            //Ensures the fragment is still visible before re-enabling the pay buttons
            if (fragment.isVisible && fragment.context != null) {
                if(fragment.fragmentBinding?.buttonPayNow1 != null) {
                    fragment.setPayButtonsEnabled(true)
                }
            }
        }
    } }
}
