/*
 * Shows the details page for a bundle product: images, text details, wishlist, share, button
 * panel, perks info, a horizontal list of the bundled products and an ad banner. bindProduct fills
 * all of these from one Product, while onViewCreated builds the ProductAdapter and observes the
 * view model so each emission refreshes the bundle list. Each item in that list calls back into
 * checkDigitalOwnership, which picks between a blocking-download dialog, a casting error dialog
 * and a TVOD play request. The binding lives only from onCreateView to onDestroyView, so every
 * view access is null-safe. A wishlist login result arrives through an activity-level fragment
 * result listener registered in onCreate.
 */
package com.lanvarel.android.fragment.product

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.lanvarel.android.activity.BasePlaybackActivity
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.client.factory.GoogleAdsFactory
import com.lanvarel.android.model.digital.PlayMediaError
import com.lanvarel.android.sdk.Enums.CreditsType
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.conviva.ExtraMetaData
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.blockingDownloadInEffect
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.isEligibleTVODPerksRedemption
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.DownloadUtil
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import app.binding.ProductDetailsBinding
import app.bottomdialog.TitleAlreadyOwnedDialog
import app.product.buttons.ButtonPanelUtils
import app.bundles.ui.ProductAdapter
import app.remoteconfig.RemoteConfig
import app.signin.LoginOrigin
import app.ui.tdp.TvodPerksRedemptionInfoView
import org.koin.android.ext.android.inject

class TitleDetailsPageBundlesFragment : TitleDetailsPageBaseFragment() {
    /**
     * Koin injects this lazily, but the isLoggedIn initializer below reads it, so the lookup runs
     * when the fragment is constructed.
     */
    private val preferences: SharedPreferencesManager by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window, every safe call on it
     * does nothing.
     */
    private var binding: ProductDetailsBinding? = null
    private var bundleAdapter: ProductAdapter? = null
    /**
     * Starts from whether an account is stored, and in this class only onLoginResult changes it,
     * setting it to true.
     */
    private var isLoggedIn: MutableState<Boolean> = mutableStateOf(preferences.hasAccount())

