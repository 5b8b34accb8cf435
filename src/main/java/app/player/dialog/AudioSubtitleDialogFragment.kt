/*
 * Shows a tabbed dialog for choosing a subtitle track and an audio track from a
 * PlaybackContentInfo passed in the arguments. onCreateView restores that info before the base
 * class inflates the layout. The base onViewCreated then calls setupPager, which builds one
 * TrackListFragment page for each kind of track that is available. Pages report taps back through
 * the SelectionListener methods, which keep the chosen indices here until the confirm button hands
 * both to the DialogActionListener and dismisses the dialog.
 */
package app.player.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import com.lanvarel.android.sdk.player.track.TrackInfo

/**
 * Dialog that lets the user select either audio language or subtitle
 */
class AudioSubtitleDialogFragment : BasePlayerDialogFragment(), SelectionListener {

    private var playbackContent: PlaybackContentInfo? = null

    /**
     * Holds -1 until the audio page reports a tap, so confirming without touching that page passes
     * -1 to onConfirm; the same holds for selectedSubtitle.
     */
    private var selectedAudio: Int? = -1

    private var selectedSubtitle: Int? = -1

    companion object {
        private val TAG = AudioSubtitleDialogFragment::class.java.simpleName

        fun getTag(): String  = TAG

        /**
         * The content info is stored as a Parcelable under the key that onCreateView reads back; a
         * null argument yields a dialog with no pages.
         */
        fun newInstance(playbackInfo: PlaybackContentInfo?): AudioSubtitleDialogFragment {
            val fragment = AudioSubtitleDialogFragment()
            Bundle().apply {
                putParcelable("extra_playback_content_info", playbackInfo)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun setupPager(viewPager: ViewPager2) {
        val ctx = context ?: return

        // With no content info, no adapter is assigned and the pager stays empty. Subtitles are
        // added before audio, so when both exist subtitles are tab 0 and audio is tab 1; when only
        // one kind exists, it takes tab 0.
        playbackContent?.apply {
            pagerAdapter = DialogPagerAdapter(
                childFragmentManager, lifecycle
            ).also {
                if (hasSubtitles()) {
                    // type 1: subtitle options
                    val tracksList = TrackListFragment.newInstance(
                        subtitleTracks.extractTrackNames(),
                        selectedSubtitleIndex,
                        1
                    ).apply {
                        setSelectionListener(this@AudioSubtitleDialogFragment)
                    }
                    it.addPage(tracksList, ctx.getString(R.string.closed_captions))
                }

                if (hasAudioTracks()) {
                    // type 2: audio options
                    val tracksList = TrackListFragment.newInstance(
                        audioTracks.extractTrackNames(),
                        selectedAudioIndex,
                        2
                    ).apply {
                        setSelectionListener(this@AudioSubtitleDialogFragment)
                    }
                    it.addPage(tracksList, ctx.getString(R.string.audio_language))
                }
            }

            viewPager.adapter = pagerAdapter
        }
    }

    private fun List<TrackInfo>.extractTrackNames(): List<String> {
        return map { it.name }
    }

    /**
     * This dialog has no quality page, so quality reports are ignored.
     */
    override fun setVideoQuality(quality: Int?) = Unit

    override fun setAudioLanguage(selectedAudioTrack: Int?) {
        selectedAudio = selectedAudioTrack
    }

    override fun setSubtitle(selectedSubtitle: Int?) {
        this.selectedSubtitle = selectedSubtitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogBinding?.confirmButton?.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        actionListener?.onConfirm(selectedAudio, selectedSubtitle)
        // Dismissing while allowing state loss lets the confirm tap close the dialog even after
        // the host's state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        playbackContent = arguments?.getParcelable("extra_playback_content_info")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
