/*
 * Shows a TV series title page from a Product whose productList items are seasons, and each
 * season's productList items are episodes. bindProduct fills the header, images and season
 * carousel and picks the starting season. populateSeason redraws the season-specific details,
 * purchase options and episode list whenever an index is chosen. A purchase starts from the format
 * dialog's tvFormatKey result, becomes a DigitalOrderItem stored on viewModel by startCheckout,
 * may detour through sign-in or card entry (whose fragment results resume that stored item), and
 * ends in onCalculateOrderError or onCalculateOrderSuccess through view model live data. The
 * arguments bundle carries 1-based seasonNumber and episodeNumber plus flags that are rewritten
 * after use, so deep-link expansion and the payment popup are not repeated.
 */
package com.lanvarel.android.fragment.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.get
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.BasePlaybackActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.digitalcheckout.DigitalCheckoutDialogFragment
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.fragment.product.viemodel.DigitalOrderItem
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.model.digital.PlayMediaError
import com.lanvarel.android.myredbox.myprofile.AddEditCreditCardDialogFragment
import com.lanvarel.android.sdk.Enums.CreditsType
import com.lanvarel.android.sdk.Enums.ElneLorFormat
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.getLowestDigitalPriceFormattedForUI
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CalculateOrderResponse
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import app.remoteconfig.RemoteConfig
import util.CurrencyUtils
import app.binding.FragmentTitleDetailsPageTvShowBinding
import ui.extensions.navigateToProgressDialog
import ui.extensions.popProgressDialog
import app.download.DownloadRepository2
import app.download.ServiceLocator
import app.di2.NoticeSeverity
import app.di2.PurchaseType
import app.episodes.EpisodeAdapter
import app.ui.extensions.setThrottledClickListener
import analytics2.AnalyticsTracker
import analytics3.LiveTvAnalytics.joinOrNA
import java.math.BigDecimal
import app.signin.LoginOrigin
import analytics.LocalyticsAnalytics
import app.notification.popup.NotificationPopup
import org.koin.android.ext.android.inject
import app.bottomdialog.TitleAlreadyOwnedDialog
import app.product.buttons.ButtonPanelUtils
import analytics.adobe.AdobeAnalyticsManager

/**
 * Created through Factory.newInstance. viewModel, analytics, viewedFrom, queryId, isFirstLoad and
 * the dialog compose fields are used here but not declared here, so they come from
 * TitleDetailsPageBaseFragment.
 */
class TitleDetailsPageTvShowFragment : TitleDetailsPageBaseFragment() {

    /**
     * Root series product set by bindProduct; while it is null, populateSeason and onAutoPlay
     * return without doing anything.
     */
    private var product: Product? = null
    /**
     * Built in onCreateView and later handed to episodesList in bindProduct; it receives the
     * season through setProducts, download updates from downloadListener and playback results.
     */
    private var episodeAdapter: EpisodeAdapter? = null
    /**
     * Zero-based index into product.productList.items; restored from saved state in onViewCreated,
     * adjusted in bindProduct and written back in onSaveInstanceState.
     */
    private var selectedSeasonIndex: Int = 0
    /**
     * Set to null in onDestroyView; every access uses safe calls, so callbacks that arrive after
     * the view is gone change nothing.
     */
    private var binding: FragmentTitleDetailsPageTvShowBinding? = null
    private val sharedPreferences: SharedPreferencesManager by inject()
    private val appRepository: ApplicationRepository by inject()
    private val service: LocalyticsAnalytics by inject()
    /**
     * Compose state that starts from hasAccount() when the fragment is constructed and is set to
     * true once a digital sign-in reports success.
     */
    private val loggedInState: MutableState<Boolean> = mutableStateOf(value = sharedPreferences.hasAccount())

    // Same instance is registered in onResume and removed in onPause
    private val downloadListener = object : DownloadRepository2.DownloadListener {
        // Does nothing while the adapter has not been created yet.
        override fun onDownloadUpdated(downloadedInfo: DownloadedInfo) {
            episodeAdapter?.updateDownload(downloadedInfo)
        }
    }

