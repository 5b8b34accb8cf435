/*
 * Builds the button panel for a product page and carries out the actions its buttons start.
 * createButtonPanel chooses which Compose layouts to stack (physical, on-demand plans, AVOD
 * playback) from the arguments, remote flags and reel name, then always appends coming-soon, perks
 * and subscription info layouts. Physical selections may pass through a UHD confirmation, a
 * multi-night pricing dialog or a store-finding dialog before addToCart hands them to the cart
 * manager and pushes the new cart into the shared `cart` state. Digital selections store the
 * chosen plan in a view model scoped to the grandparent fragment, then go through sign-in or card
 * entry as needed and request an order calculation. That result or fault arrives through LiveData
 * observed in onViewCreated and leads either to the checkout dialog or to an error.
 */
package com.lanvarel.android.fragment.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanvarel.android.activity.BasePlaybackActivity
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.digitalcheckout.DigitalCheckoutDialogFragment
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.fragment.store.FindNearbyLocationDialogFragment
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.cart.Cart
import com.lanvarel.android.model.cart.CartErrorsContainer
import com.lanvarel.android.model.cart.CartResponse
import com.lanvarel.android.model.digital.PlayMediaError
import com.lanvarel.android.myredbox.myprofile.AddEditCreditCardDialogFragment
import com.lanvarel.android.sdk.Enums.ElneLorFormat
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.conviva.ExtraMetaData
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.PricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.hasOrderableDigitalPlans
import com.lanvarel.android.sdk.networking.model.graphql.hasPhysical
import com.lanvarel.android.sdk.networking.model.graphql.isEligibleTVODPerksRedemption
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CalculateOrderResponse
import com.lanvarel.android.sdk.networking.model.graphql.store.InventoryRentalPricing
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.subscriptions.dialogs.SubscriptionFaqDialogFragment
import com.lanvarel.android.util.DisplayUtils
import analytics2.AnalyticsTracker
import account.service.CartManager
import account.service.GeocoderDefaults as CartProvider
import app.ui.dialog.ProgressDialog
import ui.extensions.popProgressDialog
import ui.extensions.showIfResumed
import ui.extensions.navigateToProgressDialog
import analytics3.LiveTvAnalytics.joinOrNA
import location.LocationService
import location.LocationManager2
import org.koin.android.ext.android.inject
import app.product.buttons.ButtonPanelUtils
import app.product.buttons.ConfirmationDialog
import app.product.buttons.ConfirmationCallback
import app.ui.tdp.ComingSoonLayout
import app.ui.tdp.OnDemandButtonsLayout
import app.ui.tdp.PhysicalButtonsLayout
import app.ui.tdp.RedboxPlusInfoLayout
import app.ui.tdp.TvodPerksRedemptionInfoView
import app.ui.tdp.WatchAvodLayout
import app.di2.PurchaseType
import app.remoteconfig.RemoteConfig
import app.dialog.MnpChoiceDialog
import app.signin.LoginOrigin
import app.store.viewmodel.StoreViewModel
import app.subscriptions.RbPlusSubscriptions
import viewmodel2.TitleDetailsPageViewModel
import analytics.adobe.AdobeAnalyticsManager
import java.math.BigDecimal

/**
 * The fragment must be nested two fragment levels deep for checkoutViewModel to resolve, and it
 * expects arguments built by createArgs; the getters below re-read those arguments on every
 * access.
 */
class ButtonPanelFragment : Fragment() {

    private val analyticsTracker : AnalyticsTracker by inject()
    private val preferencesManager : SharedPreferencesManager by inject()
    private val subscriptionViewModel: RbPlusSubscriptions by inject()
    private val storeRepository : StoreRepository by inject()
    private val applicationRepository : ApplicationRepository by inject()
    private val productViewModel: StoreViewModel by activityViewModels()
    private val locationViewModel : LocationService by inject()
    /**
     * Scoped to the grandparent fragment, so pricingPlan and the order LiveData are the same
     * instance that any other fragment using that owner sees; requireParentFragment throws
     * IllegalStateException if either level is missing.
     */
    private val checkoutViewModel: TitleDetailsPageViewModel by viewModels({requireParentFragment().requireParentFragment()})
    /**
     * Only addToCart sets this, for physical cart adds; the digital checkout uses the navigation
     * progress dialog instead.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Compose state handed to PhysicalButtonsLayout, so assigning a new Cart here (in onResume or
     * on addToCart success) recomposes that layout; it starts with the cart manager's current
     * cart, which may be null.
     */
    private val cart : MutableState<Cart?> = mutableStateOf(CartProvider.cartManager.getCart2())
    /**
     * Read by WatchAvodLayout; it is set from the product when that layout is built and by
     * updateProgress afterwards, and is 0 when the product has no progress.
     */
    private val progressSeconds : MutableState<Int> = mutableStateOf(0)
    private val loginSuccessful = mutableStateOf(preferencesManager.isLoggedIn())
    /**
     * Set by the active-plan observer and passed to addItems only when no explicit pricing is
     * chosen.
     */
    private var redboxPlusActive = false
    private var customerSubscriptionPlan: CustomerSubscriptionPlan? = null


