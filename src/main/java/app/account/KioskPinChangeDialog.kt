/*
 * Dialog that lets a logged-in user set a kiosk login PIN. Both PIN fields share one TextWatcher,
 * which enables Save only when the two trimmed entries are four characters long and equal. Save
 * sends the stored phone and the first PIN to the account service and shows a progress overlay
 * while the request runs. PinSaveCallback then hides the overlay and either dismisses the dialog
 * or shows the error as a snackbar. The bindings exist only after onCreate, so every listener
 * relies on onCreate having run.
 */
package app.account

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import app.binding.KioskPinBinding
import app.binding.PlainRelativeLayoutBinding
import app.ui.dialog.BaseDialog
import account.service.GeocoderDefaults
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.response.account.SaveResponse
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.DisplayUtils

class KioskPinChangeDialog(context: Context) :
    BaseDialog(context, false) {
    /**
     * Both bindings stay null until onCreate. The outer one wraps dialogView, and the PIN layout
     * is bound from its root.
     */
    private var outerBinding: PlainRelativeLayoutBinding? = null
    private var layoutBinding: KioskPinBinding? = null

    override fun getLayoutResource(): Int {
        return R.layout.layout_change_kiosk_login_pin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires BaseDialog to have inflated dialogView from getLayoutResource before this
        // point.
        outerBinding = PlainRelativeLayoutBinding.bind(dialogView!!)
        layoutBinding = KioskPinBinding.bind(outerBinding!!.root)
        layoutBinding?.cancelButton?.setOnClickListener { closeDialog() }
        layoutBinding?.saveButton?.setOnClickListener(submitListener)
        layoutBinding?.enterPinEditText?.addTextChangedListener(pinWatcher)
        layoutBinding?.reenterPinEditText?.addTextChangedListener(pinWatcher)
        // Save starts disabled until the watcher sees two matching four-character PINs.
        updateSubmitState(false)
    }

    override fun closeDialog() {
        hideKeyboard()
        dismiss()
    }

    /**
     * When the user is not logged in, takeIf yields null, so phone is null and is still passed on.
     * Only the first field is sent, because Save is enabled only after the second field matches
     * it.
     */
    private val submitListener = View.OnClickListener { view ->
        val phone =
            takeIf { preferences.isLoggedIn() }?.preferences?.account?.phone()
        layoutBinding?.progressBarLayout?.root?.visibility = View.VISIBLE
        GeocoderDefaults.accountService.enrollInKioskLogIn(
            phone,
            DisplayUtils.trimmedText(layoutBinding?.enterPinEditText),
            PinSaveCallback(this)
        )
    }

    private val pinWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // Trimming drops spaces and control characters. For example, "1234" and " 1234 " match and
        // enable Save, while "1234" and "1235" show the toast and disable it. "123" disables Save
        // without a toast. The toast repeats on every edit while both fields hold four differing
        // characters.
        override fun afterTextChanged(s: Editable) {
            // Both PIN fields must hold four characters before they are compared
            if (layoutBinding?.enterPinEditText?.text.toString().trim { it <= ' ' }.length == 4 &&
                layoutBinding?.reenterPinEditText?.text.toString().trim { it <= ' ' }.length == 4
            ) {
                if (layoutBinding?.enterPinEditText?.text.toString()
                        .trim { it <= ' ' } != layoutBinding?.reenterPinEditText?.text.toString().trim { it <= ' ' }
                ) {
                    Toast.makeText(
                        context,
                        "Pin does not match with reenter pin.",
                        Toast.LENGTH_SHORT
                    ).show()
                    updateSubmitState(false)
                    return
                }
                updateSubmitState(true)
            } else {
                updateSubmitState(false)
            }
        }
    }

    override fun getTitleResource(): Int? {
        return R.string.change_pin
    }

    /**
     * Besides the button state, this switches the IME action to Done and routes focus-down to the
     * save button. Disabling removes both, so the keyboard cannot move focus onto a disabled
     * button.
     */
    private fun updateSubmitState(enabled: Boolean) {
        layoutBinding?.apply {
            if (enabled) {
                saveButton.isEnabled = true
                saveButton.isClickable = true
                saveButton.alpha = 1.0f
                reenterPinEditText.imeOptions = EditorInfo.IME_ACTION_DONE
                reenterPinEditText.nextFocusDownId = R.id.save_kiosk_activation_button
            } else {
                saveButton.isEnabled = false
                saveButton.isClickable = false
                saveButton.alpha = 0.5f
                reenterPinEditText.imeOptions = EditorInfo.IME_ACTION_NONE
                reenterPinEditText.nextFocusDownId = View.NO_ID
            }
        }
    }

    private class PinSaveCallback(private val dialog: KioskPinChangeDialog) :
        ServiceCallback<SaveResponse> {
        /**
         * This dismisses directly rather than through closeDialog, so hideKeyboard is not called
         * on success.
         */
        override fun onSuccess(response: SaveResponse?) {
            dialog.layoutBinding?.progressBarLayout?.root?.visibility =
                View.GONE
            dialog.dismiss()
        }

        override fun onFailure(error: Throwable) {
            dialog.layoutBinding?.progressBarLayout?.root?.visibility =
                View.GONE
            // Skips the snackbar when the dialog is no longer showing, for example when Cancel
            // closed it while the request was running.
            if (!dialog.isShowing) {
                return
            }
            DisplayUtils.showThrowableSnackbar(dialog.context, dialog.getDialogBaseParent(), error)
        }
    }
}
