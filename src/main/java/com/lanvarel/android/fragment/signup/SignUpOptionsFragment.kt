/*
 * A full-screen dialog shown after sign-up that collects optional first name, last name, zip code,
 * birthday and a kiosk sign-in choice, then either saves them through SaveViewModel or moves
 * straight on. Fields are prefilled from the Bundle made by buildArguments. The birthday picker
 * and the kiosk info dialog report back through fragment results on the activity's fragment
 * manager, which update birthMonth/birthDay and the kiosk fields. On submit, only non-empty values
 * are sent to the view model, whose loading and error LiveData then pop the progress dialog and
 * either navigate onward or show a snackbar. navigateAfterSignUp closes this dialog, may open a
 * cancellation policy dialog, and posts a login-success result.
 */
package com.lanvarel.android.fragment.signup

import analytics.LocalyticsAnalytics
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.account.SignInTermsDialog
import app.base.BaseFullScreenDialogFragment
import app.binding.SignupOptionsBinding
import app.remoteconfig.RemoteConfig
import app.signin.LoginOrigin
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.DatePickerDialogFragment
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.myredbox.myprofile.KioskLogInInfoDialogFragment
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.subscriptions.dialogs.CancellationPolicyDialogFragment
import com.lanvarel.android.util.DisplayUtils
import org.koin.android.ext.android.inject
import save.viewmodel.SaveViewModel
import ui.extensions.navigateToProgressDialog
import ui.extensions.popProgressDialog
import ui.extensions.showIfResumed
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SignUpOptionsFragment : BaseFullScreenDialogFragment() {

    override fun getTitle() = "SignupOptionsFragment"

    private var binding: SignupOptionsBinding? = null

    /**
     * Zero-based month as used by Calendar.MONTH (0 = January), plus day of month; onCreateView
     * seeds them and onDateResult overwrites them, and submitForm builds the saved birthday from
     * these rather than from the field text.
     */
    private var birthMonth: Int = 0
    private var birthDay: Int = 0

    private var overlayView: View? = null
    private var kioskPhoneNumber: String? = null
    private var kioskPin: String? = null
    private var kioskDismissed = false

    private val analytics: LocalyticsAnalytics by inject()

    private val viewModel: SaveViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // results from the date picker dialog reach this fragment; "cancel" only clears the
        // birthday text and keeps birthMonth/birthDay.
        activity?.supportFragmentManager?.setFragmentResultListener("dateResult", this) { _, result ->
            onDateResult(result)
        }
        activity?.supportFragmentManager?.setFragmentResultListener("cancel", this) { _, _ ->
            onCancelResult()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SignupOptionsBinding.inflate(inflater, container, false)
        binding?.apply {
            signupDialogSkipBtn.setOnClickListener(continueListener)
            signupOptionsBackBtn.setOnClickListener(continueListener)
            signupDialogDoneBtn.setOnClickListener(submitListener)
            imgBtnKioskSignInInfo.setOnClickListener(termsListener)
            birthdayField.setOnClickListener {
                onBirthdayClick()
            }
            signInSwitch.setOnCheckedChangeListener(kioskCheckedListener)
        }

        // Until a date is picked, the picker opens on the Birthday argument's month and day, read
        // as the field text reads it, or on today's when the argument has none.
        Calendar.getInstance().let {
            // parse with a ParsePosition returns null instead of throwing, so a missing or
            // unparsable argument simply skips setTime.
            SimpleDateFormat("yy-MM-dd", Locale.US).parse(arguments?.getString("Birthday") ?: "", ParsePosition(0))?.let(it::setTime)
            birthMonth = it[Calendar.MONTH]
            birthDay = it[Calendar.DAY_OF_MONTH]
        }

        // Bundle.getString with a default also returns the default when the key holds an explicit
        // null, which is what buildArguments stores for omitted values, so fields get "" rather
        // than null.
        val birthday = arguments?.getString("Birthday", "")
        val firstName = arguments?.getString("FirstName", "")
        val lastName = arguments?.getString("LastName", "")
        val zipCode = arguments?.getString("ZipCode", "")
        binding?.apply {
            zipCodeField.setText(zipCode)
            firstNameField.setText(firstName)
            lastNameField.setText(lastName)
            birthdayField.setText(DisplayUtils.formatMonthDayName(birthday))
        }

        setupTouchListeners()

        analytics.tagScreen("Sign Up Options")
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every emission pops the progress dialog; only a true value means the save finished,
        // which navigates onward and then calls hideLoading.
        viewModel.getLoading().observe(this) {
            findNavController().popProgressDialog()
            if (it) {
                navigateAfterSignUp()
                viewModel.hideLoading()
            }
        }

        // A null error only pops the progress dialog; a real one is shown while the fragment is
        // attached and then cleared through the view model.
        viewModel.getError().observe(this) {
            findNavController().popProgressDialog()
            if (it != null) {
                if (isAdded) {
                    DisplayUtils.showThrowableSnackbar(activity, view, it)
                }
                viewModel.clearError()
            }
        }

        activity?.supportFragmentManager?.setFragmentResultListener(
            "kioskLogInInfoKey",
            this
        ) { _, result ->
            onKioskLogInInfoResult(result)
        }
    }

    private fun submitForm() {
        var firstName: String? = DisplayUtils.trimmedText(binding?.firstNameField)
        var lastName: String? = DisplayUtils.trimmedText(binding?.lastNameField)
        var zipCode: String? = DisplayUtils.trimmedText(binding?.zipCodeField)
        var birthdayString: String? = DisplayUtils.trimmedText(binding?.birthdayField)

        // Set when any field has text; empty fields are turned into null so save receives null for
        // anything the user left blank.
        var hasFormData = false
        if (TextUtils.isEmpty(firstName)) {
            firstName = null
        } else {
            hasFormData = true
        }
        if (TextUtils.isEmpty(lastName)) {
            lastName = null
        } else {
            hasFormData = true
        }
        if (TextUtils.isEmpty(zipCode)) {
            zipCode = null
        } else {
            hasFormData = true
        }

        if (TextUtils.isEmpty(birthdayString)) {
            birthdayString = null
        } else {
            // The birthday is rebuilt from birthMonth and birthDay on a calendar that otherwise
            // holds the current date and year; e.g. birthMonth 6 and birthDay 4 give July 4 of
            // this year, formatted by DisplayUtils.formatDate. The field text only decides whether
            // a birthday is sent.
            birthdayString = Calendar.getInstance()
                .apply {
                    set(Calendar.MONTH, birthMonth)
                    set(Calendar.DATE, birthDay)
                }.time.let { DisplayUtils.formatDate(it) }
            if (TextUtils.isEmpty(birthdayString)) {
                birthdayString = null
            } else {
                hasFormData = true
            }
        }

        // These locals shadow the fields of the same names, which is why the fields are read
        // through this below.
        var kioskDismissed: Boolean? = null
        var kioskLoggedIn: Boolean? = null
        var kioskPhoneNumber: String? = null
        var kioskPin: String? = null
        // A kiosk phone number alone is enough to save
        if (this.kioskPhoneNumber != null) {
            kioskPhoneNumber = this.kioskPhoneNumber
            if (this.kioskDismissed) {
                kioskDismissed = true
            }
            if (this.kioskPin != null) {
                kioskLoggedIn = true
                kioskPin = this.kioskPin
            }
            hasFormData = true
        }

        if (hasFormData) {
            // Not cancelable, so the dialog stays until the loading or error observer pops it.
            findNavController().navigateToProgressDialog(cancelable = false)
            viewModel.save(
                firstName,
                lastName,
                zipCode,
                birthdayString,
                kioskLoggedIn,
                kioskDismissed,
                kioskPhoneNumber,
                kioskPin
            )
        } else {
            // Nothing to save, so no progress dialog and no view model call.
            navigateAfterSignUp()
        }
    }

    /**
     * Skip and back both leave without saving anything typed.
     */
    private val continueListener = View.OnClickListener { navigateAfterSignUp() }

    private fun clearBirthdayText() {
        binding?.birthdayField?.setText("")
    }

    private fun onCancelResult() {
        clearBirthdayText()
    }

    /**
     * Keys match the date picker's result; the month arrives zero-based, so it is shown plus one,
     * e.g. monthOfYear 0 and dayOfMonth 15 become buildDateString(month = 1, day = 15).
     */
    private fun onDateResult(data: Bundle) {
        birthMonth = data.getInt("monthOfYear")
        birthDay = data.getInt("dayOfMonth")
        val day = birthDay
        binding?.birthdayField?.setText(DisplayUtils.buildDateString(month = birthMonth + 1, day = day))
    }

    /**
     * The login-success result is posted right after the save starts, before the view model
     * reports back; navigateAfterSignUp posts it again later.
     */
    private val submitListener = View.OnClickListener {
        submitForm()
        notifyLoginSuccess()
    }

    private val termsListener = View.OnClickListener { onTermsClick() }

    private fun onTermsClick() {
        showMessage(R.string.redbox_kiosk_log_in_terms_title)
    }

    private fun onBirthdayClick() {
        // Hides the overlay on the birthday field before opening the picker.
        binding?.signUpOptionBirthdaySpoiler?.visibility = View.GONE
        navigateToBirthdayPicker()
    }

    private val kioskCheckedListener: CompoundButton.OnCheckedChangeListener =
        object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Detached while the kiosk dialog is open; re-attached once its result arrives
                binding?.signInSwitch?.setOnCheckedChangeListener(null)

                // Checking opens the kiosk dialog prefilled with any phone number already
                // returned; unchecking drops the PIN but keeps the phone number, and re-attaches
                // the listener at once because no dialog result will come back.
                if (isChecked) {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_kiosk_log_in_info_dialog_fragment,
                        KioskLogInInfoDialogFragment.createArgs(kioskPhoneNumber)
                    )
                } else {
                    kioskPin = null
                    binding?.signInSwitch?.setOnCheckedChangeListener(this)
                    overlayView?.visibility = View.GONE
                }
            }
        }

    /**
     * Reached only through the result key registered in onViewCreated; the switch listener is
     * still detached at this point.
     */
    private fun onKioskLogInInfoResult(dialogResult: Bundle) {
        val logoutRequested = dialogResult.getBoolean("kioskLogInInfoDismissKey")
        val phoneNumber = dialogResult.getString("kioskLogInInfoPhoneNumberKey")
        val userPin = dialogResult.getString("kioskLogInInfoPinKey")

        // Logout toggles the switch back off while the listener is detached, so the toggle does
        // not reopen the dialog, and only then re-attaches it.
        if (logoutRequested) {
            kioskDismissed = true
            binding?.signInSwitch?.toggle()
            binding?.signInSwitch?.setOnCheckedChangeListener(kioskCheckedListener)
            overlayView?.visibility = View.GONE
        } else {
            // The PIN may be null here, in which case submitForm sends the phone number without
            // marking the kiosk as logged in.
            kioskPhoneNumber = phoneNumber
            kioskPin = userPin
            binding?.signInSwitch?.setOnCheckedChangeListener(kioskCheckedListener)
            overlayView?.visibility = View.GONE
        }
    }

    private fun setupTouchListeners() {
        // Each field hides its own overlay on first touch: first name the primary, zip code the
        // secondary, last name the tertiary.
        binding?.firstNameField?.setOnTouchListener(::hidePrimaryOverlay)
        binding?.lastNameField?.setOnTouchListener(::hideTertiaryOverlay)
        binding?.zipCodeField?.setOnTouchListener(::hideSecondaryOverlay)
    }

    /**
     * Returning false leaves the touch unconsumed, so the text field still gets focus and the
     * keyboard.
     */
    private fun hideSecondaryOverlay(overlay: View, event: MotionEvent): Boolean {
        binding?.signUpOptionZipcodeSpoiler?.visibility = View.GONE
        return false
    }

    private fun hidePrimaryOverlay(overlay: View, event: MotionEvent): Boolean {
        binding?.signUpOptionFirstNameSpoiler?.visibility = View.GONE
        return false
    }

    private fun hideTertiaryOverlay(overlay: View, event: MotionEvent): Boolean {
        binding?.signUpOptionLastNameSpoiler?.visibility = View.GONE
        return false
    }

    private fun navigateToBirthdayPicker() {
        // The picker opens on the current birthMonth/birthDay, so reopening it shows the last pick
        // or the argument's date.
        findNavController().navigate(
            R.id.action_global_navigate_to_date_picker_dialog,
            DatePickerDialogFragment.newInstance(
                R.string.whens_your_birthday,
                monthOfYear = birthMonth,
                dayOfMonth = birthDay
            )
        )
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun showMessage(@StringRes messageResId: Int) {
        context?.let {
            SignInTermsDialog(it, messageResId).showIfResumed()
        }
    }

    /**
     * Keyed by the string form of LoginOrigin.DEEP_LINK_SIGN_IN on the activity's fragment
     * manager, so only a listener registered there under that key receives it.
     */
    private fun notifyLoginSuccess() {
        activity?.supportFragmentManager?.setFragmentResult(
            LoginOrigin.DEEP_LINK_SIGN_IN.toString(),
            bundleOf("loginSuccessful" to true)
        )
    }

    /**
     * Closes this dialog first; the cancellation policy dialog opens only when the subscription
     * item's vendor is STARZ or REDBOX and that vendor is enabled in remote config. A null item
     * makes both checks false, so the elvis return is not reached and login success is still
     * posted.
     */
    private fun navigateAfterSignUp() {
        val subscriptionItem =
            arguments?.getParcelable<SubscriptionCheckoutFragment.SubscriptionItem>("SubscriptionItem")

        val isEnabledStarz =
            RemoteConfig.getConfigValues().starz.isEnabled && subscriptionItem?.vendor == VendorsEnum.STARZ
        val isEnabledRedBox =
            RemoteConfig.getConfigValues().redbox.isEnabled && subscriptionItem?.vendor == VendorsEnum.REDBOX

        findNavController().navigateUp()
        if (isEnabledStarz || isEnabledRedBox) {
            findNavController().navigate(
                R.id.action_global_navigate_to_cancellation_policy_dialog_fragment,
                CancellationPolicyDialogFragment.createArguments(true, subscriptionItem ?: return, true)
            )
        }
        notifyLoginSuccess()
    }

    companion object {

        /**
         * Keys must match those read in onCreateView and navigateAfterSignUp; the birthday is read
         * as "yy-MM-dd" when seeding the picker, and null values are stored as explicit nulls.
         */
        fun buildArguments(
            firstName: String? = null,
            lastName: String? = null,
            zipCode: String? = null,
            birthday: String? = null,
            subscriptionItem: SubscriptionCheckoutFragment.SubscriptionItem? = null,
        ): Bundle {
            return bundleOf(
                "FirstName" to firstName,
                "LastName" to lastName,
                "SubscriptionItem" to subscriptionItem,
                "ZipCode" to zipCode,
                "Birthday" to birthday
            )
        }
    }
}
