/*
 * Drives the checkout screen: it shows the contents and totals of the shared cart held by
 * GlobalCartService, lets the user pick or change the payment method, apply promos, points or
 * credits, and submits the order. Almost every action follows the same path: show progress, call a
 * GlobalCartService method with a CartCallback, then on success fetch the cart again, validate it
 * and rebuild the views in populateCart. Results from the promo, points and payment dialogs come
 * back through fragment result listeners registered on the activity's fragment manager. The view
 * binding exists only between onViewCreated and onDestroyView, so every view access goes through a
 * null-safe binding. Promo campaigns loaded from the perks repository are kept in the perks field
 * and feed the promo button text, the promo dialog arguments and the promo row labels.
 */
package com.lanvarel.android.fragment.cart

import app.cart.CheckoutItemAdapter
import app.cart.ItemRemovalListener
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import account.service.CartManager
import account.service.GeocoderDefaults
import app.di2.NoticeSeverity
import app.notification.popup.NotificationPopup
import app.remoteconfig.RemoteConfig
import app.storemap.storeSummary
import cart.GlobalCartService
import com.lanvarel.android.util.DialogHelper
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.paymentmethod.ChangePaymentDialogFragment
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.model.account.CreditCard
import com.lanvarel.android.model.account.GiftCard
import com.lanvarel.android.model.account.GiftCardBalance
import com.lanvarel.android.model.cart.BaseCard
import com.lanvarel.android.model.cart.Cart
import com.lanvarel.android.model.cart.CartErrorsContainer
import com.lanvarel.android.model.cart.CartResponse
import com.lanvarel.android.model.cart.DiscountItem
import com.lanvarel.android.model.cart.EPaymentType
import com.lanvarel.android.model.cart.MasterpassPayload
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Perks
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.util.MontserratTypefaces
import com.lanvarel.android.util.DisplayUtils
import kotlinx.coroutines.Dispatchers
import app.binding.CheckoutBinding
import app.ui.extensions.getPerksTierDrawable
import app.ui.extensions.setThrottledClickListener
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.ui.alert.TypefaceColorSpan
import perks2.WelsaBexManager
import perks3.PerksInfoManager

/**
 * Checkout screen built on CartAwareFragment, which supplies the progress display, cart
 * validation, sharedPrefs and helper used here.
 */
