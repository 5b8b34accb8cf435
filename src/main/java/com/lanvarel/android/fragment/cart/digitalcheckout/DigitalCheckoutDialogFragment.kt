/*
 * Runs the checkout screen for one digital rental or purchase, driven by a CalculateOrderResponse
 * quote taken from the fragment arguments or from saved state. User actions go through
 * DigitalCheckoutViewModel.updateOrder: changing the card, applying or removing a promo, or
 * toggling perks points. Each successful orderResult replaces orderResponse and promoCode and
 * redraws the screen through updateOrderViews. Pay now either submits the order through the view
 * model or, when remote config enables Google Play billing, starts a billing flow or submits a
 * fully discounted order. Purchase outcomes return through LiveData observers and drive the
 * success or failure animations and the analytics events. Other dialogs report back through
 * fragment result listeners, keyed by strings that must match what their senders use.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import analytics.adobe.AdobeAnalyticsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BasePageFragment
import cart.digitalcheckout.DigitalCheckoutItem
import cart.digitalcheckout.DigitalCheckoutOneItemAdapter
import cart.digitalcheckout.DigitalCheckoutViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.R
import com.lanvarel.android.billing.BillingClientLifecycleEventObserver
import com.lanvarel.android.fragment.cart.PromoCodeInputDialogFragment
import com.lanvarel.android.fragment.cart.paymentmethod.ChangePaymentDialogFragment
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.model.account.CreditCard
import com.lanvarel.android.model.cart.BaseCard
import com.lanvarel.android.model.product.ProductFormat
import com.lanvarel.android.model.product.Rating
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Perks
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CalculateOrderResponse
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.MontserratTypefaces
import app.remoteconfig.FBConfig
import app.di2.ContentKind
import app.binding.CheckoutBinding2
import app.ui.extensions.getPerksTierDrawable
import app.ui.extensions.setThrottledClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import analytics.LocalyticsAnalytics
import analytics2.AnalyticsTracker
import redbox.extensions.parseProductType
import perks2.WelsaBexManager
import app.elnelor.ElneLorManager.PromoState
import org.koin.android.ext.android.inject
import perks3.PerksInfoManager
import app.products.ProductManager
import app.ui.banner.ReviewPrompter
import app.ui.alert.TypefaceColorSpan
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale

class DigitalCheckoutDialogFragment : BasePageFragment() {
    private val analyticsTracker: LocalyticsAnalytics by inject()
    private val cartRepository: PerksInfoManager by inject()
    private val promoRepository: WelsaBexManager by inject()
    private val checkoutViewModel: DigitalCheckoutViewModel by viewModels()
    private val billingObserver: BillingClientLifecycleEventObserver by inject()
    private val rentalRepository: ProductManager by inject()
    /**
     * Card among the account's digital cards whose id matches the quote's paymentInstrumentId.
     * updateOrderViews refreshes it, and it is passed to the change-payment dialog as its current
     * card argument.
     */
    private var selectedCard: CreditCard? = null
    /**
     * The current quote. Every successful orderResult and every promo dialog result replaces it,
     * and onSaveInstanceState stores it so it survives recreation. While it is null, the
     * order-dependent parts of updateOrderViews and of onPayNow do nothing.
     */
    internal var orderResponse: CalculateOrderResponse? = null
    /**
     * A non-null value means a promo is applied. It selects the promo discount row, the remove
     * label on the promo button and the applied-code text, and it is sent with card changes and
     * Redbox orders. After each successful update it follows orderResponse.promoCode.
     */
    private var promoCode: String? = null
    /**
     * Set in onViewCreated. Every view access goes through binding?., so calls made before then
     * touch no views.
     */
    private var binding: CheckoutBinding2? = null
    internal val fragmentBinding get() = binding
    /**
     * Promo campaign data from loadPromoCodes, kept only when at least one campaign exists. It
     * supplies the campaign list handed to the promo input dialog.
     */
    private var perks: Perks? = null

    /**
     * Receives Google Play billing results from billingObserver.purchases, and a null value or one
     * without a billing result is ignored. An OK response only records the success event. Any
     * other response code records the failure and restores the pay buttons through
     * markPurchaseUnsuccessful, which is a suspend function and so runs in the view lifecycle
     * scope.
     */
    private val purchaseObserver: Observer<Purchase.PurchasesResult?> =
        Observer { value ->
            val billingResult = value?.billingResult

            if (billingResult != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        trackPurchaseSuccess()
                    } else {
                        trackPurchaseFailure()
                        markPurchaseUnsuccessful()
                    }
                }
            }
        }

    /**
     * Handed to tvodPerksRedemptionView.bindCalculateOrder. It recalculates the order with no promo code and passes the current
     * perks redemption, sending "0" and 0.0 when there is no quote. It is skipped while the
     * fragment is detached or being removed.
     */
    private val refreshCallback: () -> Unit = {
        if (!isDetached && !isRemoving) {
            // Progress is shown before the quote and card checks below run.
            showProgress()
            orderResponse?.let {
                // Elvis binds tighter than ==, so this reads as (points ?: 0) == 0. A quote with
                // no points discount (null counts as 0) asks to use points; one with, say, 500
                // discounted points asks not to. Each call therefore flips whether points are
                // used.
                val hasPerks = it.totals?.perksPointsDiscount?.points ?: 0 == 0
                val paymentInstrumentId = it.paymentInstrumentId

                // A recalculation needs either a card on the quote or Google Play billing, which
                // passes a possibly null paymentInstrumentId.
                if (paymentInstrumentId != null || FBConfig.values().isGooglePlayBillingEnabled) {
                    checkoutViewModel.updateOrder(
                        titleOrder = it,
                        orderNumber = paymentInstrumentId,
                        promoCode = null,
                        purchaseId = getTivoQueryIdArg(),
                        usePerksPoints = hasPerks,
                        orderPrice = it.perksQuote?.pointsToRedeem?.toString() ?: 0.toString(),
                        amount = it.perksQuote?.discountAmount ?: 0.0,
                    )
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_checkout_digital
    }

    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(HeaderType.STRING, R.string.checkout)

    override fun hasLogoNavigation(): Boolean {
        return true
    }

    override fun isBottomNavVisible(): Boolean {
        return false
    }

    override fun showsCartButton(): Boolean {
        return false
    }

    /**
     * onCreateView reads these same keys back, so a recreated fragment can redraw without a new
     * calculation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("savedOrderState", orderResponse)
        outState.putString("promoCodeValue", promoCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val safeActivity = activity
        // The listener sits on the activity's fragment manager with this fragment as lifecycle
        // owner, so it is registered once per fragment instance, before any view exists. Results
        // set under creditCardFragmentKey on that manager reach onCreditCardResult.
        safeActivity?.supportFragmentManager?.setFragmentResultListener(
            "creditCardFragmentKey", this
        ) { s: String?, bundle: Bundle -> this.onCreditCardResult(s, bundle) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Saved state takes precedence over arguments, so after recreation the latest recalculated
        // quote is used instead of the one the screen was opened with.
        orderResponse = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Parcelable>("savedOrderState") as? CalculateOrderResponse
        } else {
            arguments?.getParcelable("calculateOrder") as? CalculateOrderResponse
        }
        // The promo code is restored only from saved state. On a fresh open it starts null, even
        // if the argument quote carries a code, until the next order result sets it.
        promoCode = savedInstanceState?.getString("promoCodeValue")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CheckoutBinding2.bind(view)
        // The product decides the bundle points fallback in updateOrderViews and the product type
        // sent with purchase events.
        product = arguments?.getParcelable("extraProduct") as? Product

        binding?.apply {
            // With Google Play billing enabled, the billing layout replaces the card row;
            // otherwise the card row and its edit button are shown.
            if (FBConfig.values().isGooglePlayBillingEnabled) {
                layoutGooglePlayBilling.isVisible = true
                layoutPaymentCardItem.root.isVisible = false
            } else {
                layoutGooglePlayBilling.isVisible = false
                layoutPaymentCardItem.root.isVisible = true
                layoutPaymentCardItem.editButton.isVisible = true
                layoutPaymentCardItem.editButton.setThrottledClickListener {
                    // The change-payment dialog opens only when sharedPrefs reports an account
                    // through hasAccount2.
                    if (sharedPrefs.hasAccount2()) {
                        findNavController().navigate(
                            R.id.action_global_navigate_to_change_payment_dialog_fragment,
                            ChangePaymentDialogFragment.createArguments(true, selectedCard, null)
                        )
                    }
                }
            }

            // Both pay buttons run the same flow and are kept in the same state everywhere in this
            // class.
            buttonPayNow1.setThrottledClickListener {
                onPayNow()
            }

            buttonPayNow2.setThrottledClickListener {
                onPayNow()
            }

            buttonApplyPromo.setThrottledClickListener {
                // The same button applies or removes a promo. Without a code it opens the input
                // dialog, passing the campaigns sorted by expiration date. With a code it
                // recalculates the order with promoCode null and PROMO_REMOVED.
                if (promoCode.isNullOrEmpty()) {
                    if (context != null) {
                        findNavController().navigate(
                            R.id.action_global_navigate_to_promo_code_input_dialog,
                            PromoCodeInputDialogFragment.createArguments(
                                promoCode,
                                perks?.promoCodeCampaigns?.filterNotNull()?.sortedBy { promo -> promo.expirationDate },
                                orderResponse,
                                getTivoQueryIdArg()
                            )
                        )
                    }
                } else if (!isDetached && !isRemoving) {
                    showProgress()
                    orderResponse?.let {
                        val paymentInstrumentId = it.paymentInstrumentId

                        // Same guard as in refreshCallback: a card on the quote or Google Play
                        // billing is required before recalculating.
                        if (paymentInstrumentId != null || FBConfig.values().isGooglePlayBillingEnabled) {
                            checkoutViewModel.updateOrder(
                                titleOrder = it,
                                orderNumber = paymentInstrumentId,
                                promoCode = null,
                                purchaseId = getTivoQueryIdArg(),
                                promoCodeApplied = PromoState.PROMO_REMOVED
                            )
                        }
                    }
                }
            }

            buttonViewSupportedDevices.setThrottledClickListener {
                findNavController().navigate(
                    R.id.action_global_navigate_to_web_view_dialog,
                    WebViewDialogFragment.createArguments(
                        resources.getString(R.string.supported_devices),
                        FBConfig.values().terms.supportedDevicesUrl
                    )
                )
            }
        }

        analyticsTracker.tagScreen("Digital Checkout: Shopping Cart 2")

        // loadPromoCodes runs asynchronously. observeViewModel ties its observers and result
        // listeners to viewLifecycleOwner, which exists only once the view has been created.
        loadPromoCodes()
        observeViewModel()

        // The notice is checked only when remote config enables it, and checkBillingPolicyChange
        // then shows it at most once while its stored flag remains.
        if (FBConfig.values().isBillingPolicyNoticeEnabled()) {
            checkBillingPolicyChange()
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws from the current quote each time the screen resumes, which also covers the first
        // display after onViewCreated.
        updateOrderViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A LiveData hands its latest value to every new observer, so a result left in purchases
        // would reach the observer that the next view registers. clearPurchases is called for that
        // held state after the observer is removed.
        billingObserver.purchases.removeObserver(purchaseObserver)
        billingObserver.clearPurchases()
    }

    private fun onPromoCodeResult(result: String?, bundle: Bundle) {
        // If the bundle has no CalculateOrderResponse under calculateOrder, orderResponse becomes
        // null, and the redraw then skips every order-dependent section.
        orderResponse = bundle.get("calculateOrder") as? CalculateOrderResponse
        promoCode = orderResponse?.promoCode
        updateOrderViews()
    }

    /**
     * Handles the change-payment result. When the dialog was not dismissed and the returned card
     * wraps a CreditCard, the order is recalculated with that card's id and the current promo
     * code. A dismissed result or a card of another type changes nothing. Either way, navigateUp
     * then closes the dialog.
     */
    private fun onCreditCardResult(requestKey: String?, bundle: Bundle) {
        val dismiss = bundle.getBoolean("creditCardDismissFragmentKey")
        val card = bundle.getSerializable("creditCardKey") as? BaseCard<*>
        var cardId: Int? = null
        if (!dismiss) {
            val creditCard = card?.data as? CreditCard
            cardId = creditCard?.id
        }

        if (cardId != null) {
            showProgress()
            orderResponse?.let {
                checkoutViewModel.updateOrder(
                    titleOrder = it,
                    orderNumber = cardId.toLong(),
                    promoCode = promoCode,
                    purchaseId = getTivoQueryIdArg()
                )
            }
        }

        findNavController().navigateUp()
    }

    private fun checkBillingPolicyChange() {
        // The private preferences file holds a user_notified flag, and its presence rather than
        // its value marks the notice as shown.
        val sharedPreferences = context?.getSharedPreferences("google_play_billing_policy_change", Context.MODE_PRIVATE)
        // Show the billing policy notice only once
        if (sharedPreferences != null && !sharedPreferences.contains("user_notified")) {
            if (activity != null) {
                findNavController().navigate(R.id.action_global_navigate_to_google_billing_policy_change)
            }
            sharedPreferences.edit().putBoolean("user_notified", true).apply()
        }
    }

    private fun observeViewModel() {

        // orderResult answers each updateOrder call. Success adopts the new quote and its promo
        // code and then redraws. Any other result keeps the previous quote, shows the error
        // snackbar only while the fragment is visible, and logs the error.
        checkoutViewModel.orderResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    dismissProgress()

                    orderResponse = result.data
                    promoCode = result.data?.promoCode
                    updateOrderViews()
                }

                else -> {
                    dismissProgress()

                    if (isVisible) {
                        DisplayUtils.showThrowableSnackbar(context, view, result?.errorOrNull)
                    }

                    AppLogger.error(this, result?.errorOrNull?.message, result?.errorOrNull)
                }
            }
        }

        // redboxOrderResult answers the submitRedboxOrder call from onPayNow, and a success with
        // null data counts as a failure. The body runs in a coroutine because
        // markPurchaseSuccessful and markPurchaseUnsuccessful are suspend functions with delays.
        checkoutViewModel.redboxOrderResult.observe(viewLifecycleOwner) { result ->
            viewLifecycleOwner.lifecycleScope.launch {
                dismissProgress()
                val response = if (result is Result.Success) result.data else null

                if (response != null) {
                    // With Google Play billing only the custom success event is sent; otherwise
                    // trackOrder records the full set of purchase events.
                    if (FBConfig.values().isGooglePlayBillingEnabled) {
                        trackPurchaseSuccess()
                    } else {
                        trackOrder(response, true)
                    }
                    markPurchaseSuccessful()
                } else {
                    if (FBConfig.values().isGooglePlayBillingEnabled) {
                        trackPurchaseFailure()
                    } else {
                        // On failure no response is available, so the failed purchase is reported
                        // from the current quote.
                        orderResponse?.let { order ->
                            trackOrder(order, false)
                        }
                    }
                    markPurchaseUnsuccessful()
                    if (isVisible) {
                        DisplayUtils.showThrowableSnackbar(context, view, result?.errorOrNull)
                    }
                }
            }
        }

        // Registered with the view lifecycle owner, so it stops when the view is destroyed;
        // onDestroyView also removes it explicitly.
        billingObserver.purchases.observe(
            viewLifecycleOwner, purchaseObserver
        )

        // The answer to a fully discounted order (its order number, or null on failure).
        checkoutViewModel.orderNumber.observe(viewLifecycleOwner) { result ->
            viewLifecycleOwner.lifecycleScope.launch { ShowErrorCoroutine(result, this@DigitalCheckoutDialogFragment)() }
        }

        // promo code and rate view result listeners
        activity?.supportFragmentManager?.apply {
            // Registered per view with viewLifecycleOwner, so a recreated view registers it again
            // while the old registration lapses with the old view.
            setFragmentResultListener(
                "promoCodeInputDialog", viewLifecycleOwner
            ) { s: String?, bundle: Bundle ->
                this@DigitalCheckoutDialogFragment.onPromoCodeResult(
                    s, bundle
                )
            }

            // The rating step after a successful purchase reports here, since
            // markPurchaseSuccessful passes this same key to ReviewPrompter.requestReview. Only a
            // result with rateDone set moves on to the title details page, carrying
            // paymentEntitled along.
            setFragmentResultListener(
                "digitalCheckoutRateKey", viewLifecycleOwner
            ) { _, bundle ->
                val isDismissing = bundle.getBoolean("rateDone")
                val paymentEntitled = bundle.getBoolean("paymentEntitled")
                if (isDismissing) {
                    findNavController().navigate(
                        R.id.action_global_navigate_from_digital_checkout_to_tdp,
                        TitleDetailsPageFragment.newInstance(
                            productGroupId = orderResponse?.productGroupId,
                            viewedFrom = "Payment & Checkout",
                            paymentEntitled = paymentEntitled,
                        )
                    )
                }
            }
        }
    }

    /**
     * Redraws the screen from orderResponse and promoCode. It runs on resume and after each order
     * or promo result, so each step must be safe to repeat; for example, it replaces the adapter
     * and the checkbox listeners rather than adding to them. With no quote, only the billing
     * layout, promo button, applied-code and redemption-view sections run.
     */
    private fun updateOrderViews() {
        val response = orderResponse
        if (response != null) {
            // Rent selects the rent header string, and any other or missing purchase type is
            // treated as a purchase. The quality name fills the header's format argument.
            val purchaseTypeText = if (response.purchaseType?.equals(PurchaseTypeEnum.RENT) == true) {
                R.string.digital_checkout_rent
            } else {
                R.string.digital_checkout_purchase
            }

            // cart items
            response.totals?.let { totals ->
                val headerText = getString(purchaseTypeText, response.quality?.name)
                // The subtotal row shows grossAmount, while the total row and the pay label show
                // totalAmount; a missing amount shows as 0.0. For example, gross 5.99 and total
                // 3.99 display as 5.99 and 3.99.
                val revenue = totals.totalAmount ?: 0.0
                val savings = totals.grossAmount ?: 0.0

                val cartItem = DigitalCheckoutItem(
                    response.name,
                    headerText,
                    response.imagePath,
                    null,
                    savings,
                )

                // Tapping the cart item navigates up, out of checkout.
                val clickListener = View.OnClickListener {
                    findNavController().navigateUp()
                }
                val itemAdapter =
                    DigitalCheckoutOneItemAdapter(Glide.with(this), requireActivity(), cartItem, clickListener)
                binding?.apply {

                    listCartItems.adapter = itemAdapter

                    val totalSavingsText = DisplayUtils.formatCurrency(savings)
                    val totalPriceText = DisplayUtils.formatCurrency(revenue)
                    textSubtotal.text = totalSavingsText
                    textTotal.text = totalPriceText

                    // Only outside Google Play billing does the label include the formatted total,
                    // through the pay_now format string.
                    val payText = if (FBConfig.values().isGooglePlayBillingEnabled) {
                        getString(R.string.accept_and_continue)
                    } else {
                        getString(R.string.pay_now).format(totalPriceText)
                    }

                    buttonPayNow1.text = payText
                    buttonPayNow2.text = payText
                }
            }

            binding?.apply {
                // Only one discount row shows, chosen in this order: an applied promo code, then a
                // perks points discount, then any other positive discount. Each shows the discount
                // negated; for example, discountAmount 3.0 is formatted from -3.0.
                when {
                    promoCode != null -> {
                        promoTextContainer.isVisible = true
                        textPromoDiscount.text = DisplayUtils.formatCurrency(-(orderResponse?.totals?.discountAmount ?: 0.0))
                        textPromoDiscount.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary))
                        textPromo.text = context?.getString(R.string.purchase_promo)
                        textPromo.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary))
                    }
                    // Parsed as (points ?: 0) > 0. With 1500 points the label reads 1,500 Points,
                    // using the default locale's grouping separator.
                    orderResponse?.totals?.perksPointsDiscount?.points ?: 0 > 0 -> {
                        promoTextContainer.isVisible = true
                        textPromoDiscount.text = DisplayUtils.formatCurrency(-(orderResponse?.totals?.discountAmount ?: 0.0))
                        textPromoDiscount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fdba4d))
                        textPromo.text = DecimalFormat("#,###").format(orderResponse?.totals?.perksPointsDiscount?.points ?: 0).plus(" Points")
                        textPromo.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fdba4d))
                    }
                    (orderResponse?.totals?.discountAmount ?: 0.0) > 0.0 -> {
                        promoTextContainer.isVisible = true
                        textPromoDiscount.text = DisplayUtils.formatCurrency(-(orderResponse?.totals?.discountAmount ?: 0.0))
                        textPromoDiscount.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary))
                        textPromo.text = context?.getString(R.string.discount)
                        textPromo.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary))
                    }
                    else -> {
                        promoTextContainer.isVisible = false
                    }
                }
            }

            binding?.apply {
                // For a restricted rating both age checkboxes appear, and the pay buttons follow
                // whichever checkbox changed last; the initial state comes from the first checkbox
                // only. Titles without a restricted rating enable the pay buttons outright.
                if (!isRestrictedRating) {
                    buttonPayNow1.isEnabled = true
                    buttonPayNow2.isEnabled = true
                } else {
                    checkboxConfirmAge.isVisible = true
                    checkboxConfirmAgeSecond.isVisible = true
                    val onListener: (CompoundButton?, Boolean) -> Unit = { _, isChecked ->
                        buttonPayNow1.isEnabled = isChecked
                        buttonPayNow2.isEnabled = isChecked
                    }
                    onListener(null, checkboxConfirmAge.isChecked)
                    checkboxConfirmAge.setOnCheckedChangeListener { v, isChecked -> onListener(v, isChecked) }

                    this.checkboxConfirmAgeSecond.setOnCheckedChangeListener { v, isChecked -> onListener(v, isChecked) }
                }
            }

            binding?.apply {
                if (response.purchaseType?.equals(PurchaseTypeEnum.RENT) == true) {
                    purchasesInfo.isVisible = false
                    rentalInfo.isVisible = true
                } else {
                    purchasesInfo.isVisible = true
                    rentalInfo.isVisible = false
                }
            }

            // The perks section and the card lookup run only when PerksInfoManager has perks info.
            // Without it, both keep their previous state, including selectedCard.
            cartRepository.getPerksInfo()?.let { perks ->
                val perksPoints = response.perksPoints ?: if (product?.type == ContentKind.BUNDLE.toString()) 125 else null

                // Members with a loyalty tier and a points figure see the points line; everyone
                // else sees the no-points message.
                if (!perks.hasNoLoyaltyTier() && perksPoints != null) {
                    binding?.perksSection?.isVisible = true

                    val pointsText = perksPoints.toString()
                    val fullText = getString(R.string.perks_points_to_earn, pointsText)
                    val spannablePoints = SpannableString(fullText)
                    if (context != null) {
                        val pointTypeface = MontserratTypefaces.getBoldTypeface(context)
                        val color = ResourcesCompat.getColor(resources, R.color.color_fdba4d, null)
                        // The span runs from index 12 to 19 plus the digit count, for example 12
                        // to 22 for 125 points. setSpan needs the formatted string to reach at
                        // least that end index.
                        spannablePoints.setSpan(
                            TypefaceColorSpan(pointTypeface, color), 12, 19 + pointsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    binding?.perksPointsToEarn?.text = spannablePoints
                    // When TVOD perks redemption is on, the tier image is hidden. Otherwise the
                    // tier drawable is shown, and a missing drawable hides the whole perks
                    // section.
                    if (FBConfig.values().isTvodPerksRedemptionEnabled) {
                        binding?.perksImage?.isVisible = false
                    } else {
                        val perksTierDrawable: Drawable? = perks.getPerksTierDrawable(context)

                        if (perksTierDrawable != null) {
                            binding?.perksImage?.setImageDrawable(perksTierDrawable)
                        } else {
                            binding?.perksSection?.isVisible = false
                        }
                    }
                } else {
                    binding?.perksSection?.isVisible = true
                    binding?.perksImage?.isVisible = false
                    binding?.perksPointsToEarn?.text = context?.getString(R.string.no_points_great_deal)
                }

                // The card is looked up among the account's digital cards by the quote's
                // paymentInstrumentId, with a missing id becoming -1 for the lookup. The card row
                // text changes only when a card is found.
                val account = if (sharedPrefs.hasAccount2()) sharedPrefs.account2 else null
                val card = account?.creditCards()?.digital()?.findByCardId(
                    response.paymentInstrumentId?.toInt() ?: -1
                )

                selectedCard = card

                if (card != null) {
                    binding?.layoutPaymentCardItem?.last?.text = card.uiDisplayText()
                }
            }
        }

        binding?.apply {
            // The alternate checkout text switch hides the billing layout even when Google Play
            // billing is on.
            if (FBConfig.values().isAltCheckoutTextEnabled()) {
                layoutGooglePlayBilling.isVisible = false
            } else if (FBConfig.values().isGooglePlayBillingEnabled) {
                layoutGooglePlayBilling.isVisible = true
            } else {
                layoutGooglePlayBilling.isVisible = false
            }
        }

        binding?.apply {
            // Label and enabled state are reset on every redraw, so a promo count label set by
            // loadPromoCodes lasts only until the next call.
            buttonApplyPromo.text = buttonApplyPromo.context?.getString(
                if ((promoCode == null)) {
                    R.string.apply_promo
                } else {
                    R.string.remove_promo
                }
            )
            buttonApplyPromo.isEnabled = isPromoApplicable
        }

        binding?.apply {
            if (promoCode != null) {
                promoCodeAppliedText.isVisible = true
                // Locale.US keeps the upper-casing independent of the device locale.
                promoCodeAppliedText.text = promoCode?.uppercase(Locale.US)
            } else {
                promoCodeAppliedText.isVisible = false
            }
        }

        if (FBConfig.values().isTvodPerksRedemptionEnabled) {
            binding?.apply {
                // The redemption view receives the current quote and refreshCallback, through
                // which a recalculation with the perks choice can be requested.
                this.tvodPerksRedemptionView.apply {
                    isVisible = true

                    bindCalculateOrder(orderResponse, refreshCallback)
                }
            }
        }
    }

    /**
     * True when the quote has no points discount (null counts as 0) or has no perks quote. For
     * example, 500 discounted points together with a perks quote disable the promo button, here
     * and in setPayButtonsEnabled.
     */
    private val isPromoApplicable: Boolean
        get() = orderResponse?.totals?.perksPointsDiscount?.points ?: 0 == 0 || orderResponse?.perksQuote == null

    /**
     * Decided from the quote's rating string, which is null when there is no quote.
     */
    private val isRestrictedRating: Boolean
        get() = Rating.isStringARestrictedRating(orderResponse?.rating)

    /**
     * Fetches digital promo campaigns for the quote's purchase type on the main dispatcher, within
     * the view lifecycle scope. Any exception or non-success result leaves perks unset or null
     * without surfacing an error.
     */
    private fun loadPromoCodes() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {
                val response = promoRepository.getPromos(
                    MediumTypeGroupEnum.DIGITAL, orderResponse?.purchaseType
                )

                if (response is Result.Success) {
                    // An empty or missing campaign list leaves perks null, so the input dialog
                    // receives a null campaign list rather than an empty one.
                    perks = if (response.data?.promoCodeCampaigns?.isNotEmpty() == true) {
                        response.data
                    } else {
                        null
                    }
                    // A count of 0 or missing data keeps the current button label.
                    val promoCount = perks?.promosCount ?: 0
                    if (promoCount > 0) {
                        binding?.buttonApplyPromo?.text =
                            getString(R.string.apply_promo_autoStore, promoCount)
                    }
                } else {
                    perks = null
                }
            } catch (e: Exception) {
                // promo codes are optional, failures are ignored
            }
        }
    }

    /**
     * Read from the argument that createArguments sets, and passed as purchaseId on every order
     * call.
     */
    private fun getTivoQueryIdArg(): String? {
        return arguments?.getString("tivoQueryId")
    }

    /**
     * Disables the controls first, so repeated taps cannot submit twice. For a restricted title
     * the age checkbox must be ticked; otherwise an error snackbar is shown and nothing is
     * submitted.
     */
    private fun onPayNow() {
        setPayButtonsEnabled(false)
        val order = orderResponse
        if (order != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                if (isRestrictedRating && binding?.checkboxConfirmAge?.isChecked == false) {
                    DisplayUtils.showErrorSnackbar(
                        context, view, getString(R.string.dialogDigitalCheckoutVerifyAgeFail)
                    )

                    return@launch
                }

                val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.pay_now_anim_fade_out)

                binding?.loadingPayNowAnimationView?.imageAssetsFolder = "images"
                binding?.loadingPayNowAnimationView2?.imageAssetsFolder = "images"
                binding?.buttonPayNow1?.startAnimation(fadeOutAnimation)
                binding?.buttonPayNow2?.startAnimation(fadeOutAnimation)

                // The buttons fade out, and the coroutine waits 750 ms before making them
                // invisible and showing progress.
                delay(750)

                binding?.buttonPayNow1?.visibility = View.INVISIBLE
                binding?.buttonPayNow2?.visibility = View.INVISIBLE
                showProgress()
                // With Google Play billing, a total of exactly 0.0 goes to
                // submitFullyDiscountedTitleOrder, while a null total does not count as zero. Any
                // other total dismisses progress and launches the billing flow with the quote id.
                // An activity is required on this path.
                if (FBConfig.values().isGooglePlayBillingEnabled) {
                    activity?.let {
                        if (orderResponse?.totals?.totalAmount == 0.0) {
                            checkoutViewModel.submitFullyDiscountedTitleOrder(orderResponse?.quoteId ?: "")
                        } else {
                            dismissProgress()
                            billingObserver.launchBillingFlow(it, orderResponse?.quoteId ?: "")
                        }
                    }
                } else {
                    // Without Google Play billing, a Redbox order is submitted only when the quote
                    // has a card, and its outcome arrives on redboxOrderResult.
                    val paymentInstrumentId = order.paymentInstrumentId
                    if (paymentInstrumentId != null) {
                        checkoutViewModel.submitRedboxOrder(
                            titleOrder = order,
                            orderNumber = paymentInstrumentId,
                            promoCode = promoCode,
                            purchaseId = getTivoQueryIdArg()
                        )
                    }
                }
            }
        }
    }

    /**
     * Plays the check mark on both animation views and dismisses progress. After 1750 ms it swaps
     * in disabled thank-you buttons, and after another 1750 ms it requests a review.
     * shouldRequestReview is passed through to ReviewPrompter.
     */
    internal suspend fun markPurchaseSuccessful(shouldRequestReview: Boolean = true) {
        binding?.loadingPayNowAnimationView?.setAnimation("Check_Mark.json")
        binding?.loadingPayNowAnimationView?.isVisible = true
        binding?.loadingPayNowAnimationView?.playAnimation()

        binding?.loadingPayNowAnimationView2?.setAnimation("Check_Mark.json")
        binding?.loadingPayNowAnimationView2?.isVisible = true
        binding?.loadingPayNowAnimationView2?.playAnimation()

        dismissProgress()

        delay(1750)

        binding?.apply {
            loadingPayNowAnimationView.isVisible = false
            loadingPayNowAnimationView2.isVisible = false
            val safeContext = context

            // A fragment that lost its context during the first delay skips the thank-you buttons
            // and the review request.
            if (safeContext != null) {
                val fadeInAnimation = AnimationUtils.loadAnimation(safeContext, R.anim.pay_now_anim_fade_in)

                buttonPayNow1.setText(R.string.thank_you)
                buttonPayNow1.isEnabled = false
                buttonPayNow1.isVisible = true
                buttonPayNow1.startAnimation(fadeInAnimation)

                buttonPayNow2.setText(R.string.thank_you)
                buttonPayNow2.isEnabled = false
                buttonPayNow2.isVisible = true
                buttonPayNow2.startAnimation(fadeInAnimation)

                delay(1750)

                ReviewPrompter.requestReview(
                    safeContext, activity, "digitalCheckoutRateKey", shouldRequestReview
                )
            }
        }
    }

    /**
     * Lets other code in the module close the progress indicator.
     */
    internal fun hideLoading() = dismissProgress()

    /**
     * Dismisses progress, fades both pay buttons back in, and after 700 ms re-enables the controls
     * only if the fragment is still visible and attached.
     */
    private suspend fun markPurchaseUnsuccessful() {
        dismissProgress()

        val safeContext = context

        if (safeContext != null) {
            val fadeInAnimation = AnimationUtils.loadAnimation(safeContext, R.anim.pay_now_anim_fade_in)

            binding?.buttonPayNow1?.visibility = View.VISIBLE
            binding?.buttonPayNow1?.startAnimation(fadeInAnimation)

            binding?.buttonPayNow2?.visibility = View.VISIBLE
            binding?.buttonPayNow2?.startAnimation(fadeInAnimation)
        }

        delay(700)

        if (isVisible && context != null) {
            if (binding?.buttonPayNow1 != null) {
                setPayButtonsEnabled(true)
            }
        }
    }

    /**
     * Locks or unlocks every control that can change or submit the order. The promo button
     * additionally needs isPromoApplicable, and the redemption view sets its own button state from
     * the quote.
     */
    internal fun setPayButtonsEnabled(isEnabled: Boolean) {
        binding?.apply {
            buttonPayNow1.isEnabled = isEnabled
            buttonPayNow2.isEnabled = isEnabled
            layoutPaymentCardItem.editButton.isEnabled = isEnabled
            buttonApplyPromo.isEnabled = isEnabled && isPromoApplicable
            tvodPerksRedemptionView.updateUseButtonState(isEnabled, orderResponse)
        }
    }

    /**
     * Reports one order outcome. A PurchaseEvent carrying isSuccessful is always sent. On success
     * the following come after it: the Adobe event, an order summary, a second PurchaseEvent
     * without that flag, the count, increment and sales events, and the Localytics checkout tag.
     */
    internal fun trackOrder(data: CalculateOrderResponse, isSuccessful: Boolean) {
        // The order id falls back to the quote id, then to the string 0.
        val orderNumber = data.orderNumber ?: (data.quoteId ?: "0")
        val redboxTitleId: Any = data.redboxTitleId ?: 0
        // The transaction type comes from the fragment's orderResponse, not from data, and is
        // empty when there is none.
        val transactionType = orderResponse?.purchaseTypeStringValue ?: ""
        val format = ProductFormat.DIGITAL.displayName

        // BigDecimal(Double) keeps the double's exact binary value, so an amount such as 4.99
        // becomes a long decimal close to 4.99. toString and toPlainString below carry those
        // digits.
        val price = BigDecimal(data.totals?.totalAmount ?: 0.0)
        val title = data.name ?: ""

        analytics.track(
            AnalyticsEventsEnum.PurchaseEvent(
                redboxTitleId.toString(),
                title,
                orderNumber,
                format,
                transactionType,
                price,
                null,
                parseProductType(product),
                true,
                isSuccessful,
            ), AnalyticsTracker.FIREBASE, AnalyticsTracker.SEND_ON_DEMAND
        )

        if (isSuccessful) {
            val account = if (sharedPrefs.hasAccount2()) sharedPrefs.account2 else null
            // A missing account is reported as id 0.
            val accountId = account?.id ?: 0
            // The payment type is the type of the digital card whose id matches the order's
            // paymentInstrumentId; with no account, id or match it is empty.
            val paymentType =
                data.paymentInstrumentId?.let { account?.creditCards()?.digital()?.findByCardId(it.toInt())?.type } ?: ""

            logPurchaseEvent(orderNumber, accountId, paymentType, redboxTitleId.toString(), price.toDouble(), transactionType)

            analytics.track(
                AnalyticsEventsEnum.OrderSummaryEvent(
                    promoCode_ = promoCode,
                    price = DisplayUtils.formatCurrency(data.totals?.totalAmount ?: 0.0),
                    tax = DisplayUtils.formatCurrency(data.totals?.taxAmount ?: 0.0),
                    orderId = orderNumber,
                ), AnalyticsTracker.FIREBASE
            )

            analytics.track(
                AnalyticsEventsEnum.PurchaseEvent(
                    redboxTitleId.toString(),
                    title,
                    orderNumber,
                    format,
                    transactionType,
                    price,
                    null,
                    parseProductType(product),
                    true,
                ), AnalyticsTracker.FIREBASE, AnalyticsTracker.SEND_ON_DEMAND
            )

            analytics.track(
                AnalyticsEventsEnum.CountEvent(
                    DisplayUtils.secondsSinceSessionStart
                ),
                AnalyticsTracker.FIREBASE
            )

            analytics.track(
                AnalyticsEventsEnum.IncrementEvent(
                    1, DisplayUtils.secondsSinceCartStart
                ), AnalyticsTracker.FIREBASE
            )

            analytics.track(
                AnalyticsEventsEnum.SalesEvent(
                    1,
                    price.toPlainString(),
                    null,
                    null,
                    null,
                    orderNumber,
                ), AnalyticsTracker.ON_DEMAND
            )

            val props: HashMap<String, String> = HashMap()
            val purchaseOrRentFlag = if (data.purchaseType == PurchaseTypeEnum.RENT) R.string.digitalCheckoutPurchaseRent else R.string.digitalCheckoutPurchaseBuy
            // The format prop is the quality name followed by the rent or buy string, chosen by
            // whether the order is a rental.
            props["format"] = String.format("%s %s", data.quality?.name ?: "", getString(purchaseOrRentFlag))
            props["price"] = price.toString()
            props["transactionID"] = orderNumber
            props["transactionType"] = transactionType

            props["Title Id"] = redboxTitleId.toString()
            props["Title"] = title

            // Receives the order total as a Double with a quantity of 1, alongside the props map.
            analyticsTracker.tagCheckoutWithAmount(data.totals?.totalAmount ?: 0.0, 1L, props)
        }
    }

    /**
     * Set from extraProduct in onViewCreated.
     */
    private var product: Product? = null

    /**
     * Forwards one successful checkout to AdobeAnalyticsManager and turns a missing total into
     * 0.0. A null titleId would be sent as the text null, since toString on a null reference
     * returns that.
     */
    private fun logPurchaseEvent(
        orderNumber: String,
        accountId: Int,
        paymentMethod: String,
        titleId: String?,
        totalAmount: Double?,
        transactionMethod: String,
    ) {
        AdobeAnalyticsManager.trackDigitalCheckout(
            orderNumber,
            accountId,
            paymentMethod,
            titleId.toString(),
            totalAmount ?: 0.0,
            transactionMethod,
        )
    }

    /**
     * Sent to Firebase only, from purchaseObserver on an OK billing response and from
     * redboxOrderResult in billing mode.
     */
    private fun trackPurchaseSuccess() {
        analytics.track(
            AnalyticsEventsEnum.CustomEvent(
                "GPlay Billing Purchase Success",
            ),
            AnalyticsTracker.FIREBASE
        )
    }

    /**
     * Sent to Firebase only, from purchaseObserver on a non-OK response and from redboxOrderResult
     * on failure in billing mode.
     */
    private fun trackPurchaseFailure() {
        analytics.track(
            AnalyticsEventsEnum.CustomEvent(
                "GPlay Billing Purchase Failure"
            ), AnalyticsTracker.FIREBASE
        )
    }

    companion object {
        /**
         * Builds the bundle this screen reads: calculateOrder in onCreateView, extraProduct in
         * onViewCreated and tivoQueryId in getTivoQueryIdArg. Any of the three may be null.
         */
        fun createArguments(order: CalculateOrderResponse?, product: Product?, tivoQueryId: String?): Bundle {
            return bundleOf(
                "calculateOrder" to order, "extraProduct" to product, "tivoQueryId" to tivoQueryId
            )
        }
    }
}
