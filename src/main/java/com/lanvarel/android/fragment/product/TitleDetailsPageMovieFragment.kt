/*
 * Shows a title details screen for a movie and drives its playback and download actions. When the
 * base class calls bindProduct, the product is stored in a field, images and text are bound into
 * the view binding, a button panel child fragment and a banner ad are added, and first-load
 * analytics are sent. Download state comes from the view model and DownloadUtil, is filtered by
 * the product's digital title id, and is bound into the playback and download layout. The nested
 * PlaybackButtonListener reads the fragment's product and binding when the user acts. The binding
 * exists only between onCreateView and onDestroyView, so every access goes through safe calls.
 */
package com.lanvarel.android.fragment.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.lanvarel.android.activity.BasePlaybackActivity
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.client.factory.GoogleAdsFactory
import com.lanvarel.android.fragment.product.buttonpanel.PlaybackAndDownloadLayout
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.digital.PlayMediaError
import com.lanvarel.android.sdk.Enums.CreditsType
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.conviva.ExtraMetaData
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.blockingDownloadInEffect
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.hasDigital
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.DownloadUtil
import app.ui.alert.ConfirmationDialog
import app.product.buttons.ButtonPanelUtils
import app.callback.CellularDataCallback
import app.bottomdialog.TitleAlreadyOwnedDialog
import connectivity.ConnectivityUtils
import app.binding.ProductDetailsBinding2
import ui.extensions.showIfResumed
import app.ui.extensions.setThrottledClickListener
import app.notification.popup.NotificationPopup
import app.remoteconfig.RemoteConfig
import app.signin.LoginOrigin
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import app.di2.NoticeSeverity
import app.di2.PurchaseType
import kotlin.math.max
import org.koin.android.ext.android.inject

class TitleDetailsPageMovieFragment : TitleDetailsPageBaseFragment() {

    /**
     * Set in bindProduct and read by almost every helper and by PlaybackButtonListener; null until
     * the first bind, so those paths do nothing before then.
     */
    private var product: Product? = null
    private var binding: ProductDetailsBinding2? = null
    private val storeRepository: StoreRepository by inject()
    /**
     * Created with the fragment and kept for its whole life; the same instance is passed to the
     * playback layout and reused by onAutoPlay.
     */
    private val downloadListener: PlaybackButtonListener = PlaybackButtonListener(this)

    private fun addTitleBannerAd() {
        // If Google ads are enabled, add the banner ad
        if (RemoteConfig.getConfigValues().adConfig.isAdFree) return
        // A view with this id already in the container means a banner was added before, so calling
        // this again adds no second ad.
        if (binding?.containerAds?.findViewById<View>(R.id.ad_TitleDetails) != null) return
        context?.let {
            val mAdView = AdManagerAdView(it)
            mAdView.id = R.id.ad_TitleDetails
            mAdView.setAdSizes(AdSize.BANNER)
            mAdView.adUnitId = it.getString(R.string.google_ads_product_details_movie_ad_unit_id)
            binding?.containerAds?.addView(mAdView)
            // The request is built from the current product, so this must run after bindProduct
            // has stored it.
            val adRequest = GoogleAdsFactory.createTitleDetailsPageRequest(product)
            mAdView.loadAd(adRequest)
        }
    }

    private fun showButtonPanel() {
        binding?.layoutButtonsPanel?.visibility = View.VISIBLE

        // childFragmentManager throws when the fragment is not attached, so the panel is only
        // replaced while the fragment is added.
        if (isAdded) {
            val fragment = childFragmentManager
            val transaction = fragment.beginTransaction()
            product?.let {
                val buttonPanelFragment = ButtonPanelFragment.createArgs(it,
                    viewedFrom ?: "N/A",
                    reelName,
                    queryId,
                    isDigitalPathFirst,
                    isAvodPathFirst,
                    viewedFrom == "Redbox+")
                // The tag is how applyProductToButtonPanel and the login result listener find this
                // panel later; commitAllowingStateLoss lets the replace go ahead even after state
                // has been saved, where commit would throw.
                transaction.replace(binding?.layoutButtonsPanel?.id!!, buttonPanelFragment, "ButtonPanelFragment").commitAllowingStateLoss()
            }
        }
    }

