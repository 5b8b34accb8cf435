/*
 * Prices a digital title purchase, submits it, and publishes each outcome through LiveData that
 * the screen observes. updateOrder starts the order quote and, when remote config enables perks, a
 * perks quote at the same time. It then copies display fields from the input order onto the priced
 * response, publishes it on orderResult and records analytics events for perks points and promo
 * codes. submitRedboxOrder publishes a submitted order on redboxOrderResult, and
 * submitFullyDiscountedTitleOrder publishes an order number, or null, on orderNumber. Koin injects
 * the tracker and the two repositories the first time each one is used.
 */
package cart.digitalcheckout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.elnelor.ElneLorManager
import app.elnelor.ElneLorManager.PromoState
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CalculateOrderResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import perks2.WelsaBexManager

class DigitalCheckoutViewModel : ViewModel(), KoinComponent {

    private val analytics: AnalyticsTracker by inject()
    private val orderRepository: ElneLorManager by inject()
    private val perksRepository: WelsaBexManager by inject()

    private val _orderResult = MutableLiveData<Result<CalculateOrderResponse>>()
    /**
     * Returns the same object as _orderResult, so a value set through either name reaches the same
     * observers.
     */
    val orderResult: MutableLiveData<Result<CalculateOrderResponse>> get() = _orderResult
    fun clearOrderResult() {
        // Writes only when a value is present, so observers get no extra null after the result has
        // already been cleared; LiveData requires this setter to run on the main thread.
        if (_orderResult.value != null) _orderResult.value = null
    }

    private val _redboxOrderResult = MutableLiveData<Result<CalculateOrderResponse>>()
    val redboxOrderResult: MutableLiveData<Result<CalculateOrderResponse>> get() = _redboxOrderResult

    /**
     * Holds the order number from a fully discounted checkout, or null after a failed one; it has
     * no value at all until the first checkout finishes.
     */
    private val _orderNumber = MutableLiveData<String?>()
    val orderNumber get() = _orderNumber

