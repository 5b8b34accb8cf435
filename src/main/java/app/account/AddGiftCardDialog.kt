/*
 * Shows a dialog that takes a gift card number and PIN, checks that both are non-blank, and sends
 * them to the account service. onCreate binds the views and registers listeners. A click on the
 * add button runs submitCard, which calls validateInput and then the service call. The service
 * callbacks hide the progress overlay and either dismiss the dialog and notify
 * addCardSuccessListener, or show and log the error. The required-field labels are shown by
 * updateButtonVisibility and hidden again by hideErrors, which runs whenever either field is
 * touched.
 */
package app.account

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.AddGiftCardBinding
import account.service.GeocoderDefaults
import app.ui.dialog.BaseDialog
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.AddGiftCardResponse
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils

/**
 * addCardSuccessListener is called only from the success callback, after the dialog has been
 * dismissed.
 */
class AddGiftCardDialog internal constructor(context: Context, val addCardSuccessListener: AddCardListener) :
    BaseDialog(context, false),
    View.OnClickListener, View.OnTouchListener {
    /**
     * Stays null until onCreate binds dialogView, so every access goes through ?. and does nothing
     * before that.
     */
    private var binding: AddGiftCardBinding? = null
    private var submitting = false

    override fun getLayoutResource(): Int {
        return R.layout.dialog_add_gift_card
    }

    override fun closeDialog() {
        hideKeyboard()
        dismiss()
    }

    override fun getTitleResource(): Int? =
        R.string.add_gift_card


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! assumes super.onCreate has already set dialogView. If it has not, this throws a
        // NullPointerException.
        binding = AddGiftCardBinding.bind(dialogView!!)
        binding?.cancelButton?.setOnClickListener(this)
        binding?.addGiftCardButton?.setOnClickListener(this)
        binding?.giftCardNumberEdit?.setOnTouchListener(this)
        binding?.giftCardPinEdit?.setOnTouchListener(this)
    }

    override fun onClick(view: View) {
        if (submitting) return
        submitting = true
        when (view.id) {
            R.id.add_gift_card_button -> submitCard()
            R.id.cancel_add_gift_card_button -> {
                hideKeyboard()
                dismiss()
            }
        }
        submitting = false
    }


    /**
     * Returning false leaves the touch unconsumed, so the field still handles focus and the cursor
     * after the errors are cleared.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        hideErrors()
        return false
    }

    private fun submitCard() {
        if (validateInput()) {
            // The overlay is shown before the request is sent, and each callback sets it back to
            // GONE.
            binding?.progressBarBinding?.container?.visibility = View.VISIBLE
            hideKeyboard()
            // Each value is trimmed of leading and trailing characters at or below a space, so a
            // number entered as "  1234\n" is sent as "1234".
            GeocoderDefaults.accountService.addGiftCard(binding?.giftCardNumberEdit?.text.toString().trim { it <= ' ' },
                binding?.giftCardPinEdit?.text.toString().trim { it <= ' ' }, object : ServiceCallback<AddGiftCardResponse> {
                    // Hides the soft keyboard using the number field's window token before
                    // dismissing, then notifies the listener last.
                    override fun onSuccess(response: AddGiftCardResponse?) {
                        (context
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                            binding?.giftCardNumberEdit?.windowToken, 0
                        )
                        binding?.progressBarBinding?.container?.visibility = View.GONE
                        dismiss()
                        addCardSuccessListener.onCardAdded()
                    }

                    override fun onFailure(t: Throwable) {
                        binding?.progressBarBinding?.container?.visibility = View.GONE

                        // If the dialog is no longer showing, for example because it was cancelled
                        // while the request was running, the snackbar is skipped and the error is
                        // only logged.
                        if (isShowing) DisplayUtils.showThrowableSnackbar(
                            context,
                            getDialogBaseParent(),
                            t
                        )
                        // Here this refers to the anonymous ServiceCallback object, not to the
                        // dialog.
                        AppLogger.error(this, t.message, t)
                    }
                }
            )
        }
    }

    private fun updateButtonVisibility() {
        // Each label is set on its own. With the number "123" and the PIN "  ", only the PIN error
        // becomes visible.
        binding?.errorGiftCardNumRequired?.visibility = if (binding?.giftCardNumberEdit?.text.toString().trim { it <= ' ' }.isEmpty()) View.VISIBLE else View.GONE
        binding?.errorPinRequired?.visibility = if (binding?.giftCardPinEdit?.text.toString().trim {it <= ' '}.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun hideErrors() {
        binding?.errorGiftCardNumRequired?.visibility = View.GONE
        binding?.errorPinRequired?.visibility = View.GONE
    }

    /**
     * Returns true only when both trimmed fields are non-empty. Otherwise it shows the matching
     * error labels and returns false, so submitCard does not send the request.
     */
    private fun validateInput(): Boolean {
        if (binding?.giftCardNumberEdit?.text.toString().trim { it <= ' ' }.isNotEmpty() && binding?.giftCardPinEdit?.text.toString().trim { it <= ' ' }
                .isNotEmpty()
        ) {
            // both card number and pin are filled in
            return true
        }

        updateButtonVisibility()
        return false
    }

    interface AddCardListener {
        fun onCardAdded()
    }
}
