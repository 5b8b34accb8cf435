/*
 * Plays the same remote-config video full screen through the shared PlayerManager, into this
 * activity's own player view. Playback starts on every resume and is released on pause unless the
 * activity is finishing. The player's full-screen button is turned into a collapse button that
 * closes the activity. The system bars are hidden again each time the window regains focus.
 */
package com.lanvarel.android.mobilepass

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.coroutineScope
import com.lanvarel.android.activity.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.player.PlayerManager
import app.remoteconfig.RemoteConfig

class RedboxMobilePassVideoFullScreen: AppCompatActivity() {
    private fun hideSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView.rootView)
            .apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private val fullScreenButton: ImageButton?
        get() = findViewById(R.id.button_full_screen)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redbox_mobile_pass_video)
        // The same button id as in the inline player gets a collapse icon here and closes the
        // screen instead of opening one.
        fullScreenButton?.apply {
            setImageResource(R.drawable.ic_collapse_full_screen)
            setOnClickListener { onCloseClick(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is released only for a pause that is not the activity closing; when closing,
        // it is left as is.
        if (!isFinishing) {
            PlayerManager.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback is started on every resume, which restarts it after onPause released it.
        PlayerManager.play(
            this,
            RemoteConfig.configValues.mobilePassConfig.playbackUrl,
            findViewById(R.id.player_view)
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // This runs on each focus gain, after a 300 ms delay, in a lifecycle-bound scope that
            // is cancelled when the activity is destroyed; swiping brings the bars back only
            // briefly.
            lifecycle.coroutineScope.launch {
                delay(300)
                hideSystemBars()
            }
        }
    }
}
