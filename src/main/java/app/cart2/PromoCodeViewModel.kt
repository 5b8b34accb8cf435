package app.cart2

import cart.GlobalCartService
import account.service.CartManager
import analytics2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvarel.android.model.cart.CartErrorsContainer
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds flags for promo redeem and removal. LiveData replays the last value to each new observer,
 * so the clear methods reset a flag once it has been handled to stop it firing again.
 */
class PromoCodeViewModel : ViewModel(), KoinComponent {
    /**
     * Analytics tracker
     */
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Request loading state
     */
    private val loading = MutableLiveData<Boolean>()

    /**
     * Call completed
     */
    private val completed = MutableLiveData<Boolean>()

    /**
     * Call error
     */
    private val callError = MutableLiveData<CallError?>()

    /**
     * Call notified
     */
    private val notified = MutableLiveData<Boolean>()

    /**
     * Last error
     */
    private val lastError = MutableLiveData<CallError?>()

    /**
     * Call promo redeem
     * @param code
     * @param source
     */
    fun redeemCode(
        code: String,
        source: String?,
    ) {
        // Each callback writes with setValue, which LiveData allows only on the main thread, so
        // GlobalCartService must invoke these callbacks there.
        val promoListener =
            object : CartManager.CartListener {
                override fun onError(
                    errorType: CartErrorsContainer.CartError.ErrorType?,
                    message: CharSequence,
                ) {
                    // errorType can be null; message is always kept with it.
                    callError.value = CallError(errorType, message)
                }

                override fun onAuthRequired() {
                    // An auth requirement is reported through completed, not through callError.
                    completed.value = true
                }

                override fun onSuccess() {
                    analyticsTracker.track(AnalyticsEventsEnum.PromoCodeApplied(source, true), AnalyticsTracker.FIREBASE)
                    // The code is stored only after success, so a rejected code never reaches
                    // GlobalCartService.promoCode.
                    GlobalCartService.promoCode = code
                    // Success is reported by loading becoming true; clearLoading resets it.
                    loading.value = true
                }
            }

        GlobalCartService.addPromoCode(code, promoListener)
    }

    /**
     * Clear call error
     */
    fun clearCallError() {
        // The guard skips the write when already cleared, since setValue notifies observers even
        // if the value is unchanged.
        if (callError.value != null) {
            callError.value = null
        }
    }

    /**
     * Clear completed
     */
    fun clearCompleted() {
        if (completed.value == true) {
            completed.value = false
        }
    }

    /**
     * Clear notified
     */
    fun clearNotified() {
        if (notified.value == true) {
            notified.value = false
        }
    }

    /**
     * Clear error
     */
    fun clearLastError() {
        if (lastError.value != null) {
            lastError.value = null
        }
    }

    /**
     * Clear loading
     */
    fun clearLoading() {
        if (loading.value == true) {
            loading.value = false
        }
    }

    /**
     * Returns call error
     *
     */
    fun observeCallError(): LiveData<CallError?> = callError

    /**
     * Returns completed
     *
     */
    fun observeCompleted(): LiveData<Boolean> = completed

    /**
     * Returns notified
     *
     */
    fun observeNotified(): LiveData<Boolean> = notified

    /**
     * Returns last error
     *
     */
    fun observeLastError(): LiveData<CallError?> = lastError

    /**
     * Returns loading
     *
     */
    fun observeLoading(): LiveData<Boolean> = loading

    /**
     * Refresh cart
     */
    fun refreshCart() {
        // Success and auth-required both set notified, so observers cannot tell them apart; only
        // failures reach lastError.
        GlobalCartService.removePromoCodeWithListener(
            object : CartManager.CartListener {
                override fun onError(
                    errorType: CartErrorsContainer.CartError.ErrorType?,
                    message: CharSequence,
                ) {
                    lastError.value =
                        CallError(
                            errorType,
                            message,
                        )
                }

                override fun onAuthRequired() {
                    notified.value = true
                }

                override fun onSuccess() {
                    notified.value = true
                }
            },
        )
    }

    /**
     * Call error
     * @property errorType
     * @property message
     * @constructor
     */
    data class CallError(
        val errorType: CartErrorsContainer.CartError.ErrorType?,
        val message: CharSequence,
    )
}