    companion object{
        /**
         * Returns a new fragment, not a Bundle; each key here must match the getter that reads it
         * back below, e.g. "viewed_from" for viewedFrom.
         */
        fun createArgs(product: Product?,
                       viewedFrom: String?,
                       reelName: String?,
                       queryID: String?,
                       digitalPathFirst: Boolean,
                       avodPathFirst: Boolean,
                       autoApplyRedboxPlus: Boolean
        ) = ButtonPanelFragment().apply {
            arguments = bundleOf("product" to product,
                "viewed_from" to viewedFrom,
                "reel_name" to reelName,
                "query_id" to queryID,
                "digitalPathFirst" to digitalPathFirst,
                "avodPathFirst" to avodPathFirst,
                "autoApplyRedboxPlus" to autoApplyRedboxPlus
            )
        }
    }


    /**
     * Missing strings become "" for reelName and viewedFrom, so the contains checks in
     * createButtonPanel never see null, while product and queryID stay nullable.
     */
    private val product
        get() = arguments?.getParcelable<Product>("product")
    private val queryID
        get() = arguments?.getString("query_id")
    private val reelName
        get() = arguments?.getString("reel_name") ?: ""
    private val viewedFrom
        get() = arguments?.getString("viewed_from") ?: ""
    /**
     * A missing arguments bundle or key yields false for every path flag, including the
     * subscription auto-apply flag below.
     */
    private fun isAvodPathFirst() : Boolean{
        return arguments?.getBoolean("avodPathFirst") ?: false
    }
    private fun isDigitalPathFirst() : Boolean {
        return arguments?.getBoolean("digitalPathFirst") ?: false
    }

    private fun shouldAutoApplyRedboxPlus(): Boolean {
        return arguments?.getBoolean("autoApplyRedboxPlus") == true
    }

    /**
     * Must run once a view exists because it observes with viewLifecycleOwner, which is why
     * onViewCreated calls it; it does nothing unless the remote flag is on and the product reports
     * eligibility.
     */
    private fun getRedboxPlusPlanIfAvailable(){
        if(RemoteConfig.getInstance().isRedboxPlusEnabled()){
            product?.let { cartItem ->
                if(cartItem.isRedboxPlusEligible()){
                    // Keeps the latest plan for the info layout's click handler and sets
                    // redboxPlusActive when the status is ACTIVE.
                    subscriptionViewModel.activePlanLiveData.observe(viewLifecycleOwner){
                        customerSubscriptionPlan = it
                        if (it?.status == CustomerSubscriptionPlanStatusEnum.ACTIVE) {
                            redboxPlusActive = true
                        }
                    }
                    // Starts the fetch whose result reaches the observer above; launchWhenCreated
                    // runs it once the fragment is at least CREATED.
                    lifecycleScope.launchWhenCreated {
                        subscriptionViewModel.getActiveCustomerSubscriptionPlans()
                    }
                }
            }
        }
    }

    /**
     * Public hook for a containing screen; the value is Compose-backed state, so anything reading
     * it in composition updates.
     */
    fun updateLoginState(isLoggedIn: Boolean) {
        loginSuccessful.value = isLoggedIn
    }

    /**
     * Pushes new progress into progressSeconds so an already built WatchAvodLayout recomposes; a
     * null product or missing progress gives 0.
     */
    fun updateProgress(product: Product?) {
        progressSeconds.value = product?.progress?.progressSeconds ?: 0
    }

