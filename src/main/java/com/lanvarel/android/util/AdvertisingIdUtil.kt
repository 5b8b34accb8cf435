/*
 * Fetches the device advertising ID info on a background IO scope and hands it to a callback,
 * keeping a successful result in memory for later calls. The Koin-injected repository supplies the
 * application context, and lookup failures are reported to Crashlytics instead of reaching the
 * caller.
 */
package com.lanvarel.android.util

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanvarel.android.singletons.ApplicationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

object AdvertisingIdUtil : CoroutineScope, KoinComponent {
    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, so later fetches can
     * still run.
     */
    private val context: CoroutineContext = Dispatchers.IO + SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = context

    private val repository: ApplicationRepository by inject()

    private var adInfo: AdvertisingIdClient.Info? = null

    fun buildAdvertisingIdInfo(adInfoResponse: (AdvertisingIdClient.Info?) -> Unit) {
        launch(Dispatchers.IO) {
            // A failed lookup leaves adInfo null, so the next call tries again.
            if (adInfo == null) {
                // caching info
                adInfo = try {
                    AdvertisingIdClient.getAdvertisingIdInfo(
                        repository.applicationContext
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
            }

            // The callback runs on an IO thread, not the main thread, and may receive null.
            adInfoResponse.invoke(adInfo)
        }
    }

    fun fetchAdvertisingIdInfo(adInfoResponse: (AdvertisingIdClient.Info?) -> Unit) = buildAdvertisingIdInfo(adInfoResponse)
}
