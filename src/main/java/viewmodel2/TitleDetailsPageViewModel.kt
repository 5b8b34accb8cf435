/*
 * Backs the title details page: it loads a product by group id or page id, then its
 * recommendations, user reviews and order quotes, and publishes each result through its own
 * LiveData. observableProductDetails is the entry point: it seeds AVOD watch progress into the
 * fetched product and overwrites productGroupId, which the review and recommendation fetches read
 * later. The playback handlers change the already published Product in place and then push it out
 * again through separate LiveData, so they do nothing until the details have loaded.
 * calculateOrder runs the order quote and an optional perks quote at the same time and merges them
 * into one response or one Fault. The download LiveData reads the loaded product each time it
 * becomes active.
 */
package viewmodel2

import account.service.GeocoderDefaults
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.DownloadRepository2
import app.download.ServiceLocator
import app.elnelor.ElneLorManager
import app.products.ProductManager
import app.remoteconfig.RemoteConfig
import avod.progress.AvodProgressStore
import perks2.WelsaBexManager
import redbox.extensions.parseDurationToSeconds
import com.lanvarel.android.fragment.product.viemodel.DigitalOrderItem
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.PricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.Progress
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CalculateOrderResponse
import com.lanvarel.android.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.Pair

class TitleDetailsPageViewModel : ViewModel(), KoinComponent {

    /**
     * Set by the caller before fetching; a nonzero value wins over productPageId. A successful
     * details fetch replaces it with the fetched product's own group id, which may be null.
     */
    var productGroupId: Int? = null
    var productPageId: String? = null
    /**
     * Keeps repeated observableProductDetails calls from starting a second fetch while one is
     * still running.
     */
    private var productJob: Job? = null

    var pricingPlan: PricingPlan? = null

    /** The bag's item count; null while no cart has been fetched. */
    val cartCount: Int?
        get() = GeocoderDefaults.cartManager.getCart2()?.itemCount
    var digitalOrderItem: DigitalOrderItem? = null

    private val titleRepository: ProductManager by inject()
    private val orderRepository: ElneLorManager by inject()
    private val perksRepository: WelsaBexManager by inject()
    private val playbackRepository: AvodProgressStore by inject()
    /**
     * A var because resetProductLiveData swaps in a new instance; observers of the old instance
     * get no later values.
     */
    private var productLiveData: MutableLiveData<Product> = MutableLiveData()
    private val moreLikeThisLiveData: MutableLiveData<Product> = MutableLiveData()
    private val userReviewsLiveData: MutableLiveData<Product> = MutableLiveData()
    /**
     * Republishes the top-level product after updatePlaybackProgress changes it in place.
     */
    private var playbackProgressLiveData: MutableLiveData<Product?> = MutableLiveData()
    /**
     * Republishes the parent product after onPlaybackResult changes one of its children in place.
     */
    private var progressUpdateLiveData = MutableLiveData<Product?>()
    /**
     * Created once; each time it becomes active it reads whatever productLiveData holds at that
     * moment.
     */
    private val downloadedInfoLiveData: LiveData<DownloadedInfo?> = DownloadedInfoLiveData()
    private var calculateOrderLiveData = MutableLiveData<CalculateOrderResponse?>()
    private var orderFaultLiveData = MutableLiveData<Fault?>()

    /**
     * If this product is an AVOD title without a [Progress], fills [Product.progress]
     * from the stored progress seconds, if any.
     */
    @Throws(JSONException::class)
    private fun applyAvodProgress(product: Product) {
        // Only AVOD titles get stored progress. A progress already on the product, for example
        // from the server, is kept untouched.
        if (!product.hasAvodPricingPlan()) return
        if (product.progress != null) return
        val digitalTitleId = product.getDigitalTitleId()
        val secs = playbackRepository.getProgressSeconds(digitalTitleId.toString())
        // Zero or negative stored seconds mean nothing was watched, so progress stays null.
        if (secs <= 0) return
        product.progress = Progress().apply {
            progressSeconds = secs
            val durationSeconds = (product.duration ?: "0").parseDurationToSeconds()
            // Integer percentage, truncated: 1350 stored seconds of a duration parsed as 5400
            // seconds gives 25. A missing or zero duration gives 0 and avoids dividing by zero.
            progressPercentage = if (durationSeconds == 0) 0 else (secs * 100 / durationSeconds)
            viewingComplete = false
        }
    }

