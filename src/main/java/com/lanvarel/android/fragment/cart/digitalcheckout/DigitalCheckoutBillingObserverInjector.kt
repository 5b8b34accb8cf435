/*
 * Resolves a BillingClientLifecycleEventObserver from the Koin scope of the given
 * ComponentCallbacks each time it is invoked. The optional qualifier and parameter supplier are
 * passed straight to the lookup, so this () -> T object can back a lazy delegate.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import android.content.ComponentCallbacks
import com.lanvarel.android.billing.BillingClientLifecycleEventObserver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DigitalCheckoutBillingObserverInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : () -> BillingClientLifecycleEventObserver {
    override fun invoke(): BillingClientLifecycleEventObserver = callbacks.getKoinScope()
        .get(BillingClientLifecycleEventObserver::class, qualifier, function)
}