    /**
     * The result listeners are registered in onCreate so they exist before the sign-in or card
     * dialog returns; with `this` as lifecycle owner they are dropped when the fragment is
     * destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.supportFragmentManager?.let {
            // This key matches the loginResultKey that navigateToCheckout passes to the sign-in
            // dialog, closing that round trip; checkout then resumes from the plan still held in
            // checkoutViewModel.
            it.setFragmentResultListener(LoginOrigin.DIGITAL.toString(), this) { _, bundle ->
                if (bundle.getBoolean("loginSuccessful")) {
                    loginSuccessful.value = true
                    navigateToCheckout()
                }
            }
            // Any result from the card dialog retries checkout; if the account still has no card,
            // navigateToCheckout sends the user back to that dialog.
            it.setFragmentResultListener("addEditCreditCardFragmentResultKey", this){ _, _ ->
                navigateToCheckout()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       return createButtonPanel(inflater, container)
    }

    /**
     * Dismisses the cart progress dialog so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
    }

    /**
     * Reloads the cart on every resume so changes made on other screens show on the physical
     * buttons.
     */
    override fun onResume() {
        super.onResume()
        cart.value = CartProvider.cartManager.getCart2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        getRedboxPlusPlanIfAvailable()

        // Results and faults arrive here after navigateToCheckout calls calculateOrder; observing
        // with viewLifecycleOwner stops delivery once the view is destroyed.
        checkoutViewModel.getCalculateOrderLiveData().observe(viewLifecycleOwner) { calculateOrderResponse ->
            onOrderCalculated(calculateOrderResponse)
        }

        checkoutViewModel.getOrderFaultLiveData().observe(viewLifecycleOwner) { fault ->
            handleFault(fault)
        }
    }


    /**
     * Layouts stack in the inflated LinearLayout in the order they are added. The first layout of
     * each branch gets isActionButtonFirst true, which the layouts receive as their enabled flag;
     * the locker branch is the exception, where the only layout, physical, gets false.
     */
    private fun createButtonPanel(inflater: LayoutInflater, container: ViewGroup?): LinearLayout {
        return (inflater.inflate(
            R.layout.fragment_buttons_panel,
            container,
            false
        ) as LinearLayout).apply {
            // Branches are checked in order, so a locker product never reaches the AVOD check and
            // the outer testing-flag branch only applies when there is no AVOD plan. Example: with
            // no locker context, an AVOD plan and reelName "Free Movies", "free" matches ignoring
            // case, giving AVOD first, then on-demand, then physical.
            when {
                product?.lockerContext != null -> {
                    addView(createPhysicalButtonsLayout(isActionButtonFirst = false))
                }
                product?.hasAvodPricingPlan() == true -> {
                    if (isAvodPathFirst() || reelName.contains("free", true)) {
                        addView(
                            createWatchAvodLayout(
                                isActionButtonFirst = true
                            )
                        )
                        addView(createOnDemandButtonsLayout(isActionButtonFirst = false))
                        addView(createPhysicalButtonsLayout(isActionButtonFirst = false))
                    } else if ((RemoteConfig.getInstance().getTestingFlags()
                            .getBoolean() && (isDigitalPathFirst() || reelName.contains("on demand", true)))
                    ) {
                        // Reached when the testing flag is on and either the digital-first
                        // argument is set or the reel name contains "on demand", ignoring case.
                        addView(createOnDemandButtonsLayout(isActionButtonFirst = true))
                        addView(createWatchAvodLayout(isActionButtonFirst = false))
                        addView(createPhysicalButtonsLayout(isActionButtonFirst = false))
                    } else if (product?.hasPhysical() == true) {
                        // Physical leads here only when neither the AVOD-first nor the
                        // digital-first test matched and the product has a physical version.
                        addView(createPhysicalButtonsLayout(isActionButtonFirst = true))
                        addView(createOnDemandButtonsLayout(isActionButtonFirst = false))
                        addView(createWatchAvodLayout(isActionButtonFirst = false))
                    } else {
                        // Without a physical version, on-demand is shown only if orderable digital
                        // plans exist; otherwise AVOD is the only layout and it is enabled.
                        if (product?.hasOrderableDigitalPlans() == true) {
                            addView(
                                createOnDemandButtonsLayout(
                                    isActionButtonFirst = true
                                )
                            )
                            addView(
                                createWatchAvodLayout(
                                    isActionButtonFirst = false
                                )
                            )
                        } else {
                            addView(
                                createWatchAvodLayout(
                                    isActionButtonFirst = true
                                )
                            )
                        }
                    }
                }
                // Same testing-flag test as inside the AVOD branch, here for products without an
                // AVOD plan; on-demand leads only when orderable plans exist, otherwise physical
                // is shown alone and enabled.
                RemoteConfig.getInstance().getTestingFlags()
                    .getBoolean() && (isDigitalPathFirst() || reelName.contains("on demand", true)) -> {
                    if (product?.hasOrderableDigitalPlans() == true) {
                        addView(
                            createOnDemandButtonsLayout(
                                isActionButtonFirst = true
                            )
                        )
                        addView(
                            createPhysicalButtonsLayout(
                                isActionButtonFirst = false
                            )
                        )
                    } else {
                        addView(
                            createPhysicalButtonsLayout(
                                isActionButtonFirst = true
                            )
                        )
                    }
                }
                // Physical products that reach this branch get physical first and enabled, with
                // on-demand disabled.
                product?.hasPhysical() == true -> {
                    addView(createPhysicalButtonsLayout(isActionButtonFirst = true))
                    addView(createOnDemandButtonsLayout(isActionButtonFirst = false))
                }
                else -> {
                    // Products with no locker context, no AVOD plan and no physical version get
                    // only on-demand, enabled.
                    addView(
                        createOnDemandButtonsLayout(
                            isActionButtonFirst = true
                        )
                    )
                }
            }
            // These trailing layouts are appended after whichever branch ran; the perks message
            // depends only on its remote flag.
            addView(createComingSoonLayout())
            if(RemoteConfig.getInstance().isTvodPerksEnabled()){
                addView(createTVODPerksRedemptionMessage())
            }
            addView(createRedboxPlusInfoLayout())
        }
    }