    companion object {
        // The bundle becomes the fragment arguments unchanged; a null bundle leaves the arguments
        // unset.
        fun newInstance(bundle: Bundle?) = TitleDetailsPageBundlesFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Returns early when the remote testing flag disables ads, and does nothing if the fragment
     * has no context. Otherwise it swaps any existing banner for a new BANNER-sized view built for
     * this product.
     */
    private fun addAdBanner(product: Product) {
        if (RemoteConfig.configValues.testingFlags.adsDisabled) {
            return
        }

        context?.let {
            res ->
            binding?.containerAds?.findViewById<AdManagerAdView>(R.id.ad_TitleDetails)?.let {
                oldAdView ->
                binding?.containerAds?.removeView(oldAdView)
                oldAdView.destroy()
            }
            val adView = AdManagerAdView(res)
            adView.id = R.id.ad_TitleDetails
            adView.setAdSizes(AdSize.BANNER)
            adView.adUnitId = res.getString(R.string.google_ads_product_details_movie_ad_unit_id)
            binding?.containerAds?.addView(adView)

            // The request is built from the product, and it is only loaded after the view is in
            // the container.
            adView.loadAd(GoogleAdsFactory.createTitleDetailsPageRequest(product))
        }
    }

    /**
     * A missing "loginSuccessful" key reads as false, so only a successful login marks the user as
     * logged in, toggles the wishlist and reloads the product.
     */
    private fun onLoginResult(requestKey: String, bundle: Bundle) {
        val loginPerformed = bundle.getBoolean("loginSuccessful")
        if (loginPerformed) {
            isLoggedIn.value = true
            binding?.layoutWishlist?.toggleWishlist()
            refreshProduct()
        }
    }

    /**
     * Runs from the observer callback with whether an offline file exists for the product's
     * digital title id. No offline copy plus a blocking download in effect shows the blocking
     * dialog. An offline copy while MainActivity's playback manager is connected shows the casting
     * error. Any other case tracks the tap and starts a TVOD play request.
     */
    private fun checkDigitalOwnership(product: Product) {
        DownloadUtil.observeDownloadFileExists(product.getDigitalTitleId()) {
            hasOfflineVersion ->
            when {
                hasOfflineVersion.not() && product.blockingDownloadInEffect() -> {
                    binding?.layoutProductDetails?.let {
                        showBlockingDownloadDialog(product, it)
                    }
                }
                else -> {
                    // The casting check only applies when an offline copy exists
                    if (hasOfflineVersion && (activity as? MainActivity)?.playbackManager?.isConnected() == true) {
                        binding?.layoutProductDetails?.let {
                            showDownloadedTitleCastingErrorDialog(it)
                        }
                    } else {
                        // The tap is reported to both Adobe and the ON_DEMAND tracker before the
                        // play request is made.
                        AdobeAnalyticsManager.trackWatchNow()
                        analytics.track(AnalyticsEventsEnum.OpenScreenEvent("OnDemand: Watch Now Tapped"), AnalyticsTracker.ON_DEMAND)
                        // Takes two callbacks: the first receives a dialog ComposeView to host,
                        // and the second receives the playback result.
                        ButtonPanelUtils.handlePlayRequest(
                            context,
                            product,
                            StreamAvailabilityType.TVOD,
                            {
                                // Only the first view is stored and added, so at most one dialog
                                // view is attached to layoutProductDetails.
                                if (dialogComposeView == null) {
                                    dialogComposeView = it
                                    binding?.layoutProductDetails?.addView(it)
                                }
                            },
                            {
                                // A null result, or a PlayMediaError with error code 9990, ends
                                // without playback. Any other result starts playback on a
                                // BasePlaybackActivity with the product genres and viewedFrom,
                                // which defaults to an empty string.
                                playbackRequestData ->
                                if (playbackRequestData == null || (playbackRequestData is PlayMediaError && playbackRequestData.errorCode == 9990)) {
                                    // This label only leaves the lambda, not
                                    // checkDigitalOwnership.
                                    return@handlePlayRequest
                                }

                                (activity as? BasePlaybackActivity)
                                    ?.startPlayback(
                                    playbackItem = playbackRequestData,
                                    extraMetadata = ExtraMetaData(
                                            genreIds = null,
                                            genres = product.genres),
                                            viewedFrom = viewedFrom ?: "")
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The panel is made visible even when nothing is committed. The child fragment is only
     * replaced while the fragment is added and the product is non-null, and the !! needs the
     * binding to be set at that point.
     */
    private fun showButtonPanel(product: Product?) {
        binding?.layoutButtonsPanel?.visibility = View.VISIBLE
        if (isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            if (product != null) {
                // A null viewedFrom is passed as "N/A", and autoApplyRedboxPlus is true only when
                // viewedFrom equals that exact literal.
                val buttonPanelFragment = ButtonPanelFragment.createArgs(
                        product = product,
                        viewedFrom = viewedFrom ?: "N/A",
                        reelName = reelName,
                        queryID = queryId,
                        digitalPathFirst = isDigitalPathFirst,
                        avodPathFirst = isAvodPathFirst,
                        autoApplyRedboxPlus = viewedFrom == "Redbox+")
                // commitAllowingStateLoss lets the replace go through even after the state is
                // saved, at the cost of it not being kept in the saved state.
                transaction
                        .replace(
                                binding?.layoutButtonsPanel?.id!!,
                                buttonPanelFragment,
                                "ButtonPanelFragment"
                        ).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Null entries are dropped, and a null product or list reaches the adapter as null.
     */
    private fun updateBundleItems(product: Product?) {
        bundleAdapter?.updateProducts(product?.productList?.items?.filterNotNull())
    }

    /**
     * The rating view is set to GONE when the rating is empty and never made visible again here,
     * so it stays hidden on later binds. The summary is only shown when non-empty, and the cast
     * list is split into clickable sections.
     */
    private fun bindProductDetails(product: Product?) {
        binding?.textProductName?.text = product?.name
        val rating = product?.rating?.name
        if (!rating.isNullOrEmpty()) {
            binding?.textRating?.text = rating
        } else {
            binding?.textRating?.visibility = View.GONE
        }

        val detailsLayout = binding?.productDetailSummary
        val summary = product?.description?.longDesc
        if (!summary.isNullOrEmpty()) {
            showSingleText(detailsLayout?.textSummaryTitle, detailsLayout?.textSummaryDesc, summary)
        }

        showTextList(detailsLayout?.textGenreTitle, detailsLayout?.textGenreDesc, product?.genres)
        showTextList(detailsLayout?.textCastTitle, detailsLayout?.textCastDesc, product?.getCreditsByType(CreditsType.ACTOR), splitIntoClickableSections = true)
        showTextList(detailsLayout?.spokenLanguagesTitle, detailsLayout?.spokenLanguagesDesc, product?.originalLanguages)
        showSingleText(detailsLayout?.studioTitle, detailsLayout?.studioDesc, product?.getStudioString())
    }

    /**
     * isFirstLoad gates both the last-title-viewed record, which uses an empty name when the name
     * is null, and the catalog analytics event.
     */
    override fun bindProduct(product: Product) {
        if (isFirstLoad) {
            entitlementManager.setLastTitleViewed(product.name ?: "")
        }

        // Each image loads only from a non-empty path appended to its base URL, so a base of "B/"
        // and a path of "p.jpg" request "B/p.jpg".
        product.images?.stillFrameHome?.let {
            imageUrlHorizontal ->
            if (imageUrlHorizontal.isNotEmpty()) {
                DisplayUtils.loadImage(
                        glide = Glide.with(this@TitleDetailsPageBundlesFragment),
                        imageUrl = RemoteConfig.configValues.getImageBaseUrl(false) + imageUrlHorizontal,
                        view = binding?.imageTitleHorizontal,
                        contentDescription = product.name,
                        options = DisplayUtils.PlaceholderStyle.NO_PLACEHOLDER)
            }
        }

        product.images?.boxArtVertical?.let {
            imageUrlVertical ->
            if (imageUrlVertical.isNotEmpty()) {
                DisplayUtils.loadImage(
                        glide = Glide.with(this@TitleDetailsPageBundlesFragment),
                        imageUrl = RemoteConfig.configValues.getBoxArtBaseUrl() + imageUrlVertical,
                        view = binding?.imageTitleVertical,
                        contentDescription = product.name,
                        options = DisplayUtils.PlaceholderStyle.NO_PLACEHOLDER)
            }
        }

        // Tracked when either image is missing, but only on the first load.
        if ((product.images?.stillFrameHome.isNullOrEmpty() || product.images?.boxArtVertical.isNullOrEmpty()) && isFirstLoad) {
            analytics.track(AnalyticsEventsEnum.CatalogEvent("Catalog"), AnalyticsTracker.FIREBASE)
        }

        binding?.onDemandWatchRentInfo?.setRentInfo(product)
        binding?.layoutWishlist?.bind(product, viewedFrom, reelName)
        binding?.layoutShare?.setupShare(activity, product)
        showButtonPanel(product)
        binding?.layoutWhereToWatch?.updateVisibility(product)
        bindProductDetails(product)

        // The layout manager and adapter are reassigned on every bind, giving a horizontal,
        // non-reversed list.
        binding?.recyclerBundlesProductList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerBundlesProductList?.adapter = bundleAdapter

        // The list is fed both from here and from the view model observer set up in onViewCreated.
        bundleAdapter?.updateProducts(product.productList?.items?.filterNotNull())
        // The count comes from the unfiltered items list, so three items pass 3 to the
        // bundle_of_movies format; with no items list, the label keeps its layout visibility.
        product.productList?.items?.size?.let {
            size ->
            binding?.let {
                it.textBundleOfMovies.visibility = View.VISIBLE
                it.textBundleOfMovies.text = context?.getString(R.string.bundle_of_movies, size)
            }
        }

        // Perks are only shown when the product has no lockerContext, and the remote flag picks
        // the Compose view over the styled text.
        if (product.lockerContext == null) {
            if (RemoteConfig.configValues.isTvodPerksEnabled()) {
                binding?.userPerksInfo?.visibility = View.GONE
                binding?.composeViewTvodPerks?.apply {
                    visibility = View.VISIBLE
                    // The composition is disposed when the view tree's lifecycle is destroyed,
                    // matching the fragment's view lifetime.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        TvodPerksRedemptionInfoView(
                            modifier = Modifier.padding(top = (24.dp)),
                            product.isEligibleTVODPerksRedemption(),
                            ProductTypeEnum.BUNDLE,
                            navController = findNavController()
                        )
                    }
                }
            } else {
                context?.let {
                    context ->
                    val perksInfo = getString(R.string.product_details_bundles_perks_points)
                    // The span covers the literal from its first index to index plus its length,
                    // so in "Earn extra points" it runs from 5 to 17.
                    val perksStartIndex = perksInfo.indexOf("extra points")
                    val perksEndIndex = perksStartIndex + "extra points".length
                    val perksFormatted = SpannableString(perksInfo)
                    val highlightColor = ContextCompat.getColor(context, R.color.color_fdba4d)
                    perksFormatted.setSpan(ForegroundColorSpan(highlightColor), perksStartIndex, perksEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    perksFormatted.setSpan(StyleSpan(Typeface.BOLD), perksStartIndex, perksEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // The SPANNABLE buffer type keeps the colour and bold spans on the TextView.
                    binding?.textPerksLevel?.setText(perksFormatted, TextView.BufferType.SPANNABLE)
                    binding?.userPerksInfo?.visibility = View.VISIBLE
                    binding?.composeViewTvodPerks?.visibility = View.GONE
                }
            }
        } else {
            binding?.userPerksInfo?.visibility = View.GONE
            binding?.composeViewTvodPerks?.visibility = View.GONE
        }

        addAdBanner(product)
        view?.requestFocus(View.FOCUS_FORWARD)
    }

    /**
     * Each call shows the dialog again through dialogVisibleState, but the ComposeView hosting it
     * is created and added only once.
     */
    override fun refreshContent() {
        dialogVisibleState.value = true
        if (secondaryComposeView == null) {
            secondaryComposeView = ComposeView(requireContext()).apply {
                setContent {
                    TitleAlreadyOwnedDialog(dialogVisibleState)
                }
            }
            binding?.layoutProductDetails?.addView(secondaryComposeView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity's fragment manager with this fragment as the lifecycle owner,
        // so results sent under the WISHLIST key reach onLoginResult only while this fragment is
        // active.
        activity?.supportFragmentManager?.setFragmentResultListener(LoginOrigin.WISHLIST.toString(), this) {
            requestKey, bundle ->
            onLoginResult(requestKey, bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container.
        binding = ProductDetailsBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        // Ads are destroyed before the binding is cleared, since the container is reached through
        // it.
        DisplayUtils.destroyAds(binding?.containerAds)
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Ads are paused before super.onPause, and onResume resumes them only after
        // super.onResume.
        DisplayUtils.pauseAds(binding?.containerAds)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        DisplayUtils.resumeAds(binding?.containerAds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter is made for each new view, with checkDigitalOwnership as its per-item
        // callback.
        bundleAdapter = ProductAdapter(
                Glide.with(this),
                ::checkDigitalOwnership)

        // 16:9
        binding?.containerImages?.setAspectRatio(1.7777778f)

        // Using viewLifecycleOwner removes the observer when the view is destroyed, so no update
        // reaches a cleared binding.
        viewModel.observableProductDetails().observe(viewLifecycleOwner) {
            updateBundleItems(it)
        }
    }

    /**
     * Passes the intent straight to the view model's playback result handling.
     */
    fun handleIntentData(intent: Intent) {
        viewModel.onPlaybackResult(intent)
    }
}
