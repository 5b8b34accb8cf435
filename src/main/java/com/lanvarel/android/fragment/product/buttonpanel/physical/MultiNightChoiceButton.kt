/*
 * A selectable row that inflates its own layout into itself and lets callers set a nights label
 * with a formatted price, reveal a divider and toggle a radio button; it holds only the binding,
 * so each call just updates views.
 */
package com.lanvarel.android.fragment.product.buttonpanel.physical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvarel.android.util.DisplayUtils
import app.binding.MultinightChoiceButtonBinding

class MultiNightChoiceButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MultinightChoiceButtonBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun show() {
        binding.divider.visibility = View.VISIBLE
    }

    fun setNightsAndPrice(nightsText: String, price: Float?) {
        binding.textNights.text = nightsText
        binding.textPrice.text = DisplayUtils.formatSignedCurrency(price, false)
    }

    fun setRadioButtonChecked(checked: Boolean) {
        binding.radioFormat.isChecked = checked
        if (checked) {
            binding.textNights.alpha = 1.0f
            binding.textPrice.alpha = 1.0f
        } else {
            // Unchecked rows dim both texts to 0.85 opacity, while checked rows restore full
            // opacity.
            binding.textNights.alpha = 0.85f
            binding.textPrice.alpha = 0.85f
        }
    }
}
