package app.download

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ServiceLocator : KoinComponent {
    /**
     * Lets Java callers fetch the Koin-provided DownloadRepository2 without INSTANCE.
     */
    @JvmStatic
    fun getListenerManager(): DownloadRepository2 = get()
}
