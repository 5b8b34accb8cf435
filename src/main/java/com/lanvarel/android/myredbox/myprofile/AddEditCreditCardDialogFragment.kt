/*
 * Shows a dialog for adding a new credit card or editing and removing an existing one; which mode
 * applies depends on whether a "creditCard" argument was supplied. onCreate listens for the date
 * picker result and sets cancelability, and onViewCreated binds views, logs a form-view event,
 * wires the listeners and fills the fields when editing. Saving validates the form and then calls
 * the add or edit service. Removal first checks active subscriptions from two repositories and
 * refuses if the card is in use. Both success paths post "addEditCreditCardFragmentResultKey" on
 * the activity's fragment manager and dismiss the dialog.
 */
package com.lanvarel.android.myredbox.myprofile

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import app.binding.AddCreditCardBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.fragment.DatePickerDialogFragment
import com.lanvarel.android.model.account.ApiTokenCard
import com.lanvarel.android.model.account.CreditCard
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.subscriptions.dialogs.SubscriptionOneButtonDialog
import com.lanvarel.android.util.DisplayUtils
import java.util.Calendar
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import account.service.GeocoderDefaults
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions

class AddEditCreditCardDialogFragment : BaseDialogFragment(), View.OnClickListener, View.OnTouchListener, KoinComponent {
    private var binding: AddCreditCardBinding? = null
    private val analytics: AnalyticsTracker by inject()
    /**
     * True when no card argument was passed; this one flag picks the dialog title, the save button
     * text, the service call and the analytics edit flag.
     */
    private  val isAddMode by lazy { creditCard == null }
    /**
     * Falls back to "UNKNOWN" when missing and is only sent with analytics events.
     */
    private  val location by lazy { arguments?.getString("location") ?: "UNKNOWN" }
    private val creditCard by lazy { arguments?.getSerializable("creditCard") as? CreditCard }

    /**
     * onClick clears this before it returns, so it only blocks clicks delivered while a handler is
     * still running, not clicks during the asynchronous save or removal.
     */
    private var clickInProgress = false

    /**
     * Sent to the add or edit service as the preferred flag; it is flipped by the switch and
     * seeded from the card when editing.
     */
    private var primaryCard = false

    /**
     * Set in onViewCreated when a card argument exists; it turns the cancel button into a remove
     * action and makes the card number skip the Luhn check.
     */
    private var editingExistingCard = false

    /**
     * Zero-based like Calendar.MONTH (0 to 11); it becomes one-based only when shown or sent to
     * the service.
     */
    private var expiryMonth = Calendar.getInstance()[Calendar.MONTH]

    private var expiryYear = Calendar.getInstance()[Calendar.YEAR]

    /**
     * Read from the arguments in onCreate but applied only in populateFields, so it affects the
     * switch only in edit mode.
     */
    private var primaryCardButtonVisibility = View.VISIBLE

    override fun getMessageResId(): Int? = R.string.add_card

    override fun getTitle(): String = "AddEditCreditCardDialog"

    override fun getLayoutResId(): Int = R.layout.dialog_add_credit_card

    private val rbPlusSubscriptionRepository: RbPlusSubscriptions by inject()

    private val starzSubscriptionsRepository: StarzSubscriptions by inject()

    /**
     * Called from onTouch, so touching any watched field clears every error label at once.
     */
    private fun hideErrorViews() {
        binding?.cardNumRequired?.visibility = View.GONE
        binding?.layoutErrorValidUntilRequired?.visibility = View.GONE
        binding?.layoutErrorNameOnCardRequired?.visibility = View.GONE
        binding?.layoutErrorZipCodeRequired?.visibility = View.GONE
    }

    /**
     * Walks the digits from right to left and doubles every second one; it%10+1 equals it-9 for
     * doubled values 10 to 18. Example: "79927398713" sums to 70, which is divisible by 10, so it
     * is valid. Any non-digit throws NumberFormatException and returns false. An empty string sums
     * to 0 and passes, so emptiness is caught separately in validateForm.
     */
    private fun isValidLuhn(cardNumber: String): Boolean {
        if (editingExistingCard) { return true }

        var sum = 0
        var doubled = false
        try {
            for (i in cardNumber.length - 1 downTo 0) {
                val k = cardNumber.substring(i, i + 1).toInt()
                val add = if (doubled) (k * 2).let { if (it > 9) (it % 10) + 1 else it } else k
                sum += add
                doubled = !doubled
            }
        } catch (nfe: NumberFormatException) {
            return false
        }
        return (sum % 10 == 0)
    }

