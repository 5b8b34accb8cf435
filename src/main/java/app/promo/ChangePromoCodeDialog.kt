/*
 * Asks the user to confirm changing the promo code in the cart. The change button shows the
 * progress overlay, calls the listener and closes the dialog, while cancel only closes it. With no
 * listener set, confirming just closes the dialog.
 */
package app.promo

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.ChangeLocationBinding
import app.ui.dialog.BaseDialog
import com.lanvarel.android.activity.R

class ChangePromoCodeDialog(context: Context) : BaseDialog(context, false) {

  override fun getLayoutResource(): Int = R.layout.dialog_change_promo_code

  override fun getTitleResource(): Int? = R.string.dont_forget

  var listener: ConfirmListener? = null

  interface ConfirmListener {
    fun onConfirm()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The !! throws if dialogView is still null at this point.
    val binding = ChangeLocationBinding.bind(dialogView!!)

    binding.changeButton.setOnClickListener {
      binding.progressBarLayout.container.visibility = View.VISIBLE
      listener?.onConfirm()
      dismiss()
    }

    binding.cancelButton.setOnClickListener {
      dismiss()
    }
  }
}
