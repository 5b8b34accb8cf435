package com.lanvarel.android.fragment.store

import android.content.ComponentCallbacks
import analytics2.AnalyticsTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * KoinAnalyticsGetter resolves the tracker from the component's Koin scope on every invoke, so
 * nothing is cached between calls.
 */
class StoreLocationDialogFragment {

    class KoinAnalyticsGetter(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val function: (() -> ParametersHolder)?
    ) : () -> AnalyticsTracker {

        override fun invoke(): AnalyticsTracker {
            return callbacks.getKoinScope()
                .get(AnalyticsTracker::class, qualifier, function)
        }
    }
}