    private fun showPaymentSnackbar() {
        if (shouldShowDigitalNotification) {
            activity?.let {
                if (!it.isFinishing) {
                    val parentLayout = it.window.decorView.findViewById<View>(android.R.id.content)
                    // Message text and severity follow the same flag: entitled gives the checkout
                    // message with SUCCESS, otherwise the not-entitled message with INFO.
                    val text = if (isPaymentEntitled) {
                        it.getString(R.string.digitalCheckoutSnackBarMessage)
                    } else {
                        it.getString(R.string.purchase_not_entitled)
                    }

                    val notificationType = if (isPaymentEntitled) {
                        NoticeSeverity.SUCCESS
                    } else {
                        NoticeSeverity.INFO
                    }

                    val notification = NotificationPopup(it, text, notificationType)

                    notification.show(parentLayout, 8000)
                }
            }

            // Both flags are cleared even when the activity was finishing, so later reads of these
            // argument keys return false.
            arguments?.putBoolean("showDigitalNotification", false)
            arguments?.putBoolean("paymentEntitled", false)
        }
    }

    private fun applyProductToButtonPanel(product: Product) {
        if (isAdded) {
            // A missing panel or one of another type gives null, and the update is then skipped.
            val buttonPanel = childFragmentManager.findFragmentByTag("ButtonPanelFragment") as? ButtonPanelFragment
            buttonPanel?.updateProgress(product)
        }
    }

    private fun handleDownloadInfo(info: DownloadedInfo?) {
        info?.let {
            if (isAdded) {
                // Download info for any other title is ignored; only an id equal to the stored
                // product's digital title id is bound.
                product?.getDigitalTitleId().let { id ->
                    if (id == info.productId) {
                        when (info.downloadStatus) {
                            // A failed download is shown as an error entry
                            4 -> {
                                val errorInfo = DownloadedInfo().apply {
                                    downloadErrorOccured = true
                                    downloadStatus = info.downloadStatus
                                    additionalInfo = getText(R.string.download_errored).toString()
                                }
                                binding?.playbackAndDownload?.bindDownloadInfo(errorInfo)
                            }
                            3 -> {
                                binding?.playbackAndDownload?.bindDownloadInfo(info)
                            }
                            else -> {
                                binding?.playbackAndDownload?.bindDownloadInfo(info)
                            }
                        }
                    }
                }
            }
        }

    }

    private fun observeDigitalDownloads(c: Product?) {
        // Observes the current state of downloads
        c?.let {
            val digitalTitleId = it.getDigitalTitleId()
            // An id of 0 skips observation; the listener below also uses 0 as the fallback when
            // there is no product.
            if (digitalTitleId != 0) {
                DownloadUtil.observeDownloadedInfo(
                    digitalTitleId
                ) { info ->
                    binding?.playbackAndDownload?.product = it
                    binding?.playbackAndDownload?.bindDownloadInfo(info, true)
                    applyProductToButtonPanel(it)
                }
            }
        }
    }

