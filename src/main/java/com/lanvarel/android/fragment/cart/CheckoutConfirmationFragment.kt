/*
 * Shows the order confirmation screen after a checkout and records the purchase with several
 * analytics services. On first creation the fragment turns the cart held by
 * GeocoderDefaults.checkoutHelper into a parcelable ConfirmationCart and stores it in its
 * arguments, so the snapshot survives recreation. onCreateView logs analytics from that snapshot
 * and then clears the shared cart. onViewCreated binds the layout and fills it from the same
 * arguments. The nested ConfirmationCart writes and reads its fields in one fixed order, and both
 * sides must stay in step.
 */
package com.lanvarel.android.fragment.cart

import app.cart.CheckoutConfirmationItemAdapter
import analytics.adobe.AdobeAnalyticsManager
import analytics.LocalyticsAnalytics
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.navigation.fragment.findNavController
import app.base.BasePageFragment
import app.base.TintedDrawable
import account.service.GeocoderDefaults
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.model.cart.Cart
import com.lanvarel.android.model.cart.CartItem
import com.lanvarel.android.model.cart.DiscountItem
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.MontserratTypefaces
import app.binding.CartSummaryBinding
import app.deeplink.DeepLinkHandler2
import app.ui.extensions.findProductByTitleId
import app.ui.extensions.getPerksTierDrawable
import app.ui.extensions.setThrottledClickListener
import analytics2.AnalyticsTracker
import analytics3.LiveTvAnalytics.joinOrNA
import java.math.BigDecimal
import location.LocationManager2
import org.koin.android.ext.android.inject
import perks3.PerksInfoManager
import app.remoteconfig.RemoteConfig
import app.ui.banner.ReviewPrompter
import app.ui.alert.TypefaceColorSpan
import app.storemap.DirectionsClickListener
import app.storemap.storeSummary

/**
 * Confirmation page that reads everything it displays from the "confirmationCart" argument rather
 * than from the live cart, because the live cart is cleared once the view has been created.
 */
class CheckoutConfirmationFragment : BasePageFragment() {
    private val localytics: LocalyticsAnalytics by inject()
    private val storeRepository: StoreRepository by inject()
    private val perksRepository: PerksInfoManager by inject()

    /**
     * Non-null only between onViewCreated and onDestroyView; async callbacks go through it with
     * safe calls so they do nothing once the view is gone.
     */
    private var binding: CartSummaryBinding? = null
    /**
     * Set only in onCreate on a fresh start, so after recreation it stays null and the
     * location-based address refresh is skipped.
     */
    private var viewModel: LocationManager2? = null