    /**
     * Movies get progress directly. Series are walked two levels, seasons and then episodes, so
     * that each episode gets its own progress. Other types are left alone. The type string is
     * compared with each enum's toString.
     */
    @Throws(JSONException::class)
    private fun applyProgressToProduct(product: Product) {
        when (product.type) {
            ProductTypeEnum.MOVIE.toString() -> applyAvodProgress(product)
            ProductTypeEnum.TVSERIES.toString() -> {
                product.productList?.items?.filterNotNull()?.forEach { season ->
                    season.productList?.items?.filterNotNull()?.forEach { episode ->
                        applyAvodProgress(episode)
                    }
                }
            }
        }
    }

    /**
     * Empties the details so the next observableProductDetails call fetches again. Callers must
     * observe the newly returned instance.
     */
    fun resetProductLiveData() {
        productLiveData = MutableLiveData()
    }

    /**
     * Missing extras read as 0 or false. A title id of 0 is treated as absent and ends the call.
     */
    fun onPlaybackResult(data: Intent) {
        val digitalTitleId: Int = data.getIntExtra("playbackDigitalTitleId", 0)
        if (digitalTitleId == 0) return

        var product = productLiveData.value ?: return

        var contains = false
        // Only the direct children of the loaded product are searched. Without a child list, or
        // without a match, nothing changes.
        val products = product.productList?.items?.filterNotNull()
        if (products.isNullOrEmpty()) return
        for (childProduct in products) {
            if (childProduct.getDigitalTitleId() == digitalTitleId) {
                product = childProduct
                contains = true
                break
            }
        }

        if (contains) {
            // The matched child's progress is created on demand and then overwritten from the
            // extras.
            if (product.progress == null) product.progress = Progress()
            product.progress?.progressPercentage = data.getIntExtra("playbackPercentage", 0)
            product.progress?.progressSeconds = data.getIntExtra("playbackPositionSeconds", 0)
            product.progress?.viewingComplete = data.getBooleanExtra("playbackViewingComplete", false)

            // Update childproduct details
            progressUpdateLiveData.value = productLiveData.value
        }
    }

    /**
     * Applies the playback extras to the top-level product. The LiveData is set even when no
     * product is loaded, in which case it publishes null.
     */
    fun updatePlaybackProgress(data: Intent) {
        val playbackPositionSeconds = data.getIntExtra("playbackPositionSeconds", 0)
        val playbackPercentage = data.getIntExtra("playbackPercentage", 0)
        val playbackViewingComplete = data.getBooleanExtra("playbackViewingComplete", false)
        productLiveData.value?.let {
            if (it.progress == null) it.progress = Progress()
            it.progress?.progressPercentage = playbackPercentage
            it.progress?.progressSeconds = playbackPositionSeconds
            it.progress?.viewingComplete = playbackViewingComplete
        }
        playbackProgressLiveData.value = productLiveData.value
    }