    private fun bindProductDetails() {
        binding?.productName?.text = product?.name
        binding?.ratingLengthReviews?.layoutRatingYearDuration?.setRatingYearAndDuration(product)

        // The summary is shown only for a non-empty long description; null and "" both skip it.
        if (!product?.description?.longDesc.isNullOrEmpty()) {
            showSingleText(binding?.movieDetails?.textSummaryTitle, binding?.movieDetails?.textSummaryDesc, product?.description?.longDesc)
        }

        showTextList(binding?.movieDetails?.textGenreTitle, binding?.movieDetails?.textGenreDesc, product?.genres)

        // The type string is compared case-insensitively with the enum name, so "movie" and
        // "MOVIE" both match; cast, languages and the more-details link are shown only for such
        // products.
        if (ProductTypeEnum.MOVIE.name.equals(product?.type, ignoreCase = true)) {
            showTextList(
                binding?.movieDetails?.textCastTitle,
                binding?.movieDetails?.textCastDesc,
                product?.getCreditsByType(CreditsType.ACTOR),
                splitIntoClickableSections = true
            )
            showTextList(
                binding?.movieDetails?.spokenLanguagesTitle,
                binding?.movieDetails?.spokenLanguagesDesc,
                product?.originalLanguages,
            )

            binding?.movieDetails?.moreDetails?.let {
                it.visibility = View.VISIBLE
                it.setThrottledClickListener {
                    // The product is read from the field at click time, so a later bind changes
                    // what the details page receives.
                    findNavController().navigate(
                        R.id.action_global_navigate_to_tdp_more_details_fragment,
                        TitleDetailsMoreDetailsBottomDownDialogFragment.createArgs(product)
                    )
                }
            }
        }
    }

    override fun bindProduct(product: Product) {
        // Download info from the view model goes through handleDownloadInfo, which drops entries
        // for other titles.
        viewModel.getDownloadedInfoLiveData().observe(viewLifecycleOwner) { info ->
            handleDownloadInfo(info)
        }

        // Stored before the views are bound because the helpers called below read the field, not
        // the parameter.
        this.product = product

        // Only the first load records this title as the last one viewed.
        if (isFirstLoad) {
            entitlementManager.setLastTitleViewed(
                product.name.orEmpty()
            )
        }

        // Load landscape background image
        product.images?.stillFrameHome?.let {
            if (it.isNotEmpty()) {
                // The base URL and the image path are joined by plain concatenation, with no
                // separator added.
                val horiz = RemoteConfig.getConfigValues().getImageBaseUrl(false) + it
                DisplayUtils.loadImage(
                    Glide.with(this),
                    horiz,
                    binding?.imageTitleHorizontal,
                    product.name,
                    DisplayUtils.PlaceholderStyle.NO_PLACEHOLDER
                )
            }
        }

        // Load portrait background image
        product.images?.boxArtVertical?.let {
            if (it.isNotEmpty()) {
                val vert = RemoteConfig.getConfigValues().boxArtBaseUrl + it
                DisplayUtils.loadImage(
                    Glide.with(this),
                    vert,
                    binding?.imageTitleVertical,
                    product.name,
                    DisplayUtils.PlaceholderStyle.NO_PLACEHOLDER
                )
            }
        }

        // The catalog event is sent on first load when either image path is null or empty.
        if (product.images?.stillFrameHome.isNullOrEmpty() ||
            product.images?.boxArtVertical.isNullOrEmpty()) {
            if (isFirstLoad) {
                analytics.track(AnalyticsEventsEnum.CatalogViewEvent("Catalog"), AnalyticsTracker.FIREBASE)
            }
        }

        // Each view component gets the product; showButtonPanel and bindProductDetails read the
        // stored field instead.
        binding?.onDemandWatchRentInfo?.setRentInfo(product)
        binding?.trailer?.setTrailer(product, viewedFrom, isFirstLoad)
        binding?.playbackAndDownload?.bind(product, viewedFrom.orEmpty(), downloadListener)
        binding?.wishlist?.bind(product, viewedFrom, reelName)
        binding?.share?.setupShare(activity, product)
        showButtonPanel()
        binding?.whereToWatch?.updateVisibility(product)
        bindProductDetails()
        addTitleBannerAd()
        view?.requestFocus(2)

        if (isFirstLoad) {
            // A null store or id gives 0, and max keeps negative ids at 0, so an id of -1 is
            // reported as 0.
            val storeId = (storeRepository.getSelectedStore()?.id?.toInt()) ?: 0
            val cartCount = viewModel.cartCount
            analytics.track(
                AnalyticsEventsEnum.TitleViewedEvent(cartCount ?: 0, product.name ?: "", max(storeId, 0)),
                AnalyticsTracker.FIREBASE
            )
            // Titles with a digital offer are tracked under a separate page name and section.
            if (product.hasDigital()) {
                AdobeAnalyticsManager
                    .trackPage("Digital Title Views: ${product.name}"
                        , "Title Views"
                        , "Digital Title Views")
            } else {
                AdobeAnalyticsManager
                    .trackPage("Title Views: ${product.name}"
                        , "Title Views"
                        , "Title Views")
            }
        }
    }

