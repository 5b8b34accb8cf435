/*
 * Shows a short transparent confirmation for a promo code change. It animates in like a bottom
 * sheet and dismisses itself after 1500 ms. With showRemoveIcon set, the icon and text switch to
 * the removal variant; otherwise the layout's defaults stay. The pending dismissal is posted to
 * the main looper and dropped in onStop.
 */
package app.account

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window
import app.binding.PromoCodeDialogBinding
import com.google.android.material.R as MaterialR
import com.lanvarel.android.activity.R
import ui.extensions.dismissIfResumed

class RemovePromoDialog(
    context: Context,
    private val showRemoveIcon: Boolean
) : Dialog(context, R.style.TransparentBackgroundDialog) {

    private lateinit var dialogBinding: PromoCodeDialogBinding
    private val mainHandler: Handler =
        Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.attributes?.windowAnimations =
            MaterialR.style.Animation_Design_BottomSheetDialog
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding = PromoCodeDialogBinding.inflate(
            LayoutInflater.from(context)
        )
        setContentView(dialogBinding.getRoot())

        // icon and text change according to delete or add promo
        if (showRemoveIcon) {
            dialogBinding.addRemovePromoImage.setImageResource(R.drawable.ic_remove_promo_cross)
            dialogBinding.promoCodeDialogText.setText(R.string.remove_from_checkout)
        }

        // The 1500 ms timer starts when onCreate runs, not each time the dialog is shown.
        mainHandler.postDelayed({
            dismissIfResumed()
        }, 1500)
    }

    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback on this handler, so the delayed dismissal
        // cannot run after the dialog has stopped.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