    fun calculateOrder(
        digitalTitleId: Long,
        productId: String?,
        purchaseType: PurchaseTypeEnum,
        quality: QualityEnum,
        redboxTitleId: String,
        deviceType: String,
        offerCode: String?,
    ) {
        // Both async blocks start before either is awaited, so the order quote and the perks quote
        // run at the same time on this scope.
        viewModelScope.launch(Dispatchers.Main) {
            val calculateOrderCall = async {
                // With TVOD enabled, the Google Play quote is used, and it does not take
                // digitalTitleId. In both branches a null productId becomes an empty string.
                if (RemoteConfig.configValues.isTvodEnabled()) {
                    orderRepository.calculateGooglePlayQuote(
                        productId.orEmpty(), purchaseType, quality, redboxTitleId, deviceType, offerCode
                    )
                } else {
                    orderRepository.calculateOrder(
                        digitalTitleId, productId.orEmpty(), purchaseType, quality, redboxTitleId, deviceType
                    )
                }
            }
            // Without perks, no perks request is made and perksResult is null.
            val tvodPerksCall = if (RemoteConfig.configValues.isPerksEnabled()) {
                async {
                    perksRepository.getTvodPerksQuote(redboxTitleId, purchaseType, quality)
                }
            } else null
            // An exception thrown while awaiting either call ends in the same generic Fault as an
            // unexpected result type.
            try {
                val perksResult = tvodPerksCall?.await()
                when (val orderResult = calculateOrderCall.await()) {
                    is Result.Success -> {
                        val response = orderResult.data
                        // The perks flag is read again here. Perks data is merged only into a
                        // non-null order response.
                        if (RemoteConfig.configValues.isPerksEnabled() && response != null) {
                            when (perksResult) {
                                is Result.Success -> {
                                    response.perksQuote = perksResult.data
                                    // A successful perks result with no data sets the balance to
                                    // 0.
                                    response.perksPointsBalance = perksResult.data?.pointsBalance ?: 0
                                }
                                is Result.Error -> {
                                    response.perksQuoteFailed = perksResult.error
                                    // When the perks quote fails, the error is kept on the
                                    // response and the balance comes from the perks repository
                                    // instead.
                                    response.perksPointsBalance = perksRepository.getPerksPointsBalance(false)
                                }
                                else -> {
                                    // Reached when perksResult is null or is some other Result
                                    // type; no perks failure is recorded.
                                    response.perksQuoteFailed = null
                                    response.perksPointsBalance = perksRepository.getPerksPointsBalance(false)
                                }
                            }
                        }
                        // Published even when the success carried null data.
                        calculateOrderLiveData.value = response
                    }
                    is Result.Error -> {
                        orderFaultLiveData.value = orderResult.error
                    }
                    else -> orderFaultLiveData.value = Fault(message = "Error calculating order")
                }
            } catch (e: Exception) {
                orderFaultLiveData.value = Fault(message = "Error calculating order")
            }
        }
    }

    /**
     * Each value is written only if it is currently non-null, so observers are not sent a needless
     * null.
     */
    fun clearOrderState() {
        if (calculateOrderLiveData.value != null) {
            calculateOrderLiveData.value = null
        }
        if (orderFaultLiveData.value != null) {
            orderFaultLiveData.value = null
        }
    }

    /**
     * These two return the mutable instances, so callers can also post values to them.
     */
    fun getPlaybackProgressLiveData(): MutableLiveData<Product?> = playbackProgressLiveData
    fun getProgressUpdateLiveData(): MutableLiveData<Product?> = progressUpdateLiveData
    fun getCalculateOrderLiveData(): LiveData<CalculateOrderResponse?> = calculateOrderLiveData
    fun getOrderFaultLiveData(): LiveData<Fault?> = orderFaultLiveData
    fun getDownloadedInfoLiveData(): LiveData<DownloadedInfo?> = downloadedInfoLiveData

