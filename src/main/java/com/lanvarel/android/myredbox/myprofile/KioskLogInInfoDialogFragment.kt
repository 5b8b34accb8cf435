/*
 * Collects a mobile number and a kiosk PIN entered twice, and hands them back through the
 * activity's fragment manager under the result key kioskLogInInfoKey. Both view bindings are bound
 * onto the same content view in onViewCreated, after which one shared text watcher keeps the save
 * button enabled only while the inputs have the required lengths. Saving posts the phone and PIN
 * when the two PIN entries match and otherwise shows an alert; cancelling or closing posts a
 * dismiss flag instead.
 */
package com.lanvarel.android.myredbox.myprofile

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.util.DisplayUtils
import app.binding.AddMobileNumberBinding
import app.binding.KioskPinBinding
import ui.extensions.showIfResumed

/**
 * DialogFragment that will display information about Kiosk Log In User preferences (AddMobileNumber and Kiosk PIN)
 */
class KioskLogInInfoDialogFragment : BaseDialogFragment() {

    override fun getTitle() = "KioskLogInInfoDialog"

    /**
     * Layout binding for the Kiosk Log In Info dialog
     */
    private var phoneBinding: AddMobileNumberBinding? = null
    private var pinBinding: KioskPinBinding? = null

    override fun getLayoutResId(): Int = R.layout.dialog_layout_kiosk_activation

    override fun getMessageResId(): Int = R.string.set_up_box_sign_in

    override fun closeDialog() {
        dismissWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, back presses and outside touches do not dismiss the dialog, so
        // it ends through the buttons or closeDialog, which post a result.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        phoneBinding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The PIN binding is bound to the root of the phone binding, so both refer to views inside
        // the same content view; getContentView() must be non-null here or this line throws.
        phoneBinding = AddMobileNumberBinding.bind(getContentView()!!)
        pinBinding = KioskPinBinding.bind(phoneBinding!!.root)
        phoneBinding?.let { h ->
            pinBinding?.cancelButton?.setOnClickListener(phoneClickListener)
            pinBinding?.saveButton?.setOnClickListener(pinClickListener)
            h.addMobileNumberEditText.addTextChangedListener(textWatcher)
            pinBinding?.enterPinEditText?.addTextChangedListener(textWatcher)
            pinBinding?.reenterPinEditText?.addTextChangedListener(textWatcher)
            // The save button starts disabled; setting the phone text afterwards fires the text
            // watcher, which recomputes the state for the prefilled number.
            updateButtonsEnabled(false)
            h.addMobileNumberEditText.setText(arguments?.getString("phoneNumber"))
        }
    }

    private val phoneClickListener = View.OnClickListener {

        dismissWithResult()

    }

    private fun dismissWithResult() {
        // sets the result of the dialog dismissal
        // so the receiver of the result can handle it
        hideKeyboard()
        // The receiver listens on kioskLogInInfoKey and can tell this outcome from a save by the
        // presence of kioskLogInInfoDismissKey.
        activity?.supportFragmentManager?.setFragmentResult("kioskLogInInfoKey", bundleOf("kioskLogInInfoDismissKey" to true))
        dismissAllowingStateLoss()
    }

    private val pinClickListener = View.OnClickListener {
        val endPin = DisplayUtils.trimmedText(pinBinding?.enterPinEditText)
        val reEndPin = DisplayUtils.trimmedText(pinBinding?.reenterPinEditText)
        // The PINs match only when the first is non-null and equals the re-entered one after
        // trimming; for example, 1234 and 1234 passes, while 1234 and 1243 shows the mismatch
        // alert and leaves the dialog open.
        val pinsMatch = null != endPin && endPin == reEndPin

        if (pinsMatch) {
            // sets the result of the dialog dismissal
            // so the receiver of the result can handle it
            activity?.supportFragmentManager?.setFragmentResult("kioskLogInInfoKey", bundleOf("kioskLogInInfoPhoneNumberKey" to DisplayUtils.trimmedText(phoneBinding?.addMobileNumberEditText),
                "kioskLogInInfoPinKey" to endPin
            ))
            hideKeyboard()
            dismissAllowingStateLoss()
        } else {
            // The alert only closes itself, so the dialog stays up with the entered text intact
            // and the user can correct the PINs.
            AlertDialog.Builder(activity, R.style.alertDialog)
                .setMessage(R.string.kioskLogInDialogPinsDoNotMatch)
                .setCancelable(false)
                .setPositiveButton(R.string.kioskLogInDialogPinOkText) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .showIfResumed()
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            val phone = DisplayUtils.trimmedText(phoneBinding?.addMobileNumberEditText) ?: ""
            val pin1 = DisplayUtils.trimmedText(pinBinding?.reenterPinEditText) ?: ""
            val pin0 = DisplayUtils.trimmedText(pinBinding?.enterPinEditText) ?: ""
            val displayPin1 = pinBinding?.enterPinLayout?.visibility == View.VISIBLE

            // Save is enabled when the trimmed phone has exactly 10 characters and the first PIN
            // has 4; if enterPinLayout is visible, the re-entered PIN must also have 4. For
            // example, a 9-character phone keeps the button disabled whatever the PINs are.
            val enableSave = phone.length == 10 && pin0.length == 4 && (!displayPin1 || pin1.length == 4)
            updateButtonsEnabled(enableSave)
        }
    }

    /**
     * Sets whether the save button is enabled and clickable; a disabled button is dimmed
     * @param enabled   Whether the button should be clickable or not
     */
    private fun updateButtonsEnabled(enabled: Boolean) {
        pinBinding?.saveButton?.apply {
            isEnabled = enabled
            isClickable = enabled
            alpha = if (enabled) 1.0f else 0.5f
        }
    }

    companion object {

        /**
         * Builds the arguments read in onViewCreated to prefill the phone field; a null number
         * leaves the field empty.
         */
        fun createArgs(phoneNumber: String?): Bundle{
            return  bundleOf("phoneNumber" to phoneNumber)
        }
    }


}