class CheckoutFragment : CartAwareFragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so callbacks that arrive after the view
     * is gone update nothing.
     */
    private var binding: CheckoutBinding? = null
    /**
     * Kept so that a second tap does not open a second CVV dialog, and so that onDetach and
     * onResume can close an open one.
     */
    private var cvvDialog: CvvDialog? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_checkout
    }

    override fun getHeaderConfig(): HeaderConfig {
        return HeaderConfig(
            HeaderType.STRING,
            R.string.checkout,
        )
    }

    private val appRepository: ApplicationRepository by inject()

    private val analyticsTracker: LocalyticsAnalytics by inject()

    private val storeRepository: StoreRepository by inject()

    private val perksRepository: WelsaBexManager by inject()

    private val perksInfoRepository: PerksInfoManager by inject()

    /**
     * Promo campaigns from the last successful load. Null when the load failed, threw, or returned
     * no campaigns, and then the promo button shows no campaign count.
     */
    private var perks: Perks? = null
    /**
     * Set after the auto-apply promo dialog is opened. The next time getPromoText matches a Redbox
     * Plus campaign it shows a success popup once and clears the flag.
     */
    private var redboxPlusApplied = false

    /**
     * Handles removal from the item list: it removes the item at that adapter position through the
     * service's promo-aware removal, then refetches and revalidates the cart.
     */
    private val cartItemListener =
        object : ItemRemovalListener {
            override fun removeItem(position: Int) {
                showProgress()
                GlobalCartService.removeItemWithPromoCheck(
                    position,
                    object : CartCallback() {
                        override fun onSuccess() {
                            refreshCart()
                        }
                    },
                )
            }
        }

    override fun shouldShowActionBar(): Boolean {
        return true
    }

    override fun showsCartButton(): Boolean {
        return false
    }

    /**
     * Registers the dialog result listeners here, with this fragment as the lifecycle owner, so
     * results delivered while the view is being rebuilt still reach the fragment. Without an
     * activity no listeners are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fm = activity?.supportFragmentManager ?: return
        // A promo result or a points result only triggers revalidation. The dialogs have already
        // changed the cart, and validation ends by rebuilding the screen.
        fm.setFragmentResultListener(
            "PROMO_CODE_RESULT_KEY",
            this,
        ) { _, _ ->
            setupCartErrorHandling()
        }

        fm.setFragmentResultListener(
            "USE_POINTS_RESULT_KEY",
            this,
        ) { _, _ ->
            setupCartErrorHandling()
        }

        // The payment dialog result carries a dismiss flag, a payment type and a card wrapper. The
        // payment call runs only when the payload type matches the payment type. Navigating up
        // runs in every case, including dismissal, to close the dialog.
        fm.setFragmentResultListener(
            "creditCardFragmentKey",
            this,
        ) { _, bundle ->
            val dismissFragment = bundle.getBoolean("creditCardDismissFragmentKey")
            val paymentType = bundle.getSerializable("creditCardPaymentTypeKey") as? EPaymentType
            val basicCard = bundle.getSerializable("creditCardKey") as? BaseCard<*>

            if (!dismissFragment) {
                when (paymentType) {
                    EPaymentType.CREDIT_OR_DEBIT_CARD -> {
                        if (basicCard?.data is CreditCard) {
                            payWithCreditCard(basicCard.data as CreditCard)
                        }
                    }
                    EPaymentType.MASTERPASS_CHECKOUT -> {
                        if (basicCard?.data is MasterpassPayload) {
                            payWithMasterpass(basicCard.data as MasterpassPayload)
                        }
                    }
                    // Only the presence of a GiftCard payload is checked. payWithGiftCard takes no
                    // argument, so the card's data is not passed on.
                    EPaymentType.REDBOX_GIFT_CARD -> {
                        (basicCard?.data as? GiftCard)?.let {
                            payWithGiftCard()
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }

            findNavController().navigateUp()
        }
    }

    /**
     * The page is tracked by Adobe only on first creation, so a restore after a configuration
     * change does not count twice. trackCheckoutView runs on every view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        trackCheckoutView()
        if (savedInstanceState == null) {
            AdobeAnalyticsManager.trackPage("Checkout", null, null)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The CVV dialog is bound to the activity context, so an open one is dismissed before
     * detaching. The reference is cleared only when the dialog was showing.
     */
    override fun onDetach() {
        cvvDialog?.apply {
            if (isShowing) {
                dismiss()
                cvvDialog = null
            }
        }
        super.onDetach()
    }

    /**
     * Rechecks the shared cart each time the screen resumes. An expired cart is fetched again. A
     * missing cart closes any CVV dialog and leaves the screen. A valid, unexpired cart is left as
     * it is.
     */
    override fun onResume() {
        super.onResume()
        analyticsTracker.tagScreen("Checkout")

        val cart = GlobalCartService.getCart()
        // check if cart is expired
        if (cart != null && cart.isExpired) {
            showProgress()
            // load cart
            GlobalCartService.fetchCart(object : ServiceCallback<CartResponse> {
                override fun onSuccess(response: CartResponse?) {
                    // A fetched response counts as usable only if it holds a cart with items. A
                    // null response, a null cart or an empty cart is treated as expired.
                    val containsItems = response != null && response.cart?.hasItems() == true

                    if (containsItems) {
                        dismissProgress()
                        populateCart()
                    } else {
                        showCartExpired()
                    }
                }

                override fun onFailure(e: Throwable) {
                    dismissProgress()
                    // The error snackbar is skipped while the activity is finishing or the
                    // fragment is hidden, because it needs an attached view.
                    if (activity?.isFinishing == false && isVisible) {
                        DisplayUtils.showThrowableSnackbar(context, view, e)
                    }
                }
            })
        } else if (cart == null) {
            cvvDialog?.apply {
                if (isShowing) {
                    dismiss()
                }
            }
            showCartExpired()
        }
    }

    /**
     * Binds the views and wires the listeners before populateCart, because populateCart and the
     * helpers it calls reach views through the binding.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = CheckoutBinding.bind(view)
        bindClickListeners()
        val cart = GlobalCartService.getCart()
        // A cart that already has a payment method is only displayed. Otherwise a logged-in user's
        // preferred credit card is applied to the cart. A guest, or an account without a preferred
        // card, gets no default.
        if (cart != null && cart.hasAPaymentMethod()) {
            bindPaymentCard(cart)
        } else {
            // default - pay with preferred card
            if (sharedPrefs.isLoggedIn()) {
                val account = sharedPrefs.getAccount()
                account?.creditCards()?.preferred?.let {
                    // do payment
                    payWithCreditCard(it)
                }
            }
        }
        if (RemoteConfig.getConfigValues().featureFlags.isPromoCodeAutostoreEnabled) {
            loadPromoCodes()
        }
        // The store summary depends on the location data, so the pickup address is recomputed each
        // time the location changes while the view exists.
        helper?.getLocationData()?.observe(viewLifecycleOwner) { updateStoreName() }
        populateCart()
    }

    /**
     * Runs on the view lifecycle scope, so the request is cancelled when the view is destroyed.
     * Every outcome other than a success with at least one campaign resets perks to null, and
     * exceptions are swallowed so the screen stays usable.
     */
    private fun loadPromoCodes() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {
                when (val result = perksRepository.getPromos(MediumTypeGroupEnum.PHYSICAL)) {
                    is Result.Success -> {
                        if (result.data?.promoCodeCampaigns.isNullOrEmpty()) {
                            perks = null
                        } else {
                            perks = result.data
                            // The button text is refreshed before the auto-apply dialog may open,
                            // so it shows the loaded campaign count.
                            updatePromoButtonText()

                            showAutoApplyPromo()
                        }
                    }
                    is Result.Error -> {
                        perks = null
                    }
                    else -> {
                        perks = null
                    }
                }
            } catch (e: Exception) {
                // errors while loading promo codes are ignored
            }
        }
    }

    /**
     * Wires listeners once per view. Throttled listeners guard against double taps that could
     * submit twice or open a dialog twice.
     */
    private fun bindClickListeners() {
        binding?.apply {
            buttonUsePoints.setThrottledClickListener { showUsePointsDialog() }

            buttonApplyPromo.setThrottledClickListener {
                // Campaigns are passed with the Redbox Plus ones first. sortedByDescending on a
                // Boolean puts true before false and keeps the original order within each group.
                findNavController().navigate(
                    R.id.action_global_navigate_to_apply_promo_code_dialog,
                    PromoCodeAutoStoreCheckoutDialogFragment.createArgs(
                        perks?.promoCodeCampaigns?.filterNotNull()?.sortedByDescending { it.isRedboxPlusCampaign() },
                    ),
                )
            }

            layoutPaymentCardItem.editButton.visibility = View.VISIBLE
            layoutPaymentCardItem.editButton.setThrottledClickListener { onChangePayment() }

            val onPayNowListener =
                {
                    submitCheckout()
                }

            payNowButton1.setThrottledClickListener { onPayNowListener() }

            payNowButton2.setThrottledClickListener { onPayNowListener() }

            // The two age checkboxes mirror each other. Setting the other box's state again with
            // the same value does not fire its listener, so the two do not loop.
            confirmAgeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                confirmAgeSecondCheckBox.isChecked = isChecked
                updateCheckoutButtons()
            }

            confirmAgeSecondCheckBox.setOnCheckedChangeListener { _, isChecked ->
                confirmAgeCheckBox.isChecked = isChecked
                updateCheckoutButtons()
            }
        }
    }

    /**
     * Validates the cart after a dialog has changed it. Errors are left to the base validation. On
     * completion the errors stored on cart2 are cleared before the screen is rebuilt from the
     * cart.
     */
    private fun setupCartErrorHandling() {
        validateCart(
            binding?.recyclerCartItems,
            object : CartAwareFragment.CartErrorListener {
                override fun onError(type: CartErrorsContainer.CartError.ErrorType?) {
                }

                override fun onDone() {
                    GlobalCartService.cart2?.clearErrors()
                    populateCart()
                }
            },
        )
    }

    /**
     * Rebuilds the whole cart section from the current shared cart and may be called many times.
     * It returns early when the activity is gone or there is no cart. An empty cart shows a toast
     * and leaves the screen.
     */
    private fun populateCart() {
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return
        val cart = GlobalCartService.getCart() ?: return
        updatePromoButtonText()
        if (cart.hasNoItems()) {
            Toast.makeText(context, R.string.add_items_to_checkout, Toast.LENGTH_LONG).show()
            findNavController().navigateUp()
        } else {
            binding?.apply {
                // A new adapter is built on each call, so item rows always reflect the latest cart
                // object.
                val adapter = CheckoutItemAdapter(Glide.with(this@CheckoutFragment), requireActivity(), cartItemListener)
                recyclerCartItems.adapter = adapter
                adapter.replaceItems(cart.items)

                // Updating the visibility also reruns updateCheckoutButtons, so the pay buttons
                // reflect the age-check requirement.
                setAgeVerificationVisibility(if (cart.anyItemRequiresAgeVerification()) View.VISIBLE else View.GONE)

                payNowButton1.text = getString(R.string.pay_now, cart.grandTotal)
                payNowButton2.text = getString(R.string.pay_now, cart.grandTotal)

                totalText.text = cart.grandTotal
                subtotalText.text = cart.subTotal
                // Conditionally display service fee
                if (cart.hasValidSvcFeeAmount()) {
                    svcFeeLayout.visibility = View.VISIBLE
                    svcFeeValueText.text = cart.serviceFee
                }
                // Conditionally display tax
                if (cart.showTaxLine()) {
                    taxText.text = cart.tax
                } else {
                    taxLayout.visibility = View.GONE
                }

                // Discount rows are appended in this method, so the container is cleared first to
                // avoid duplicate rows on repeated calls.
                layoutPointsDiscount.removeAllViews()
                if (cart.loyaltyPointsHasError) {
                    DisplayUtils.showErrorSnackbar(activity, view, getString(R.string.our_points_system_is_in_maintenance_at_the_moment))
                }

                // Points to earn section
                perksInfoRepository.getPerksInfo()?.let { perksInfo ->
                    if (!cart.loyaltyPointsHasError && cart.cartItemsEarnedPoints() != 0 && !perksInfo.hasNoLoyaltyTier()) {
                        // The earn section appears only when no loyalty error exists, earned
                        // points are positive and the user has a tier. A negative value leaves the
                        // layout's visibility as it was.
                        if (cart.cartItemsEarnedPoints() > 0) {
                            perksLayout.visibility = View.VISIBLE

                            val textPoints = cart.loyaltyPoints.toString()
                            val text = getString(R.string.perks_points_to_earn, textPoints)
                            val spannableString = SpannableString(text)
                            if (context != null) {
                                val typeface = MontserratTypefaces.getBoldTypeface(context)
                                val color = ResourcesCompat.getColor(resources, R.color.color_fdba4d, null)
                                // The bold colored span starts at index 12 and ends at 19 plus the
                                // length of the points text. For example, 150 points has length 3,
                                // so the span covers indices 12 to 22.
                                spannableString.setSpan(TypefaceColorSpan(typeface, color), 12, 19 + textPoints.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                            perksPointsText.text = spannableString

                            val tierDrawable = perksInfo.getPerksTierDrawable(context)
                            tierDrawable?.let {
                                perksLevelImage.setImageDrawable(it)
                            } ?: run {
                                perksLayout.visibility = View.GONE
                            }
                        } // else -> ignore redemption points progress bar
                    } else {
                        perksLayout.visibility = View.GONE
                    }
                }

                // The generic marketing discount row is added only when the cart reports a valid
                // discount amount but no individual discounts.
                if (cart.hasValidDiscountAmount() && cart.discountCount == 0) {
                    addDiscountRow(DiscountItem(DiscountItem.Type.Marketing, "Discount", cart.discountedAmount))
                }

                // Credits
                if (cart.isApplyCredit) {
                    addCreditsDiscount()
                    setApplyPromoEnabled(false)
                    setUsePointsEnabled(false)
                } else {
                    setApplyPromoEnabled(true)
                    setUsePointsEnabled(true)

                    // Online Promo
                    if (isPromoApplied(cart)) {
                        val type = if (cart.isPromoFallbackTriggered) DiscountItem.Type.FallbackPromo else DiscountItem.Type.Promo
                        // When the promo fallback fires, the cart's own label is used if present.
                        // Otherwise, and when there is no fallback, the label comes from
                        // getPromoText.
                        val discountTextPromo = if (cart.isPromoFallbackTriggered) cart.promoLabel ?: getPromoText(cart.promoCode) else getPromoText(cart.promoCode)
                        addDiscountRow(DiscountItem(type, discountTextPromo, cart.onlinePromotionDiscount))
                    }

                    // Conditionally display service fee
                    cart.serviceFee?.takeIf { !it.contains("$0.00") }?.let {
                        svcFeeLayout.visibility = View.VISIBLE
                        svcFeeValueText.text = cart.serviceFee
                    }

                    // Loyalty Points
                    if (cart.anyLoyaltyPointsOrDiscountApplied()) {
                        addPointsDiscount()
                    }
                    // The button state follows redemption availability even when points are
                    // already applied.
                    setUsePointsEnabled(cart.isLoyaltyRedemptionPointsAvailable)
                }
            }
        }
    }

    /**
     * Picks the promo row label. A code that belongs to a Redbox Plus campaign gets the benefit
     * label, and other codes are shown through the generic promo string. Only the first matching
     * campaign is checked before returning.
     */
    private fun getPromoText(promoCode: String): String {
        perks?.promoCodeCampaigns?.forEach { promo ->
            if (promo != null && promo.isRedboxPlusCampaign()) {
                if (promo.promoCodes?.any { it.id == promoCode } == true) {
                    // The popup appears only on the first label build after the auto-apply dialog.
                    // The flag is then cleared on any Redbox Plus match, so the popup does not
                    // repeat on later rebuilds.
                    if (redboxPlusApplied) {
                        NotificationPopup(
                            requireContext(),
                            getString(R.string.we_have_applied_redbox_plus),
                            NoticeSeverity.SUCCESS,
                        ).show(view, 8000L)
                    }
                    redboxPlusApplied = false
                    return getString(R.string.redbox_plus_benefit_applied)
                }
            }
        }
        return getString(R.string.promos, promoCode)
    }

    /**
     * Hides progress first, because it ends failed cart operations that had shown progress.
     */
    private fun showSnackbar(text: CharSequence) {
        dismissProgress()
        activity?.let { activity ->
            DisplayUtils.showErrorSnackbar(activity, view, text)
        }
    }

    /**
     * Navigating up is skipped unless the fragment is resumed, to avoid navigation during a state
     * change. The toast uses the application context, so it still shows after the fragment has
     * gone.
     */
    private fun showCartExpired() {
        dismissProgress()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            findNavController().navigateUp()
        }
        Toast.makeText(appRepository.getAppContext(), R.string.cart_expired_cart, Toast.LENGTH_LONG).show()
    }

    /**
     * Submits the order. When a CVV is required it only opens the dialog, and the dialog calls
     * this method again after storing the entered value. Without a payment method it attaches the
     * preferred card, or returns quietly for guests and accounts without one.
     */
    private fun submitCheckout() {
        val cartService = GlobalCartService
        val cart = cartService.getCart()
        if (cart.paymentNeedsCVVVerification()) {
            // show CVV Dialog
            showCvvDialog()
        } else {
            if (cart.hasNoPaymentMethod()) {
                // set primary card if there is no card to checkout with
                if (!sharedPrefs.isLoggedIn()) {
                    return
                }
                val preferred =
                    sharedPrefs
                        .getAccount()
                        ?.creditCards()
                        ?.preferred
                        ?: return
                cart.setCard(preferred)
            }

            showProgress()
            // Called just before checkout, so the cart is prepared after the card has been
            // attached.
            cart.adjustCartObjectBeforeCheckout()

            // submit checkout
            cartService.checkout(
                object : CartCallback() {
                    override fun onSuccess() {
                        dismissProgress()
                        // Only a successful checkout reaches the purchase confirmation. Errors and
                        // auth failures go through CartCallback.
                        findNavController().navigate(R.id.action_confirm_purchase)
                    }
                },
            )
        }
    }

    /**
     * Refetches the cart after a change, then validates it, and validation rebuilds the screen.
     * Fetch failures show the error message, and showSnackbar also hides the progress.
     */
    internal fun refreshCart() {
        showProgress()
        GlobalCartService.fetchCart(
            object : ServiceCallback<CartResponse> {
                override fun onSuccess(result: CartResponse?) {
                    dismissProgress()
                    validateCart()
                }

                override fun onFailure(t: Throwable) {
                    showSnackbar(DisplayUtils.getErrorMessage(context, t))
                }
            },
        )
    }

    /**
     * Each validation outcome hides the progress shown here. Only a completed validation rebuilds
     * the screen. On error the screen is left as it was and the base validation handles the error.
     */
    private fun validateCart() {
        showProgress()
        validateCart(
            binding?.recyclerCartItems,
            object : CartAwareFragment.CartErrorListener {
                override fun onError(errorType: CartErrorsContainer.CartError.ErrorType?) {
                    dismissProgress()
                }

                override fun onDone() {
                    dismissProgress()
                    populateCart()
                }
            },
        )
    }

    /**
     * Both age checkboxes share one visibility, and the buttons are recomputed because the check
     * requirement depends on it.
     */
    private fun setAgeVerificationVisibility(visibility: Int) {
        binding?.confirmAgeCheckBox?.visibility = visibility
        binding?.confirmAgeSecondCheckBox?.visibility = visibility
        updateCheckoutButtons()
    }

    /**
     * Text priority: any item eligible for Redbox Plus wins, then no loaded campaigns gives the
     * plain label, otherwise the count is shown. For example, perks with 3 promos and no eligible
     * items gives the count label with 3.
     */
    private fun updatePromoButtonText() {
        val cart = GlobalCartService.getCart()
        binding?.buttonApplyPromo?.text =
            when {
                cart?.items?.any { it.eligibleForRedboxPlus } == true ->
                    getString(R.string.apply_redbox_plus_or_promo)
                (perks?.promosCount ?: 0) == 0 ->
                    getString(R.string.apply_promo)
                else ->
                    getString(R.string.apply_promo_autoStore, perks?.promosCount ?: 0)
            }
    }

    /**
     * Disabled buttons are drawn at half opacity as well as being made non-clickable.
     */
    private fun setApplyPromoEnabled(enabled: Boolean) {
        binding?.buttonApplyPromo?.isEnabled = enabled
        binding?.buttonApplyPromo?.isClickable = enabled
        binding?.buttonApplyPromo?.alpha =
            if (enabled) {
                1f
            } else {
                0.5f
            }
    }

    /**
     * Checkout is allowed only if the cart exists and allows it, and, while the age checkbox is
     * visible, only if the box is checked. The two pay buttons always share one state and are made
     * non-clickable and dimmed rather than disabled.
     */
    private fun updateCheckoutButtons() {
        binding?.apply {
            val canCheckout =
                with(GlobalCartService.getCart()) {
                    this != null && canCheckout()
                }
            val canCheckoutAndIsChecked =
                if (confirmAgeCheckBox.visibility == View.VISIBLE) {
                    canCheckout && confirmAgeCheckBox.isChecked
                } else {
                    canCheckout
                }

            payNowButton1.alpha =
                if (canCheckoutAndIsChecked) {
                    1f
                } else {
                    0.5f
                }
            payNowButton1.isClickable = canCheckoutAndIsChecked

            payNowButton2.alpha =
                if (!canCheckoutAndIsChecked) {
                    0.5f
                } else {
                    1f
                }
            payNowButton2.isClickable = canCheckoutAndIsChecked
        }
    }

    private fun setUsePointsEnabled(enabled: Boolean) {
        binding?.buttonUsePoints?.isEnabled = enabled
        binding?.buttonUsePoints?.isClickable = enabled
        binding?.buttonUsePoints?.alpha =
            if (enabled) {
                1f
            } else {
                0.5f
            }
    }

    /**
     * Reached from an asynchronous balance request, so nothing is updated unless the fragment is
     * visible. The balance line appears only for a logged-in user with a primary gift card.
     */
    private fun updateGiftCardBalance(giftCardBalance: Float) {
        if (this@CheckoutFragment.isVisible) {
            binding?.layoutPaymentCardItem?.apply {
                balanceText.text = this@CheckoutFragment.context?.getString(R.string.account_gift_card_balance, giftCardBalance)
                balanceText.visibility =
                    if (sharedPrefs.isLoggedIn() && sharedPrefs.getAccount()?.giftCards()?.hasPrimary() == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    /**
     * Opens at most one CVV dialog, sized to the card's CVV length. It does nothing without a
     * context or without a card on the cart.
     */
    private fun showCvvDialog() {
        val context = this.context ?: return

        if (cvvDialog?.isShowing == true) {
            return // Dialog is already showing, do nothing
        }

        val cart = GlobalCartService.getCart()
        if (cart?.card != null) {
            cvvDialog = null

            cvvDialog =
                CvvDialog(
                    context,
                    cart.card.cvvLength(),
                    object : CvvDialog.CvvEntryListener {
                        override fun onCvvEntered(cvv: String) {
                            // The cart may have changed while the dialog was open, so the card is
                            // checked again before storing the value.
                            GlobalCartService.getCart()?.card ?: return // cancel if cart or payment card is missing

                            // The CVV is stored both on the cart's card and on the service's
                            // credit card, then checkout is retried.
                            GlobalCartService.getCart()?.card?.cvv = cvv
                            GlobalCartService.creditCard?.cvv = cvv
                            submitCheckout()
                        }
                    },
                ).apply {
                    // The dialog cannot be dismissed by tapping outside, so the user must enter a
                    // CVV.
                    setCancelable(false)
                }
            cvvDialog?.let { DialogHelper.show(it) }
        }
    }

    private fun onChangePayment() {
        findNavController().navigate(
            R.id.action_global_navigate_to_change_payment_dialog_fragment,
            ChangePaymentDialogFragment.createArguments(false),
        )
    }

    /**
     * Attaches a credit card to the cart. A gift card in use is removed first, and this method is
     * called again from the removal callback. Any Masterpass payload is cleared before the card is
     * applied by its id.
     */
    private fun payWithCreditCard(card: CreditCard) {
        val cartService = GlobalCartService
        val cart = cartService.getCart() ?: return

        showProgress()
        if (cart.useGiftCard()) {
            cartService.removeGiftCard(
                object : CartCallback() {
                    override fun onSuccess() {
                        payWithCreditCard(card)
                    }
                },
            )
        } else {
            if (cart.hasMasterpassPayload()) { // clear existing payload
                cart.clearMasterpassPayload()
            }
            cartService.useCreditCard(
                card.id,
                object : CartCallback() {
                    override fun onSuccess() {
                        dismissProgress()
                        // The payment card view is rebound from the cart fetched after the update,
                        // not from the earlier cart reference.
                        bindPaymentCard(GlobalCartService.getCart())
                        trackRedemptions()
                    }
                },
            )
        }
    }

    /**
     * Inflates one discount row into the points and discount container. Its remove button picks
     * the service call that matches the discount type, and the cart is refreshed afterwards.
     */
    private fun addDiscountRow(discountItem: DiscountItem) {
        val inflater = LayoutInflater.from(context)
        // Inflated against the container for layout parameters but not attached, because it is
        // added explicitly at the end.
        val itemView = inflater.inflate(R.layout.layout_discount_item, binding?.layoutPointsDiscount, false)

        itemView.run {
            val removeButton = findViewById<ImageButton>(R.id.button_remove)
            removeButton?.setThrottledClickListener {
                showProgress()
                val callback =
                    object : CartCallback() {
                        override fun onSuccess() {
                            refreshCart()
                        }
                    }
                // Credit and Points have their own removal calls. Promo, FallbackPromo and any
                // other type remove the promo code.
                when (discountItem.discountType) {
                    DiscountItem.Type.Credit -> GlobalCartService.removeCredits(callback)
                    DiscountItem.Type.Points -> GlobalCartService.removePoints(callback)
                    else -> GlobalCartService.removePromoCodeWithListener(callback)
                }
            }

            val discountTypeText = findViewById<TextView>(R.id.text_discount_type)
            // Show the appropriate TextView and button based on the discount type
            if (DiscountItem.Type.Marketing == discountItem.discountType) {
                removeButton?.visibility = View.GONE
                discountTypeText?.visibility = View.GONE
                findViewById<TextView>(R.id.text_marketing_discount_type)?.visibility = View.VISIBLE
            }

            discountTypeText?.text = discountItem.discountName

            findViewById<TextView>(R.id.text_discount_price)?.text = discountItem.discountPrice
        }

        // Add the view to the layout
        binding?.layoutPointsDiscount?.addView(itemView)
    }

    /**
     * Applies the gift card through the service, then redraws the payment card and records any
     * point redemptions.
     */
    private fun payWithGiftCard() {
        showProgress()
        GlobalCartService.applyGiftCard(
            object : CartCallback() {
                override fun onSuccess() {
                    dismissProgress()
                    bindPaymentCard(GlobalCartService.getCart())
                    trackRedemptions()
                }
            },
        )
    }

    /**
     * Switches payment to Masterpass. When a gift card is in use, its removal is requested here
     * with a callback that only redraws the card. The Masterpass call is then made in the same
     * pass, not from that callback.
     */
    private fun payWithMasterpass(payload: MasterpassPayload) {
        showProgress()

        val cartService = GlobalCartService
        val cart = cartService.getCart()
        if (cart != null && cart.useGiftCard()) {
            cartService.removeGiftCard(
                object : CartCallback() {
                    override fun onSuccess() {
                        bindPaymentCard(GlobalCartService.getCart())
                    }
                },
            )
        }
        cartService.useMasterpass(
            payload,
            object : CartCallback() {
                override fun onSuccess() {
                    dismissProgress()
                    bindPaymentCard(GlobalCartService.getCart())
                    trackRedemptions()
                }
            },
        )
    }

    /**
     * When any cart item auto-applies Redbox Plus and a Redbox Plus campaign is loaded, opens the
     * promo dialog with that campaign preselected and sets the flag that getPromoText reads.
     */
    private fun showAutoApplyPromo() {
        val cart = GlobalCartService.getCart()
        val redboxPlusCampaignsExist = cart?.items?.any { it.redboxPlusAutoApply } == true
        if (redboxPlusCampaignsExist) {
            val redboxPlusPromo = perks?.promoCodeCampaigns?.firstOrNull { it?.isRedboxPlusCampaign() == true }
            redboxPlusPromo?.let {
                findNavController().navigate(
                    R.id.action_global_navigate_to_apply_promo_code_dialog,
                    PromoCodeAutoStoreCheckoutDialogFragment.createArgs(
                        perks?.promoCodeCampaigns?.filterNotNull()?.sortedByDescending { promo -> promo.isRedboxPlusCampaign() },
                        it,
                    ),
                )
                redboxPlusApplied = true
            }
        }
    }

    /**
     * The credit row uses the cart's general discounted amount and the number of credits used in
     * its label. It is added only when that amount is valid.
     */
    private fun addCreditsDiscount() {
        val cart = GlobalCartService.getCart()
        if (cart != null && cart.hasValidDiscountAmount()) {
            val discountTextCredit = getString(R.string.credits_applied, cart.numberOfCreditsUsed())
            addDiscountRow(DiscountItem(DiscountItem.Type.Credit, discountTextCredit, cart.discountedAmount))
        }
    }

    /**
     * Three display cases: no alias and a gift card shows the gift card label and may fetch its
     * balance; no alias otherwise shows the payment type text without a balance; a card alias
     * shows the alias with the payment type text below it.
     */
    private fun bindPaymentCard(cart: Cart?) {
        binding?.layoutPaymentCardItem?.apply {
            val cardAlias = cart?.card?.alias
            if (cardAlias.isNullOrEmpty()) {
                if (cart?.useGiftCard() == true) {
                    TextViewCompat.setTextAppearance(detailsText, R.style.MontserratBold14sp)
                    detailsText.text = context?.getString(R.string.redbox_gift_card)
                    if (sharedPrefs.isLoggedIn() && sharedPrefs.getAccount()?.giftCards()?.hasPrimary() == true) {
                        // The balance is fetched only for a logged-in user with a primary gift
                        // card. A failed request or a missing value shows 0.
                        GeocoderDefaults.getGiftCardBalance(
                            object : ServiceCallback<GiftCardBalance> {
                                override fun onSuccess(item: GiftCardBalance?) {
                                    updateGiftCardBalance(item?.giftCardBalance ?: 0f)
                                }

                                override fun onFailure(throwable: Throwable) {
                                    updateGiftCardBalance(0f)
                                }
                            },
                        )
                    }
                } else {
                    TextViewCompat.setTextAppearance(detailsText, R.style.MontserratRegular14sp)
                    detailsText.text = cart?.checkoutPaymentTypeText
                    balanceText.visibility = View.GONE
                }
            } else {
                TextViewCompat.setTextAppearance(detailsText, R.style.MontserratRegular14sp)
                detailsText.text = cardAlias
                balanceText.text = cart?.checkoutPaymentTypeText
                balanceText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called when location data changes. The address text is updated only when a store is
     * selected, so the previous text stays otherwise.
     */
    private fun updateStoreName() {
        if (storeRepository.hasSelectedStore()) {
            // Update store name
            binding?.pickUpAddressText?.text =
                storeRepository.getSelectedStore()?.storeSummary(
                    context,
                    helper?.getLocationData()?.value,
                )
        }
    }

    /**
     * Adds the points row using the cart's loyalty discount amount. Without a cart, no row is
     * added.
     */
    private fun addPointsDiscount() {
        GlobalCartService.getCart()?.apply {
            val discountText = getString(R.string.points_redeemed)
            addDiscountRow(
                DiscountItem(DiscountItem.Type.Points, discountText, loyaltyPointsDiscountedAmount),
            )
        }
    }

    /**
     * Opens the points dialog only when the points system reports no error and at least one item
     * can be redeemed. Both failing cases show the same snackbar.
     */
    private fun showUsePointsDialog() {
        context ?: return

        val cart = GlobalCartService.getCart() ?: return

        when {
            // show error dialog if cart has perks error
            cart.loyaltyPointsHasError -> {
                DisplayUtils.showErrorSnackbar(context, view, getString(R.string.error_points_system_is_down))
            }

            // show error dialog if there are no eligible items
            cart.loyaltyRedemptionPointItems.isEmpty() -> {
                DisplayUtils.showErrorSnackbar(context, view, getString(R.string.error_points_system_is_down))
            }

            // else show dialog
            else -> {
                findNavController().navigate(R.id.action_global_navigate_to_use_points_dialog)
            }
        }
    }

    /**
     * Sends the checkout view with product references to Adobe Analytics and also tags the screen
     * for Localytics. Nothing is sent when there is no cart.
     */
    private fun trackCheckoutView() {
        val cart = GlobalCartService.getCart()
        if (cart != null) {
            val products = cart.trackingProductReferences()
            val builder = AdobeAnalyticsManager.ContextDataBuilder("Checkout", "Checkout")
            builder.addValue("rbox.scView", "1")
            builder.addValue("rbox.scCheckout", "1")
            builder.addValue("&&products", *products)
            AdobeAnalyticsManager.trackPageWithContext("Checkout: Shopping Cart 2", builder.build())
            analyticsTracker.tagScreen("Checkout: Shopping Cart 2")
        }
    }

    /**
     * Sends one PointsRedeemed event for each item with a redemption applied, with the item name
     * and its point count, to Firebase as on-demand events.
     */
    private fun trackRedemptions() {
        val cart = GlobalCartService.getCart()
        cart?.let {
            cart.items.forEach { item ->
                if (item.loyaltyRedemptApplied) {
                    analytics.track(
                        AnalyticsEventsEnum.PointsRedeemed(item.name, item.loyaltyRedemptionPoints()),
                        AnalyticsTracker.FIREBASE,
                        AnalyticsTracker.ON_DEMAND,
                    )
                }
            }
        }
    }

    /**
     * Shared cart listener for this screen. Errors show the message and hide progress, and an auth
     * requirement is treated like an expired cart. Each call site supplies only onSuccess.
     */
    private abstract inner class CartCallback : CartManager.CartListener {
        override fun onError(
            type: CartErrorsContainer.CartError.ErrorType?,
            message: CharSequence,
        ) {
            showSnackbar(message)
        }

        override fun onAuthRequired() {
            showCartExpired()
        }
    }

    companion object {
        /**
         * A promo row is shown when an online promo is applied, the code is valid, or the cart
         * reports RXGX errors.
         */
        private fun isPromoApplied(cart: Cart): Boolean {
            return cart.isApplyOnlinePromoCode || cart.isValidPromoCode || cart.hasRXGXErrors()
        }
    }
}