    /**
     * Fills every view from the argument snapshot and stops quietly if the binding, the arguments
     * or the snapshot is missing; it is called from onViewCreated after the binding is set.
     */
    private fun populateViews() {
        val binding = binding ?: return
        val args = this.arguments ?: return
        val confirmationCart = args.getParcelable<ConfirmationCart>("confirmationCart") ?: return

        TextViewCompat.setTextAppearance(binding.toolbar.pageTitle, R.style.MontserratBold18sp)

        val checkoutConfirmationItemAdapter = CheckoutConfirmationItemAdapter(Glide.with(this), requireActivity())
        binding.listCartItems.adapter = checkoutConfirmationItemAdapter
        checkoutConfirmationItemAdapter.setItems(confirmationCart.items)

        // The pickup address is first shown without location data, then replaced each time the
        // location LiveData emits, with the observer tied to the view lifecycle.
        binding.textPickUpAddress.text = storeRepository.getSelectedStore()?.storeSummary(this.context, null)
        viewModel?.requestLocation { setPermission ->
            viewModel?.getLocationData()?.observe(viewLifecycleOwner) {
                binding.textPickUpAddress.text =
                    storeRepository.getSelectedStore()?.storeSummary(this.context, it)
            }
        }
        // The directions link stays in its layout default state unless a store is selected, so
        // DirectionsClickListener always gets a store.
        if (storeRepository.hasSelectedStore()) {
            binding.textGetDirections.visibility = View.VISIBLE
            binding.textGetDirections.setOnClickListener(
                DirectionsClickListener(
                    activity,
                    storeRepository.getSelectedStore()
                )
            )
        }
        binding.textBringCreditCard.text =
            getString(R.string.bring_your_credit_card_ending, confirmationCart.pickupCardLastFour)

        binding.textTotal.text = confirmationCart.grandTotal
        binding.textSubtotal.text = confirmationCart.subTotal
        // Tax and service fee rows are shown or hidden from flags worked out when the snapshot was
        // taken, not from the amount strings.
        if (confirmationCart.showTaxLine) {
            binding.textTax.text = confirmationCart.tax
        } else {
            binding.layoutTax.visibility = View.GONE
        }
        if (confirmationCart.hasValidSvcFeeAmount) {
            binding.textSvcFeeValue.text = confirmationCart.serviceFee
            binding.layoutSvcFee.visibility = View.VISIBLE
        } else {
            binding.layoutSvcFee.visibility = View.GONE
        }
        // A points error shows only the perks-down layout and skips the perks block entirely, so
        // layoutPerks keeps its layout default visibility.
        if (confirmationCart.loyaltyPointsHasError) {
            binding.layoutPerksDown.visibility = View.VISIBLE
        } else {
            binding.layoutPerksDown.visibility = View.GONE

            val perksInfo = perksRepository.perksInfo
            val hasLoyaltyAccrualPoints = confirmationCart.hasLoyaltyAccrual
            // The perks row needs both a loaded perks profile and at least one accruing item in
            // the snapshot.
            if (perksInfo != null && hasLoyaltyAccrualPoints) {
                binding.layoutPerks.visibility = View.VISIBLE
                val perksPoints = confirmationCart.loyaltyPoints.toString()
                val textNumPerksPoints = getString(R.string.perks_points, perksPoints)
                val perksMessage = SpannableString(textNumPerksPoints)

                context?.let { context ->
                    val boldTypeface =
                        MontserratTypefaces.getBoldTypeface(context)
                    val yellowColor =
                        ResourcesCompat.getColor(resources, R.color.color_fdba4d, null)
                    // The highlighted range has a fixed start and an end that grows with the digit
                    // count of the points, so 120 points ends the span at 26; changing the
                    // perks_points string means checking these offsets.
                    perksMessage.setSpan(
                        TypefaceColorSpan(boldTypeface, yellowColor),
                        16,
                        23 + perksPoints.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.textPerksPoints.text = perksMessage

                // If no tier drawable can be found, the perks row shown a few lines above is
                // hidden again, so points text never appears without a tier icon.
                perksInfo.getPerksTierDrawable(context)?.let {
                    // Load Perks tier icon
                    binding.imagePerksLevel.setImageDrawable(it)
                } ?: kotlin.run {
                    binding.layoutPerks.visibility = View.GONE
                }
            }
        }

        // Cleared first so that a second call does not stack duplicate discount rows.
        binding.layoutPromoAndPointsApplied.removeAllViews()
        // A generic discount row is added only when there is a valid discount amount and no
        // itemised discounts are counted.
        if (confirmationCart.hasValidDiscountAmount && confirmationCart.discountCount == 0) {
            addDiscountRow(
                DiscountItem(
                    DiscountItem.Type.Marketing,
                    "Discount",
                    confirmationCart.discountedAmount
                )
            )
        }
        if (confirmationCart.applyCredit) {
            addDiscountRow(
                DiscountItem(
                    DiscountItem.Type.Credit,
                    getString(
                        R.string.credits_applied,
                        confirmationCart.numberOfCreditsUsed
                    ), confirmationCart.discountedAmount
                )
            )
        }

        // Promo rows need both the online promo flag and a valid promo code.
        if (confirmationCart.applyOnlinePromoCode && confirmationCart.validPromoCode) {
            addDiscountRow(
                DiscountItem(
                    DiscountItem.Type.Promo,
                    getString(
                        R.string.promos,
                        confirmationCart.promoCode
                    ), confirmationCart.onlinePromotionDiscount
                )
            )
        }

        if (confirmationCart.anyLoyaltyPointsOrDiscountApplied) {
            addDiscountRow(
                DiscountItem(
                    DiscountItem.Type.Points,
                    getString(R.string.points_redeemed),
                    confirmationCart.loyaltyPointsDiscountedAmount
                )
            )
        }

        binding.layoutPaymentCardItem.cardDetailTextView.text = confirmationCart.paymentMethod
        // Compares against the marker string that Factory.fromCart sets when the cart has a
        // Masterpass payload; any other payment type keeps the layout default card image.
        if (confirmationCart.paymentType == "Masterpass") {
            binding.layoutPaymentCardItem.cardImageView.setImageResource(R.drawable.ic_mastercard_tab_payment_method)
        }

        bindPromoBanner()
    }

    /**
     * Shows the remote-config banner only when it is both enabled and marked for the confirmation
     * page; image, text and click handler are each set only when their config value is non-empty.
     */
    private fun bindPromoBanner() {
        if (RemoteConfig.getInstance().confirmationBanner.isEnabled &&
            RemoteConfig.getInstance().confirmationBanner.isShownOnConfirmation
        ) {
            binding?.layoutStarz?.visibility = View.VISIBLE
            val imageUrl = RemoteConfig.getInstance().confirmationBanner.imageUrl
            if (!TextUtils.isEmpty(imageUrl)) {
                // The signature key is the URL hash plus the current time, divided by one week in
                // milliseconds (604,800,000), so it changes once a week; adding the hash moves the
                // rollover point for each URL.
                Glide.with(this)
                    .asBitmap()
                    // Cache key changes once a week
                    .signature(
                        ObjectKey(
                            (imageUrl.hashCode() + System.currentTimeMillis()) / (1000L * 60 * 60 * 24 * 7)
                        )
                    )
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Safe call because the image can arrive after onDestroyView has
                            // cleared the binding.
                            binding?.imageStarz?.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            if (!TextUtils.isEmpty(RemoteConfig.getInstance().confirmationBanner.text)) {
                binding?.textStarz?.text = RemoteConfig.getInstance().confirmationBanner.text
            }
            if (!TextUtils.isEmpty(RemoteConfig.getInstance().confirmationBanner.linkUrl)) {
                binding?.buttonStarz?.setOnClickListener { this.onPromoBannerClick(it) }
            }
        }
    }

    /**
     * Links with the "rbapp" scheme go to the in-app deep link handler with the host cast to
     * MainActivity; any other scheme opens the raw link string in a browser.
     */
    private fun onPromoBannerClick(view: View) {
        val uri = Uri.parse(RemoteConfig.getInstance().confirmationBanner.linkUrl)
        if ("rbapp" == uri.scheme) {
            DeepLinkHandler2.handleUri(uri, activity as MainActivity)
        } else {
            DisplayUtils.openInBrowser(context, RemoteConfig.getInstance().confirmationBanner.linkUrl)
        }
    }

    /**
     * Sends the purchase event to the on-demand tracker and the session and cart duration events
     * to Firebase, then one event per item; store fields fall back to "NA" and id 0 when no store
     * is selected.
     */
    private fun logCheckoutPurchase(confirmationCart: ConfirmationCart) {
        val city = storeRepository.getSelectedStore()?.getCity() ?: "NA"
        val state = storeRepository.getSelectedStore()?.getState() ?: "NA"
        // The store id is converted with toInt, so the same value is passed on to
        // logCartItemPurchases.
        val storeId = storeRepository.getSelectedStore()?.id?.toInt() ?: 0

        val event = AnalyticsEventsEnum.CheckoutPurchase(
            confirmationCart.itemCount,
            confirmationCart.grandTotal ?: "0.0",
            city,
            state,
            storeId,
            confirmationCart.transactionId.toString()
        )
        // The grand total is sent as the snapshot string, with "0.0" when it is null.
        analytics.track(event, AnalyticsTracker.ON_DEMAND)

        analytics.track(
            AnalyticsEventsEnum.SessionDuration(DisplayUtils.secondsSinceSessionStart),
            AnalyticsTracker.FIREBASE
        )

        analytics.track(
            AnalyticsEventsEnum.CartDuration(
                confirmationCart.items.size,
                DisplayUtils.secondsSinceCartStart
            ), AnalyticsTracker.FIREBASE
        )

        // Log single item purchases
        logCartItemPurchases(
            confirmationCart.transactionId ?: 0L,
            confirmationCart.items,
            storeId
        )
    }

    /**
     * Logs a purchase event for each purchased CartItem
     *
     * @param transactionId transactionId of the cart
     * @param items         items being purchased
     * @param storeId       id of the selected store, 0 if none
     */
    private fun logCartItemPurchases(transactionId: Long, items: List<CartItem>, storeId: Int) {
        // One Firebase event per cart item; isBuy decides between "Purchase" and "Rental".
        for (item in items) {
            val transactionType =
                if (item.isBuy) "Purchase" else "Rental"
            val formatName = item.productFormatDisplayName()
            var retailPrice: BigDecimal

            // Calculate product discounted price
            try {
                // Only the dollar sign is stripped, so "$12.99" parses to 12.99; any text
                // BigDecimal rejects, such as "1,299.00", and a null price both end up as zero.
                retailPrice = BigDecimal(item.discountedPrice?.replace("$", "") ?: "0")
            } catch (e: NumberFormatException) {
                retailPrice = BigDecimal(0)
            } catch (e: NullPointerException) {
                retailPrice = BigDecimal(0)
            }

            analytics.track(
                AnalyticsEventsEnum.ItemPurchased(
                    item.productRef.toString(),
                    item.name,
                    transactionId.toString(),
                    formatName,
                    transactionType,
                    retailPrice,
                    storeId,
                    isDigital = false
                ), AnalyticsTracker.FIREBASE
            )
        }
    }

    /**
     * Logs a product-view event for every purchased item, adding genres from the "productList"
     * argument when an entry matching the item's product ref is found, and "NA" handling otherwise
     * through joinOrNA.
     */
    private fun logProductViews(cart: ConfirmationCart) {
        val city = storeRepository.getSelectedStore()?.getCity() ?: "NA"
        val state = storeRepository.getSelectedStore()?.getState() ?: "NA"

        if (cart.items.isNotEmpty()) {
            for (cartItem in cart.items) {
                val formatName = cartItem.productFormatName()
                val title = cartItem.name ?: ""
                val productRefId = cartItem.productRef
                val price = cartItem.price()

                // The product list is read from the arguments again for each item, so edits here
                // run once per cart line.
                val productList = arguments?.getParcelableArrayList<Product>("productList")
                val product = productList?.findProductByTitleId(productRefId.toString())

                analytics.track(
                    AnalyticsEventsEnum.ProductViewed(
                        formatName,
                        title,
                        productRefId.toString(),
                        joinOrNA(product?.genres),
                        price,
                        city,
                        state
                    ),
                    AnalyticsTracker.ON_DEMAND
                )
            }
        }
    }

    /**
     * Inflates one discount row with the container as parent so its layout params apply, but
     * attaches it only through addView, which avoids adding it twice.
     */
    private fun addDiscountRow(discountItem: DiscountItem) {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_discount_checkout_item,
                binding?.layoutPromoAndPointsApplied, false
            )
        view.findViewById<TextView?>(R.id.text_discount_type)
            ?.setText(discountItem.discountName)
        view.findViewById<TextView?>(R.id.text_discount_price)
            ?.setText(discountItem.discountPrice)

        binding?.layoutPromoAndPointsApplied?.addView(view)
    }

    /**
     * Shared by the toolbar close button and the system back callback, so both leave the
     * confirmation page the same way.
     */
    private fun navigateHome() {
        findNavController().navigate(R.id.action_global_navigate_to_home_from_confirmation_fragment)
    }

    /**
     * Sends the checkout to Adobe with the login email only for logged-in users, plus one (product
     * ref, discounted price, isBuy) triple per item, then tags the Localytics screen.
     */
    private fun logConfirmationView(confirmationCart: ConfirmationCart) {
        val contextZipCode = storeRepository.getSelectedStore()?.profile?.location?.zip
        val loginId = if (sharedPrefs.isLoggedIn()) sharedPrefs.getAccount()?.loginEmailAddress() else null

        val productsPurchased = confirmationCart.items.map { cartItem ->
            Triple(cartItem.productRef, cartItem.discountedPrice, cartItem.isBuy)
        }

        AdobeAnalyticsManager.trackCheckout(
            confirmationCart.transactionId.toString(),
            loginId,
            confirmationCart.pickupCardLastFour,
            contextZipCode,
            productsPurchased
        )

        localytics.tagScreen("Checkout: Confirmation")
    }

    /**
     * The header and toolbar overrides below fix this page to a dark header titled with the
     * thank-you string, a back button, no cart button and no bottom navigation.
     */
    override fun getHeaderBackground(): TintedDrawable {
        val color = ContextCompat.getColor(requireContext(), R.color.bg_dark_mode)
        return TintedDrawable(color, null)
    }

    override fun getHeaderConfig(): HeaderConfig {
        return HeaderConfig(HeaderType.STRING, R.string.thank_you)
    }

    override fun showsBackButton(): Boolean {
        return true
    }

    override fun showsCartButton(): Boolean {
        return false
    }

    override fun isBottomNavVisible(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_checkout_confirmation
    }

    /**
     * Stores the converted snapshot and a mutable copy of the product list under the keys that
     * populateViews and logProductViews read back.
     */
    fun setConfirmationArguments(cart: Cart, productList: List<Product>) {
        setArguments(
            bundleOf(
                "confirmationCart" to ConfirmationCart.Factory.fromCart(cart),
                "productList" to productList.toMutableList()
            )
        )
    }

    /**
     * The arguments are built only on a fresh start; after recreation the fragment framework
     * restores them, and the shared cart may already be cleared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val checkoutHelper = GeocoderDefaults.checkoutHelper
            // With no cart in the helper, no arguments are set and no location manager is made, so
            // populateViews later returns early.
            if (checkoutHelper.cart != null) {
                setConfirmationArguments(checkoutHelper.cart, checkoutHelper.products)
                viewModel = LocationManager2(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)

        // Analytics are sent only on a fresh start, so a configuration change does not log the
        // purchase twice.
        if (savedInstanceState == null) {
            AdobeAnalyticsManager.trackPage("Confirmation", null, null)
            localytics.triggerInAppMessage("Physical Checkout Confirmation")
            val confirmationCart =
                arguments?.getParcelable<ConfirmationCart>("confirmationCart")
            confirmationCart?.let {
                logConfirmationView(it)
                logCheckoutPurchase(it)
                logProductViews(it)
            }
        }

        // Runs after onCreate has copied the cart into the arguments; moving this earlier would
        // leave the page with nothing to show.
        GeocoderDefaults.checkoutHelper.clearCart()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so that late Glide or location callbacks do not hold on to or touch the
        // destroyed view.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Set in onResume, so the listener is put in place again each time the page comes back to
        // the foreground.
        binding?.toolbar?.closeButton?.setThrottledClickListener {
            navigateHome()
        }
    }

    /**
     * Binds the view before populateViews because that method returns at once while binding is
     * null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CartSummaryBinding.bind(view)

        populateViews()

        // The review prompt is asked for only on a fresh start, under its own key.
        if (savedInstanceState == null) {
            ReviewPrompter.requestReview(
                this.context,
                activity,
                "checkoutConfirmationRateKey"
            )
        }

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateHome()
                }
            })
    }

    /**
     * Immutable snapshot of the cart values shown on the confirmation screen.
     */
    class ConfirmationCart(
        val hasLoyaltyAccrual: Boolean,
        val applyCredit: Boolean,
        val discountedAmount: String?,
        val discountCount: Int,
        val grandTotal: String?,
        val hasValidDiscountAmount: Boolean,
        val transactionId: Long?,
        val items: MutableList<CartItem>,
        val pickupCardLastFour: String?,
        val loyaltyPointsDiscountedAmount: String?,
        val anyLoyaltyPointsOrDiscountApplied: Boolean,
        val loyaltyPointsHasError: Boolean,
        val numberOfCreditsUsed: Int,
        val itemCount: Int,
        val paymentMethod: String,
        val paymentType: String,
        val promoCode: String?,
        val applyOnlinePromoCode: Boolean,
        val onlinePromotionDiscount: String?,
        val validPromoCode: Boolean,
        val serviceFee: String?,
        val showTaxLine: Boolean,
        val subTotal: String?,
        val tax: String?,
        val hasValidSvcFeeAmount: Boolean,
        val loyaltyPoints: Int
    ) : Parcelable {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Booleans are written as 1 or 0 and read back as non-zero checks.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt((if (hasLoyaltyAccrual) 1 else 0))
            dest.writeInt((if (applyCredit) 1 else 0))
            dest.writeString(discountedAmount)
            dest.writeInt(discountCount)
            dest.writeString(grandTotal)
            dest.writeInt((if (hasValidDiscountAmount) 1 else 0))
            // A leading int marks whether a transaction id follows, so a null id takes one int and
            // a present id an int plus a long.
            if (transactionId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(transactionId)
            }
            // Writes the item count and then each item in order, matching the repeat loop in
            // createFromParcel.
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
            dest.writeString(pickupCardLastFour)
            dest.writeString(loyaltyPointsDiscountedAmount)
            dest.writeInt((if (anyLoyaltyPointsOrDiscountApplied) 1 else 0))
            dest.writeInt((if (loyaltyPointsHasError) 1 else 0))
            dest.writeInt(numberOfCreditsUsed)
            dest.writeInt(itemCount)
            // paymentMethod and paymentType are non-null here, and the reader relies on that with
            // !!.
            dest.writeString(paymentMethod)
            dest.writeString(paymentType)
            dest.writeString(promoCode)
            dest.writeInt((if (applyOnlinePromoCode) 1 else 0))
            dest.writeString(onlinePromotionDiscount)
            dest.writeInt((if (validPromoCode) 1 else 0))
            dest.writeString(serviceFee)
            dest.writeInt((if (showTaxLine) 1 else 0))
            dest.writeString(subTotal)
            dest.writeString(tax)
            dest.writeInt((if (hasValidSvcFeeAmount) 1 else 0))
            dest.writeInt(loyaltyPoints)
        }

        /**
         * Copies each cart value or computed flag once, so the confirmation page does not depend
         * on the cart after it is cleared.
         */
        object Factory {
            fun fromCart(cart: Cart): ConfirmationCart {
                return ConfirmationCart(
                    hasLoyaltyAccrual = cart.anyItemHasLoyaltyAccrualPoints(),
                    applyCredit = cart.isApplyCredit,
                    discountedAmount = cart.discountedAmount,
                    discountCount = cart.discountCount,
                    grandTotal = cart.grandTotal,
                    hasValidDiscountAmount = cart.hasValidDiscountAmount(),
                    transactionId = cart.transactionId,
                    items = cart.items,
                    pickupCardLastFour = cart.pickupCardLastFour(),
                    loyaltyPointsDiscountedAmount = cart.loyaltyPointsDiscountedAmount,
                    anyLoyaltyPointsOrDiscountApplied = cart.anyLoyaltyPointsOrDiscountApplied(),
                    loyaltyPointsHasError = cart.loyaltyPointsHasError,
                    numberOfCreditsUsed = cart.numberOfCreditsUsed(),
                    itemCount = cart.itemCount,
                    paymentMethod = cart.checkoutPaymentTypeText,
                    paymentType = if (cart.hasMasterpassPayload()) "Masterpass" else "",
                    promoCode = cart.promoCode,
                    applyOnlinePromoCode = cart.isApplyOnlinePromoCode,
                    onlinePromotionDiscount = cart.onlinePromotionDiscount,
                    validPromoCode = cart.isValidPromoCode,
                    serviceFee = cart.serviceFee,
                    showTaxLine = cart.showTaxLine(),
                    subTotal = cart.subTotal,
                    tax = cart.tax,
                    hasValidSvcFeeAmount = cart.hasValidSvcFeeAmount(),
                    loyaltyPoints = cart.loyaltyPoints
                )
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConfirmationCart> =
                object : Parcelable.Creator<ConfirmationCart> {
                    // Reads the values back in constructor argument order, which is the same order
                    // writeToParcel writes them.
                    override fun createFromParcel(source: Parcel): ConfirmationCart {
                        return ConfirmationCart(
                            source.readInt() != 0,
                            source.readInt() != 0,
                            source.readString(),
                            source.readInt(),
                            source.readString(),
                            source.readInt() != 0,
                            if (source.readInt() == 0) null else source.readLong(),
                            mutableListOf<CartItem>().apply {
                                // Reads the item count first, then builds that many CartItems from
                                // the same parcel.
                                repeat(source.readInt()) {
                                    add(CartItem.CREATOR.createFromParcel(source))
                                }
                            },
                            source.readString(),
                            source.readString(),
                            source.readInt() != 0,
                            source.readInt() != 0,
                            source.readInt(),
                            source.readInt(),
                            source.readString()!!,
                            source.readString()!!,
                            source.readString(),
                            source.readInt() != 0,
                            source.readString(),
                            source.readInt() != 0,
                            source.readString(),
                            source.readInt() != 0,
                            source.readString(),
                            source.readString(),
                            source.readInt() != 0,
                            source.readInt()
                        )
                    }

                    // Required by Parcelable.Creator for typed arrays; the slots start as null.
                    override fun newArray(size: Int): Array<ConfirmationCart?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object
}
