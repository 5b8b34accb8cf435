/*
 * Runs the promo-code step of checkout as a dialog: the user picks a listed promo or types one,
 * and the chosen code is sent to the view model as an order update. Arguments (order, preset code,
 * promo list) are read when the view is created, then the views and the adapter are wired up. A
 * click on apply goes through onApplyClicked and applyPromoCode to promoViewModel.updateOrder, and
 * observeOrderResult reacts to the outcome. On success the recalculated order is posted as a
 * fragment result and the dialog closes. A replacement-promo error opens a fallback dialog whose
 * answer returns through onFallbackResult and reruns the apply path, and any other error shows a
 * popup.
 */
package com.lanvarel.android.fragment.cart

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsTracker
import app.binding.PromoCodeBinding
import cart.digitalcheckout.DigitalCheckoutViewModel
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Promo
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CalculateOrderResponse
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.HtmlUtil
import app.elnelor.ElneLorManager
import app.di2.NoticeSeverity
import org.koin.android.ext.android.inject
import app.notification.popup.NotificationPopup
import app.remoteconfig.RemoteConfig
import java.text.NumberFormat
import java.util.Locale

class PromoCodeInputDialogFragment : BaseDialogFragment() {

    /**
     * The order the promo is applied to. It is restored from saved state, or else taken from the
     * arguments, replaced by each successful update, and written back in onSaveInstanceState.
     */
    private var orderResponse: CalculateOrderResponse? = null
    /**
     * Set in bindViews and cleared in onDestroyView, so every view access goes through a null-safe
     * call and does nothing once the view is gone.
     */
    private var binding: PromoCodeBinding? = null
    /**
     * Starts as the preset code from the arguments and is overwritten with each code being
     * applied, so the observer's popups and analytics name the code that was last sent.
     */
    private var promoCode: String? = null
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Read from the arguments on every access and passed to updateOrder as purchaseId.
     */
    private val tivoQueryId: String?
        get() = arguments?.getString(ARG_TIVO_QUERY_ID)
    private val promoViewModel: DigitalCheckoutViewModel by viewModels()
    /**
     * Filled in onCreateView and handed to the adapter in onViewCreated.
     */
    private val promoList: ArrayList<Promo> = arrayListOf()

