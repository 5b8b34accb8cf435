/*
 * Suspending contract for queueing playback items and sets of Action updates, with each call
 * reporting its outcome as a Result<Boolean>.
 */
package app.updates

import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.networking.model.Action
import app.di2.EntitlementEvent

interface UpdatesRepository {

    suspend fun queuePlayback(playbackItem: PlaybackItem): Result<Boolean>
    /**
     * Variant that also takes an entitlement event and a source name along with the playback item.
     */
    suspend fun queuePlaybackWithSource(
        playbackItem: PlaybackItem,
        entitlement: EntitlementEvent,
        sourceName: String
    ): Result<Boolean>

    suspend fun queueUpdates(updatesSet: Set<Action>): Result<Boolean>

}
