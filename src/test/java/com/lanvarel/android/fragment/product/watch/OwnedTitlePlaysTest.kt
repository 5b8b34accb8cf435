package com.lanvarel.android.fragment.product.watch

import android.media.MediaFormat
import android.os.Bundle
import android.widget.ImageButton
import app.player.dialog.AudioSubtitleDialogFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import server.AppScreens

/**
 * An owned title on the backend stand-in: the player screen, opened by the app's play call, plays
 * the title's DASH stream and its audio/subtitles dialog lists the stream's tracks. The device has
 * no decoders, so the player runs with its video and audio renderers off (the track choices that
 * the screen keeps across a restart).
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.product.watch.owned"])
class OwnedTitlePlaysTest {
    @get:Rule
    val screens = AppScreens()


    @Test
    fun anOwnedTitlePlaysAndItsDialogListsItsTracks() {
        // The dialog lists the tracks that the device can play: this one names an AAC decoder.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.device.aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2)).build()).build())
        val main = screens.startMain()
        screens.signIn()
        main.startPlayback(PlaybackRequestData(71001, "The Long Harbor"), null, "Title Details")
        val intent = shadowOf(main).nextStartedActivity
        val saved = Bundle().apply {
            putBundle("track_selector_parameters", DefaultTrackSelector.Parameters.Builder(main)
                .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build().toBundle())
        }
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup(saved).get()
        val player = screens.await { screen.findViewById<StyledPlayerView>(R.id.playerView).player }
        screens.await { player.takeIf { it.playbackState == Player.STATE_READY && it.isPlaying } }
        assertEquals("${screens.backendUrl}/media/71001/dash.mpd", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(118 * 60_000L, player.duration)
        val start = player.currentPosition
        screens.await { player.takeIf { it.isPlaying && it.currentPosition >= start + 4000 } }

        screen.findViewById<ImageButton>(R.id.audio_cc_language).performClick()
        screens.idle(500)
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<AudioSubtitleDialogFragment>().single()
        val texts = screens.texts(dialog.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(R.string.closed_captions), "None", "English", screen.getString(R.string.audio_language))))
        // The audio page lists the stream's two languages.
        val listed = dialog.requireArguments().getParcelable<PlaybackContentInfo>("extra_playback_content_info")!!
        assertEquals(listOf("English", "Spanish"), listed.audioTracks.map { it.name.substringBefore(",") })
        dialog.dismiss()
        screen.finish()
    }
}
