/*
 * Handles a Play Billing result for a digital checkout. On the success code it shows a progress
 * dialog and polls for the title's entitlement. If the activity flag is on, it also waits for the
 * perks balance to change. It then pops the dialog, tracks the order, and either marks success or
 * opens the title details page. Any other code is tracked and marked as a failed purchase, and
 * both paths clear the stored billing result last.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import kotlinx.coroutines.delay
import ui.extensions.navigateToProgressDialog
import app.remoteconfig.RemoteConfig

internal class GooglePaymentResultCoroutine(
    private val result: BillingResult,
    private val fragment: DigitalCheckoutDialogFragment,
    private val purchase: Purchase.PurchasesResult
) {
    suspend operator fun invoke() {
        when(result.responseCode) {
            // Response Code of Success
            0 -> {
                // The dialog leaves the fragment's contents visible, and navigateUp pops it once
                // polling ends.
                fragment.findNavController().navigateToProgressDialog(
                        fragment.context?.getString(R.string.waiting_for_google_verification) ?: "",
                        shouldDisplayOverlay = false,
                        shouldHideFragmentContents = false
                )
                // Stays false unless an entitlement appears, so running out of attempts counts as
                // a failed purchase.
                var isGoogleSuccessfulPurchase = false
                // Poll up to six times for the entitlement to show up.
                for (attempt in 0 until 6) {
                    val assetResponse =
                        fragment
                            .rentalRepository
                            .getProductEntitlement(fragment.orderResponse?.redboxTitleId)
                            .dataOrNull
                    // A purchase counts as confirmed only when the entitlement has a non-null
                    // entitlement type; a null response or a missing locker context is a miss.
                    isGoogleSuccessfulPurchase = assetResponse?.lockerContext?.entitlementType != null
                    if (isGoogleSuccessfulPurchase) {
                        break
                    } else {
                        // The delay follows every miss, including the sixth, so a purchase that
                        // never confirms costs six lookups and about 12 seconds.
                        delay(2000)
                    }
                }
                // Wait for the perks points balance to change before continuing.
                if(RemoteConfig.configValues().activityFlag && isGoogleSuccessfulPurchase){
                    fragment.cartRepository.clearCart()
                    val pointsBefore = fragment.promoRepository.getPerksPointsBalance(true)
                    // Makes up to six reads with 2000 ms after each unchanged one, so at most
                    // about 12 seconds pass before moving on, whether or not the balance changed.
                    for (i in 0..5) {
                        val pointsAfter = fragment.promoRepository.getPerksPointsBalance(false)
                        if(pointsBefore == pointsAfter){
                            delay(2000)
                        }
                        else{
                            break
                        }
                    }
                }
                fragment.findNavController().navigateUp()
                val orderResponse = fragment.orderResponse
                orderResponse?.let {
                    // Taken from the first purchase in the list, and null when the list is null or
                    // empty.
                    it.orderNumber = purchase.purchasesList?.firstOrNull()?.a()
                    fragment.trackOrder(it, isGoogleSuccessfulPurchase)
                }
                if (isGoogleSuccessfulPurchase) {
                    fragment.trackPurchaseSuccess()
                    fragment.markPurchaseSuccessful(isGoogleSuccessfulPurchase)
                } else {
                    fragment.trackPurchaseFailure()
                    fragment.findNavController().navigate(
                            R.id.action_global_navigate_from_digital_checkout_to_tdp,
                            TitleDetailsPageFragment.newInstance(
                                    productGroupId = fragment.orderResponse?.productGroupId,
                                    source = "Payment & Checkout",
                                    fromCheckout = true,
                                    autoPlay = false,
                            )
                    )
                }
                fragment.billingObserver.clearPurchaseResult()
            }
            else -> {
                fragment.orderResponse?.let { fragment.trackOrder(orderResponse = it, false) }
                fragment.trackPurchaseFailure()
                fragment.markPurchaseUnsuccessful()
                fragment.billingObserver.clearPurchaseResult()
            }
        }
    }
}
