package app.download

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ServiceLocator : KoinComponent {
    /**
     * Lets Java callers fetch the Koin-provided DownloadRepository2 without INSTANCE.
     */
    @JvmStatic
    fun getDownloadRepository(): DownloadRepository2 = get()

    /** The same repository, for Kotlin callers that read it as a property. */
    @get:JvmName("downloadRepository")
    val downloadRepository: DownloadRepository2 get() = get()
}