    override fun refreshContent() {
        // Set before the check so that a dialog created earlier is shown again without building a
        // new view.
        dialogVisibleState.value = true

        // The dialog view is created and added only once. Later calls only set dialogVisibleState to
        // true again.
        if (secondaryComposeView == null) {
            // Create a new ComposeView instance
            val context = requireContext()
            secondaryComposeView = ComposeView(context).apply {
                setContent {
                    TitleAlreadyOwnedDialog(dialogVisibleState)
                }
            }
            // The view is attached only while a binding exists.
            binding?.let {
                it.productDetails.addView(secondaryComposeView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Login and refresh upon a watchlist button interaction
        activity?.supportFragmentManager?.setFragmentResultListener(LoginOrigin.WISHLIST.toString(), this) { _, result ->
            val loginSuccessful = result.getBoolean("loginSuccessful")
            // After a successful login the wishlist toggle is applied and the product is reloaded;
            // a failed login does nothing.
            if (loginSuccessful) {
                binding?.wishlist?.toggleWishlist()
                refreshProduct()
            }
        }

        // The listener is tied to this fragment's lifecycle and is removed when the fragment is
        // destroyed; registering again for the same key replaces the earlier listener.
        activity?.supportFragmentManager?.setFragmentResultListener(
            LoginOrigin.HOW_PERK_POINTS_WORK.toString(), this
        ) { _, result ->
                val loginSuccessful = result.getBoolean("loginSuccessful")
                // The login result reaches the button panel only when the remote config flag is
                // on.
                if (RemoteConfig.getConfigValues().isRedboxPlusEnabled) {
                    (childFragmentManager.findFragmentByTag("ButtonPanelFragment") as ButtonPanelFragment).updateLoginState(
                        loginSuccessful
                    )
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment machinery adds the returned root view.
        binding = ProductDetailsBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Ads are destroyed before the binding is cleared because their container is reached
        // through the binding.
        DisplayUtils.destroyAds(binding?.containerAds)
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Ads are paused with the fragment and resumed in onResume.
        DisplayUtils.pauseAds(binding?.containerAds)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume; the argument flags cleared in showPaymentSnackbar keep it from
        // showing the same notice again.
        showPaymentSnackbar()
        DisplayUtils.resumeAds(binding?.containerAds)
        activity?.let {
            // Connectivity handling is only started when the host is a BasePlaybackActivity.
            if (it is BasePlaybackActivity) {
                ConnectivityUtils.onResumed(it)
            }
        }

        product?.let {
            // Downloads are observed on resume only for products with a locker context; null infos
            // are dropped before reaching handleDownloadInfo.
            if (it.lockerContext != null) {
                // Observes the current state of downloads
                val digitalTitleId = it.getDigitalTitleId()
                DownloadUtil.observeDownloadedInfo(
                    digitalTitleId
                ) { info -> info?.let { handleDownloadInfo(info) } }
            }
        }

        // Each resume asks the entitlement manager for in-app messages for this screen.
        entitlementManager.triggerInAppMessage("Title Details")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 16:9
        binding?.containerImages?.setAspectRatio(1.7777778f)

        // Every product details emission starts download observation for that product.
        viewModel.observableProductDetails().observe(viewLifecycleOwner) { c ->
            observeDigitalDownloads(c)
        }
    }

    /**
     * Holds a reference to its fragment and reads the product, binding and analytics from it at
     * the time of each call, so results depend on the fragment's current state.
     */
    internal class PlaybackButtonListener(private val fragment: TitleDetailsPageMovieFragment) : PlaybackAndDownloadLayout.PlaybackListener  {

        override fun onDownloadCleared() {
            // No product gives id 0, which is still passed to the file check.
            val digitalTitleId = fragment.product?.getDigitalTitleId() ?: 0
            DownloadUtil.observeDownloadFileExists(digitalTitleId) { isDownloadFileExist ->
                val blockingDownload = !isDownloadFileExist && (fragment.product?.let { it.blockingDownloadInEffect() } ?: false)
                if (blockingDownload) {
                    fragment.binding?.productDetails?.let {
                        fragment.showBlockingDownloadDialog(
                            fragment.product,
                            it
                        )
                    }
                } else {
                    // A rental is an entitlement type equal to the Rent name, ignoring case, so
                    // "rent" matches; rentals need confirmation, and other entitlements start at
                    // once.
                    val isRental = fragment.product?.lockerContext?.entitlementType
                        ?.equals(PurchaseType.Rent.name, ignoreCase = true) == true
                    if (isRental) {
                        val context = fragment.context
                        if (context != null) {
                            val dialog = ConfirmationDialog(
                                context,
                                object : CellularDataCallback {
                                    // Cancelling closes the dialog without starting a download.
                                    override fun onCancel() {}

                                    override fun onConfirm() {
                                        startDownloadFromContext(context)
                                    }
                                },
                                R.string.download_movie, // Dialog title
                                1,
                                R.string.download, // Confirm button text
                                R.string.cancel, // Cancel button text
                                false
                            )
                            dialog.setMessageResId(R.string.download_explain)
                            dialog.setDetailResId(R.string.download_explain2)
                            // Shown only if the host is resumed, so a confirmation can be dropped
                            // when the callback arrives late.
                            dialog.showIfResumed()
                        }
                    } else {
                        startDownloadFromContext(fragment.context)
                    }
                }
            }
        }

        override fun onDownloadStarted() {
            // Marks both download and stream as allowed on the product's concurrency data; a
            // missing locker context or concurrency object leaves it unchanged.
            fragment.product?.lockerContext?.titleConcurrency?.apply {
                canDownload = true
                canStream = true
            }
        }

        private fun startDownloadFromContext(context: Context?) {
            // Both analytics events are sent before the dialog is shown, whatever the user then
            // picks.
            AdobeAnalyticsManager.trackDownloadClick()
            fragment.analytics.track(AnalyticsEventsEnum.OpenScreenEvent("OnDemand: Download Tapped"), AnalyticsTracker.ON_DEMAND)
            ButtonPanelUtils.showElneLorDialog(context, fragment.product, {
                // Only the first compose view passed in is kept and added, so later calls reuse
                // that one view.
                if (fragment.dialogComposeView == null) {
                    fragment.dialogComposeView = it
                    fragment.binding?.productDetails?.addView(it)
                }
            }, {
                // The download info produced by the dialog flow is bound straight into the layout.
                fragment.binding?.playbackAndDownload?.bindDownloadInfo(it)
            })
        }

        override fun onResumeClicked() {
            // A null product or progress counts as 0.
            val initProgress = fragment.product?.progress?.progressSeconds ?: 0
            if (initProgress == 0) {
                // Without saved progress, a minimal progress of one second is set
                fragment.product?.progress?.progressSeconds = 1
            }

            // Starts the AVOD play path; the first callback is empty, so no dialog view is added
            // on this path.
            ButtonPanelUtils
                .handlePlayRequest(fragment.context, fragment.product, StreamAvailabilityType.AVOD,
                    { /*Noop*/ },
                    {
                        // A null result or a PlayMediaError with code 9990 ends without playback;
                        // any other result starts playback, but only when the host is a
                        // BasePlaybackActivity.
                        when {
                            it == null -> return@handlePlayRequest
                            it is PlayMediaError && ( it.errorCode == 9990) ->
                                return@handlePlayRequest
                            else -> (fragment.activity as? BasePlaybackActivity)?.startPlayback(
                                it,
                                ExtraMetaData(null, fragment.product?.genres),
                                fragment.viewedFrom.orEmpty()
                            )
                        }
                    }
                )
        }

        override fun onPlayClicked() {
            val digitalTitleId = fragment.product?.getDigitalTitleId() ?: 0
            // Same blocking check as in onDownloadCleared, made before any play attempt.
            DownloadUtil.observeDownloadFileExists(digitalTitleId) { isDownloadFileExist ->
                val canDownload = !isDownloadFileExist && (fragment.product?.let { it.blockingDownloadInEffect() } ?: false)
                if (canDownload) {
                    fragment.binding?.productDetails?.let {
                        fragment.showBlockingDownloadDialog(
                            fragment.product,
                            it
                        )
                    }
                } else {

                    // A downloaded title cannot be played while the MainActivity playback manager
                    // is connected, so an error dialog is shown and the play request is not made.
                    if (isDownloadFileExist) {
                        // downloaded file is available
                        val mainActivity = fragment.activity as? MainActivity
                        val playbackManager = mainActivity?.playbackManager
                        if (fragment.activity is MainActivity &&
                            playbackManager != null &&
                            playbackManager.isConnected()) {
                            // MainActivity is available, but we are casting
                            fragment.binding?.productDetails?.let {
                                fragment.showDownloadedTitleCastingErrorDialog(
                                    it
                                )
                            }
                            return@observeDownloadFileExists
                        }
                    }

                    // Play is set enabled before the request and set back to false as soon as the
                    // result callback runs, whatever the result.
                    fragment.binding?.playbackAndDownload?.setPlayEnabled(true)
                    AdobeAnalyticsManager.trackWatchNow()
                    fragment.analytics.track(AnalyticsEventsEnum.OpenScreenEvent("OnDemand: Watch Now Tapped"),
                        AnalyticsTracker.ON_DEMAND)
                    ButtonPanelUtils
                        .handlePlayRequest(fragment.context, fragment.product, StreamAvailabilityType.TVOD, {
                            if (fragment.dialogComposeView == null) {
                                fragment.dialogComposeView = it
                                fragment.binding?.productDetails?.addView(it)
                            }
                        }) {
                            fragment.binding?.playbackAndDownload?.setPlayEnabled(false)
                            when {
                                it == null -> return@handlePlayRequest
                                it is PlayMediaError && (it.errorCode == 9990) ->
                                    return@handlePlayRequest
                                else -> {
                                    (fragment.activity as? BasePlaybackActivity)?.startPlayback(
                                        it,
                                        ExtraMetaData(null, fragment.product?.genres),
                                        fragment.viewedFrom.orEmpty()
                                    )
                                }
                            }
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, from which the base class and
         * showPaymentSnackbar read their flags.
         */
        fun newInstance(bundle: Bundle?): TitleDetailsPageMovieFragment {
            val fragment = TitleDetailsPageMovieFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    fun onPlaybackResult(data: Intent) {
        val digitalTitleId = product?.getDigitalTitleId()
        // Results are passed on only for this product: a null product skips them, and an intent
        // without the extra gives 0, which matches only a digital title id of 0.
        if (digitalTitleId != null && digitalTitleId == data.getIntExtra("playbackDigitalTitleId", 0)) {
            viewModel.onPlaybackResult(data)
        }
    }

    override fun onAutoPlay() {
        // An entitlement routes to the TVOD path in onPlayClicked; otherwise an AVOD pricing plan
        // routes to onResumeClicked; with neither, auto-play does nothing.
        if (product?.lockerContext?.entitlementType != null) {
            downloadListener.onPlayClicked()
        } else if (product?.hasAvodPricingPlan() == true) {
            downloadListener.onResumeClicked()
        }
    }
}
