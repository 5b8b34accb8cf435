/*
 * Shows a checkout dialog where the user either picks a listed promo or types a code, then asks
 * PromoCodeViewModel to redeem it. The promo list and an optional auto-apply promo arrive in the
 * arguments built by createArgs, are copied into fields in onCreate, and feed PromoAdapter in
 * onViewCreated. Redemption outcomes come back through several LiveData streams, and each observer
 * clears its stream after reading it. Most outcomes post "PROMO_CODE_RESULT_KEY" on the activity's
 * fragment manager. One outcome can open a fallback-promo dialog, whose answer returns under
 * "applyFallbackPromo".
 */
package com.lanvarel.android.fragment.cart

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.model.cart.Cart
import com.lanvarel.android.model.cart.DiscountItem
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Promo
import com.lanvarel.android.util.DisplayUtils
import app.binding.PromoCodeBinding2
import app.ui.extensions.setThrottledClickListener
import cart.GlobalCartService
import app.cart2.PromoCodeViewModel

class PromoCodeAutoStoreCheckoutDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * Copies the list into an ArrayList so it can be stored as Serializable. The auto-apply
         * promo is only stored when promoList is non-null, so createArgs(null, promo) gives an
         * empty bundle.
         */
        fun createArgs(promoList: List<Promo>?, autoStorePromo: Promo? = null): Bundle {
            return Bundle().also {
                if (promoList != null) {
                    it.putSerializable("promoList", ArrayList(promoList))
                    it.putParcelable("autoApplyPromo", autoStorePromo)
                }
            }
        }
    }

    private val viewModel: PromoCodeViewModel by viewModels()
    private lateinit var checkoutPromoCodeAutoStoreAdapter: PromoAdapter
    private val promoList = arrayListOf<Promo>()
    private var autoApplyPromo: Promo? = null

    private var checkoutBinding: PromoCodeBinding2? = null

    override fun getMessageResId(): Int? = R.string.promos_title

    override fun getLayoutResId(): Int = R.layout.layout_checkout_promos

    override fun getTitle(): String = "Promos Checkout"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key gives an empty list, and any element that is not a Promo is dropped.
        val promos = arguments?.getSerializable("promoList") as? ArrayList<*>
        val promoList = ArrayList<Promo>()
        promos?.forEach {
            if(it is Promo) {
                promoList.add(it)
            }
        }

        autoApplyPromo = arguments?.getParcelable("autoApplyPromo")
        this.promoList.addAll(promoList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is gone turns later binding calls into no-ops
        // through the safe calls.
        checkoutBinding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val contentView = contentView!!
        checkoutBinding = PromoCodeBinding2.bind(contentView)

        checkoutBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        // With no promos the list is hidden, and only the manual entry row remains.
        if (promoList.isEmpty()) {
            checkoutBinding?.recyclerView?.visibility = GONE
        }

        checkoutPromoCodeAutoStoreAdapter = PromoAdapter()
        checkoutPromoCodeAutoStoreAdapter.promos = promoList
        // With no selection, the manual entry row collapses back to its default label and
        // unselected icon. The apply button follows the adapter's enabled flag in both cases.
        checkoutPromoCodeAutoStoreAdapter.setSelectionListener(object : PromoAdapter.SelectionListener {
            override fun onSelectionChanged(isEnabled: Boolean, hasSelection: Boolean) {
                if(!hasSelection) {
                    checkoutBinding?.promoCodeEditText?.visibility = GONE
                    checkoutBinding?.divider?.visibility = GONE
                    checkoutBinding?.promoCodeTextView?.text =
                        getString(R.string.enter_promo_code)
                    checkoutBinding?.promoCodeTextView?.visibility = VISIBLE
                    checkoutBinding?.editTextRadioButton?.setImageResource(R.drawable.ic_promo_checkout_unselected)
                }
                checkoutBinding?.applyButton?.apply {
                    this.isEnabled = isEnabled
                }
            }
        })
        // Preselects the code already stored in GlobalCartService, so reopening the dialog shows
        // the current promo.
        checkoutPromoCodeAutoStoreAdapter.setSelectedCode(GlobalCartService.getPromoCode())

        checkoutBinding?.recyclerView?.adapter = checkoutPromoCodeAutoStoreAdapter

        checkoutBinding?.applyButton?.setThrottledClickListener {
            // With empty filter text no request is made. Otherwise the typed or selected text is
            // the code, and the promo name falls back to "manual" when no listed promo is
            // selected.
            if (TextUtils.isEmpty(checkoutPromoCodeAutoStoreAdapter.filterText)) {
                DisplayUtils.showErrorSnackbar(context, view, "Please enter a valid online promo code.")
            } else {
                hideKeyboard()
                checkoutBinding?.progressBar?.visibility = VISIBLE
                redeemPromo(checkoutPromoCodeAutoStoreAdapter.filterText?.toString() ?: "null", checkoutPromoCodeAutoStoreAdapter.getSelectedPromo()?.name ?: "manual")
            }
        }

        // This runs on view creation; the field is cleared once redeemed, so a recreated view
        // does not redeem the auto-apply promo again.
        autoApplyPromo?.let {
            autoApplyPromo = null
            hideKeyboard()
            checkoutBinding?.progressBar?.visibility = VISIBLE
            // Redeems the first code id of the auto-apply promo, or "null" if it has none.
            redeemPromo(it.promoCodes?.firstOrNull()?.id ?: "null", it.name ?: "manual")
        }

        // Shared by the radio icon and the label. It expands the text field, focuses it, shows the
        // keyboard and hides the label. Clearing the text also fires the TextWatcher, which resets
        // the adapter filter to "".
        val showPromoInput = View.OnClickListener { v: View ->
            checkoutBinding?.apply {
                editTextRadioButton.setImageResource(R.drawable.ic_promo_checkout_selected)
                divider.visibility = VISIBLE
                promoCodeEditText.visibility = VISIBLE
                promoCodeEditText.requestFocus() // Request focus for editing
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(promoCodeEditText, InputMethodManager.SHOW_IMPLICIT) // Open the keyboard

                promoCodeTextView.visibility = GONE
                promoCodeEditText.setText(null)
            }
        }

        checkoutBinding?.editTextRadioButton?.setOnClickListener(showPromoInput)
        checkoutBinding?.promoCodeTextView?.setOnClickListener(showPromoInput)

        checkoutBinding?.promoCodeEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit becomes the adapter's filter text, and that filter text is what the
                // apply button sends.
                checkoutPromoCodeAutoStoreAdapter.setFilterText(s.toString(), true)
            }
        })

        checkoutBinding?.promoCodeEditText?.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }

        // When the adapter holds text but no listed promo is selected, the manual row is marked
        // selected. Its label is the cart's promo label if the fallback was triggered, and the raw
        // text otherwise.
        if (checkoutPromoCodeAutoStoreAdapter.hasSelectedPromo.not()) {
            if (TextUtils.isEmpty(checkoutPromoCodeAutoStoreAdapter.filterText).not()) {
                context?.let { ctx: Context ->  checkoutBinding?.editTextRadioButton?.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_promo_checkout_selected)) }
                val cart : Cart? = GlobalCartService.getCart2()
                val promoLabel : String? = if(cart != null && cart.isPromoFallbackTriggered) cart.getPromoLabel() else checkoutPromoCodeAutoStoreAdapter.filterText
                checkoutBinding?.promoCodeTextView?.text = promoLabel
                checkoutBinding?.promoCodeEditText?.hint = promoLabel
            }
        }

        // On true, the cart decides the path. A fallback promo opens the fallback dialog only
        // while GlobalCartService.promoFallbackTriggered is false, and the flag is set afterwards.
        // Any other case closes the dialog and notifies the parent.
        viewModel.observeLoading().observe(viewLifecycleOwner) {
            if (it == true) {
                checkoutBinding?.progressBar?.visibility = GONE
                val cart = GlobalCartService.getCart2()
                val discountType : DiscountItem.Type =
                    if(cart.isPromoFallbackTriggered) DiscountItem.Type.FallbackPromo else DiscountItem.Type.Promo
                if(discountType == DiscountItem.Type.FallbackPromo && !GlobalCartService.promoFallbackTriggered) {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_fallback_promo_dialog,
                        FallbackPromoBottomDialog.createArgs(cart.onlinePromotionDiscount ?: "")
                    )
                    GlobalCartService.promoFallbackTriggered = true
                } else {
                    // launchWhenResumed delays navigateUp until the fragment is resumed, so no
                    // navigation happens while it is paused.
                    lifecycleScope.launchWhenResumed {
                        closeDialog()
                    }
                    sendResultToParent()
                }
            }
            // Clearing after every emission, including false, stops a replay from being handled
            // again when the view is recreated.
            viewModel.clearLoading()
        }

        // A completed call resets the input, refreshes the cart and notifies the parent, but
        // leaves the dialog open.
        viewModel.observeCompleted().observe(viewLifecycleOwner) {
            if (it == true) {
                checkoutBinding?.progressBar?.visibility = GONE
                clearPromoInput()
                sendResultToParent()
            }
            viewModel.clearCompleted()
        }

        // On a call error the message is shown, the input is reset and the parent is still
        // notified.
        viewModel.observeCallError().observe(viewLifecycleOwner) {
            if (it != null) {
                checkoutBinding?.progressBar?.visibility = GONE
                DisplayUtils.showErrorSnackbar(context, view, it.message)
                clearPromoInput()
                sendResultToParent()
            }
            viewModel.clearCallError()
        }

        // A notified event closes the dialog once resumed and tells the parent to refresh.
        viewModel.observeNotified().observe(viewLifecycleOwner) {
            if (it == true) {
                checkoutBinding?.progressBar?.visibility = GONE
                lifecycleScope.launchWhenResumed {
                    closeDialog()
                }
                if (it) {
                    sendResultToParent()
                }
            }
            viewModel.clearNotified()
        }

        // Unlike the other observers, this one leaves the progress bar as it is.
        viewModel.observeLastError().observe(viewLifecycleOwner) {
            if (it != null) {
                sendResultToParent()
                DisplayUtils.showErrorSnackbar(context, view, it.message)
            }
            viewModel.clearLastError()
        }
        // The listener sits on the activity's fragment manager, where the fallback dialog posts
        // its answer, and is bound to this fragment's lifecycle. Accepting closes this dialog.
        // Declining shows the spinner, refreshes the cart and keeps the dialog open.
        activity?.supportFragmentManager?.setFragmentResultListener("applyFallbackPromo", this) { _, bundle ->
            val applyFallbackPromo = bundle.getBoolean("applyFallbackPromo")
            if(applyFallbackPromo) {
                lifecycleScope.launchWhenResumed {
                    closeDialog()
                }
                sendResultToParent()
            } else {
                checkoutBinding?.progressBar?.visibility = VISIBLE
                viewModel.refreshCart()
                sendResultToParent()
            }
        }

    }

    private fun redeemPromo(promoCode: String, promoName: String) {
        viewModel.redeemCode(promoCode, promoName)
    }

    /**
     * First the view model refreshes the cart. Then the stored code, the adapter selection, the
     * text and the hint are reset in that order.
     */
    private fun clearPromoInput() {
        viewModel.refreshCart()
        //Clear Promo Step 1 - Clear saved code in Cart Manager
        GlobalCartService.setPromoCode(null)

        //Clear Promo Step 2 - Clear the current code from the adapter
        checkoutPromoCodeAutoStoreAdapter.setSelectedCode(null)

        //Clear Promo Step 3 - Clear the editText input
        checkoutBinding?.promoCodeEditText?.setText(null)

        //Clear Promo Step 4 - Change label back to default
        checkoutBinding?.promoCodeEditText?.hint = context?.resources?.getString(R.string.enter_promo_code)
    }

    /**
     * Posts only a true flag under a fixed key, so the parent has to read the new promo state
     * itself.
     */
    private fun sendResultToParent() {
        activity?.supportFragmentManager?.setFragmentResult(
            "PROMO_CODE_RESULT_KEY",  // The Key
            bundleOf("promoCodeResult" to true) // The Result
        )
    }

    /**
     * The keyboard is hidden before navigating up so it does not stay open over the previous
     * screen.
     */
    override fun closeDialog() {
        hideKeyboard()
        findNavController().navigateUp()
    }

}
