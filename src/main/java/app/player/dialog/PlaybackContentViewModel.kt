/*
 * Holds the current PlaybackContentInfo in LiveData and exposes only a read-only view to
 * observers.
 */
package app.player.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo

class PlaybackContentViewModel : ViewModel() {

    private val _playbackContent: MutableLiveData<PlaybackContentInfo?> = MutableLiveData()
    val playbackContent: LiveData<PlaybackContentInfo?> get() = _playbackContent

    fun setPlaybackContent(playbackContentInfo: PlaybackContentInfo?) {
        // LiveData.setValue must be called on the main thread.
        _playbackContent.value = playbackContentInfo
    }
}