    override fun getTitle(): String = "PromoCodeInputDialog"
    override fun getLayoutResId(): Int = R.layout.dialog_apply_promo_code
    override fun getMessageResId(): Int? = R.string.promos_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity's fragment manager, so the fallback dialog's answer must be
        // set on that same manager under FALLBACK_PROMO_REQUEST_KEY. Registering in onCreate puts
        // the listener in place before the fallback dialog can be opened.
        activity?.supportFragmentManager?.setFragmentResultListener(FALLBACK_PROMO_REQUEST_KEY, this) { resultKey, bundle ->
            onFallbackResult(resultKey, bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state takes precedence over the arguments, so an order already updated by a
        // successful apply is not reverted to the original when the fragment is recreated.
        orderResponse = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Parcelable>(SAVED_ORDER_STATE) as? CalculateOrderResponse
        } else {
            arguments?.getParcelable<Parcelable>(ARG_CALCULATE_ORDER) as? CalculateOrderResponse
        }
        isCancelable = true
        promoCode = arguments?.getString(ARG_PROMO_CODE)
        // The list arrives untyped; filterIsInstance drops any element that is not a Promo, and a
        // missing list yields an empty array.
        val promoListBundle = arguments?.getSerializable(ARG_PROMO_LIST) as? ArrayList<*>
        val promoArray = promoListBundle?.filterIsInstance<Promo>()?.toTypedArray() ?: arrayOf()
        promoList.addAll(promoArray.toList())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SAVED_ORDER_STATE, orderResponse)
    }

    /**
     * Switches the dialog to manual entry: it marks the text option selected, shows and focuses
     * the field, asks for the soft keyboard and hides the placeholder label.
     */
    private fun onEditPromoClicked(view: View) {
        binding?.let { dialogBinding ->
            dialogBinding.editTextRadioButton.setImageResource(R.drawable.ic_promo_checkout_selected)
            dialogBinding.divider.visibility = View.VISIBLE
            dialogBinding.enterPromoCodeEditText.visibility = View.VISIBLE
            dialogBinding.enterPromoCodeEditText.requestFocus()
            val imm: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(dialogBinding.enterPromoCodeEditText, InputMethodManager.SHOW_IMPLICIT)
            dialogBinding.enterPromoCodeTextView.visibility = View.GONE
            // Clearing the field fires promoTextWatcher, which passes an empty string to
            // promoAdapter.setFilterText.
            dialogBinding.enterPromoCodeEditText.setText(null)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeOrderResult()

        // The adapter gets the argument list and the preset code; manual edits later feed
        // setFilterText through promoTextWatcher.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Hide promo list if it's empty
        if (promoList.isEmpty()) {
            binding?.recyclerView?.visibility = View.GONE
        }
        binding?.recyclerView?.adapter = promoAdapter
        promoAdapter.promos = promoList
        promoAdapter.setFilterText(promoCode, false)
        promoAdapter.setSelectionListener(object : PromoAdapter.SelectionListener {
            // When the change is not an edit, the manual entry row collapses back to its label. In
            // every case the apply button is enabled only while a promo is selected.
            override fun onSelectionChanged(promoSelected: Boolean, editing: Boolean) {
                if (!editing) {
                    binding?.enterPromoCodeEditText?.visibility = View.GONE
                    binding?.divider?.visibility = View.GONE
                    binding?.enterPromoCodeTextView?.text = getString(R.string.enter_promo_code)
                    binding?.enterPromoCodeTextView?.visibility = View.VISIBLE
                    binding?.editTextRadioButton?.setImageResource(R.drawable.ic_promo_checkout_unselected)
                }
                binding?.applyButton?.isEnabled = promoSelected
            }
        })

        val listener = View.OnClickListener { onEditPromoClicked(it) }
        binding?.editTextRadioButton?.setOnClickListener(listener)
        binding?.enterPromoCodeTextView?.setOnClickListener(listener)
    }

    private fun onApplyClicked(view: View) {
        // The code comes from the adapter's filter text, fed by the preset code and by typing.
        // Null or empty shows a snackbar, and no request is sent.
        val code = promoAdapter.filterText
        if (code.isNullOrEmpty()) {
            DisplayUtils.showErrorSnackbar(context, view, "Please enter a valid online promo code.")
            return
        }

        hideKeyboard()

        // The code is stored before the request so that the observer's messages can name it.
        // hidePayNowButton shows progress and disables apply until a result arrives.
        this.promoCode = code
        hidePayNowButton()
        applyPromoCode(code)
    }

    private fun applyPromoCode(code: String) {
        // When no request is sent, showPayNowButton restores the button, because no result will
        // come to do it.
        val result = orderResponse
        if (result != null) {
            val paymentInstrumentId = result.paymentInstrumentId
            // An update is sent only when there is an order and either a payment instrument or the
            // remote config allows ordering without payment. Otherwise no request is sent and the
            // apply button is shown again.
            if (paymentInstrumentId != null || RemoteConfig.getConfigValues().allowsOrderWithoutPayment()) {
                promoViewModel.updateOrder(
                    titleOrder = result,
                    orderNumber = paymentInstrumentId,
                    promoCode = code,
                    purchaseId = tivoQueryId,
                    promoCodeApplied = ElneLorManager.PromoState.PROMO_APPLIED
                )
                return
            }
        }
        showPayNowButton()
    }

    private fun bindViews() {
        // Must run after super.onViewCreated so the content view exists; the !! throws if it is
        // still null.
        binding = PromoCodeBinding.bind(
            getContentView()!!
        ).apply {
            enterPromoCodeEditText.addTextChangedListener(promoTextWatcher)
            applyButton.setOnClickListener(applyClickListener)
        }
    }

    private fun observeOrderResult() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed. Null
        // values are skipped, and clearOrderResult is called on every handled path.
        promoViewModel.orderResult.observe(
            viewLifecycleOwner, { result ->
                if (result == null) {
                    return@observe
                }

                // Progress is ended and apply re-enabled for every non-null result before any
                // branch runs.
                showPayNowButton()

                if (result is Result.Success) {
                    // A Success can still carry errorCode "PROMO_CODE", compared ignoring case.
                    // Such a result skips this branch and falls into the error handling below,
                    // where the same check at the dataOrNull step marks it as a promo-code error.
                    val isPromoCodeError = result.data?.errorCode?.equals("PROMO_CODE", ignoreCase = true) ?: false
                    if (!isPromoCodeError) {
                        orderResponse = result.data
                        // The updated order goes to the activity's fragment manager under
                        // RESULT_KEY, stored under the key ARG_CALCULATE_ORDER, before the dialog
                        // dismisses itself.
                        activity?.supportFragmentManager?.setFragmentResult(
                            RESULT_KEY,
                            bundleOf(ARG_CALCULATE_ORDER to orderResponse)
                        )
                        dismiss()
                        promoViewModel.clearOrderResult()
                        return@observe
                    }
                }

                if (result.errorOrNull?.code == Fault.ErrorType.InvalidPromoCodeForTitleWithReplacementPromo.value) {

                    // A fixed value is shown as US currency with at most two fraction digits, e.g.
                    // 2.5 becomes "$2.50". Otherwise percentOff is multiplied by 100 and
                    // truncated, e.g. 0.255 becomes "25%".
                    val fixedValueMsg = if (result.errorOrNull?.additionalInfo?.fixedValue != null) {
                        NumberFormat.getCurrencyInstance(Locale.US).apply { maximumFractionDigits = 2 }
                            .format(result.errorOrNull?.additionalInfo?.fixedValue)
                    } else {
                        if (result.errorOrNull?.additionalInfo?.percentOff.toString().isNotBlank()) "${((result.errorOrNull?.additionalInfo?.percentOff ?: 0.0) * 100).toInt()}%" else ""
                    }

                    // The fallback dialog gets the discount text and the replacement code; its
                    // answer comes back through onFallbackResult.
                    findNavController()
                        .navigate(
                            R.id.fallbackPromoDialogFragment,
                            FallbackPromoBottomDialog.createArgs(
                                fixedValueMsg,
                                result.errorOrNull?.additionalInfo?.replacementPromoCode
                            )
                        )
                } else {
                    AppLogger.error(
                        tag = this@PromoCodeInputDialogFragment,
                        message = result.errorOrNull?.message,
                        throwable = result.errorOrNull
                    )
                    // Analytics are sent only when promoCode is non-null, and the event records
                    // the error code and message as "code: message".
                    val isPromoCodeError = result.dataOrNull?.errorCode?.equals("PROMO_CODE", ignoreCase = true) ?: false
                    if (isPromoCodeError) {
                        promoCode?.let { promoCode ->
                            val purchaseEvent = AnalyticsEventsEnum.PromoCodeApplyEvent(
                                redboxTitleID = orderResponse?.redboxTitleId?.toIntOrNull(),
                                title = orderResponse?.name,
                                promoCode = promoCode,
                                result = "failed",
                                error = "${result.errorOrNull?.code}: ${result.errorOrNull?.message}"
                            )
                            analyticsTracker.track(purchaseEvent, AnalyticsTracker.SEND_ON_DEMAND)
                        }

                        // The popup needs a live context and view, so it is shown only
                        // while the activity is not finishing and this fragment is visible.
                        if (activity?.isFinishing == false && isVisible) {
                            NotificationPopup(
                                requireContext(),
                                getString(R.string.digitalCheckoutInvalidPromoCode, promoCode),
                                NoticeSeverity.WARNING
                            ).show(
                                view,
                                NOTIFICATION_DISMISS_TIMEOUT
                            )
                        }
                    } else if (activity?.isFinishing == false && isVisible) {
                        // Defaults to the generic invalid-code text; the error code, and for
                        // InvalidPromoCode the message name, pick a more specific string.
                        var errorMessage: String = getString(R.string.digitalCheckoutInvalidPromoCode, promoCode)
                        when (result.errorOrNull?.code) {
                            Fault.ErrorType.InvalidPromoCode.value -> {
                                errorMessage = when (result.errorOrNull?.message) {
                                    Fault.FaultErrorMessage.INVALID_PROMO_CODE_FOR_PRICE.name -> getString(R.string.promo_code_invalid_for_price)
                                    Fault.FaultErrorMessage.PROMO_CODE_EXPIRED.name -> getString(R.string.promo_code_invalid_expired)
                                    Fault.FaultErrorMessage.PROMO_CODE_ALREADY_REDEEMED.name, Fault.FaultErrorMessage.PROMO_CODE_ALREADY_REDEEMED_CUSTOMER.name -> getString(
                                        R.string.promo_code_invalid_already_used
                                    )
                                    Fault.FaultErrorMessage.PHYSICAL_ONLY_PROMO_CODE.name -> getString(R.string.promo_code_invalid_for_digital)
                                    Fault.FaultErrorMessage.INVALID_PROMO_CODE_MEDIA_FORMAT.name -> getString(R.string.promo_code_invalid_media_format)
                                    Fault.FaultErrorMessage.INVALID_PROMO_CODE_TRANSACTION_TYPE.name -> getString(R.string.promo_code_invalid_transaction_type)
                                    Fault.FaultErrorMessage.INVALID_PROMO_CODE_FOR_PRODUCT_TYPE.name -> getString(R.string.promo_code_invalid_product_type)
                                    Fault.FaultErrorMessage.CANNOT_COMBINE_PROMO_CODES.name -> getString(
                                        R.string.promo_code_invalid_for_product_type,
                                        promoCode
                                    )
                                    else -> errorMessage
                                }
                            }

                            Fault.ErrorType.InvalidPromoCodeForTitle.value -> {
                                errorMessage = getString(R.string.digitalCheckoutInvalidPromoCodeForTitle)
                            }

                            else -> {
                                // For other codes the shared error text is passed through
                                // HtmlUtil.toSpanned and toString, which turns its HTML into plain
                                // text.
                                errorMessage = HtmlUtil.toSpanned(DisplayUtils.getErrorMessage(context, result.errorOrNull)).toString()
                            }
                        }

                        NotificationPopup(
                            requireContext(),
                            errorMessage,
                            NoticeSeverity.WARNING
                        ).show(
                            view,
                            NOTIFICATION_DISMISS_TIMEOUT
                        )
                    }
                }

                // Reached by every non-success path, including the fallback navigation.
                promoViewModel.clearOrderResult()
            }
        )
    }

    /**
     * Mirrors onApplyClicked for the replacement code, without the empty check. A null code does
     * nothing. Declining dismisses the dialog without posting RESULT_KEY, so the caller keeps its
     * previous order.
     */
    private fun onFallbackResult(resultKey: String, bundle: Bundle) {
        val shouldApply = bundle.getBoolean(ARG_APPLY_FALLBACK_PROMO)
        val fallbackPromoCode = bundle.getString(ARG_REPLACEMENT_PROMO_CODE)

        if (shouldApply) {
            fallbackPromoCode?.let { promoCode ->
                hideKeyboard()

                this.promoCode = promoCode
                hidePayNowButton()
                applyPromoCode(promoCode)
            }
        } else {
            dismiss()
        }
    }

    /**
     * Paired with showPayNowButton: this one shows progress and disables and hides apply while a
     * request is outstanding.
     */
    private fun hidePayNowButton() {
        val fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.pay_now_anim_fade_out)

        binding?.let { modalBinding ->
            modalBinding.progressBar.visibility = View.VISIBLE
            modalBinding.applyButton.isEnabled = false
            modalBinding.applyButton.animation = fadeOutAnim
            modalBinding.applyButton.visibility = View.GONE
        }
    }

    /**
     * Undoes hidePayNowButton. It runs on each non-null result and whenever applyPromoCode sends
     * nothing.
     */
    private fun showPayNowButton() {
        val fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.pay_now_anim_fade_in)

        binding?.let { modalBinding ->
            modalBinding.progressBar.visibility = View.GONE
            modalBinding.applyButton.isEnabled = true
            modalBinding.applyButton.animation = fadeInAnim
            modalBinding.applyButton.visibility = View.VISIBLE
        }
    }

    /**
     * Created with the fragment, so the text watcher below and the lifecycle methods above can use
     * it.
     */
    private val promoAdapter = PromoAdapter()

    private val promoTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        // Every edit passes the full current text to the adapter, so filterText follows what was
        // typed.
        override fun afterTextChanged(editable: Editable) {
            promoAdapter.setFilterText(editable.toString(), true)
        }
    }

    private val applyClickListener = View.OnClickListener { onApplyClicked(it) }

    companion object {
        private const val ARG_PROMO_CODE = "promo_code"
        private const val ARG_PROMO_LIST = "promoList"
        private const val ARG_CALCULATE_ORDER = "calculateOrder"
        private const val ARG_TIVO_QUERY_ID = "tivoQueryId"

        private const val RESULT_KEY = "promoCodeInputDialog"
        private const val FALLBACK_PROMO_REQUEST_KEY = "applyFallbackPromo"
        private const val ARG_APPLY_FALLBACK_PROMO = "applyFallbackPromoValue"
        private const val ARG_REPLACEMENT_PROMO_CODE = "replacementPromoCode"

        private const val SAVED_ORDER_STATE = "savedOrderState"
        private const val NOTIFICATION_DISMISS_TIMEOUT = 10000L // Delay dismissing of notification by 10 seconds

        /**
         * The list is copied into an ArrayList so it can be stored as Serializable; a null list
         * leaves the key out, and onCreateView then reads it as empty.
         */
        fun createArguments(
            promoCode: String?,
            promoList: List<Promo>?,
            orderResponse: CalculateOrderResponse?,
            tivoQueryId: String?,
        ): Bundle = Bundle().apply {
            putString(ARG_PROMO_CODE, promoCode)
            if (promoList != null) {
                putSerializable(ARG_PROMO_LIST, ArrayList(promoList))
            }
            putParcelable(ARG_CALCULATE_ORDER, orderResponse)
            putString(ARG_TIVO_QUERY_ID, tivoQueryId)
        }
    }
}