    /**
     * Unlike the reviews fetch, every call starts a new request. Without a group id, null is
     * published at once.
     */
    fun observableMoreLikeThisAndUserReviews(): LiveData<Product> {
        if (productGroupId != null) {
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    when (val result = titleRepository.getMoreLikeThisAndUserReviews(productGroupId)) {
                        is Result.Success -> moreLikeThisLiveData.value = result.data
                        is Result.Error -> {
                            moreLikeThisLiveData.value = null
                            AppLogger.info(this, result.error.message)
                        }
                        else -> moreLikeThisLiveData.value = null
                    }
                } catch (e: Exception) {
                    // On an exception the previous value stays in place.
                    AppLogger.error(this, e.message, e)
                }
            }
        } else {
            moreLikeThisLiveData.value = null
        }
        return moreLikeThisLiveData
    }

    fun observableProductDetails(): LiveData<Product> {
        // With neither a nonzero group id nor a page id there is nothing to fetch, so null is
        // published.
        if ((productGroupId ?: 0) == 0 && productPageId.isNullOrEmpty()) {
            productLiveData.value = null
            return productLiveData
        }
        // A fetch starts only if nothing is loaded and no earlier job is still active. Repeated
        // calls otherwise return the same LiveData.
        if (productLiveData.value == null && (productJob == null || !productJob!!.isActive)) {
            productJob = viewModelScope.launch(Dispatchers.Main) {
                try {
                    val idTypePair: Pair<String?, ProductIdTypeEnum> =
                        if ((productGroupId ?: 0) != 0) {
                            Pair(productGroupId.toString(), ProductIdTypeEnum.REDBOXPRODUCTGROUPID)
                        } else {
                            Pair(productPageId, ProductIdTypeEnum.PRODUCTPAGEID)
                        }
                    when (val result = titleRepository.getProductDetails(
                        idTypePair.first,
                        false,
                        productIdType = idTypePair.second
                    )) {
                        is Result.Success -> {
                            // Later review and recommendation calls use this fetched group id.
                            productGroupId = result.data?.productGroupId
                            // Seed AVOD progress before publishing.
                            result.data?.let { applyProgressToProduct(it) }
                            // Progress is seeded before publishing, so the first value observers
                            // see already carries AVOD progress.
                            productLiveData.value = result.data
                        }
                        is Result.Error -> {
                            // Only an Error clears the value. Other result types leave it
                            // unchanged.
                            productLiveData.value = null
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    AppLogger.error(this, e.message, e)
                }
            }
        }
        return productLiveData
    }

    fun observableUserReviews(): LiveData<Product> {
        if (productGroupId != null) {
            // Reviews are cached: the request runs only while no value is held.
            if (userReviewsLiveData.value == null) {
                viewModelScope.launch(Dispatchers.Main) {
                    try {
                        when (val result = titleRepository.getUserReviews(productGroupId)) {
                            is Result.Success -> userReviewsLiveData.value = result.data
                            is Result.Error -> {
                                userReviewsLiveData.value = null
                                AppLogger.info(this, result.error.message)
                            }
                            else -> userReviewsLiveData.value = null
                        }
                    } catch (e: Exception) {
                        AppLogger.error(this, e.message, e)
                    }
                }
            }
        } else {
            // Without a group id, null is published at once.
            userReviewsLiveData.value = null
        }
        return userReviewsLiveData
    }

    /**
     * Ties download state to the loaded product's digital title id through the repository returned
     * by ServiceLocator.
     */
    inner class DownloadedInfoLiveData : LiveData<DownloadedInfo?>() {

        private val listener = DownloadListener()

        override fun onActive() {
            // Register the listener for the current product's digital title
            val product = productLiveData.value
            // If the product is not loaded when observation starts, no listener is registered
            // until the next time this becomes active.
            if (product != null) {
                ServiceLocator.getDownloadRepository().loadDownloadsByState(
                    listener,
                    product.getDigitalTitleId()
                )
            }
        }

        /**
         * Runs when the last active observer leaves and hands the same listener to
         * observeDownloadChanges.
         */
        override fun onInactive() {
            // Remove download change listener
            ServiceLocator.getDownloadRepository().observeDownloadChanges(listener)
        }

        /**
         * Each update becomes the value through setValue, which LiveData requires on the main
         * thread.
         */
        inner class DownloadListener : DownloadRepository2.DownloadListener {
            override fun onDownloadUpdated(downloadedInfo: DownloadedInfo) {
                this@DownloadedInfoLiveData.value = downloadedInfo
            }
        }
    }
}
