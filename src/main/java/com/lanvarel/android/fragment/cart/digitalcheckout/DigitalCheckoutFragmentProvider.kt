/*
 * Returns the fragment it was built with on every call.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import androidx.fragment.app.Fragment

internal class DigitalCheckoutFragmentProvider<F : Fragment>(
    private val fragment: F
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
