package app.di2

import app.download.DownloadRepository2
import app.updates.UpdatesRepository
import app.updates.UpdatesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.prefs.PrefsStore

/**
 * SDK entry point (static singleton) with access to configuration and core repositories.
 * @property config A [RedboxConfig] class.
 */
class RedboxSdk {

    /**
     * All state lives in the companion, so there is one SDK instance per process. Koin must be
     * started before any injected member is first read.
     */
    companion object : KoinComponent {

        /**
         * Reading config before initialize throws UninitializedPropertyAccessException. Calling
         * initialize again replaces the config.
         */
        lateinit var config: RedboxConfig

        /** A [DownloadRepository2] instance injected lazily using the Koin framework. */
        private val downloadRepository: DownloadRepository2 by inject()
        /** A [UpdatesStore] instance injected lazily using the Koin framework. */
        private val updatesStore: UpdatesStore by inject()
        /** A [PrefsStore] instance injected lazily using the Koin framework. */
        private val prefsStore: PrefsStore by inject()
        /** A [UpdatesRepository] instance injected lazily using the Koin framework. */
        private val updatesRepository: UpdatesRepository by inject()

        private val tag: String = RedboxSdk::class.java.simpleName

        /**
         * Initializes the SDK.
         * @param redboxConfig A [RedboxConfig] class.
         */
        fun initialize(redboxConfig: RedboxConfig) {
            config = redboxConfig
        }

        /**
         * Sets the telemetry configuration.
         * @param enabled A [Boolean] value.
         */
        fun setTelemetryEnabled(enabled: Boolean) {
            downloadRepository.setDownloadsPaused(enabled)
        }

        /**
         * Resends any missed download actions.
         * @param coroutineScope A [CoroutineScope] instance.
         */
        fun resendMissedDownloadActions(coroutineScope: CoroutineScope?) {
            with(prefsStore) {
                if (hasToken()) {
                    // Runs only when a token exists. Updates are taken before the scope is
                    // checked, so with a null coroutineScope they are taken but not queued.
                    val pendingActions = updatesStore.takePendingUpdates()
                    if (pendingActions.count() > 0)
                        // Queuing runs asynchronously in the given scope, so this method returns
                        // before the updates are queued.
                        coroutineScope?.launch(Dispatchers.IO) {
                            updatesRepository.queueUpdates(pendingActions)
                        }
                }
            }
        }
    }
}