    /**
     * Runs for the WISHLIST result key and toggles the wishlist only when the bundle's boolean
     * under that same key is true; a missing key reads as false.
     */
    private fun onWishlistResult(requestKey: String, bundle: Bundle) {
        if (bundle.getBoolean(LoginOrigin.WISHLIST.toString())) {
            binding?.wishlistLayout?.toggleWishlist()
        }
    }

    /**
     * After sign-in, resumes the DigitalOrderItem that startCheckout stored before it navigated to
     * sign-in. startCheckout then runs its account and card checks again, so a successful login
     * moves on to the card check or to order calculation.
     */
    private fun onDigitalLoginResult(requestKey: String, bundle: Bundle) {
        val wasSuccess = bundle.getBoolean("loginSuccessful")
        if (wasSuccess) {
            loggedInState.value = true
            viewModel.digitalOrderItem?.let { orderItem ->
                if (context != null) {
                    startCheckout(orderItem)
                }
            }
        }
    }

    /**
     * The bundle is ignored; checkout is retried with the stored order item, and nothing happens
     * when there is none.
     */
    private fun onCreditCardAdded(requestKey: String, bundle: Bundle) {
        viewModel.digitalOrderItem?.let { orderItem ->
            startCheckout(orderItem)
        }
    }

    /**
     * An episode in the bundle takes precedence: when both are present, the episode is bought and
     * product is only used for its box art. A null format leads to SD quality in both purchase
     * paths.
     */
    private fun onTvFormatSelected(requestKey: String, bundle: Bundle) {
        val format = bundle.getSerializable("elneLorFormat") as ElneLorFormat?
        val product = bundle.getParcelable<Product>("product")
        val episode = bundle.getParcelable<Product>("episode")
        if (episode != null) {
            startPurchaseWithEpisode(format, episode, product)
        } else if (product != null) {
            startPurchaseWithProduct(format, product)
        }
    }

