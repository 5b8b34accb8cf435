/*
 * Base page fragment that reads the shared cart from GlobalCartService and turns its current error
 * into UI: either a snackbar, or a non-cancelable dialog whose buttons call cart service
 * operations. Subclasses call validateCart and learn the outcome through CartErrorListener. They
 * get onDone when the cart is absent, error-free or repaired, and onError when an error is
 * reported back. Dialog buttons and service callbacks finish the work after validateCart has
 * already cleared the cart's errors, except for the CVV errors. The fragment also creates a
 * LocationManager2 in onCreate and hides the bottom navigation.
 */
package com.lanvarel.android.fragment.cart

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.base.BasePageFragment
import cart.GlobalCartService
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType.CVVMismatch
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType.HiveStandard
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType.InvalidCVV
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType.InventoryNotAvailable
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType.KioskOffline
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType.PurchaseOnlyCart
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType.RXGX
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType.TSPCart
import com.lanvarel.android.model.cart.CartResponse
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.DisplayUtils
import ui.extensions.showIfResumed
import location.LocationManager2
import org.koin.android.ext.android.inject

abstract class CartAwareFragment : BasePageFragment() {
    /**
     * Receives validateCart's outcome. Depending on the branch taken, one of the two methods is
     * called, and on several failure paths neither is called.
     */
    interface CartErrorListener {
        fun onError(errorType: CartError.ErrorType?)

        fun onDone()
    }

    /**
     * Used only to clear the selected store after the kiosk-offline exit succeeds.
     */
    private val repository: StoreRepository by inject()

    /**
     * Stays null until onCreate builds it. Subclasses can read it, but only this class assigns it.
     */
    protected var helper: LocationManager2? = null
        private set

    /**
     * Only the PurchaseOnlyCart branch reads additionalData. coordinatorLayout is the anchor
     * passed to every DisplayUtils snackbar call.
     */
    protected fun validateCart(
        coordinatorLayout: View?,
        listener: CartErrorListener?,
        additionalData: Map<String, Any?>? = null
    ) {
        val cart = GlobalCartService.cart2

        // A missing cart and an error-free cart are both treated as success, so the caller
        // proceeds.
        if (cart == null) {
            listener?.onDone()
            return
        } else if (cart.hasNoErrors()) {
            listener?.onDone()
            return
        }

        // Each branch either reports to the listener at once, or leaves that call to a dialog
        // button or a service callback.
        when (val errorType = cart.errorType) {
            HiveStandard -> {
                refreshCartAndShowError(coordinatorLayout, listener)
            }
            // The errors stay on the cart for the caller to handle
            InvalidCVV, CVVMismatch -> {
                listener?.onError(errorType)
                return
            }
            InventoryNotAvailable -> {
                val errorMessage = getString(R.string.base_cart_aware_fragment_inventory_not_available)
                DisplayUtils.showErrorSnackbar(activity, coordinatorLayout, errorMessage)
                listener?.onError(errorType)
            }
            KioskOffline -> showKioskOfflineDialog(coordinatorLayout, listener)
            PurchaseOnlyCart -> showPurchaseOnlyDialog(coordinatorLayout, listener, additionalData)
            RXGX -> showErrorDialog(cart.concatenatedErrorMessage, coordinatorLayout, listener)
            TSPCart -> showErrorDialog(getString(R.string.base_cart_aware_fragment_rxgx_tsp_error), coordinatorLayout, listener)
            else -> {
                DisplayUtils.showErrorSnackbar(activity, coordinatorLayout, cart.concatenatedErrorMessage)
                listener?.onError(errorType)
            }
        }

        // This runs right after the branch has shown its snackbar or built its dialog, so it
        // happens before any dialog button can be pressed. The dialog messages are already fixed
        // at this point.
        cart.clearErrors()
    }

    private fun refreshCartAndShowError(coordinatorLayout: View?, listener: CartErrorListener?) {
        // The reason is captured before the request. The snackbar in the callback therefore does
        // not depend on when validateCart's clearErrors runs.
        val errorReason = GlobalCartService.cart2.concatenatedErrorMessage
        // On success the original reason is shown and the caller gets onDone. On failure only the
        // throwable is shown, and only if the activity is still alive; the listener is not told.
        GlobalCartService.removePromoCode(object : ServiceCallback<CartResponse> {

            override fun onSuccess(result: CartResponse?) {
                DisplayUtils.showErrorSnackbar(this@CartAwareFragment.activity, coordinatorLayout, errorReason)
                listener?.onDone()
            }

            override fun onFailure(t: Throwable) {
                val activity = this@CartAwareFragment.activity

                if (activity != null && !activity.isFinishing) {
                    DisplayUtils.showThrowableSnackbar(this@CartAwareFragment.activity, coordinatorLayout, t)
                }
            }
        })
    }