    /**
     * Calculates order and dispatches the result to the `_orderResult` LiveData mutator.
     * @param [orderNumber] Used only when the order is calculated via `calculateOrder`; must not be null then
     */
    fun updateOrder(
        titleOrder: CalculateOrderResponse,
        orderNumber: Long?,
        promoCode: String?,
        purchaseId: String? = null,
        usePerksPoints: Boolean? = null,
        orderPrice: String? = null,
        amount: Double? = null,
        promoCodeApplied: PromoState = PromoState.PROMO_NOT_USED
    ) {
        // Both async blocks start before either await, so the order quote and the perks quote run
        // at the same time; running on Main lets the later LiveData assignments use value
        // directly.
        viewModelScope.launch(Dispatchers.Main) {
            val calculateOrder = async {
                // The flag picks the backend: the Google Play quote uses purchaseId and ignores
                // orderNumber, while calculateOrder needs orderNumber and ignores purchaseId.
                if (RemoteConfig.getConfigValues().isGooglePlayQuoteEnabled()) {
                    orderRepository.calculateGooglePlayQuote(
                        promoCode,
                        titleOrder.purchaseType!!,
                        titleOrder.quality!!,
                        titleOrder.redboxTitleId!!,
                        titleOrder.deviceType!!,
                        purchaseId,
                        usePerksPoints
                    )
                } else orderRepository.calculateOrder(
                    orderNumber!!,
                    promoCode,
                    titleOrder.purchaseType!!,
                    titleOrder.quality!!,
                    titleOrder.redboxTitleId!!,
                    titleOrder.deviceType!!,
                    usePerksPoints
                )
            }
            // When perks are off, no perks request is made and tvodPerksQuote stays null, so the
            // await below gives null.
            val tvodPerksQuote = if (RemoteConfig.getConfigValues().isPerksEnabled()) async {
                perksRepository.getTvodPerksQuote(
                    titleOrder.redboxTitleId!!,
                    purchaseType = titleOrder.purchaseType!!,
                    quality = titleOrder.quality!!
                )
            } else null

            try {
                // Waiting for the perks quote first costs nothing, because both requests are
                // already running; an exception from either await lands in the catch below.
                val perksQuoteResult = tvodPerksQuote?.await()
                // Result.Error is reported with its own Fault, and any other Result subtype
                // becomes a generic Fault with a fixed message.
                when (val orderResult = calculateOrder.await()) {
                    is Result.Success -> {
                        // The response body may be null; every field copy below uses a safe call,
                        // and a null body is still published as Success.
                        val successfulCalculateOrderResponse = orderResult.data
                        // Copy over UI-specific item data
                        successfulCalculateOrderResponse?.productGroupId = titleOrder.productGroupId
                        successfulCalculateOrderResponse?.name = titleOrder.name
                        successfulCalculateOrderResponse?.imagePath = titleOrder.imagePath
                        successfulCalculateOrderResponse?.rating = titleOrder.rating
                        successfulCalculateOrderResponse?.studios = titleOrder.studios
                        successfulCalculateOrderResponse?.deviceType = titleOrder.deviceType
                        // On the Google Play path orderNumber may be null, so paymentInstrumentId
                        // may be stored as null.
                        successfulCalculateOrderResponse?.paymentInstrumentId = orderNumber
                        // The perks flag is read again here instead of testing tvodPerksQuote, so
                        // a flag change between the two reads decides whether perks fields are
                        // filled in.
                        if (RemoteConfig.getConfigValues().isPerksEnabled() && successfulCalculateOrderResponse != null) {
                            if (perksQuoteResult is Result.Success) {
                                successfulCalculateOrderResponse.perksQuote = perksQuoteResult.data
                                // The balance falls back to 0 when the quote has no data or no
                                // pointsBalance.
                                successfulCalculateOrderResponse.perksPointsBalance =
                                    perksQuoteResult.data?.pointsBalance ?: 0

                            } else {
                                // this is safe because we have already checked that the result is NOT Success above
                                successfulCalculateOrderResponse.perksQuoteFailed = when (perksQuoteResult) {
                                    is Result.Error -> perksQuoteResult.error
                                    else ->  null
                                }
                                // After a failed perks quote the balance comes from the repository
                                // instead; perksQuoteFailed keeps the Fault for an Error and is
                                // null for any other outcome.
                                successfulCalculateOrderResponse.perksPointsBalance = perksRepository.getPerksPointsBalance(false)
                            }
                        }
                        // Keeps the caller's choice on the response, where submitRedboxOrder later
                        // reads it back.
                        successfulCalculateOrderResponse?.usePerksPoints = usePerksPoints

                        _orderResult.value = Result.Success(successfulCalculateOrderResponse)

                        // usePerksPoints has three states: true and false each send one event, and
                        // null sends no perks event.
                        if (usePerksPoints == true) {
                            // A missing price is sent as "0" and a missing amount as 0.0, so an
                            // order priced "4.99" with no amount is tracked as ("4.99", 0.0,
                            // "success").
                            val orderPriceTemp = orderPrice ?: 0
                            val amountTemp = amount ?: 0.0
                            analytics.track(
                                AnalyticsEventsEnum.PerksPointsApplied(orderPriceTemp.toString(), amountTemp, "success"),
                                AnalyticsTracker.SEND_ON_DEMAND
                            )
                        } else if (usePerksPoints == false) {
                            analytics.track(
                                AnalyticsEventsEnum.PerksPointsNotApplied("success"),
                                AnalyticsTracker.SEND_ON_DEMAND
                            )
                        }

                        // The applied event needs a non-null promoCode, the removed event does
                        // not, and the default PROMO_NOT_USED sends no promo event.
                        if (promoCode != null && promoCodeApplied == PromoState.PROMO_APPLIED) {
                            analytics.track(
                                AnalyticsEventsEnum.PromoCodeApplied(
                                    titleOrder.redboxTitleId?.toInt(), titleOrder.name, promoCode, "success"
                                ),
                                AnalyticsTracker.SEND_ON_DEMAND
                            )
                        } else if (promoCodeApplied == PromoState.PROMO_REMOVED){
                            analytics.track(
                                AnalyticsEventsEnum.PromoCodeRemoved(
                                    titleOrder.redboxTitleId?.toInt(), titleOrder.name, "success"
                                ),
                                AnalyticsTracker.SEND_ON_DEMAND
                            )
                        }
                    }
                    is Result.Error -> {
                        // Failed events carry the error as "code: message", so a Fault with code
                        // 400 and message "Invalid promo" is sent as "400: Invalid promo".
                        _orderResult.value = Result.Error(orderResult.error)
                        if (usePerksPoints == true) {
                            analytics.track(
                                AnalyticsEventsEnum.PerksPointsApplied(
                                    code = "failed",
                                    error = "${orderResult.error.code}: ${orderResult.error.message}"
                                ),
                                AnalyticsTracker.SEND_ON_DEMAND
                            )
                        } else if (usePerksPoints == false) {
                            analytics.track(
                                AnalyticsEventsEnum.PerksPointsNotApplied(
                                    code = "failed",
                                    error = "${orderResult.error.code}: ${orderResult.error.message}"
                                ),
                                AnalyticsTracker.SEND_ON_DEMAND
                            )
                        }
                        if (promoCode != null && promoCodeApplied == PromoState.PROMO_APPLIED) {
                            analytics.track(
                                AnalyticsEventsEnum.PromoCodeApplied(
                                    titleOrder.redboxTitleId?.toInt(),
                                    titleOrder.name,
                                    promoCode,
                                    code = "failed",
                                    error = "${orderResult.error.code}: ${orderResult.error.message}"
                                ),
                                AnalyticsTracker.SEND_ON_DEMAND
                            )
                        } else if (promoCodeApplied == PromoState.PROMO_REMOVED) {
                            analytics.track(
                                AnalyticsEventsEnum.PromoCodeRemoved(
                                    titleOrder.redboxTitleId?.toInt(),
                                    titleOrder.name,
                                    code = "failed",
                                    error = "${orderResult.error.code}: ${orderResult.error.message}"
                                ),
                                AnalyticsTracker.SEND_ON_DEMAND
                            )
                        }
                        return@launch
                    }
                    else -> _orderResult.value = Result.Error(Fault(message = "Error calculating order"))
                }
            } catch (ex: Exception) {
                // Any exception thrown by the awaits or by the merging above replaces the result
                // with a Fault that keeps the exception as its cause.
                _orderResult.value = Result.Error(Fault(cause = ex))
            }
        }
    }