    private fun createComingSoonLayout() = ComposeView(requireContext()).apply {
        setContent {
            ComingSoonLayout(
                product = product
            )
        }
    }

    /**
     * The on-demand layout reports a chosen plan through onDigitalTitleSelected, which starts the
     * digital checkout path.
     */
    private fun createOnDemandButtonsLayout(isActionButtonFirst: Boolean) = ComposeView(requireContext()).apply {
        setContent {
            OnDemandButtonsLayout(
                enabled = isActionButtonFirst,
                product = product,
                onDigitalTitleSelected = this@ButtonPanelFragment::onDigitalTitleSelected,
                navController = findNavController()
            )
        }
    }

    /**
     * Receives the shared cart state and the store selected at build time; selections come back
     * through onPhysicalTitleSelected.
     */
    private fun createPhysicalButtonsLayout(isActionButtonFirst: Boolean) =
        ComposeView(requireContext()).apply {
            setContent {
                PhysicalButtonsLayout(
                        buttonEnabled = isActionButtonFirst,
                        product = product,
                        cart = cart,
                        store = storeRepository.getSelectedStore(),
                        onPhysicalTitleSelected = this@ButtonPanelFragment::onPhysicalTitleSelected,
                    onNavigateToCart = {
                        findNavController().navigate(R.id.action_global_navigate_to_cart_fragment)
                    }
                )
            }
        }



    /**
     * Clicks branch on the plan captured by getRedboxPlusPlanIfAvailable: an ACTIVE plan opens the
     * FAQ with its plan id, and anything else, including no plan loaded yet, opens the offer
     * screen.
     */
    private fun createRedboxPlusInfoLayout() = ComposeView(requireContext()).apply {
        setContent {
            RedboxPlusInfoLayout(
                modifier = Modifier.padding(top = 24.dp),
                product?.isRedboxPlusEligible(),
                onClick = {
                    if (customerSubscriptionPlan?.status == CustomerSubscriptionPlanStatusEnum.ACTIVE) {
                        findNavController().navigate(
                            R.id.action_global_navigate_to_subscription_faq_dialog,
                            SubscriptionFaqDialogFragment.createArgs(customerSubscriptionPlan?.plan?.id)
                        )
                    } else {
                        findNavController().navigate(R.id.action_global_navigate_to_redbox_plus_offer)
                    }
                }
            )
        }
    }


