/*
 * Shows a dialog where the user types a new email address twice, plus their password, and sends
 * the change to the account service. onCreate binds the view and wires the click, touch and focus
 * listeners, then blocks text selection on the confirmation field. When a field loses focus it is
 * checked on its own, while Save runs validateForm over all fields and only calls changeEmail if
 * that passes. On success the dialog closes, the dismiss listener fires and any saved credentials
 * get the returned address. On failure a snackbar appears if the dialog is still showing.
 */
package app.account

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Patterns
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import app.binding.ChangeEmailDialogBinding
import app.ui.dialog.BaseDialog
import account.service.GeocoderDefaults
import analytics.adobe.AdobeAnalyticsManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.ChangeEmailResponse
import com.lanvarel.android.model.account.Credentials
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils

/**
 * dismissListener is also called by hand, with a null dialog, after a successful change, on top of
 * whatever dismiss itself triggers.
 */
class ChangeEmailDialog(context: Context, val dismissListener: DialogInterface.OnDismissListener) : BaseDialog(context, false), View.OnClickListener, View.OnTouchListener {
    /**
     * Set and cleared within one onClick call, so it only covers the synchronous part of the
     * handler, not the network request started by submitChange.
     */
    private var busy = false
    private var binding: ChangeEmailDialogBinding? = null

    override fun getTitleResource(): Int = R.string.change_email_address
    override fun getLayoutResource(): Int = R.layout.dialog_change_email