    /**
     * Redraws everything that depends on the chosen season. selectedSeasonIndex is updated before
     * the null checks, so the choice is kept even if the product is not bound yet.
     */
    private fun populateSeason(index: Int) {
        selectedSeasonIndex = index

        val rootProduct = product ?: return
        // An index outside the season list returns here, leaving the previous season's content on
        // screen.
        val season = rootProduct.productList?.items?.getOrNull(index) ?: return

        // episodeNumber is 1-based. For example, 3 gives expandIndex 2, which expands the third
        // episode when the season has at least three. A missing argument reads as 0, giving -1, so
        // nothing is expanded.
        val episodeNumber = arguments?.getInt("episodeNumber") ?: 0
        val expandIndex = episodeNumber - 1
        // A null episode list counts as 1, but the get below is null-safe, so nothing is changed
        // in that case.
        val episodeCount = season.productList?.items?.size ?: 1
        if (expandIndex in 0 until episodeCount) {
            season.productList?.items?.get(expandIndex)?.isDetailsExpanded = true
        }

        // True when at least one pricing plan has a purchaseType other than "Avod", ignoring case.
        // A plan with a null purchaseType does not count, because the safe call yields null rather
        // than false. For example, AVOD plus BUY gives true, and a single "avod" gives false.
        val seasonHasOnDemandPrices = season.orderablePricingPlan
            ?.filter { plan -> plan.purchaseType?.equals(PurchaseType.Avod.name, ignoreCase = true) == false }
            ?.isNotEmpty() == true
        val seasonIsNotEntitled = season.lockerContext?.entitlementType == null
        // The whole-season button needs all four conditions: non-AVOD prices, no entitlement on
        // the season, at least one episode without an entitlement, and the season purchase remote
        // config flag enabled.
        val showWholeSeasonPurchase = seasonHasOnDemandPrices &&
            seasonIsNotEntitled &&
            season.productList?.items?.any { item ->
                item?.lockerContext?.entitlementType == null
            } == true &&
            RemoteConfig.getConfigValues().getSeasonPurchaseConfig().isEnabled()

        if (showWholeSeasonPurchase) {
            binding?.buySeasonLayout?.getRoot()?.visibility = View.VISIBLE
            binding?.buySeasonLayout?.buySeasonText?.text = getString(R.string.buy_season_on_demand).format(season.number)
            binding?.buySeasonLayout?.buySeasonPriceText?.text = season.orderablePricingPlan
                ?.getLowestDigitalPriceFormattedForUI()
            // Opens the format dialog for the whole season; the chosen format comes back through
            // the tvFormatKey result handled by onTvFormatSelected.
            binding?.buySeasonLayout?.getRoot()?.setThrottledClickListener {
                val dialog = DigitalTVFormatDialogFragment.createArgs(season)
                findNavController().navigate(R.id.action_global_navigate_to_digital_tv_format_dialog_fragment, dialog)
            }
        } else {
            // When the season could be bought but the remote config flag is off, the season
            // purchase info text is shown instead of the button.
            binding?.buySeasonLayout?.getRoot()?.visibility = View.GONE
            if (seasonHasOnDemandPrices &&
                seasonIsNotEntitled &&
                season.productList?.items?.any { item -> item?.lockerContext?.entitlementType == null } == true
            ) {
                binding?.seasonPurchaseInfo?.visibility = View.VISIBLE
            }
        }

        // The summary text is set only when the season has a non-empty long description.
        season.description?.longDesc?.takeIf { it.isNotEmpty() }?.let { description ->
            val details = binding?.detailsLayout
            showSingleText(details?.textSummaryTitle, details?.textSummaryDesc, description)
        }

        val details = binding?.detailsLayout
        // Director and cast names are split into clickable sections, while genres are shown as
        // plain text.
        showTextList(
            details?.textDirectorTitle,
            details?.textDirectorDesc,
            season.getCreditsByType(CreditsType.DIRECTOR),
            splitIntoClickableSections = true
        )
        showTextList(details?.textGenreTitle, details?.textGenreDesc, season.genres)
        showTextList(
            details?.textCastTitle,
            details?.textCastDesc,
            season.getCreditsByType(CreditsType.ACTOR),
            splitIntoClickableSections = true
        )

        episodeAdapter?.setProducts(product, season)

        // Visible when any episode, or the season itself, has been bought.
        binding?.ownedInfoContainer?.visibility = if (season.isAnyEpisodeOrWholeSeasonBought()) View.VISIBLE else View.GONE
        binding?.supportedDevicesLink?.setThrottledClickListener {
            val dialog = WebViewDialogFragment.createArguments(
                resources.getString(R.string.supported_devices),
                RemoteConfig.getConfigValues().terms.supportedDevicesUrl
            )
            findNavController().navigate(R.id.action_global_navigate_to_web_view_dialog, dialog)
        }

        // The perks composable is recreated with the newly selected season each time. The
        // composition is disposed when the view tree's lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        if (RemoteConfig.getConfigValues().isTvodPerksEnabled()) {
            binding?.perksComposeView?.apply {
                visibility = View.VISIBLE
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { SeasonPerksComposable(product = season, fragment = this@TitleDetailsPageTvShowFragment) }
            }
        }
    }

    /**
     * Runs on every global layout of the episode list, as registered in bindProduct. It scrolls
     * the root so that the 1-based deep-linked episode's row is in view, unless
     * seasonNumberExpanded is already true.
     */
    private fun scrollToEpisode() {
        val seasonExpanded = arguments?.getBoolean("seasonNumberExpanded") ?: false
        val episodeNumber = arguments?.getInt("episodeNumber") ?: 0
        val episodeIndex = episodeNumber - 1
        if (!seasonExpanded && episodeIndex >= 0) {
            binding?.let { episodeBinding ->
                val episodeView = episodeBinding.episodesList[episodeIndex]
                episodeBinding.root.scrollTo(0, episodeView.bottom)
            }
        }
        arguments?.putBoolean("episodeNumberExpanded", true)
    }

    /**
     * When the fragment has no context, the progress dialog is shown with an empty message.
     */
    private fun showAddItemProgressDialog() {
        val navController = findNavController()
        val msg = context?.getString(R.string.digitalCheckoutAddItemProgressDialogMessage) ?: ""
        navController.navigateToProgressDialog(msg)
    }

    /**
     * The message and the severity both depend on isPaymentEntitled: an entitled payment shows a
     * success notice, and any other case shows the not-entitled text as info.
     */
    private fun showPaymentNotification() {
        if (shouldShowDigitalNotification) {
            activity?.takeUnless { it.isFinishing }?.let { appCompatActivity ->
                val container = appCompatActivity.window.decorView.findViewById<View>(android.R.id.content)
                val message = appCompatActivity.getString(
                    if (isPaymentEntitled) R.string.digitalCheckoutSnackBarMessage
                    else R.string.purchase_not_entitled
                )
                val severity = if (isPaymentEntitled) {
                    NoticeSeverity.SUCCESS
                } else {
                    NoticeSeverity.INFO
                }
                NotificationPopup(appCompatActivity, message, severity).show(container, 8000L)
            }
            // Both argument flags are cleared even when no popup could be shown, so a recreated
            // view does not show it again.
            arguments?.putBoolean("showDigitalNotification", false)
            arguments?.putBoolean("paymentEntitled", false)
        }
    }

    /**
     * The steps run in order: require a context, store the order item, send users without an
     * account to sign-in, send users who need a card to card entry, and otherwise show progress
     * and request the order calculation. The item is stored first so that the sign-in and card
     * result handlers can resume it.
     */
    private fun startCheckout(orderItem: DigitalOrderItem) {
        if (context == null) return

        viewModel.digitalOrderItem = orderItem
        if (!sharedPreferences.hasAccount()) {
            val args = SignInDialogFragment.createArguments(
                "DIGITAL TV CHECKOUT",
                loginResultKey = LoginOrigin.DIGITAL.toString()
            )
            findNavController().navigate(R.id.action_global_navigate_to_sign_in, args)
            return
        }
        val account = sharedPreferences.getAccount()
        // A card is required unless remote config makes it optional. With no account, hasNoCards
        // is not reached, so the null comparison is false and checkout continues.
        if (!RemoteConfig.getConfigValues().isCreditCardOptional() && account?.creditCards()?.hasNoCards() == true) {
            val args = AddEditCreditCardDialogFragment.bundleFor(null, "Checkout", 4)
            findNavController().navigate(R.id.action_global_navigate_to_add_edit_credit_card_dialog, args)
            return
        }

        showAddItemProgressDialog()

        // Uses the preferred card's id, or 0 when there is no account, card or preferred card.
        val creditCardId = account?.creditCards()?.getPreferred()?.id?.toLong() ?: 0L

        // The result arrives asynchronously through the fault and response live data observed in
        // onViewCreated.
        viewModel.calculateOrder(
            creditCardId,
            null,
            orderItem.purchaseType,
            orderItem.quality,
            orderItem.redboxTitleId,
            appRepository.deviceType,
            queryId
        )
    }

    /**
     * A null amount is tracked as zero.
     */
    private fun trackPurchaseAmount(purchaseAmount: Double?) {
        analytics.track(
            AnalyticsEventsEnum.CheckoutAmount("Digital", 1, null, BigDecimal(purchaseAmount ?: 0.0)), AnalyticsTracker.FIREBASE
        )
    }

    /**
     * Builds the order for a single episode. The purchase type is always BUY, and HD is used only
     * when the format is HD. productGroupId is the episode's digital title id as text, "0" without
     * an episode. The order's product is the page's root series, not the episode.
     */
    private fun startPurchaseWithEpisode(format: ElneLorFormat?, episode: Product?, product: Product?) {
        if (context == null) return

        val purchaseType = PurchaseTypeEnum.BUY
        val purchaseQuality = if (format == ElneLorFormat.HD)
            QualityEnum.HD else QualityEnum.SD
        val productGroupId = (episode?.getDigitalTitleId() ?: 0).toString()

        val titleProduct = this.product

        val imagePath = RemoteConfig.getConfigValues().getBoxArtBaseUrl() + (product?.images?.boxArtVertical ?: "")
        // For example, an episode numbered 3 and named Pilot gives "3. Pilot".
        val shortId = "${episode?.number}. ${episode?.name}"
        val viewedFrom = viewedFrom

        startCheckout(
            DigitalOrderItem(
                purchaseType, purchaseQuality, productGroupId, titleProduct,
                imagePath, shortId, viewedFrom
            )
        )
    }

    /**
     * Same as the episode path, but the id and short name come from the passed product, such as a
     * whole season, with the name falling back to an empty string.
     */
    private fun startPurchaseWithProduct(format: ElneLorFormat?, product: Product?) {
        if (context == null) return

        val purchaseType = PurchaseTypeEnum.BUY
        val purchaseQuality = if (format == ElneLorFormat.HD)
            QualityEnum.HD else QualityEnum.SD
        val productGroupId = (product?.getDigitalTitleId() ?: 0).toString()

        val titleProduct = this.product

        val imagePath = RemoteConfig.getConfigValues().getBoxArtBaseUrl() + (product?.images?.boxArtVertical ?: "")
        val shortID = product?.name ?: ""
        val viewedFrom = viewedFrom

        startCheckout(
            DigitalOrderItem(
                purchaseType, purchaseQuality, productGroupId, titleProduct,
                imagePath, shortID, viewedFrom
            )
        )
    }

    private fun dismissDialog() {
        findNavController().popProgressDialog()
    }

    /**
     * A null fault returns before anything else, so the progress dialog stays until a real fault
     * or response arrives.
     */
    private fun onCalculateOrderError(fault: Fault?) {
        if (fault == null) return

        dismissDialog()

        // The failure is logged with the stored item's product group id, or 0 when missing.
        analytics.track(
            AnalyticsEventsEnum.ErrorEvent(
                "ondemand_add_to_cart_failure",
                viewModel.digitalOrderItem?.product?.productGroupId ?: 0,
                viewModel.digitalOrderItem?.product?.name,
                code = fault.code,
                description = fault.message
            ), AnalyticsTracker.SEND_ON_DEMAND
        )

        // When the product is already owned, the already-owned dialog is shown if attached and the
        // product is reloaded; any other fault is shown as a long toast with its message.
        if (fault.code == Fault.ErrorType.ProductOwned.value) {
            if (context != null) {
                refreshContent()
            }
            refreshProduct()
        } else {
            context?.let { ctx ->
                Toast.makeText(ctx, fault.message, Toast.LENGTH_LONG).show()
            }
        }

        viewModel.clearOrderState()
    }

    /**
     * A null response is ignored. Otherwise the dialog is dismissed, the response is given display
     * data from the stored order item, purchase analytics are sent, and the checkout dialog is
     * opened. Without a stored item it stops after dismissing the dialog.
     */
    private fun onCalculateOrderSuccess(response: CalculateOrderResponse?) {
        if (response == null) {
            return
        }
        dismissDialog()

        val orderItem = viewModel.digitalOrderItem ?: return
        // These fields are overwritten on the response object because that same object is handed
        // to the checkout dialog below.
        response.productGroupId = orderItem.product?.productGroupId
        response.name = orderItem.productName
        response.imagePath = orderItem.imagePath
        response.rating = orderItem.product?.rating?.name
        response.studios = orderItem.product?.studios?.toCollection(ArrayList())
        response.deviceType = appRepository.deviceType

        trackPurchaseAmount(response.totals?.totalAmount)

        // The amount is sent multiplied by 100 and rounded by CurrencyUtils.roundToLong; for
        // example, a gross amount of 4.99 becomes about 499. A null gross amount is sent as 0.
        AdobeAnalyticsManager.trackAddToCart(
            response.name,
            response.redboxTitleId,
            if (response.purchaseType == PurchaseTypeEnum.RENT) "Rental" else "Purchase",
            response.quality?.name,
            CurrencyUtils.roundToLong(((response.totals?.grossAmount ?: 0.0) * 100))
        )

        // Only RENT maps to Rent; any other value, including null, maps to Buy.
        val purchaseType =
            if (response.purchaseType == PurchaseTypeEnum.RENT) PurchaseType.Rent else PurchaseType.Buy

        // A null title id becomes 0.
        val redboxTitleId = response.redboxTitleId?.toInt() ?: 0

        analytics.track(
            AnalyticsEventsEnum.ElneLor(
                digitalTitleId = redboxTitleId,
                digitalTitle = response.name,
                format = response.quality?.name,
                genre = joinOrNA(orderItem.product?.genres),
                source = orderItem.viewedFrom,
                value = null,
                revenue = BigDecimal(((response.totals?.grossAmount) ?: 0.0)),
                purchaseType = purchaseType,
                isMobile = true
            ),
            AnalyticsTracker.FIREBASE,
            AnalyticsTracker.ON_DEMAND,
            AnalyticsTracker.SEND_ON_DEMAND
        )

        analytics.track(
            AnalyticsEventsEnum.PurchaseRevenue(
                null,
                ((response.totals?.grossAmount) ?: 0.0).toString()
            ),
            AnalyticsTracker.FIREBASE,
            AnalyticsTracker.ON_DEMAND
        )

        // Stores when checkout was opened from the cart flow.
        sharedPreferences.setStartTimeFromCart(System.currentTimeMillis())

        // The checkout dialog receives the response filled in above, the series product and
        // queryId.
        findNavController().navigate(
            R.id.action_global_navigate_to_digital_checkout_fragment,
            DigitalCheckoutDialogFragment.createArguments(response, orderItem.product, queryId)
        )

        viewModel.clearOrderState()
    }

    /**
     * Passes a playback result on to the episode adapter.
     */
    fun onActivityResultData(data: Intent) {
        episodeAdapter?.onPlaybackResult(data)
    }

    /**
     * Fills the page for the root product. First-load analytics run only when isFirstLoad is true,
     * while the images, texts, season choice, carousel and list binding run on every call.
     */
    override fun bindProduct(product: Product) {
        this.product = product
        if (isFirstLoad) {
            analytics.track(
                AnalyticsEventsEnum.ProductView(product.getDigitalTitleId(), product.name, 0),
                AnalyticsTracker.FIREBASE
            )
            service.triggerInAppMessage("Title Details")

            analytics.track(
                AnalyticsEventsEnum.PageView("Tvshowsproductdetails"),
                AnalyticsTracker.SEND_ON_DEMAND
            )
        }

        product.images?.stillFrameHome?.takeIf { !it.isNullOrEmpty() }?.let { stillFrameUrl ->
            DisplayUtils.loadImage(
                Glide.with(this),
                RemoteConfig.getConfigValues().getImageBaseUrl(false) + stillFrameUrl,
                binding?.stillFrameImage,
                product.name,
                DisplayUtils.PlaceholderStyle.NO_PLACEHOLDER
            )
        }
        product.images?.boxArtVertical?.takeIf { it.isNotEmpty() }?.let { boxArt ->
            DisplayUtils.loadImage(
                Glide.with(this),
                RemoteConfig.getConfigValues().getBoxArtBaseUrl() + boxArt,
                binding?.boxArtImage,
                product.name,
                DisplayUtils.PlaceholderStyle.NO_PLACEHOLDER
            )
        }
        // Missing-image tracking fires when either image is null or empty, and only on the first
        // load.
        if (product.images?.stillFrameHome.isNullOrEmpty() ||
            product.images?.boxArtVertical.isNullOrEmpty()
        ) {
            if (isFirstLoad) {
                analytics.track(
                    AnalyticsEventsEnum.ImageMissing("Catalog"),
                    AnalyticsTracker.FIREBASE
                )
            }
        }

        binding?.titleText?.text = product.name
        val releaseYear = product.releaseYear
        if (!releaseYear.isNullOrEmpty()) {
            binding?.titleInfo?.releaseYearText?.text = product.releaseYear
        }

        // The divider between year and season count appears only when both are shown.
        val seasonCount = product.productList?.items?.size
        if (seasonCount != null) {
            binding?.titleInfo?.seasonsNumberText?.text = resources.getQuantityString(
                R.plurals.number_of_seasons,
                seasonCount,
                seasonCount
            )
            if (!releaseYear.isNullOrEmpty()) {
                binding?.titleInfo?.releaseYearDivider?.visibility = View.VISIBLE
            }
        }

        // A deep-linked 1-based seasonNumber is used once, after which seasonNumberExpanded is set
        // so later binds keep the user's choice. For example, seasonNumber 2 gives index 1.
        val expandedIndex = arguments?.getBoolean("seasonNumberExpanded") ?: false
        val seasonNumber = arguments?.getInt("seasonNumber") ?: 0
        val seasonIndex = seasonNumber - 1
        when {
            !expandedIndex &&
                seasonIndex in 0 until (product.productList?.items?.size
                    ?: 1
                    ) -> {
                selectedSeasonIndex = seasonIndex
                arguments?.putBoolean(
                    "seasonNumberExpanded",
                    true
                )
            }
            else -> {
                // Without a usable deep link, the first load selects the last season: four seasons
                // give index 3. The check for 0 keeps a non-zero index restored from saved state.
                if (isFirstLoad && selectedSeasonIndex == 0) {
                    selectedSeasonIndex =
                        (product.productList?.items?.size ?: 1) - 1
                }
            }
        }

        binding?.wishlistLayout?.bind(product, viewedFrom, null)

        binding?.shareLayout?.setupShare(activity, product)

        // Fill in list of seasons...
        binding?.seasonCarousel?.populateSeasons(
            product,
            selectedSeasonIndex
        ) { index -> populateSeason(index) }

        // The list gets a new layout manager and the shared adapter on each bind.
        binding?.episodesList?.layoutManager = LinearLayoutManager(activity)
        binding?.episodesList?.let {
            it.adapter = episodeAdapter
        }
        // scrollToEpisode runs on each global layout of the list, after its children have been
        // laid out.
        binding?.episodesList?.viewTreeObserver?.addOnGlobalLayoutListener { scrollToEpisode() }
    }

    /**
     * Shows the already-owned dialog. The ComposeView is built and added only once; later calls
     * just set dialogVisibleState to true again.
     */
    override fun refreshContent() {
        dialogVisibleState.value = true
        if (dialogComposeView == null) {
            val composeView = ComposeView(requireContext())
            composeView.setContent {
                TitleAlreadyOwnedDialog(
                    showDialog = dialogVisibleState
                )
            }
            dialogComposeView = composeView
            binding?.dialogContainer?.addView(dialogComposeView)
        }
    }

    /**
     * The listeners are registered on the activity's fragment manager with this fragment as
     * lifecycle owner, so results are delivered only while it is at least started. A later
     * registration for the same key replaces the earlier one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            supportFragmentManager.setFragmentResultListener(
                LoginOrigin.WISHLIST.toString(),
                this@TitleDetailsPageTvShowFragment
            ) { requestKey, bundle -> onWishlistResult(requestKey, bundle) }
            supportFragmentManager.setFragmentResultListener(
                LoginOrigin.DIGITAL.toString(),
                this@TitleDetailsPageTvShowFragment
            ) { requestKey, bundle -> onDigitalLoginResult(requestKey, bundle) }
            supportFragmentManager.setFragmentResultListener("addEditCreditCardFragmentResultKey", this@TitleDetailsPageTvShowFragment) { requestKey, bundle -> onCreditCardAdded(requestKey, bundle) }
        }
    }

    /**
     * The adapter is created before the binding. Its play callback starts playback only when the
     * host activity is a BasePlaybackActivity, and otherwise does nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        episodeAdapter =
            EpisodeAdapter(
                Glide.with(this),
                context,
                viewedFrom
            ) { episodeData -> // Playback
                (activity as? BasePlaybackActivity)?.startPlayback(
                    episodeData,
                    null,
                    viewedFrom ?: ""
                )
            }
        binding = FragmentTitleDetailsPageTvShowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        ServiceLocator.getDownloadRepository().observeDownloadChanges(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        ServiceLocator.getDownloadRepository().observeDownloads(downloadListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(
            "selectedSeasonIndex",
            selectedSeasonIndex
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without saved state the index is 0, which bindProduct treats as no selection on the
        // first load.
        selectedSeasonIndex = savedInstanceState?.getInt(
            "selectedSeasonIndex",
            0
        ) ?: 0

        binding?.heroContainer?.setAspectRatio(1.7777778f)

        showPaymentNotification()
        // Registered on each view creation, which replaces the previous listener for tvFormatKey.
        activity?.supportFragmentManager?.setFragmentResultListener("tvFormatKey", this) { requestKey, bundle ->
            onTvFormatSelected(requestKey, bundle)
        }

        // Both observers are tied to the view lifecycle, so order results stop being handled once
        // the view is destroyed.
        viewModel.getOrderFaultLiveData().observe(viewLifecycleOwner) { fault -> onCalculateOrderError(fault) }
        viewModel.getCalculateOrderLiveData().observe(viewLifecycleOwner) { response -> onCalculateOrderSuccess(response) }
    }

    /**
     * Auto-plays a deep-linked episode. Both the 1-based season and episode numbers must be
     * present, and the episode must be entitled or the series must have an AVOD pricing plan. An
     * entitled episode plays as TVOD with its entitlement type; an episode that is not entitled
     * plays as AVOD labelled Free.
     */
    override fun onAutoPlay() {
        val episodeNumber = arguments?.getInt("episodeNumber") ?: 0
        val episodeIndex = episodeNumber - 1
        val seasonNumber = arguments?.getInt("seasonNumber") ?: 0
        val seasonIndex = seasonNumber - 1
        if (seasonIndex < 0 || episodeIndex < 0) {
            return
        }
        val season = product?.productList?.items?.getOrNull(seasonIndex) ?: return
        val episode = season.productList?.items?.getOrNull(episodeIndex) ?: return

        val isEntitled = episode.lockerContext?.entitlementType != null
        if (product?.hasAvodPricingPlan() != true && !isEntitled) {
            return
        }

        val entitlementType = if (!isEntitled) StreamAvailabilityType.AVOD else StreamAvailabilityType.TVOD
        ButtonPanelUtils.requestPlayback(
            context,
            product?.productGroupId,
            episode.getDigitalTitleId(),
            product?.name,
            "", "",
            episode.run {
                // The resume position is 0 when viewing is complete or progress is 100 percent;
                // otherwise it is progressSeconds, or 0 without progress.
                if (progress?.viewingComplete == true || progress?.progressPercentage == 100) 0
                else progress?.progressSeconds ?: 0
            },
            product?.genres,
            entitlementType,
            if (!isEntitled) "Free" else episode.lockerContext?.entitlementType,
            product?.getStudioString(),
            product,
            { composeView ->
                if (secondaryComposeView == null) {
                    // Only the first compose view supplied is added to the root; any later ones
                    // are ignored while one is stored.
                    secondaryComposeView = composeView
                    binding?.getRoot()?.addView(composeView)
                }
            },
            { response ->
                when (response) {
                    is PlayMediaError -> {
                        when (response.errorCode) {
                            // Error code 9990 is ignored silently; every other PlayMediaError
                            // shows a long toast.
                            9990 -> {
                                // Do nothing.
                            }
                            else -> Toast.makeText(context, R.string.merge_product_error, Toast.LENGTH_LONG).show()
                        }
                    }
                    else -> {
                        // A missing season or episode number is passed on as -1.
                        response?.seasonNumber = season.number ?: -1
                        response?.episodeNumber = episode.number ?: -1
                        response?.episodeName = episode.name
                        // The thumbnail uses the season's box art, while the large image comes
                        // from the series.
                        season.images?.boxArtVertical?.let {
                            response?.productThumbnailUrl = RemoteConfig.getConfigValues().getBoxArtBaseUrl() + it
                        }
                        response?.boxArtLargeImage = product?.images?.boxArtLarge
                        (activity as? BasePlaybackActivity)?.startPlayback(response, null, viewedFrom ?: "")
                    }
                }
            }
        )
    }

    /**
     * The args bundle may be null; every argument read in this class then falls back to 0 or
     * false.
     */
    companion object Factory {
        fun newInstance(args: Bundle?): TitleDetailsPageTvShowFragment {
            val fragment = TitleDetailsPageTvShowFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
