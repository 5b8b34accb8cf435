/*
 * Shows a confirmation alert whose title, message, detail, note and icon are stored by setters and
 * read only in onCreate. onCreate binds the inflated view and hides each optional text view whose
 * resource is zero. It then inflates one of three button layouts, chosen by layoutStyle, into the
 * button container. Both buttons and closeDialog cancel the dialog before telling the listener:
 * the positive button calls onConfirm, and the others call onCancel.
 */
package app.ui.alert

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.binding.AlertDialogBinding
import app.callback.CellularDataCallback
import app.ui.dialog.BaseDialog
import com.lanvarel.android.activity.R

class ConfirmationDialog(
  context: Context,
  private val listener: CellularDataCallback?,
  private val titleResId: Int?,
  private val layoutStyle: Int,
  private val positiveResId: Int,
  private val negativeResId: Int,
  cancelable: Boolean = true
) : BaseDialog(context, cancelable) {
  /**
   * Zero means no message resource; when this is zero and messageText is null, the message view is
   * hidden.
   */
  private var messageResId: Int = 0
  private var detailResId: Int = 0
  private var messageText: String? = null
  /**
   * Zero hides the bold note view, and the same zero rule applies to detailResId and iconResId.
   */
  private var noteResId: Int = 0
  private var spacingDp: Int = 4
  private var iconResId: Int = 0

  fun setNoteResId(noteResId: Int) {
    this.noteResId = noteResId
  }

  fun setMessageResId(messageResId: Int) {
    this.messageResId = messageResId
  }

  fun setDetailResId(detailResId: Int) {
    this.detailResId = detailResId
  }

  /** A non-zero drawable is shown above the message. */
  fun setIconResId(iconResId: Int) {
    this.iconResId = iconResId
  }

  fun setSpacingDp(spacingDp: Int) {
    this.spacingDp = spacingDp
  }

  /**
   * Gives the same result as the negative button: the dialog is cancelled first and then onCancel
   * is reported.
   */
  override fun closeDialog() {
    cancel()
    listener?.onCancel()
  }

  override fun getLayoutResource(): Int {
    return R.layout.layout_alert_confirmation_box
  }

  private lateinit var binding: AlertDialogBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // dialogView is asserted non-null, so BaseDialog must have inflated the layout by the time
    // super.onCreate returns; otherwise this throws a NullPointerException.
    binding = AlertDialogBinding.bind(dialogView!!)

    // With no listener the dialog closes at once, because no button result could be delivered;
    // binding is already set by this point.
    if (listener == null) {
      dismiss()
      return
    }
    if (titleResId == null) {
      setProgressVisible(false)
    } else {
      setTitleText(context.getString(titleResId))
    }

    if (messageText == null && messageResId == 0) {
      binding.alertTextNormal.visibility = View.GONE
    } else {
      binding.alertTextNormal.visibility = View.VISIBLE
    }
    // messageText wins over messageResId; when both are unset the text is not touched, and the
    // view is already GONE.
    if (messageText == null) {
      if (messageResId != 0) {
        binding.alertTextNormal.text = context.getString(messageResId)
      }
    } else {
      binding.alertTextNormal.text = messageText
    }
    if (iconResId != 0) {
      binding.alertTextNormal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconResId, 0, 0)
    }

    if (detailResId != 0) {
      binding.alertTextNormal2.visibility = View.VISIBLE
      binding.alertTextNormal2.text = context.getString(detailResId)
    } else {
      binding.alertTextNormal2.visibility = View.GONE
    }

    if (noteResId != 0) {
      binding.alertTextBold.visibility = View.VISIBLE
      binding.alertTextBold.text = context.getString(noteResId)
    } else {
      binding.alertTextBold.visibility = View.GONE
    }

    // Create and push the buttons here because the ordering is dependent on the style.
    val inflaterLayout = when (layoutStyle) {
      STYLE_INVERSE -> R.layout.layout_inverse_horizontal_buttons
      STYLE_HORIZONTAL -> R.layout.layout_horizontal_buttons
      else -> R.layout.layout_vertical_buttons
    }
    // Inflated with no parent, so the LayoutParams built below decide its size in the button
    // container; if the root is not a LinearLayout, the as? cast gives null and neither button is
    // set up.
    val layout = layoutInflater.inflate(inflaterLayout, null) as? LinearLayout

    val positiveButton = layout?.findViewById<Button>(R.id.alertPositiveBtn)
    positiveButton?.setOnClickListener { view: View -> onPositiveClicked(view) }
    positiveButton?.text = context.getString(positiveResId)
    val negativeButton = layout?.findViewById<Button>(R.id.alertNegativeBtn)
    negativeButton?.setOnClickListener { view: View -> onNegativeClicked(view) }
    negativeButton?.text = context.getString(negativeResId)

    val layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    binding.alertButtons.addView(layout, layoutParams)
  }

  override fun getTitleResource(): Int? {
    return titleResId
  }

  /**
   * Cancels before notifying, so the dialog is already closed when onConfirm runs.
   */
  private fun onPositiveClicked(view: View) {
    cancel()
    listener?.onConfirm()
  }

  private fun onNegativeClicked(view: View) {
    cancel()
    listener?.onCancel()
  }

  companion object {
    /**
     * Buttons in a horizontal row; any other unknown style uses the vertical layout.
     */
    const val STYLE_HORIZONTAL: Int = 0

    /**
     * Buttons in the inverse horizontal row.
     */
    const val STYLE_INVERSE: Int = 2
  }
}