    /**
     * Hides the keyboard and the error popup before dismissing, so neither outlives the dialog
     * window.
     */
    override fun closeDialog() {
        hideKeyboard()
        errorPopup?.dismiss()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dialogView must already be set by BaseDialog's onCreate, so this has to run after
        // super.onCreate.
        binding = ChangeEmailDialogBinding.bind(dialogView!!).apply {
            cancelButton.setOnClickListener(this@ChangeEmailDialog)
            saveButton.setOnClickListener(this@ChangeEmailDialog)
            reEnterEmailEditText.setOnTouchListener(this@ChangeEmailDialog)
            newEmailEditText.setOnTouchListener(this@ChangeEmailDialog)
            passwordEditText.setOnTouchListener(this@ChangeEmailDialog)
            
            // An empty password is only flagged when focus leaves the field; the marker stays
            // until hideErrorIcons runs on the next field touch.
            passwordEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (passwordEditText.text.toString().trimString().isEmpty()) {
                        passwordRequiredError.visibility = View.VISIBLE
                    }
                }
            }
            // Leaving the field validates it, and coming back hides the invalid-format text, so no
            // warning shows while the user is still typing.
            newEmailEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateField(true, newEmailEditText.text.toString())
                } else {
                    newEmailInvalidText.visibility = View.GONE
                }
            }
            reEnterEmailEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateField(false, reEnterEmailEditText.text.toString())
                } else {
                    reEnterEmailInvalidText.visibility = View.GONE
                }
            }
        }
        configureEditTexts()
        AdobeAnalyticsManager.trackPage(
            "Change Email Address",
            "Profile",
            "Profile"
        )
    }

    /**
     * Turns off long press, text selection and the selection action mode on the confirmation
     * field, so no copy or paste menu can open from it.
     */
    private fun configureEditTexts() {
        binding?.reEnterEmailEditText?.apply {
            customSelectionActionModeCallback = ActionModeCallback()
            isLongClickable = false
            setTextIsSelectable(false)
        }
    }

    override fun onClick(v: View) {
        if (busy) return
        busy = true
        when (v.id) {
            R.id.cancel_button -> {
                hideKeyboard()
                errorPopup?.dismiss()
                dismiss()
            }
            R.id.save_button -> submitChange()
        }
        busy = false
    }

    /**
     * Does nothing when validateForm fails, since that call has already shown the errors.
     * Otherwise it shows the progress overlay and sends the untrimmed text of all three fields.
     */
    private fun submitChange() {
        if (validateForm()) {
            binding?.progressBarLayout?.container?.visibility = View.VISIBLE
            hideKeyboard()

            val newEmail = binding?.newEmailEditText?.text.toString()
            val reenterEmail = binding?.reEnterEmailEditText?.text.toString()
            val password = binding?.passwordEditText?.text.toString()

            // Both callback paths hide the progress overlay first, so it never stays up after the
            // request ends.
            GeocoderDefaults.accountService.changeEmail(newEmail, reenterEmail, password, object : ServiceCallback<ChangeEmailResponse> {
                override fun onSuccess(result: ChangeEmailResponse?) {
                    binding?.progressBarLayout?.container?.visibility = View.GONE
                    dismiss()
                    dismissListener.onDismiss(null)
                    
                    // Credentials are only replaced if some were already saved. The password is
                    // read again from the field and trimmed, then paired with the address the
                    // server returned, which may be null.
                    if (preferences.credentials != null) {
                        preferences.saveCredentials(Credentials(result?.emailAddress, binding?.passwordEditText?.text.toString().trimString()))
                    }
                    
                    Toast.makeText(context, "Email changed successfully", Toast.LENGTH_SHORT).show()
                }

                override fun onFailure(error: Throwable) {
                    binding?.progressBarLayout?.container?.visibility = View.GONE
                    // The dialog may have closed while the request was running, and in that case
                    // no snackbar is shown.
                    if (isShowing) {
                        DisplayUtils.showThrowableSnackbar(context, getDialogBaseParent(), error)
                    }
                    AppLogger.error(this, error.message, error)
                }
            })
        }
    }

    /**
     * Holds at most one popup; showErrorPopup dismisses the previous one before creating a new
     * one, and closing or touching a field dismisses it too.
     */
    private var errorPopup: PopupWindow? = null

    private fun showErrorPopup(message: String) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater ?: return
        val popupView = inflater.inflate(R.layout.popup_error_message_view, null)
        errorPopup?.dismiss()
        errorPopup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            elevation = 5.0f
        }
        
        val errorTextView = popupView.findViewById<TextView>(R.id.txtErrorMessage)
        errorTextView.text = message

        errorPopup?.setBackgroundDrawable(ColorDrawable())
        // Any press inside the popup dismisses it. Returning false lets the event carry on to
        // normal handling.
        errorPopup?.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                errorPopup?.dismiss()
            }
            false
        }

        errorPopup?.showAtLocation(binding?.root, Gravity.TOP, 10, 110)
    }

    /**
     * A touch on any of the three fields clears the required markers and the popup. It returns
     * false, so the field still gets focus and cursor placement.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        hideErrorIcons()
        errorPopup?.dismiss()
        return false
    }

    /**
     * Only clears the required markers. The invalid-format and mismatch text is handled by the
     * focus listeners and emailsMatch.
     */
    private fun hideErrorIcons() {
        binding?.apply {
            newEmailRequiredError.visibility = View.GONE
            reEnterEmailRequiredError.visibility = View.GONE
            passwordRequiredError.visibility = View.GONE
        }
    }

    private fun emailsMatch(): Boolean {
        binding?.apply {
            if (newEmailEditText.text.toString() != reEnterEmailEditText.text.toString()) {
                reEnterEmailInvalidText.visibility = View.VISIBLE
                return false
            }
            reEnterEmailInvalidText.visibility = View.GONE
        }
        return true
    }

    private fun validateField(isNewEmail: Boolean, value: String?) {
        binding?.apply {
            if (value.trimString().isEmpty()) {
                if (isNewEmail) {
                    newEmailRequiredError.visibility = View.VISIBLE
                } else {
                    reEnterEmailRequiredError.visibility = View.VISIBLE
                }
            } else {
                if (isNewEmail) {
                    newEmailRequiredError.visibility = View.GONE
                } else {
                    reEnterEmailRequiredError.visibility = View.GONE
                }
                if (isInvalidEmail(value)) {
                    if (isNewEmail) {
                        newEmailInvalidText.visibility = View.VISIBLE
                    } else {
                        reEnterEmailInvalidText.visibility = View.VISIBLE
                    }
                } else if (!newEmailEditText.text.toString().trimString().isEmpty() &&
                          !reEnterEmailEditText.text.toString().trimString().isEmpty()) {
                    emailsMatch()
                }
            }
        }
    }

    // Trims characters up to and including the space character
    private fun String?.trimString(): String = this?.trim { it <= ' ' } ?: ""

    /**
     * Null counts as invalid. Other text must match the platform EMAIL_ADDRESS pattern as a whole,
     * and the text is not trimmed, so a leading space fails.
     */
    private fun isInvalidEmail(text: CharSequence?): Boolean {
        return !(text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches())
    }

    /**
     * Checks every field instead of stopping at the first error, so all markers show at once.
     * Example: an empty password plus two different valid emails shows the password marker, the
     * re-enter invalid text and the popup, and returns false.
     */
    private fun validateForm(): Boolean {
        var valid = true
        
        binding?.apply {
            // Validate new email
            if (newEmailEditText.text.toString().trimString().isEmpty()) {
                newEmailRequiredError.visibility = View.VISIBLE
                valid = false
            } else if (isInvalidEmail(newEmailEditText.text.toString())) {
                newEmailInvalidText.visibility = View.VISIBLE
                valid = false
            }

            // Validate re-enter email
            if (reEnterEmailEditText.text.toString().trimString().isEmpty()) {
                reEnterEmailRequiredError.visibility = View.VISIBLE
                valid = false
            } else if (isInvalidEmail(reEnterEmailEditText.text.toString())) {
                reEnterEmailInvalidText.visibility = View.VISIBLE
            }

            // Validate password
            if (passwordEditText.text.toString().trimString().isEmpty()) {
                passwordRequiredError.visibility = View.VISIBLE
                valid = false
            }
        }

        // Runs even when the fields are empty. Two empty fields match, so in that case only the
        // required markers appear and no popup.
        if (!emailsMatch()) {
            showErrorPopup(context.getString(R.string.email_does_not_match_error))
            valid = false
        }

        return valid
    }

    /**
     * Returning false from onCreateActionMode stops the selection action mode from starting, so
     * the confirmation field shows no text actions menu.
     */
    class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu) = false
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}
