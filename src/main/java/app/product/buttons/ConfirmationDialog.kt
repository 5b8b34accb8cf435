/*
 * Asks the user to confirm in a dialog that has a bulleted description, a confirm button, a second
 * button that only closes the dialog, and a checkbox. Confirming dismisses the dialog and then
 * notifies the callback. The checkbox writes its choice to preferences as soon as it changes, with
 * no need to press either button.
 */
package app.product.buttons

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.binding.ReserveDialogBinding
import app.ui.dialog.BaseDialog
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.HtmlUtil
import com.lanvarel.android.util.TypefaceCache

class ConfirmationDialog(context: Context, private val callback: ConfirmationCallback) : BaseDialog(context) {

    /**
     * This is assigned only in onCreate, so reading it earlier throws.
     */
    private lateinit var binding: ReserveDialogBinding

    override fun getTitleResource(): Int? {
        return R.string.confirmation_4k_title
    }

    override fun getLayoutResource(): Int {
        return R.layout.layout_uhd_confirmation_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ReserveDialogBinding.bind(dialogView!!)

        binding.doNotShowCheckbox.typeface = TypefaceCache.getTypeface(context, Typeface.BOLD)
        binding.descriptionBullets.text = HtmlUtil.toSpanned(context.getString(R.string.confirmation_4k_description_bullets))
        binding.doNotShowCheckbox.setOnCheckedChangeListener { compoundButton, b -> onSwitchChanged(compoundButton, b) }
        binding.reserveButton.setOnClickListener { onConfirmClicked(it) }
        binding.getDvdBluRayButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        // The dialog is dismissed before callback.onConfirm runs, so the callback acts after this
        // dialog has been asked to close.
        dismiss()
        callback.onConfirm()
    }

    private fun onCancelClicked(view: View) {
        // Cancelling only dismisses the dialog, and the callback is not told, so the caller sees
        // no difference between a cancel and no action at all.
        dismiss()
    }

    /**
     * The checkbox means "do not show", so its state is stored inverted: checked stores the UHD
     * confirmation as not to be shown.
     */
    private fun onSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        preferences.setShowUhdConfirmationDialog(!isChecked)
    }
}
