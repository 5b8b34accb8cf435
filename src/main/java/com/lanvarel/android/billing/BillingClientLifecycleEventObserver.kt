/*
 * Connects Google Play Billing to an Android lifecycle. On create it builds a BillingClient, on
 * resume it connects if the client is not ready, and on destroy it ends a ready connection. A
 * successful setup resets the retry backoff and queries owned in-app purchases, while a failed
 * setup or a disconnect schedules a reconnect after a doubling delay. Purchases from both the
 * purchase-update callback and the owned-purchase query go through handlePurchase, which reports
 * each purchased item to the backend and consumes it once the backend accepts. Purchase attempt
 * outcomes are published through purchaseResults.
 */
package com.lanvarel.android.billing

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanvarel.android.sdk.api.GoogleBillingApi
import com.lanvarel.android.sdk.networking.model.GooglePurchaseNotification

import session.Session

import kotlin.coroutines.CoroutineContext
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The observer must receive ON_CREATE before any other member runs, because billingClient is
 * lateinit and every other path reads it. The class is also its own listener for connection state,
 * purchase updates and purchase queries, and its own coroutine scope.
 */
class BillingClientLifecycleEventObserver(
    private val context: Context,
) : LifecycleEventObserver,
    PurchasesUpdatedListener,
    PurchasesResponseListener,
    BillingClientStateListener,
    KoinComponent,
    CoroutineScope {
    /**
     * Assigned only on ON_CREATE, so reading it before that event throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    private val billingApi: GoogleBillingApi by inject()

    /**
     * Written only by setPurchases and clearPurchases; none of the billing callbacks here touch
     * it.
     */
    private val mutablePurchases = MutableLiveData<Purchase.PurchasesResult?>()
    val purchases: MutableLiveData<Purchase.PurchasesResult?> = mutablePurchases

    /**
     * Receives the result of every onPurchasesUpdated call, and a SERVICE_UNAVAILABLE result when
     * launchBillingFlow runs while the client is not ready.
     */
    private val mutablePurchaseResults = MutableLiveData<Purchase.PurchasesResult?>()
    val purchaseResults: MutableLiveData<Purchase.PurchasesResult?> = mutablePurchaseResults

    /**
     * SupervisorJob keeps a failing retry or notification coroutine from cancelling the others
     * launched on this scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Stored backoff for reconnects: doubled by each retryBillingServiceConnection call up to
     * RETRY_DELAY_MAX_MILLIS, and reset on a successful setup.
     */
    private var retryDelayMillis = RETRY_DELAY_INITIAL_MILLIS

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The client is built from the application context, not the given context, and
                // this object receives every purchase update.
                billingClient =
                    BillingClient
                        .newBuilder(context.applicationContext)
                        .setListener(this@BillingClientLifecycleEventObserver)
                        .enablePendingPurchases()
                        .build()
            }

            Lifecycle.Event.ON_RESUME -> {
                // Connects only when not ready, so repeated resumes do not start a second
                // connection while one is up.
                if (!billingClient.isReady) {
                    billingClient.startConnection(this@BillingClientLifecycleEventObserver)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                if (billingClient.isReady) {
                    billingClient.endConnection()
                }
            }

            else -> {}
        }
    }

    private fun retryBillingServiceConnection() {
        launch {
            delay(retryDelayMillis)
            billingClient.startConnection(this@BillingClientLifecycleEventObserver)
        }
        // Example: the stored value goes 1000 -> 2000 -> 4000 ...; once it is 512000, the next
        // doubling to 1024000 is cut to 900000 by min.
        retryDelayMillis = min(retryDelayMillis * 2, RETRY_DELAY_MAX_MILLIS)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.v("BillingClientLifecycle", "onBillingSetupFinished: $responseCode $debugMessage")
        // Only OK resets the backoff and loads owned purchases; any other response code schedules
        // another connection attempt.
        if (responseCode == BillingResponseCode.OK) {
            retryDelayMillis = RETRY_DELAY_INITIAL_MILLIS
            queryPurchases()
        } else {
            retryBillingServiceConnection()
        }
    }

    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnection()
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase?>?,
    ) {
        // The result is published before the purchases are handled, with null entries dropped. A
        // null list stays null inside the result.
        mutablePurchaseResults.value = Purchase.PurchasesResult(billingResult, purchases?.filterNotNull())
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryPurchases()
        }
    }

    private fun handlePurchase(purchase: Purchase?) {
        // Pending and other non-PURCHASED states are skipped. They are handled only if a later
        // update or query reports them as PURCHASED.
        if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            launch {
                // Report the purchase to the backend, up to 6 attempts; consume it once accepted
                for (i in 0 until 6) {
                    // Sends the current session's account id, the purchase token, and the same
                    // literal that launchBillingFlow uses as the product id.
                    val response =
                        billingApi.notifyPurchase(
                            GooglePurchaseNotification(
                                Session.current().accountId(),
                                purchase.purchaseToken,
                                "999999",
                            ),
                        )
                    if (response.isSuccessful) {
                        consumePurchase(purchase)
                        break
                    }
                    // Each unsuccessful response is logged to Crashlytics, followed by a 2-second
                    // wait. If all six attempts fail, the purchase is left unconsumed, so a later
                    // owned-purchase query returns it again.
                    FirebaseCrashlytics.getInstance().recordException(
                        Exception(
                            "responseCode: ${response.code()}, orderId: ${purchase.orderId}, purchaseToken: ${purchase.purchaseToken}, responseHeaders: ${response.headers().toMultimap()}",
                        ),
                    )
                    delay(2000)
                }
            }
        }
    }

    private fun consumePurchase(purchase: Purchase) {
        // The consume result is ignored, and the callback re-queries owned purchases whether or
        // not the consume succeeded.
        billingClient.consumeAsync(
            ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build(),
        ) { _, _ ->
            queryPurchases()
        }
    }

    private fun queryPurchases() {
        // Logs and does nothing when the client is not ready; nothing is published to the
        // LiveData.
        if (!billingClient.isReady) {
            Log.e("BillingClientLifecycle", "queryPurchases: BillingClient is not ready")
        } else {
            billingClient.queryPurchasesAsync(
                ProductType.INAPP,
                this@BillingClientLifecycleEventObserver,
            )
        }
    }

    private fun processPurchases(purchasesList: List<Purchase>) {
        for (purchase in purchasesList) {
            handlePurchase(purchase)
        }
        Log.v("BillingClientLifecycle", "processPurchases: " + "${purchasesList.size} purchase(s)")
    }

    /**
     * The response code is not checked, so the returned list is processed for any result.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>,
    ) {
        processPurchases(purchases)
    }

    fun launchBillingFlow(
        activity: Activity,
        offerIdToken: String,
    ) {
        // Publishing SERVICE_UNAVAILABLE gives purchaseResults observers an outcome even though no
        // flow starts.
        if (!billingClient.isReady) {
            mutablePurchaseResults.value =
                Purchase.PurchasesResult(
                    BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE).build(),
                    null,
                )
            Log.e("BillingClientLifecycle", "queryPurchases: BillingClient is not ready")
        } else {
            // Looks up details for a single in-app product whose id is the same literal reported
            // in handlePurchase.
            val productList =
                listOf(
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId("999999")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                )

            val queryParams =
                QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(productList)
                    .build()

            // The query's result code is ignored. If the product is missing from the list, no flow
            // launches and purchaseResults gets no value.
            billingClient.queryProductDetailsAsync(queryParams) { _, productDetailsList ->
                val productDetails = productDetailsList.find { it.productId == "999999" }
                productDetails?.let {
                    val billingFlowParams =
                        BillingFlowParams
                            .newBuilder()
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams
                                        .newBuilder()
                                        .setProductDetails(it)
                                        .setOfferToken(offerIdToken)
                                        .build(),
                                ),
                            ).build()

                    // The purchase outcome arrives later through onPurchasesUpdated, not from this
                    // call.
                    billingClient.launchBillingFlow(activity, billingFlowParams)
                }
            }
        }
    }

    /**
     * Setting null means a later observer receives null rather than the previous value.
     */
    fun clearPurchases() {
        mutablePurchases.value = null
    }

    fun clearPurchaseResults() {
        mutablePurchaseResults.value = null
    }

    fun setPurchases(purchaseResult: Purchase.PurchasesResult?) {
        mutablePurchases.value = purchaseResult
    }

    companion object {
        const val RETRY_DELAY_INITIAL_MILLIS = 1000L
        /**
         * 15 * 60 * 1000 = 900000 ms, the ceiling for the stored retry delay.
         */
        const val RETRY_DELAY_MAX_MILLIS = 15 * 60 * 1000L
    }
}