    /**
     * Expects titleOrder to be the response from orderResult, since it reads usePerksPoints, which
     * updateOrder stored there; unlike updateOrder, orderNumber cannot be null here.
     */
    fun submitRedboxOrder(
        titleOrder: CalculateOrderResponse,
        orderNumber: Long,
        promoCode: String?,
        purchaseId: String?
    ) {
        // No dispatcher is given, so this uses viewModelScope's default main dispatcher, which is
        // where the LiveData assignments need to run.
        viewModelScope.launch {
            // Each Result subtype the submit call returns is published as the same subtype, with
            // its error carried over unchanged.
            when (val orderResult = orderRepository.submitOrder(
                orderNumber,
                promoCode,
                titleOrder.purchaseType!!,
                titleOrder.quality!!,
                titleOrder.redboxTitleId!!,
                titleOrder.deviceType!!,
                purchaseId,
                titleOrder.usePerksPoints
            )) {
                is Result.Success -> {
                    // The passed titleOrder is changed in place to hold the new order number and
                    // is then published itself, so anything else holding that object sees the
                    // number too.
                    titleOrder.orderNumber =
                        orderResult.data
                    _redboxOrderResult.value = Result.Success(titleOrder)
                }
                is Result.Error -> _redboxOrderResult.value = Result.Error(orderResult.error)
                is Result.AccountError -> _redboxOrderResult.value = Result.AccountError(orderResult.error)
                is Result.AssociationLimitViolationError ->
                    _redboxOrderResult.value = Result.AssociationLimitViolationError(orderResult.error)
            }
        }
    }

    /**
     * Success publishes the returned order number, and every other result publishes null, which
     * observers read as a failed checkout.
     */
    fun submitFullyDiscountedTitleOrder(quoteId: String) {
        viewModelScope.launch {
            when (val orderResult =
                orderRepository.submitFullyDiscountedTitleOrder(quoteId)) {
                is Result.Success -> {
                    _orderNumber.value = orderResult.data //Successful checkout
                }
                else -> {
                    _orderNumber.value = null //Error checkout
                }
            }
        }
    }
}