    /**
     * Checks every field even after one fails, so all error labels show together. The error flag
     * makes sure only the first failing label sends a focus accessibility event.
     */
    private fun validateForm(): Boolean {
        var valid = true
        var error = false

        if (!isValidLuhn(binding?.cardNumberEditText?.text.toString().trim { it <= ' ' })) {
            binding?.cardNumRequired?.run {
                visibility = View.VISIBLE
                setText(R.string.invalid)
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            error = true
            valid = false
        } else
            binding?.cardNumRequired?.visibility = View.GONE

        // An empty number passed the Luhn check above, so this branch relabels the same view as
        // required instead of invalid.
        if (binding?.cardNumberEditText?.text.toString().trim { it <= ' ' }.isEmpty()) {
            binding?.cardNumRequired?.run {
                visibility = View.VISIBLE
                setText(R.string.required)
                if (!error) {
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    error = true
                }
            }
            valid = false
        }
        if (binding?.editValidUntil?.text.toString().trim { it <= ' ' }.isEmpty()) {
            binding?.layoutErrorValidUntilRequired?.run {
                visibility = View.VISIBLE
                if (!error) {
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    error = true
                }
            }
            valid = false
        } else
            binding?.layoutErrorValidUntilRequired?.visibility = View.GONE
        if (binding?.nameOnCardEditText?.text.toString().trim { it <= ' ' }.isEmpty()) {
            binding?.layoutErrorNameOnCardRequired?.run {
                visibility = View.VISIBLE
                if (!error) {
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    error = true
                }
            }
            valid = false
        } else
            binding?.layoutErrorNameOnCardRequired?.visibility = View.GONE

        // zip code is required and needs at least 5 characters
        if (binding?.zipCodeEditText?.text.toString().trim { it <= ' ' }.isEmpty() || binding?.zipCodeEditText?.text.toString().trim { it <= ' ' }.length < 5) {
            binding?.layoutErrorZipCodeRequired?.run {
                visibility = View.VISIBLE
                if (!error) {
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
            valid = false
        }
        else
            binding?.layoutErrorZipCodeRequired?.visibility = View.GONE

        return valid
    }

    /**
     * Runs only in edit mode. The number field is made unfocusable, so the stored number is sent
     * back unchanged. A preferred card has its switch locked on, and the cancel button becomes
     * remove.
     */
    private fun populateFields() {
        setMessageRes(R.string.edit_card)
        binding?.cardNumberEditText?.setText(creditCard?.number ?: "")
        binding?.cardNumberEditText?.isFocusable = false
        //Build expiry date
        creditCard?.month?.let { month ->
            creditCard?.year?.let { year ->
                binding?.editValidUntil?.setText(DisplayUtils.formatMonthYear(month, year))
                // The card stores a one-based month, for example 3, which becomes 2 here to match
                // the zero-based picker value. If the year cannot be expanded, the current year is
                // used.
                expiryMonth = month.toInt() - 1
                expiryYear = DisplayUtils.expandYear(year)?.toInt() ?: Calendar.getInstance()[Calendar.YEAR]
            }
        }
        binding?.nameOnCardEditText?.setText(creditCard?.name ?: "")
        binding?.zipCodeEditText?.setText(creditCard?.postalZip ?: "")
        binding?.cardNickNameEditText?.setText(creditCard?.alias ?: "")
        primaryCard = creditCard?.isPreferred == true
        if (primaryCard) {
            binding?.makePrimaryCardTextView?.setText(R.string.primary_card)
            binding?.makePrimaryCardSwitch?.isChecked = true
            binding?.makePrimaryCardSwitch?.isClickable = false
        }
        binding?.cancelAddCreditCardButton?.setText(R.string.remove)
        binding?.makePrimaryCardSwitch?.visibility = primaryCardButtonVisibility
        binding?.makePrimaryCardTextView?.visibility = primaryCardButtonVisibility
    }

    /**
     * Runs in the view lifecycle coroutine scope and merges active plans from both subscription
     * repositories. If any plan's card id matches this card, it opens an informational dialog and
     * stops without calling the remove service.
     */
    private fun removeCreditCard() {
        binding?.layoutProgressBar?.container?.visibility = View.VISIBLE

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val activeSubscriptions: MutableList<CustomerSubscriptionPlan> = ArrayList()
            activeSubscriptions.addAll(
                starzSubscriptionsRepository.getActiveCustomerSubscriptionPlans(true)
            )

            activeSubscriptions.addAll(
                rbPlusSubscriptionRepository.getActiveCustomerSubscriptionPlans(true)
            )

            for (subscription in activeSubscriptions) {
                // The card's id is converted to Long so it can be compared with the plan's card
                // id.
                if (subscription.creditCard?.cardId == creditCard?.id?.toLong()) {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_subscription_one_button_dialog,
                        SubscriptionOneButtonDialog.createArgs(
                            R.string.notification_card_is_used_title,
                            context?.resources?.getString(R.string.notification_card_is_used_content) ?: "",
                            R.string.okay,
                            showCloseButton = true
                        )
                    )

                    binding?.layoutProgressBar?.container?.visibility = View.GONE

                    return@launch
                }
            }

            // Success posts an empty result bundle so the listener on the activity's fragment
            // manager can react, and then dismisses. Failure only hides the progress and shows a
            // snackbar.
            GeocoderDefaults.helper.removeCreditCard(creditCard?.id, object : ServiceCallback<Int> {
                override fun onSuccess(s: Int?) {
                    binding?.layoutProgressBar?.container?.visibility = View.GONE
                    activity?.supportFragmentManager?.setFragmentResult("addEditCreditCardFragmentResultKey", Bundle())
                    dismissAllowingStateLoss()
                }

                override fun onFailure(t: Throwable) {
                    showError(t)
                }
            })
        }
    }

    /**
     * Does nothing unless validateForm passes. The add and edit service functions are chosen as
     * references because they share one parameter list, and -1 stands in for the id when adding.
     */
    private fun saveCard() {
        if (validateForm()) {
            hideKeyboard()
            val serviceCall =
                if (isAddMode)
                    GeocoderDefaults.helper::addCreditCardRecaptcha
                else
                    GeocoderDefaults.helper::editCreditCard

            binding?.layoutProgressBar?.container?.visibility = View.VISIBLE
            // The month is sent one-based and the year as its last two digits; for example,
            // expiryMonth 0 and expiryYear 2027 become "1" and "27".
            serviceCall(
                creditCard?.id ?: -1,
                binding?.cardNumberEditText?.text.toString().trim { it <= ' ' },
                (expiryMonth + 1).toString(),
                expiryYear.toString().substring(2),
                binding?.nameOnCardEditText?.text.toString().trim { it <= ' ' },
                binding?.zipCodeEditText?.text.toString().trim { it <= ' ' },
                binding?.cardNickNameEditText?.text.toString().trim { it <= ' ' },
                primaryCard,
                object : ServiceCallback<ApiTokenCard> {
                    override fun onSuccess(token: ApiTokenCard?) {
                        binding?.layoutProgressBar?.container?.visibility = View.GONE
                        dismissAllowingStateLoss()
                        activity?.supportFragmentManager?.setFragmentResult("addEditCreditCardFragmentResultKey", Bundle())
                        // The analytics event is sent only when a token came back; its card type
                        // falls back to an empty string and its edit flag is !isAddMode.
                        token?.let { analytics.track(AnalyticsEventsEnum.CreditCardSaved(location, it.creditCard?.type ?: "", !isAddMode), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND) }
                    }

                    override fun onFailure(t: Throwable) {
                        showError(t)
                    }
                })
        }
    }

    /**
     * Always hides the progress overlay but shows the snackbar only while the fragment is visible.
     */
    private fun showError(throwable: Throwable?) {
        binding?.layoutProgressBar?.container?.visibility = View.GONE
        if (isVisible) {
            DisplayUtils.showThrowableSnackbar(context, getBackgroundView(), throwable)
        }
    }

    /**
     * Converts back to a one-based month, formats it through DisplayUtils.formatMonth and appends
     * a slash and the full year.
     */
    private fun updateExpiryText() {
        binding?.editValidUntil?.setText("${DisplayUtils.formatMonth((expiryMonth + 1).toString())}/$expiryYear ")
    }

    override fun onClick(view: View) {
        if (clickInProgress) return

        clickInProgress = true
        // Each branch either dismisses, starts an asynchronous call or navigates, so
        // clickInProgress is cleared right after.
        when (view.id) {
            R.id.cancel_add_credit_card_button -> {
                hideKeyboard()
                if (editingExistingCard) { removeCreditCard() } else { dismissAllowingStateLoss() }
            }
            R.id.save_add_credit_card_button -> saveCard()

            R.id.make_primary_card_switch -> {
                // Only the local flag and label change here; the choice is sent to the server only
                // on save.
                primaryCard = primaryCard.not()
                binding?.makePrimaryCardTextView?.setText(if (primaryCard) R.string.primary_card else R.string.make_primary_card)
            }

            R.id.close_dialog -> {
                hideKeyboard()
                editingExistingCard = false
                dismissAllowingStateLoss()
            }

            R.id.edit_valid_until -> {
                // The picker opens at the current expiry year and month, and its choice comes back
                // through the "dateResult" listener registered in onCreate.
                findNavController().navigate(
                    R.id.action_global_navigate_to_date_picker_dialog,
                    DatePickerDialogFragment.newInstance(
                        R.string.expiration_date,
                        expiryYear,
                        expiryMonth,
                        dayOfMonth = -1
                    )
                )
            }
        }
        clickInProgress = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity's fragment manager and tied to this fragment's lifecycle. It
        // reads "year" and a zero-based "monthOfYear" and then refreshes the text.
        activity?.supportFragmentManager?.setFragmentResultListener("dateResult", this) { _, bundle ->
            expiryYear = bundle.getInt("year")
            expiryMonth = bundle.getInt("monthOfYear")
            updateExpiryText()
        }

        // In add mode the dialog cannot be cancelled, so it closes only through its buttons.
        isCancelable = isAddMode.not()

        // Defaults to View.VISIBLE when the argument or the arguments bundle is missing.
        primaryCardButtonVisibility = arguments?.getInt("primaryCardButtonVisibility", View.VISIBLE) ?: View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every binding access uses safe calls, so service callbacks that arrive after the view is
        // destroyed leave the views untouched.
        binding = null
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        hideErrorViews()
        // Returning false lets the touch continue to normal focus and click handling.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is built from the base class content view, which is asserted non-null.
        binding = AddCreditCardBinding.bind(getContentView()!!)

        analytics.track(AnalyticsEventsEnum.CreditCardFormView(location = location, doEditCard = !isAddMode), AnalyticsTracker.FIREBASE)

        binding?.makePrimaryCardSwitch?.setOnClickListener(this)
        binding?.cancelAddCreditCardButton?.setOnClickListener(this)
        binding?.saveAddCreditCardButton?.setOnClickListener(this)
        binding?.cardNumberEditText?.setOnTouchListener(this)
        binding?.editValidUntil?.setOnTouchListener(this)
        binding?.nameOnCardEditText?.setOnTouchListener(this)
        binding?.zipCodeEditText?.setOnTouchListener(this)
        // This field also has a touch listener; the click opens the date picker, while the touch
        // only hides error labels.
        binding?.editValidUntil?.setOnClickListener(this)

        binding?.saveAddCreditCardButton?.text =
            if (isAddMode)
                context?.getString(R.string.add)
            else
                context?.getString(R.string.save)

        // we are editing an existing card
        if (creditCard != null) {
            editingExistingCard = true
            populateFields()
        }
    }

    /**
     * In bundleFor, the default primaryButtonVisibility of 0 equals View.VISIBLE.
     */
    companion object {
        /**
         * Factory to create the arguments for the [AddEditCreditCardDialogFragment]
         * @param card Optional preexisting [CreditCard] to edit
         * @param from Where the dialog is opened from, sent with the analytics events
         * @return A bundle containing the required args.
         */
        fun bundleFor(card: CreditCard?, from: String, primaryButtonVisibility: Int = 0): Bundle = bundleOf(
            "creditCard" to card,
            "location" to from,
            "primaryCardButtonVisibility" to primaryButtonVisibility
        )
    }
}
