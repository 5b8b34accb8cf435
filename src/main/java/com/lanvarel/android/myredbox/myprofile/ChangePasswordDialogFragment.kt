/*
 * Shows a modal dialog where the user changes their password, either by typing the current and new
 * password or, when a temporary password arrives in the arguments, by typing only a new one. As
 * the new password is typed, a text watcher checks it against five rules and swaps checkmark
 * icons. Save first checks that neither field is blank, then opens a progress dialog and asks the
 * view model to change the password. The view model's success and error LiveData close the
 * progress dialog, report the outcome, and publish it as a fragment result for the caller.
 */
package com.lanvarel.android.myredbox.myprofile

import app.account.ChangePasswordViewModel
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.binding.ChangePasswordBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import ui.extensions.navigateToProgressDialog
import ui.extensions.popProgressDialog
import java.util.Locale
import java.util.regex.Pattern
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.remoteconfig.RemoteConfig
import app.subscriptions.StarzSubscriptions

class ChangePasswordDialogFragment : BaseDialogFragment(), View.OnClickListener,
    KoinComponent {
    private var binding: ChangePasswordBinding? = null
    private val passwordService: StarzSubscriptions by inject()

    private val viewModel: ChangePasswordViewModel by viewModels()
    /**
     * Read from the arguments in onViewCreated; when non-null it replaces the current-password
     * field both in validation and in the request.
     */
    private var tempPassword: String? = null
    /**
     * True only between a keystroke where all five rules pass and the afterTextChanged call that
     * reads it, and also reset when the form is cleared.
     */
    private var meetsRequirements  = false

    override fun getMessageResId(): Int? = R.string.change_password

    override fun getLayoutResId(): Int = R.layout.popup_change_password


    /**
     * Back presses and outside taps cannot dismiss the dialog, so it closes only through the
     * cancel button, a successful change, or closeDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the base class has no content view at this point.
        binding = ChangePasswordBinding.bind(getContentView()!!)
        binding?.cancelButton?.setOnClickListener(this)
        binding?.saveButton?.setOnClickListener(this)

        bindPasswordWatchers(binding?.newPassword)

        tempPassword = arguments?.getString(ARG_TEMP_PASSWORD)

        // In temporary-password mode the user cannot cancel and never sees the current-password
        // field, because the temporary password is sent in its place.
        tempPassword?.let {
            isCancelable = false
            binding?.cancelButton?.visibility = View.GONE
            binding?.descriptionText?.visibility = View.GONE
            binding?.currentPasswordError?.visibility = View.GONE
            binding?.currentPassword?.visibility = View.GONE
            binding?.subtitleText?.visibility = View.GONE
            binding?.saveButton?.setText(R.string.save_password)
            binding?.saveButton?.textSize = 16.0f
        }


        viewModel.success.observe(
            viewLifecycleOwner,
            Observer { success ->
                if (success) {
                    findNavController().popProgressDialog()
                    Toast.makeText(context, "Password successfully changed.", Toast.LENGTH_SHORT).show()
                    // Read before clearAndNavigateUp, which empties this field, so the published
                    // result carries the password that was actually saved.
                    val newPassword = binding?.newPassword?.text.toString()
                    clearAndNavigateUp()
                    publishResult(true,newPassword,null)
                    // The remote config flag decides whether subscription handling runs after a
                    // successful change.
                    if (RemoteConfig.getConfigValues().pendingCreditCard.isEnabled) {
                        passwordService.manageSubscriptionIfPendingCreditCard(activity)
                    }
                }
            }
        )

        viewModel.error.observe(
            viewLifecycleOwner,
            Observer { throwable ->
                if (throwable != null) {
                    findNavController().popProgressDialog()
                    viewModel.clearError()
                    AppLogger.error(this, throwable.message, throwable)
                    // Failure is reported and published only while the fragment is resumed,
                    // whereas success is published regardless of lifecycle state.
                    if (isResumed()) {
                        DisplayUtils.showThrowableSnackbar(context, getBackgroundView(), throwable)
                        publishResult(false, null, throwable)
                    }
                }
            }
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel_button -> {
                closeDialog()
            }
            R.id.save_button -> {
                // A blank field shows its error row and stops here, so no request or progress
                // dialog is started.
                if (validateInputs()) {
                    submitChangePassword();
                }
            }
        }
    }

    private fun submitChangePassword() {
        // Opened before the request; both the success and error observers pop it.
        findNavController().navigateToProgressDialog(
            context?.getString(R.string.changingPassword) ?: "",
            false,
            false
        )

        hideKeyboard()

        // Unlike validateInputs, the text sent here is not trimmed.
        val currentPassword = tempPassword ?: binding?.currentPassword?.text.toString()
        val newPassword = binding?.newPassword?.text.toString()

        viewModel.changePassword(
            currentPassword,
            newPassword,
            binding?.newPassword?.text.toString()
        )
    }

    override fun closeDialog() {
        hideKeyboard()
        clearAndNavigateUp()
    }

    private fun clearAndNavigateUp() {
        binding?.apply {
            currentPassword.setText("")
            // Setting this text runs the text watcher, which makes the validation layout and error
            // row visible again, so the GONE assignments below must stay after this line.
            newPassword.setText("")
            passwordValidationLayout.visibility = View.GONE

            currentPasswordError.visibility = View.GONE
            newPasswordError.visibility = View.GONE
            setAlertIcon(errorIcon)
            meetsRequirements = false

            findNavController().navigateUp()
        }
    }

    /**
     * Attached only to the new-password field, so the checkmarks and requirement icon reflect that
     * field alone.
     */
    private fun bindPasswordWatchers(c: TextView?) {
        c?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                onFocusChanged(c, view, hasFocus)
            }
        })


        c?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding?.passwordValidationLayout?.visibility = View.VISIBLE

                // The rules are checked on the text without leading or trailing characters at or
                // below a space. For example, "  Abcdef1!  " is checked as the eight-character
                // "Abcdef1!".
                val potentialNewPassword = c.text?.toString()?.trim { it <= ' ' } ?: ""

                // A letter exists in a case if lowercasing or uppercasing the text changes it. For
                // example, "abc1!" equals its lowercase form, so hasUpperCase is false.
                val hasUpperCase = potentialNewPassword != potentialNewPassword.lowercase(Locale.US)
                val hasLowerCase = potentialNewPassword != potentialNewPassword.uppercase(Locale.US)
                val hasDigit = potentialNewPassword.matches(".*\\d.*".toRegex())

                // Inclusive bounds: 8 and 25 characters pass, while 7 and 26 fail.
                val hasCorrectLength = potentialNewPassword.length in 8..25

                // Matches any character that is neither a word character nor whitespace. "!"
                // counts, but "_" is a word character and does not.
                val hasSpecialCharacter =
                    Pattern.compile("[^\\w\\s]").matcher(potentialNewPassword).find()


                binding?.passwordValidation?.apply {
                    if (hasCorrectLength) {
                        characterCountCheckmark?.setImageResource(R.drawable.ic_check_mark_green)
                    } else {
                        characterCountCheckmark?.setImageResource(R.drawable.ic_check_mark_grey)
                    }
                    if (hasLowerCase) {
                        lowercaseCheckmark?.setImageResource(R.drawable.ic_check_mark_green)
                    } else {
                        lowercaseCheckmark?.setImageResource(R.drawable.ic_check_mark_grey)
                    }
                    if (hasSpecialCharacter) {
                        specialCharCheckmark?.setImageResource(R.drawable.ic_check_mark_green)
                    } else {
                        specialCharCheckmark?.setImageResource(R.drawable.ic_check_mark_grey)
                    }
                    if (hasUpperCase) {
                        upperCaseCheckmark?.setImageResource(R.drawable.ic_check_mark_green)
                    } else {
                        upperCaseCheckmark?.setImageResource(R.drawable.ic_check_mark_grey)
                    }
                    if (hasDigit) {
                        numberCheckmark?.setImageResource(R.drawable.ic_check_mark_green)
                    } else {
                        numberCheckmark?.setImageResource(R.drawable.ic_check_mark_grey)
                    }

                    // Only raised here; updateRequirementIcon() consumes and resets it
                    if (hasLowerCase && hasDigit && hasCorrectLength && hasSpecialCharacter && hasUpperCase) {
                        // All five flags must be true; a keystroke that breaks a rule leaves this
                        // flag as it is, and updateRequirementIcon resets it after each edit.
                        meetsRequirements = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Runs after onTextChanged for the same edit, so it sees the flag that edit just
                // set.
                updateRequirementIcon()
            }
        })
    }

    /**
     * Losing focus hides the rule list. Gaining focus clears the current-password error and shows
     * the rule list only if the field already has text.
     */
    private fun onFocusChanged(view: TextView?, view1: View?, hasFocus: Boolean) {
        if(!hasFocus) {
            binding?.passwordValidationLayout?.visibility = View.GONE
        } else {
            binding?.currentPasswordError?.visibility = View.GONE
            if(view?.text?.length?:0 > 0) {
                binding?.passwordValidationLayout?.visibility = View.VISIBLE
            }
        }
    }



    /**
     * Always shows the new-password row. It shows the verified icon only when the trimmed text is
     * non-empty and the last edit passed every rule; otherwise it shows the alert icon.
     */
    private fun updateRequirementIcon() {
        val newPass = binding?.newPassword?.text.toString().trim { it <= ' ' }

        if (!TextUtils.isEmpty(newPass) && meetsRequirements) {
            meetsRequirements = false
            binding?.newPasswordError?.visibility = View.VISIBLE
            binding?.errorIcon?.setImageResource(R.drawable.ic_check_mark_password_requirement_verified)
        } else {
            binding?.newPasswordError?.visibility = View.VISIBLE
            binding?.errorIcon?.setImageResource(R.drawable.ic_sign_in_dialog_alert)
        }
    }

    private fun validateInputs(): Boolean {
        // A temporary password is used as it is and not trimmed. If it is present, only the
        // new-password field can fail here.
        val currentPassword = tempPassword ?: binding?.currentPassword?.text.toString().trim { it <= ' ' }
        val newPassword = binding?.newPassword?.text.toString().trim { it <= ' ' }

        return if (currentPassword.isEmpty() || newPassword.isEmpty()) {
            if (currentPassword.isEmpty()) binding?.currentPasswordError?.visibility = View.VISIBLE
            if (newPassword.isEmpty()) binding?.newPasswordError?.visibility = View.VISIBLE
            false
        } else {
            true
        }
    }

    private fun setAlertIcon(errorAlert: ImageView?) {
        errorAlert?.setImageResource(R.drawable.ic_sign_in_dialog_alert)
    }

    private fun publishResult(changePasswordSuccessful: Boolean, newPassword: String?, throwable: Throwable?) {
        // For example, createArguments(setResult = false) suppresses the result entirely.
        if (getSetResultArgument()) {
            // The result goes through the activity's fragment manager under
            // CHANGE_PASSWORD_RESULT_KEY, so a listener registered there receives it; the
            // throwable is stored in the bundle as a Serializable.
            activity?.supportFragmentManager?.setFragmentResult(
                CHANGE_PASSWORD_RESULT_KEY,
                bundleOf(
                    CHANGE_PASSWORD_SUCCESSFUL_KEY to changePasswordSuccessful,
                    NEW_PASSWORD to newPassword,
                    CHANGE_PASSWORD_THROWABLE to throwable,
                )
            )
        }
    }

    private fun getSetResultArgument(): Boolean {
        // Defaults to true only when there are no arguments at all; a bundle that lacks the key
        // yields false from getBoolean.
        return arguments?.getBoolean(ARG_SET_RESULT) ?: true
    }

    override fun getTitle(): String = "ChangePasswordDialog"

    companion object {

        private const val ARG_SET_RESULT = "setResult"
        private const val ARG_TEMP_PASSWORD = "tempPassword"


        /**
         * Both values are always written, so a fragment started with these arguments publishes
         * results unless setResult is false.
         */
        fun createArguments(tempPassword: String? = null, setResult: Boolean = true): Bundle {
            return bundleOf(
                ARG_TEMP_PASSWORD to tempPassword,
                ARG_SET_RESULT to setResult,
            )
        }

        const val CHANGE_PASSWORD_RESULT_KEY = "requestChangePasswordResult"
        const val CHANGE_PASSWORD_SUCCESSFUL_KEY = "changePasswordSuccessful"
        const val CHANGE_PASSWORD_THROWABLE = "changePasswordThrowable"
        const val NEW_PASSWORD = "newPassword"

    }


}
