/*
 * Sets up downloading and offline playback around one on-disk cache. The database provider and the
 * cache are created eagerly. The DownloadManager, the cache-reading data source factory and the
 * media source factory are created on first use. Downloads are fetched through
 * httpDataSourceFactory into the cache, and mediaSourceFactory later plays them back from that
 * same cache.
 */
package app.download

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import app.di2.RedboxSdk
import app.storage.FileStorageProvider
import java.util.concurrent.Executor
import org.koin.core.component.KoinComponent

class DownloadManagerProvider(private val context: Context) : KoinComponent {
    companion object {
        private val anyNetworkRequirements = Requirements(Requirements.NETWORK)
        private val unmeteredRequirements = Requirements(Requirements.NETWORK_UNMETERED)

        /**
         * Returns one of two shared instances: true gives NETWORK, which allows any connection,
         * and false gives NETWORK_UNMETERED, so downloads wait until an unmetered network is
         * available.
         */
        fun requirementsFor(anyNetwork: Boolean): Requirements {
            return if (anyNetwork) anyNetworkRequirements else unmeteredRequirements
        }
    }

    private val databaseProvider: StandaloneDatabaseProvider = StandaloneDatabaseProvider(context)

    /**
     * NoOpCacheEvictor never removes entries, so downloaded media stays on disk until it is
     * removed explicitly.
     */
    private val cache: SimpleCache = SimpleCache(
        FileStorageProvider.getDownloadDirectory(context),
        NoOpCacheEvictor(),
        databaseProvider
    )

    /**
     * This is lazy so that httpDataSourceFactory, which is declared below, is already set when the
     * manager is built. The cellular setting is read from config only once, at that point.
     */
    val downloadManager: DownloadManager by lazy {
        // The executor runs each task on the thread that submits it, so the manager gets no extra
        // threads from here.
        DownloadManager(context, databaseProvider, cache, httpDataSourceFactory, Executor { command: Runnable -> command.run() })
            .apply {
                addListener(DownloadTracker())
                setRequirements(requirementsFor(RedboxSdk.config.allowCellularDownloads))
            }
    }

    val httpDataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory().setUserAgent(RedboxSdk.config.userAgentHeader)

    /**
     * A null write sink makes playback read-only on the cache. FLAG_IGNORE_CACHE_ON_ERROR sends
     * reads to the upstream source when the cache fails.
     */
    val cacheDataSourceFactory: DataSource.Factory by lazy {
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(context, httpDataSourceFactory)
            )
            .setCacheWriteDataSinkFactory(null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .setEventListener(null)
    }

    val mediaSourceFactory: DefaultMediaSourceFactory by lazy {
        DefaultMediaSourceFactory(cacheDataSourceFactory)
    }
}
