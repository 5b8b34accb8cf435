/*
 * Shows the in-store pickup bag and moves the user from it into checkout. Resumes, cart fetches
 * and item removals all lead to reloadCart, which validates the shared cart in GlobalCartService.
 * It then shows either the item list or an empty state, and refreshes the recommendation reel in
 * both cases. A checkout tap validates the cart, sends an analytics event, then branches on
 * sign-in state, cart expiry and saved cards. Sign-in and add-card results come back through
 * fragment result listeners registered in onCreate, and the awaitingCartReload flag ties a cart
 * refetch to a later checkout continuation.
 */
package com.lanvarel.android.fragment.cart

import analytics.adobe.AdobeAnalyticsManager
import analytics.LocalyticsAnalytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CartBinding
import app.cart.CheckoutItemAdapter
import app.cart.ItemRemovalListener
import account.service.CartManager
import cart.GlobalCartService
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.model.Reel
import com.lanvarel.android.model.cart.CartErrorsContainer.CartError
import com.lanvarel.android.model.cart.CartItem
import com.lanvarel.android.model.cart.CartResponse
import com.lanvarel.android.myredbox.myprofile.AddEditCreditCardDialogFragment
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.AnalyticsTracker
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import app.config.ServiceConfig
import app.ui.extensions.setHeadingAccessibility
import app.ui.extensions.setThrottledClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.NavigationTab
import org.koin.android.ext.android.inject
import app.cart.recommendation.CartReelAdapter
import app.reel.ReelManager
import app.signin.LoginOrigin
import app.storemap.storeSummary
import java.math.BigDecimal

class CartFragment : CartAwareFragment() {

