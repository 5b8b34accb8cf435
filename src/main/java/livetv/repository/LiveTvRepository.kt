package livetv.repository

import com.lanvarel.android.livetv.adapter.LiveTvAdapterItem
import com.lanvarel.android.service.util.ServiceCallback

/**
 * Repository interface for fetching Live TV content.
 */
interface LiveTvRepository {

    /**
     * Loads the Live TV reels and delivers them as adapter items.
     *
     * @param onResponse The callback for handling success and failure
     */
    suspend fun getLiveTvReels(onResponse: ServiceCallback<List<LiveTvAdapterItem>>?)
}
