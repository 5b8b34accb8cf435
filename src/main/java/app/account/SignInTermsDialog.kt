/*
 * Shows a dialog with fixed club terms text, and uses the caller's messageResId as the title.
 */
package app.account

import android.content.Context
import android.os.Bundle
import app.binding.ContentBinding
import app.ui.dialog.BaseDialog
import com.lanvarel.android.activity.R

class SignInTermsDialog internal constructor(
    context: Context,
    private val messageResId: Int
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ContentBinding.bind(dialogView!!)
        setTitleResource(messageResId)
        // The body text is the same no matter which messageResId is passed; messageResId only
        // changes the title.
        binding.content.setText(R.string.redbox_text_club_terms_message)
    }

    override fun getLayoutResource(): Int =
        R.layout.dialog_box_sign_in_terms

    override fun getTitleResource(): Int? =
        R.string.redbox_kiosk_log_in_terms_title
}