    private fun showPurchaseOnlyDialog(coordinatorLayout: View?, listener: CartErrorListener?, additionalData: Map<String, Any?>?) {
        // The dialog needs an Int under "productReference". For example, mapOf("productReference"
        // to 42) opens it, while "42" as a String falls through to the plain snackbar.
        if (additionalData?.containsKey("productReference") == true && additionalData["productReference"] is Int) {
            val dialog = AlertDialog.Builder(activity, R.style.alertDialog)
                .setMessage(getString(R.string.base_cart_aware_fragment_purcase_only_cart_message))
                .setCancelable(false)
                .create()
            // Exit removes that product from the cart. Success dismisses the dialog and calls
            // onDone; failure dismisses it and shows the cart's error message without notifying
            // the listener.
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.base_cart_aware_fragment_exit)) { dialog, which ->
                val productReference = additionalData["productReference"] as? Int ?: 0
                GlobalCartService.removeItem(productReference, object : ServiceCallback<CartResponse> {
                    override fun onSuccess(result: CartResponse?) {
                        dialog.dismiss()
                        listener?.onDone()
                    }

                    override fun onFailure(t: Throwable) {
                        dialog.dismiss()
                        DisplayUtils.showErrorSnackbar(this@CartAwareFragment.activity, coordinatorLayout, GlobalCartService.cart2.concatenatedErrorMessage)
                    }
                })
            }

            dialog.showIfResumed()
        } else {
            // Without a usable product reference no dialog appears and the listener is never
            // called.
            DisplayUtils.showErrorSnackbar(activity, coordinatorLayout, GlobalCartService.cart2.concatenatedErrorMessage)
        }
    }

    private fun showErrorDialog(message: CharSequence, coordinatorLayout: View?, listener: CartErrorListener?) {
        val dialog = AlertDialog.Builder(activity, R.style.alertDialog)
            .setMessage(message)
            .setCancelable(false)
            .create()
        // OK reports RXGX as the error type, including when a TSPCart error opened the dialog.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.base_cart_aware_fragment_ok)) { _, _ ->
            listener?.onError(RXGX)
        }
        // Removing the promo code is treated as resolving the error, so success calls onDone.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.base_cart_aware_fragment_remove_promo_code)) { _, _ ->
            GlobalCartService.removePromoCode(object : ServiceCallback<CartResponse> {

                override fun onSuccess(result: CartResponse?) {
                    listener?.onDone()
                }

                override fun onFailure(t: Throwable) {
                    DisplayUtils.showErrorSnackbar(this@CartAwareFragment.activity, coordinatorLayout, GlobalCartService.cart2.concatenatedErrorMessage)
                }
            })
        }

        dialog.showIfResumed()
    }

    private fun showKioskOfflineDialog(coordinatorLayout: View?, listener: CartErrorListener?) {
        val activity = activity
        // Returns without calling the listener when there is no live activity to host the dialog.
        if (activity == null || activity.isFinishing) {
            return
        }

        val dialog = AlertDialog.Builder(getActivity(), R.style.alertDialog)
            .setMessage(GlobalCartService.cart2.concatenatedErrorMessage)
            .setCancelable(false)
            .create()
        // Exit runs removeAllItems twice in sequence. Only after the second call succeeds is the
        // selected store cleared, the dialog dismissed and onDone called. A failure at either step
        // dismisses the dialog and shows the cart's message, if a cart still exists.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.base_cart_aware_fragment_exit)) { dialog, which ->
            GlobalCartService.removeAllItems(object : ServiceCallback<CartResponse> {
                override fun onSuccess(result: CartResponse?) {
                    GlobalCartService.removeAllItems(object : ServiceCallback<CartResponse> {
                        override fun onSuccess(result: CartResponse?) {
                            repository.setSelectedStore(null)
                            dialog.dismiss()

                            listener?.onDone()
                        }

                        override fun onFailure(t: Throwable) {
                            dialog.dismiss()
                            GlobalCartService.cart2?.let { cart ->
                                DisplayUtils.showErrorSnackbar(this@CartAwareFragment.activity, coordinatorLayout, cart.concatenatedErrorMessage)
                            }
                        }
                    })
                }

                override fun onFailure(t: Throwable) {
                    dialog.dismiss()
                    GlobalCartService.cart2?.let { cart ->
                        DisplayUtils.showErrorSnackbar(this@CartAwareFragment.activity, coordinatorLayout, cart.concatenatedErrorMessage)
                    }
                }
            })
        }

        dialog.showIfResumed()
    }

    override fun isBottomNavVisible() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper is created once per fragment instance, so it is null only before onCreate.
        helper = LocationManager2(this)
    }

    companion object
}