    private fun createTVODPerksRedemptionMessage() = ComposeView(requireContext()).apply {
        // Disposes this composition when the view tree's lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent{
            // Only display TVOD Perks redemption info if the product is not locker owned
            if (product?.lockerContext?.entitlementType == null &&
                product?.type == ProductTypeEnum.MOVIE.toString()) {
                TvodPerksRedemptionInfoView(
                    modifier = Modifier.padding(top = 24.dp),
                    showInfo = product?.isEligibleTVODPerksRedemption() ?: false,
                    productType = ProductTypeEnum.MOVIE,
                    navController = findNavController()
                )
            }
        }
    }

    /**
     * Resets progressSeconds from the product each time an AVOD layout is built, so updateProgress
     * only has to cover later changes.
     */
    private fun createWatchAvodLayout(isActionButtonFirst: Boolean): ComposeView {
        progressSeconds.value = product?.progress?.progressSeconds ?: 0
        return ComposeView(requireContext()).apply {
            setContent {
                WatchAvodLayout(
                    enabled = isActionButtonFirst,
                    product = product,
                    progressSeconds = progressSeconds,
                    onClick = { this@ButtonPanelFragment.playbackStart() }
                )
            }
        }
    }

    private fun playbackStart() {
        // A progress of 0 seconds is replaced with 1 before requesting playback
        if ((product?.progress?.progressSeconds ?: 0) == 0) {
            product?.progress?.progressSeconds = 1
        }
        // Playback starts only when the host is a BasePlaybackActivity and the request data is
        // neither null nor a PlayMediaError with code 9990; in those other cases nothing is shown,
        // because showDialog is empty.
        ButtonPanelUtils.handlePlayRequest(
            context = context,
            product = product,
            streamingAvailability = StreamAvailabilityType.AVOD,
            showDialog = { },
            onPlaybackRequestAvailable = { playbackRequestData ->
                if (playbackRequestData == null || ((playbackRequestData as? PlayMediaError)?.errorCode == 9990)) {
                } else {
                    (activity as? BasePlaybackActivity)?.startPlayback(
                        playbackItem = playbackRequestData,
                        extraMetadata = ExtraMetaData(null, product?.genres),
                        viewedFrom = viewedFrom
                    )
                }
            }
        )
    }

    /**
     * Purchases go through the cart and UHD checks in checkUhdAndProceed, and rentals go straight
     * to routeCartSelection; in both paths fromClickFlag decides whether the store-finding dialog
     * comes before the cart add.
     */
    private fun onPhysicalTitleSelected(
        titleDetail: TitleDetail,
        fromClickFlag: Boolean,
        isPurchase: Boolean
    ) {
        if(isPurchase){
            checkUhdAndProceed(titleDetail, fromClickFlag, queryID)
        } else{
            routeCartSelection(fromClickFlag, titleDetail, queryID)
        }
    }

    private fun routeCartSelection(
        fromClickFlag: Boolean,
        titleDetail: TitleDetail,
        queryID: String?
    ){
        if (fromClickFlag) {
            showFindNearbyDialog(titleDetail, false, queryID)
        } else {
            showRentalPricingDialog(titleDetail, queryID)
        }
    }

    /**
     * Looks up the title's inventory at the selected store by integer title id, using 0 when the
     * id is missing; with multi-night pricing the user picks from MnpChoiceDialog, otherwise a
     * single-night rental is added at once.
     */
    private fun showRentalPricingDialog(titleDetail: TitleDetail, queryId: String?) {
        val store = storeRepository.getSelectedStore()
        val inventory = store?.inventorySparseArray?.get(titleDetail.redboxTitleId?.toInt() ?: 0)

        if (inventory?.hasMultiNightPricing() == true) {
            context?.let {
                var purchasePrice: Float = inventory.rentalPricing?.price ?: 0f
                var multiNightPricing = inventory.multiNightRentalPricing
                // Preselects the inventory's purchase option unless the cart already holds a
                // format-specific item for this title, in which case nothing is preselected.
                val initiallyChecked =
                    if (!CartProvider.cartManager.hasFormatSpecificItem(titleDetail, true)) inventory.purchase else null

                val dialog = MnpChoiceDialog(
                    it,
                    purchasePrice,
                    multiNightPricing,
                    initiallyChecked,
                    object : MnpChoiceDialog.MnpChoiceListener {
                        override fun onChoiceSelected(
                            inventoryRentalPricing: InventoryRentalPricing?,
                            isPurchase: Boolean
                        ) {
                            // The chosen pricing becomes addToCart's explicit pricing, which
                            // replaces the store price.
                            addToCart(titleDetail, isPurchase, inventoryRentalPricing, queryId)
                        }
                    }
                )
                dialog.showIfResumed()
            }
        } else {
            // No pricing is passed, so addToCart uses the store's rental price and the
            // subscription flags.
            addToCart(titleDetail, isPurchase = false, queryId = queryId)
        }
    }

    /**
     * Adds one title at the selected store and reports the result through cartListener; it returns
     * without any UI when no store is selected, so callers need a store in place first.
     */
    private fun addToCart(
        titleDetail: TitleDetail,
        isPurchase: Boolean,
        pricing: InventoryRentalPricing? = null,
        queryId: String?
    ) {
        val redboxTitleId = arrayListOf(titleDetail.redboxTitleId?.toInt() ?: 0)
        if (!storeRepository.hasSelectedStore()) {
            return
        }

        // The dialog is shown before the cart call, and every cartListener outcome dismisses it.
        progressDialog = context?.let { ProgressDialog(it) }
        progressDialog?.setMessage(context?.getString(R.string.digitalCheckoutAddItemProgressDialogMessage))
        progressDialog?.showIfResumed()

        var cartItemPrice = 0f
        val cartListener = object : CartManager.CartListener {
            override fun onError(errorType: CartErrorsContainer.CartError.ErrorType?, message: CharSequence) {
                progressDialog?.dismiss()
                // An item whose inventory is unavailable is removed from the cart again; the
                // result of that removal is ignored.
                if (errorType == CartErrorsContainer.CartError.ErrorType.InventoryNotAvailable) {
                    CartProvider.cartManager.removeItem(
                        titleDetail.redboxTitleId?.toInt() ?: 0,
                        object : ServiceCallback<CartResponse> {
                            override fun onSuccess(cartResponse: CartResponse) {
                            }

                            override fun onFailure(cause: Throwable) {
                            }
                        })
                }

                // For this error type the promo code is removed and the outcome of that removal is
                // ignored.
                if (errorType == CartErrorsContainer.CartError.ErrorType.HiveStandard) {
                    CartProvider.cartManager.removePromoCodeWithListener(object : CartManager.CartListener {
                        override fun onError(
                            errorType: CartErrorsContainer.CartError.ErrorType?,
                            s: CharSequence
                        ) {
                        }

                        override fun onAuthRequired() {
                        }

                        override fun onSuccess() {
                        }
                    })
                }
                // The snackbar shows only while the fragment is visible, since view may be null
                // once the view is gone.
                if (isVisible) {
                    DisplayUtils.showErrorSnackbar(context, view?.rootView, message)
                }
            }

            override fun onAuthRequired() {
                progressDialog?.dismiss()
            }

            override fun onSuccess() {
                progressDialog?.dismiss()
                val cart = CartProvider.cartManager.getCart2()
                // A cart size of exactly 1 means this add produced the first item, so the cart
                // start time is recorded only then; later adds keep the earlier time.
                if (cart?.items?.size == 1) {
                    preferencesManager.setStartTimeFromCart(System.currentTimeMillis())
                }
                // Assigning the Compose state refreshes PhysicalButtonsLayout with the new cart.
                this@ButtonPanelFragment.cart.value = cart
            }
        }
        val store = storeRepository.getSelectedStore()
        // A missing store or id falls back to store id 0.
        val mStoreID = store?.id?.toInt() ?: 0

        // The base price is the title's purchase or rental price from store inventory, or 0
        // without inventory; an explicit pricing below replaces it. Example: a rental listed at
        // 1.99 with a chosen multi-night pricing of 3.49 is sent and tracked as 3.49.
        if (store?.inventory != null) {
            cartItemPrice = if (isPurchase) {
                store.getPurchasePriceForRedboxTitleId(titleDetail.redboxTitleId?.toInt()) ?: 0f
            } else {
                store.getRentalPriceForRedboxTitleId(titleDetail.redboxTitleId?.toInt())?.price ?: 0f
            }
        }
        // An explicit pricing sends its single priceId and turns both subscription flags off;
        // without one, priceIds is null and the active-plan flag and autoApplyRedboxPlus argument
        // are passed.
        if (pricing != null) {
            val priceIds = ArrayList<Int>().apply {
                add(pricing.priceId)
            }
            cartItemPrice = pricing.price
            CartProvider.cartManager.addItems(
                /* product = */ product,
                /* redboxTitleIds = */ redboxTitleId,
                /* priceIds = */ priceIds,
                /* storeId = */ mStoreID,
                /* isForPurchase = */ isPurchase,
                /* isRedboxPlusActive = */ false,
                /* autoApplyRedboxPlus = */ false,
                /* callback = */ cartListener,
                /* basePrice = */ cartItemPrice,
                /* queryId = */ queryId
            )
        } else {
            CartProvider.cartManager.addItems(
                /* product = */ product,
                /* redboxTitleIds = */ redboxTitleId,
                /* priceIds = */ null,
                /* storeId = */ mStoreID,
                /* isForPurchase = */ isPurchase,
                /* isRedboxPlusActive = */ redboxPlusActive,
                /* autoApplyRedboxPlus = */ shouldAutoApplyRedboxPlus(),
                /* callback = */ cartListener,
                /* basePrice = */ cartItemPrice,
                /* queryId = */ queryId
            )
        }
        // Tracking runs right after the addItems call and does not depend on the listener's
        // outcome; this call passes false as the last argument, where onOrderCalculated passes
        // true.
        val genres = joinOrNA(product?.genres)
        val purchaseType = if (isPurchase) PurchaseType.Buy else PurchaseType.Rent
        analyticsTracker.track(
            AnalyticsEventsEnum.AddToCart(
                titleDetail.redboxTitleId?.toInt() ?: 0,
                product?.name,
                titleDetail.getTitleDisplayName(),
                genres,
                viewedFrom,
                reelName,
                BigDecimal(cartItemPrice.toDouble()),
                purchaseType,
                false
            ),
            AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND
        )
    }

    /**
     * Does nothing when the cart already has a format-specific item for the title. For a UHD
     * title, ConfirmationDialog appears first when the stored preference asks for it, and only
     * onConfirm continues.
     */
    private fun checkUhdAndProceed(titleDetail: TitleDetail, fromClickFlag: Boolean, queryId: String?){
        if(!CartProvider.cartManager.hasFormatSpecificItem(titleDetail, true)){
            if (titleDetail.isUHD() && preferencesManager.isShowUhdConfirmationDialog) {
                context?.let {
                    ConfirmationDialog(it, object : ConfirmationCallback {
                        override fun onConfirm() {
                            startTitleFlow(titleDetail, fromClickFlag, queryId)
                        }
                    }).showIfResumed()
                }
            } else {
                startTitleFlow(titleDetail, fromClickFlag, queryId)
            }
        }
    }

    /**
     * Used only for purchases: fromClickFlag shows the store-finding dialog, otherwise the title
     * is added as a purchase right away.
     */
    private fun startTitleFlow(selectedTitleDetail: TitleDetail, fromClickFlag: Boolean, queryId: String?) {
        if(fromClickFlag) {
            showFindNearbyDialog(selectedTitleDetail, true, queryId)
        } else {
            addToCart(selectedTitleDetail, true, queryId = queryId)
        }
    }

    /**
     * Once location is ensured and the host MainActivity is resumed, this registers a
     * store-selection observer and then opens the find-nearby dialog. The observer adds to the
     * cart once a non-null store arrives while plans exist and the activity is resumed, then
     * removes itself so later store changes add nothing.
     */
    private fun showFindNearbyDialog(titleDetail: TitleDetail, isPurchase: Boolean, queryId: String?) {
        LocationManager2.ensureLocationEnabled(this, locationViewModel, object : LocationManager2.LocationFlowCallback{
            override fun complete() {
                val mainActivity = activity as? MainActivity
                if (mainActivity?.isResumed() == true) {
                    val observer = object : Observer<Store?> {
                        override fun onChanged(store: Store?) {
                            if ((activity as? MainActivity)?.isResumed() == true &&
                                productViewModel.hasPlans() && store != null) {
                                addToCart(titleDetail, isPurchase, queryId = queryId)
                                productViewModel.storeSelectionLiveData.removeObserver(this)
                            }
                        }
                    }

                    // When the fragment is detached or being removed, the observer is not
                    // registered, so the dialog still opens but no cart add follows.
                    if (!isDetached && !isRemoving) {
                        productViewModel.storeSelectionLiveData.observe(viewLifecycleOwner, observer)
                    }

                    findNavController().navigate(
                        R.id.action_global_navigate_to_find_nearby_dialog_fragment,
                        FindNearbyLocationDialogFragment.createArguments(titleDetail, isPurchase)
                    )
                }
            }
        })
    }

    /**
     * called when a plan is selected, stores it and continues to checkout
     */
     private fun onDigitalTitleSelected(pricingPlan: PricingPlan?) {
        // Storing the plan on the shared view model lets the sign-in and card result listeners
        // retry with the same plan.
        checkoutViewModel.pricingPlan = pricingPlan
        navigateToCheckout()

    }

    /**
     * An owned product is refreshed by the parent title page instead of showing an error; nothing
     * happens if the parent is another type or the context is gone.
     */
    private fun handleProductOwned() {
        context?.let {
            (parentFragment as? TitleDetailsPageBaseFragment)?.let {
                it.refreshContent()
                it.refreshProduct()
            }
        }
    }

    /**
     * Null faults are ignored. Otherwise the progress dialog from navigateToCheckout is popped and
     * the failure is tracked; an owned product refreshes the page, any other fault is shown as a
     * toast, and clearOrderState runs in both cases.
     */
    private fun handleFault(fault: Fault?) {
        fault ?: return
        findNavController().popProgressDialog()
        analyticsTracker.track(AnalyticsEventsEnum.ErrorEvent(
                action = "ondemand_add_to_cart_failure",
                productGroupId = product?.productGroupId ?: 0,
                productGroupName = product?.name,
                errorCode = fault.code,
                errorMessage = fault.message),
            AnalyticsTracker.SEND_ON_DEMAND
        )
        if(fault.code == Fault.ErrorType.ProductOwned.value){
            handleProductOwned()
        } else {
            context?.let {
                Toast.makeText(it, fault.message, Toast.LENGTH_LONG).show()
            }
        }
        checkoutViewModel.clearOrderState()
    }

    /**
     * A null response does nothing. Otherwise this pops the progress dialog, fills display fields
     * from the product, tracks the order, records the cart start time, opens digital checkout with
     * the response, then clears order state.
     */
    private fun onOrderCalculated(calculateOrderResponse: CalculateOrderResponse?) {
        calculateOrderResponse?.let {
            findNavController().popProgressDialog()
            it.productGroupId = product?.productGroupId
            it.name = product?.name
            // The image path is the remote base URL followed by the vertical box art path, or the
            // base URL alone when the art is missing.
            it.imagePath = "${RemoteConfig.getInstance().getImageBaseUrl()}${product?.images?.boxArtVertical ?: ""}"
            it.rating = product?.rating?.name
            it.studios = product?.studios?.let { studios -> studios.toCollection(ArrayList<String>()) }
            it.deviceType = applicationRepository.deviceType

            // The purchase-amount event uses totalAmount, while the add-to-cart and checkout
            // events use grossAmount; missing totals give 0.0 in each case.
            trackOrderAmount(it.totals?.totalAmount)
            val amount = it.totals?.grossAmount ?: 0.0
            // The amount goes out in hundredths, rounded: a gross amount of 4.99 becomes 499.
            AdobeAnalyticsManager.trackAddToCart(
                it.name,
                it.redboxTitleId,
                if (it.purchaseType == PurchaseTypeEnum.RENT) "Rental" else "Purchase",
                it.quality?.name,
                Math.round(100 * amount)
            )
            val purchaseType = if (it.purchaseType == PurchaseTypeEnum.RENT) PurchaseType.Rent else PurchaseType.Buy
            analyticsTracker.track(AnalyticsEventsEnum.AddToCart(
                    it.redboxTitleId?.toInt() ?: 0,
                    it.name,
                    it.quality?.name,
                    joinOrNA(product?.genres),
                    viewedFrom,
                    null,
                    BigDecimal(amount),
                    purchaseType,
                    true
                ),
                AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND
            )
            analyticsTracker.track(AnalyticsEventsEnum.CheckoutValue(null, amount.toString()), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
            preferencesManager.setStartTimeFromCart(System.currentTimeMillis())


            findNavController().navigate(
                R.id.action_global_navigate_to_digital_checkout_fragment,
                DigitalCheckoutDialogFragment.createArguments(
                    calculateOrderResponse,
                    product,
                    queryID
                )
            )

            checkoutViewModel.clearOrderState()
        }
    }

    private fun trackOrderAmount(amount: Double?) {
        analyticsTracker.track(AnalyticsEventsEnum.PurchaseAmount("Digital", 1, null, BigDecimal(amount ?: 0.0)), AnalyticsTracker.FIREBASE)
    }

    /**
     * Proceeds only when both the product argument and the stored plan exist; the result listeners
     * call this overload, so the plan always comes from the view model.
     */
    private fun navigateToCheckout() {
        val pricingPlan = checkoutViewModel.pricingPlan
        val product = product
        if (product != null && pricingPlan != null) {
            navigateToCheckout(product, pricingPlan)
        }
    }

    /**
     * Checkout is gated in order: sign-in when logged out, then card entry when a card is required
     * and the account has none, otherwise a progress dialog and calculateOrder, whose outcome
     * reaches onOrderCalculated or handleFault.
     */
    private fun navigateToCheckout(product: Product, pricingPlan: PricingPlan) {
        context?.let {
            if (!preferencesManager.isLoggedIn()) {
                findNavController().navigate(
                    R.id.action_global_navigate_to_sign_in,
                    SignInDialogFragment.createArguments(
                        "DIGITAL MOVIE CHECKOUT",
                        loginResultKey = LoginOrigin.DIGITAL.toString()
                    )
                )
            } else {
                val account = preferencesManager.getAccountOrNull()

                // A null account or card list skips card entry, because hasNoCards must return
                // true for the redirect.
                if (!RemoteConfig.getInstance().isCreditCardOptional() && account?.creditCards()?.hasNoCards() == true) {
                    findNavController().navigate(R.id.action_global_navigate_to_add_edit_credit_card_dialog, AddEditCreditCardDialogFragment.bundleFor(null, "Checkout", 4))
                } else {
                    val navController = findNavController()
                    navController.navigateToProgressDialog(
                        context?.getString(R.string.digitalCheckoutAddItemProgressDialogMessage) ?: ""
                    )

                    // A purchaseType equal to "rent" in any case maps to RENT, and anything else
                    // or null maps to BUY; a quality equal to the HD name, ignoring case, maps to
                    // HD, and anything else maps to SD. A missing preferred card id sends 0.
                    checkoutViewModel.calculateOrder(
                        digitalTitleId = account?.creditCards()?.getPreferred()?.id?.toLong() ?: 0L,
                        productId = null,
                        purchaseType = if (pricingPlan.purchaseType?.let { type -> type.equals(PurchaseType.Rent.name, true) } == true) PurchaseTypeEnum.RENT else PurchaseTypeEnum.BUY,
                        quality = if (pricingPlan.quality?.let { quality -> quality.equals(ElneLorFormat.HD.name, true) } == true) QualityEnum.HD else QualityEnum.SD,
                        redboxTitleId = product.getDigitalTitleId().toString(),
                        deviceType = applicationRepository.deviceType,
                        offerCode = queryID)
                }
            }
        }
    }
}
