/*
 * Mirrors a toggle's checked state onto the checkout screen. When checked, both pay-now buttons
 * become fully opaque and clickable; when unchecked, they become half-transparent and unclickable.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import android.widget.CompoundButton
import app.binding.CheckoutBinding2

internal class ButtonsToggleListener(private val binding: CheckoutBinding2) : Function2<CompoundButton, Boolean, Unit> {

    override fun invoke(v: CompoundButton, b: Boolean) = setOptionEnabledState(v, b)

    private fun setOptionEnabledState(button: CompoundButton, isChecked: Boolean) {
        binding.buttonPayNow1.alpha = if (isChecked) 1F else 0.5F
        binding.buttonPayNow1.isClickable = isChecked
        binding.buttonPayNow2.alpha = if (isChecked) 1F else 0.5F
        binding.buttonPayNow2.isClickable = isChecked
        // Both age checkboxes are set to the same value, so toggling either one leaves the pair in
        // step.
        binding.checkboxConfirmAge.isChecked = isChecked
        binding.checkboxConfirmAgeSecond.isChecked = isChecked
    }
}