    companion object {
        /**
         * The class's simple name, used as the log tag for recommendation failures and returned by
         * getTag.
         */
        private val TAG = CartFragment::class.java.simpleName

        fun getTag() = TAG
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView. Every read goes through ?., so cart
     * callbacks that arrive after the view is gone skip all UI work.
     */
    private var binding: CartBinding? = null
    /**
     * Rebuilt on each onViewCreated; bindCartItems pushes the current cart items into it.
     */
    private var cartAdapter: CheckoutItemAdapter? = null
    private var recommendationsAdapter: CartReelAdapter? = null
    /**
     * Set to true only by registerCartCallback. The next cartCallback success or item-removal
     * onDone resets it and continues into checkout. It is a plain field, so it is lost if the
     * fragment is recreated.
     */
    private var awaitingCartReload = false

    /**
     * Koin injection is lazy, so each repository is resolved on first access rather than at
     * construction.
     */
    private val reelsRepository: ReelManager by inject()
    private val analyticsTracker: LocalyticsAnalytics by inject()
    private val storeRepository: StoreRepository by inject()

    override fun getLayoutResId(): Int = R.layout.fragment_cart

    override fun isBottomNavVisible() = false

    override fun getHeaderConfig(): HeaderConfig {
        return HeaderConfig(HeaderType.STRING, R.string.my_bag)
    }

    override fun hasLogoNavigation() = true

    override fun showsCartButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are registered with this fragment as lifecycle owner. Results are
        // delivered only while it is at least STARTED, and the listeners are removed when it is
        // destroyed.
        activity?.supportFragmentManager?.apply {
            // The key matches the loginResultKey that startCheckoutFlow passes to the sign-in
            // dialog.
            setFragmentResultListener(LoginOrigin.PHYSICAL.toString(), this@CartFragment) { key, bundle ->
                onLoginResult(key, bundle)
            }
            // Any result under this key reruns proceedToCheckout, whatever the bundle holds.
            setFragmentResultListener("addEditCreditCardFragmentResultKey", this@CartFragment) { key, result ->
                onCreditCardResult(key, result)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here stops the fragment from holding destroyed views; later
        // callbacks then find null and do nothing to the UI.
        binding = null
    }

    /**
     * This runs on every return to the bag. An expired cart is fetched again without checkout
     * continuation, and the list is refreshed either way.
     */
    override fun onResume() {
        super.onResume()
        // Runs first, so each visit to the bag starts with no payment method on the shared cart.
        clearStalePaymentMethod()
        val cart = GlobalCartService.cart2
        if (cart?.isExpired() == true) {
            // This fetch and the reloadCart below both run; when the new cart arrives,
            // cartCallback's success calls reloadCart a second time.
            GlobalCartService.fetchCart(cartCallback)
        }
        reloadCart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the binding block so it is ready when assigned to the recommendations
        // recycler.
        recommendationsAdapter = CartReelAdapter(Glide.with(this@CartFragment))

        binding = CartBinding.bind(view).apply {
            cartAdapter = CheckoutItemAdapter(
                Glide.with(this@CartFragment),
                requireActivity(),
                cartItemListener
            )
            productsReelCart.adapter = cartAdapter
            recyclerRecommendationsReelList.adapter = recommendationsAdapter
            recyclerRecommendationsReelList.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            browseButton.setThrottledClickListener {
                mainActivity?.navigateToPage(NavigationTab.HOME)
            }
            textPickUpAddress.setThrottledClickListener {
                openStoreDetails()
            }
            addMoreButton.setThrottledClickListener {
                mainActivity?.apply {
                    navigateToPage(NavigationTab.BROWSE)
                }
            }
            // Both checkout buttons use the same handler, so validation always runs before any
            // checkout navigation.
            continueButton.setThrottledClickListener {
                trackCheckoutClick(it)
            }
            continueButton2.setThrottledClickListener {
                trackCheckoutClick(it)
            }
            recommendedForYouTextView.setHeadingAccessibility()
        }

        // A null state means first creation. Screen tracking and the in-app message are therefore
        // skipped when the view is rebuilt from saved state.
        if (savedInstanceState == null) {
            trackCartView()
            analyticsTracker.triggerInAppMessage("My Bag")
        }

        // The address is first shown without a location. It is redrawn with the location each time
        // the helper's location data emits, and that observer stops with the view lifecycle.
        if (storeRepository.hasSelectedStore()) {
            binding?.textPickUpAddress?.text =
                storeRepository.getSelectedStore()?.storeSummary(context, null)
            helper?.requestLocation { _ ->
                helper?.getLocationData()?.observe(viewLifecycleOwner) { location ->
                    binding?.textPickUpAddress?.text =
                        storeRepository.getSelectedStore()?.storeSummary(context, location)
                }
            }
        }
    }

    /**
     * Shows progress, refetches the cart and marks that a successful result should continue into
     * checkout. Called after a successful sign-in and for a signed-out user whose cart has
     * expired.
     */
    private fun registerCartCallback() {
        awaitingCartReload = true
        showProgress()
        GlobalCartService.fetchCart(cartCallback)
    }


    /**
     * Shared by the onResume refetch and registerCartCallback. Only the latter sets
     * awaitingCartReload, so only that path moves on after success.
     */
    private val cartCallback = object : ServiceCallback<CartResponse> {
        override fun onSuccess(result: CartResponse?) {
            reloadCart()
            if (awaitingCartReload) {
                awaitingCartReload = false
                // Checkout continues when the response is present and its cart is either null or
                // has items, because hasItems() != false holds for null. A null response or an
                // empty cart leads to the expired-cart screen.
                if (result != null && result.cart?.hasItems() != false) {
                    proceedToCheckout()
                } else {
                    navigateToExpiredCart()
                }
            }
        }

        override fun onFailure(exception: Throwable) {
            dismissProgress()
            AppLogger.error(this, exception.message, exception)
            // Progress is always dismissed, but the snackbar is shown only while the activity is
            // not finishing and the fragment is visible.
            activity?.takeIf { !it.isFinishing && isVisible }?.let {
                DisplayUtils.showThrowableSnackbar(context, view, exception)
            }
        }
    }


    /**
     * This only switches the text on. If no item is eligible, for example flags [false, false],
     * the text stays as the layout or an earlier binding left it.
     */
    private fun updateBenefitText(items: MutableList<CartItem>) {
        val hasReddboxBenefit = items.any { it.eligibleForRedboxPlus }

        if (hasReddboxBenefit) {
            binding?.apply {
                applyPromosTextView.setText(R.string.apply_or_view_your_redbox_benefit)
                applyPromosTextView2.setText(R.string.apply_or_view_your_redbox_benefit)
            }
        }
    }

    /**
     * Does nothing for a signed-out user. When the account has a card list with cards, it sends
     * the begin-checkout event and opens physical checkout. A missing account, a null list or an
     * empty list opens the add-card dialog instead, whose result calls this method again through
     * onCreditCardResult.
     */
    private fun proceedToCheckout() {
        if (sharedPrefs.isLoggedIn()) {
            val creditCards = sharedPrefs.account?.let { account ->
                account.creditCards()?.takeIf { it.hasCards() }
            }
            if (creditCards != null) {
                trackBeginCheckout()
                findNavController().navigate(R.id.action_global_navigate_to_physical_checkout_fragment)
            } else {
                navigateToAddCreditCard()
            }
        }
    }

    private fun clearStalePaymentMethod() {
        if (GlobalCartService.cart2?.hasAPaymentMethod() == true) {
            GlobalCartService.cart2?.clearPaymentMethod()
        }
    }

    private fun trackCheckoutClick(view: View) {
        // Any validation error type, including null, is treated as an expired cart.
        validateCart(view, object : CartErrorListener {
            override fun onError(errorType: CartError.ErrorType?) {
                navigateToExpiredCart()
            }

            override fun onDone() {
                val cart = GlobalCartService.cart2
                val store = storeRepository.getSelectedStore()
                // A missing store falls back to "NA"/"NA" and store id 0, so the event is still
                // sent whenever a cart exists.
                val city = store?.getCity() ?: "NA"
                val state = store?.getState() ?: "NA"
                val storeId = store?.id?.toInt() ?: 0

                cart?.let {
                    analytics.track(
                        AnalyticsEventsEnum.CheckoutClickEvent(
                            it.itemCount,
                            it.grandTotal,
                            city,
                            state,
                            storeId
                        ),
                        analytics2.AnalyticsTracker.ON_DEMAND
                    )
                }

                // Runs even when cart2 is null; startCheckoutFlow then shows the add-items toast.
                startCheckoutFlow()
            }
        })
    }


    /**
     * The branch order decides the route. A signed-in user with an expired cart goes straight to
     * proceedToCheckout without a refetch. A signed-out user with an expired cart is refetched
     * through registerCartCallback. A signed-out user with a live cart is sent to sign-in, and
     * success there comes back through onLoginResult.
     */
    private fun startCheckoutFlow() {
        val cart = GlobalCartService.cart2
        if (cart == null || cart.hasNoItems()) {
            Toast.makeText(activity, "Add items to continue to checkout", Toast.LENGTH_SHORT).show()
        } else if (sharedPrefs.isLoggedIn()) {
            proceedToCheckout()
        } else if (cart.isExpired()) {
            registerCartCallback()
        } else {
            findNavController().navigate(
                R.id.action_global_navigate_to_sign_in,
                SignInDialogFragment.createArguments("PHYSICAL CART", loginResultKey = LoginOrigin.PHYSICAL.toString())
            )
        }
    }

    /**
     * Popping cartFragment inclusively removes the current bag before a fresh one is pushed, so
     * the back stack holds one bag, not two. The toast is shown after the navigation.
     */
    private fun navigateToExpiredCart() {
        dismissProgress()
        findNavController().navigate(
            R.id.action_global_navigate_to_cart_fragment,
            null,
            NavOptions.Builder()
                .setPopUpTo(R.id.cartFragment, true)
                .build(),
        )
        Toast.makeText(
            context,
            R.string.cart_expired_cart, Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * The mirror of showEmptyCartState, so a view added to one list must also be added to the
     * other. The checkout enabled state is left to bindCartItems, which reloadCart calls right
     * after this.
     */
    private fun showCartContent() {
        binding?.apply {
            layoutEmptyCart.visibility = View.GONE
            browseButton.visibility = View.GONE

            pickUpSpot.visibility = View.VISIBLE
            productsReelCart.visibility = View.VISIBLE
            yourPicks.visibility = View.VISIBLE
            textPickUpAddress.visibility = View.VISIBLE
            continueButton.visibility = View.VISIBLE
            continueButton2.visibility = View.VISIBLE
            addMoreButton.visibility = View.VISIBLE
            applyPromosTextView.visibility = View.VISIBLE
            applyPromosTextView2.visibility = View.VISIBLE
        }
    }

    private fun onLoginResult(key: String, result: Bundle) {
        // Result of a sign-in started from the physical cart
        if (result.getBoolean("loginSuccessful")) {
            registerCartCallback()
        }
    }

    private fun onCreditCardResult(key: String, result: Bundle) {
        // proceedToCheckout checks for saved cards again; if there are still none, it reopens the
        // add-card dialog.
        proceedToCheckout()
    }

    private fun navigateToAddCreditCard() {
        // Navigation is skipped when the fragment is not attached to a context.
        context?.let {
            findNavController().navigate(
                R.id.action_global_navigate_to_add_edit_credit_card_dialog,
                AddEditCreditCardDialogFragment.bundleFor(null, "My Bag", 4)
            )
        }
    }

    private fun openStoreDetails() {
        if (storeRepository.hasSelectedStore()) {
            findNavController().navigate(R.id.action_global_navigate_to_store_details_locationDialogFragment)
        } else {
            Toast.makeText(
                context,
                "No store selected.",
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Reached when an item removal fails with HiveStandard, while the progress shown by
     * cartItemListener is still up; every branch here dismisses it. The promo code is removed and
     * the cart revalidated, but the removal request itself is not sent again here.
     */
    private fun updateCartWithErrorHandling() {
        GlobalCartService.removePromoCodeWithListener(object : CartManager.CartListener {
            override fun onError(type: CartError.ErrorType?, errorMessage: CharSequence) {
                dismissProgress()
                DisplayUtils.showErrorSnackbar(context, view, ServiceConfig.getGenericErrorMessage())
            }

            override fun onAuthRequired() {
                dismissProgress()
                reloadCart()
                Toast.makeText(context, R.string.cart_expired_cart, Toast.LENGTH_LONG).show()
            }

            override fun onSuccess() {
                dismissProgress()
                // The local promo code is cleared only after the removal succeeds on the service
                // side.
                GlobalCartService.setPromoCode(null)
                validateCart(binding?.productsReelCart, object : CartErrorListener {
                    override fun onError(errorType: CartError.ErrorType?) {
                        DisplayUtils.showErrorSnackbar(
                            context,
                            view,
                            ServiceConfig.getGenericErrorMessage()
                        )
                    }

                    override fun onDone() {
                        // The reload is skipped if the fragment is no longer visible.
                        if (isVisible) {
                            reloadCart()
                        }
                    }
                })
            }
        })
    }

    /**
     * Analytics adobe tracking Cart View
     */
    private fun trackCartView() {
        // Adobe and Localytics tracking run only when a cart exists; the AnalyticsTracker event
        // below is always sent.
        GlobalCartService.cart2?.let { cart ->
            val references = cart.trackingProductReferences()
            val contextValueBuilder =
                AdobeAnalyticsManager.ContextDataBuilder("Checkout", "Checkout")
                    .addValue("rbox.scView", "1")
            // The spread operator passes each product reference as a separate vararg value under
            // "&&products".
            contextValueBuilder.addValue("&&products", *references)
            AdobeAnalyticsManager
                .trackPageWithContext("Checkout: Shopping Cart 1", contextValueBuilder.build())
            analyticsTracker.tagScreen("Checkout: Shopping Cart 1")
        }
        AnalyticsTracker.track("Mybag")
    }

    /**
     * Keeps both checkout buttons in the same state. When disabled, they are drawn at half opacity
     * and are neither enabled nor clickable.
     */
    private fun setCheckoutEnabled(enabled: Boolean) {
        binding?.continueButton?.apply {
            alpha = if (enabled) 1f else .5f
            isEnabled = enabled
            isClickable = enabled
        }
        binding?.continueButton2?.apply {
            alpha = if (enabled) 1f else .5f
            isEnabled = enabled
            isClickable = enabled
        }
    }

    private fun showEmptyCartState() {
        binding?.apply {
            // The recommendations are refreshed here too, so an empty bag still shows suggestions.
            updateRecommendationsReel()
            layoutEmptyCart.visibility = View.VISIBLE
            browseButton.visibility = View.VISIBLE

            pickUpSpot.visibility = View.GONE
            productsReelCart.visibility = View.GONE
            // Checkout is disabled as well as hidden, so the buttons stay inactive until
            // bindCartItems enables them again.
            setCheckoutEnabled(false)
            yourPicks.visibility = View.GONE
            textPickUpAddress.visibility = View.GONE
            continueButton.visibility = View.GONE
            continueButton2.visibility = View.GONE
            addMoreButton.visibility = View.GONE
            applyPromosTextView.visibility = View.GONE
            applyPromosTextView2.visibility = View.GONE
        }
    }

    /**
     * Sends nothing unless the cart has items. If subTotal keeps any other non-numeric character
     * after stripping, BigDecimal throws NumberFormatException, and nothing here catches it.
     */
    private fun trackBeginCheckout() {
        val cart = GlobalCartService.cart2
        if (cart != null && cart.hasItems()) {
            val store = storeRepository.getSelectedStore()
            val storeId = store?.id?.toInt() ?: 0
            // "$" and thousands separators are removed. For example, "$12.99" becomes 12.99 and
            // "$1,299.00" becomes 1299.00.
            val subTotal = BigDecimal(cart.subTotal.replace("$", "").replace(",", ""))
            // Counts entries in the items list, while the checkout click event sends
            // cart.itemCount.
            val itemsCount = cart.items.size

            analytics.track(AnalyticsEventsEnum.BeginCheckoutEvent("Physical", itemsCount, storeId, subTotal), analytics2.AnalyticsTracker.FIREBASE)
        }
    }


    private fun bindCartItems() {
        // Requires cart2 to be non-null, or !! throws. reloadCart calls this only after that
        // check.
        val cartItems = GlobalCartService.cart2!!.items
        cartAdapter?.replaceItems(cartItems)
        // Checkout is enabled only when every item reports it can check out.
        val isCartReadyForCheckout = GlobalCartService.cart2!!.allItemsCanCheckout()
        setCheckoutEnabled(isCartReadyForCheckout)
        updateBenefitText(cartItems)
    }

    private fun reloadCart() {
        // Validate the cart, then show its content or the empty state
        validateCart(view, object : CartErrorListener {
            // A validation error leaves the layout and any progress indicator as they are.
            override fun onError(errorType: CartError.ErrorType?) {
            }

            // Progress is dismissed in both branches. A null cart and an empty cart both lead to
            // the empty state.
            override fun onDone() {
                val c = GlobalCartService.cart2
                if (c != null && !c.hasNoItems()) {
                    showCartContent()
                    bindCartItems()
                    updateRecommendationsReel()
                    dismissProgress()
                } else {
                    dismissProgress()
                    showEmptyCartState()
                }
            }
        })
    }

    private fun updateRecommendationsReel() {
        // Checks the fragment lifecycle, then launches in the view lifecycle scope, so the request
        // is cancelled when the view is destroyed.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    val reelResult = reelsRepository.getReelCollectionById(
                        id = "mobile_recommended_for_you",
                        timeout = 30L,
                        limit = 50
                    )

                    when (reelResult) {
                        is Result.Success -> {
                            val items = ArrayList<Reel>()

                            reelResult.data?.let { reelCollection ->
                                reelCollection.reelsPage?.reels?.filterNotNull()?.forEachIndexed { index, reel ->
                                    val onProducts = reel.items
                                    if (onProducts != null && onProducts.isNotEmpty()) {
                                        val productList = ArrayList<TitleItem>()
                                        for (onProduct in onProducts) {
                                            productList.add(
                                                TitleItem(
                                                    onProduct.onProduct
                                                )
                                            )
                                        }
                                        // The reel's own queryId is used when present, otherwise
                                        // the collection's queryId.
                                        val model = Reel(
                                            reelId = reel.id,
                                            reelName = reel.name ?: "",
                                            prototypeClickEvent = AnalyticsEventsEnum.ClickEvent(
                                                "My Bag",
                                                "title_tile",
                                                index = index
                                            ),
                                            queryId = reel.queryId ?: reelCollection.queryId,
                                            titleItems = productList,
                                            showSeeMore = false
                                        )

                                        items.add(model)
                                    }
                                }
                            }

                            // When no reel has items, the list and its heading are hidden and the
                            // adapter keeps its previous items out of sight.
                            if (items.isEmpty()) {
                                binding?.recyclerRecommendationsReelList?.visibility = View.GONE
                                binding?.recommendedForYouTextView?.visibility = View.GONE
                            } else {
                                binding?.recyclerRecommendationsReelList?.visibility =
                                    View.VISIBLE
                                binding?.recommendedForYouTextView?.visibility = View.VISIBLE
                                recommendationsAdapter?.updateItems(items)
                            }
                        }

                        else -> {
                            // A non-success result hides the section in the same way a failure
                            // does.
                            binding?.recyclerRecommendationsReelList?.visibility = View.GONE
                            binding?.recommendedForYouTextView?.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    // Hide the recommendations when loading fails
                    binding?.recyclerRecommendationsReelList?.visibility = View.GONE
                    binding?.recommendedForYouTextView?.visibility = View.GONE
                    // The failure is logged at info level, and the section stays hidden.
                    AppLogger.info(
                        TAG,
                        e.message
                    )
                }
            }
        }
    }

    /**
     * Passed to CheckoutItemAdapter. Progress is shown for each removal and dismissed by every
     * callback, except a HiveStandard error, which hands the still-open progress to
     * updateCartWithErrorHandling.
     */
    @Transient
    private val cartItemListener = ItemRemovalListener { removeIndex ->
        showProgress()
        GlobalCartService.removeItemWithPromoCheck(removeIndex, object : CartManager.CartListener {
            override fun onSuccess() {
                dismissProgress()

                validateCart(view, object : CartErrorListener {
                    override fun onError(errorType: CartError.ErrorType?) {
                        DisplayUtils.showErrorSnackbar(
                            context,
                            view,
                            ServiceConfig.getGenericErrorMessage()
                        )
                    }

                    override fun onDone() {
                        reloadCart()
                        // A pending checkout continuation is also consumed here, so a refetch
                        // followed by a removal still reaches proceedToCheckout.
                        if (awaitingCartReload) {
                            awaitingCartReload = false
                            proceedToCheckout()
                        }
                    }
                }, object : HashMap<String, Any>() {
                    init {
                        put("productReference", removeIndex)
                    }
                })
            }

            override fun onError(errorType: CartError.ErrorType?, errorMessage: CharSequence) {
                // Only HiveStandard errors take the promo-code removal path; every other error
                // type shows the generic snackbar.
                if (errorType == CartError.ErrorType.HiveStandard) {
                    updateCartWithErrorHandling()
                } else {
                    dismissProgress()
                    DisplayUtils.showErrorSnackbar(context, view, ServiceConfig.getGenericErrorMessage())
                }
            }

            override fun onAuthRequired() {
                // An auth failure reloads the bag and tells the user the cart expired, with no
                // retry of the removal.
                dismissProgress()
                reloadCart()
                Toast.makeText(context, R.string.cart_expired_cart, Toast.LENGTH_LONG).show()
            }
        })
    }

}
