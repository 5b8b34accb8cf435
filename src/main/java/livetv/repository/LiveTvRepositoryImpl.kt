package livetv.repository

import app.livetv.LiveTvReelsFetcher
import com.lanvarel.android.livetv.adapter.LiveTvAdapterItem
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvReelCollection
import com.lanvarel.android.service.util.ServiceCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementation of [LiveTvRepository] that uses Koin for dependency injection
 * and retrieves Live TV reels.
 */
class LiveTvRepositoryImpl : LiveTvRepository, KoinComponent {

    private val liveTvService: LiveTvReelsFetcher by inject()

    override suspend fun getLiveTvReels(onResponse: ServiceCallback<List<LiveTvAdapterItem>>?) {
        // Any result other than Success calls onFailure with a fixed message; with a null
        // onResponse the outcome is dropped.
        when (val networkResult = liveTvService.fetchLiveTvReels()) {
            is Result.Success<LiveTvReelCollection?> -> {
                val list: MutableList<LiveTvAdapterItem> = ArrayList<LiveTvAdapterItem>()
                // A null collection still reports success, with an empty list.
                networkResult.data?.let {
                    var first = false
                    // Each non-empty reel adds a type 1 row with its name and a type 2 row per item;
                    // a single type 0 row is put at the top once the first item is found.
                    for (reel in it.reels.orEmpty()) {
                        reel?.let {
                            if (it.items?.isNotEmpty() == true) {
                                list.add(
                                    LiveTvAdapterItem(
                                        1,
                                        reel.name
                                    )
                                )
                                reel.items?.forEach { item ->
                                    if (!first) {
                                        // Inserted at index 0 so it sits above the first reel's
                                        // type 1 header, which is already in the list. Reels with
                                        // null or empty items add no rows.
                                        list.add(0, LiveTvAdapterItem(0))
                                        first = true
                                    }
                                    // A null item still adds a type 2 row, carrying null content.
                                    list.add(LiveTvAdapterItem(2, null, item?.onLiveTvReelItem))
                                }
                            }
                        }
                    }
                }
                onResponse?.onSuccess(list)
            }

            else -> {
                onResponse?.onFailure(Throwable("Unable to load channel list."))
            }
        }
    }
}
