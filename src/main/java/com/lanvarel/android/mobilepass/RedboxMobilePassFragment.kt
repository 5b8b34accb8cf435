/*
 * Shows a thumbnail that, when tapped, plays the MobilePass video inline, and offers buttons to go
 * full screen, open an add-to-pay link in another app, and open the FAQ dialog. The
 * playbackInProgress flag decides whether onResume restarts the video or shows the thumbnail, and
 * it survives recreation through the saved instance state. PlayerManager.active is shared with the
 * full-screen screen: it is set before that activity opens and cleared on resume, so onPause keeps
 * the player running during the hand-off. When the activity's loading state turns true, playback
 * stops and the thumbnail returns.
 */
package com.lanvarel.android.mobilepass

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.findNavController
import app.binding.MobilePassFragmentBinding
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqDialogFragment
import com.lanvarel.android.faq.FaqLoader
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.player.PlayerManager
import app.remoteconfig.RemoteConfig
import app.viewmodel2.LoadingViewModel

/**
 * A [Fragment] that shows the Redbox MobilePass video, an add-to-pay button and an FAQ link.
 */

class RedboxMobilePassFragment : Fragment() {
    /**
     * Set by startPlayback and cleared whenever the player is released, so the next onResume
     * either resumes the video or shows the thumbnail.
     */
    private var playbackInProgress = false

    /**
     * Exists only between onCreateView and onDestroyView, so every view access uses ?. and does
     * nothing once the view is gone.
     */
    private var binding: MobilePassFragmentBinding? = null

    private val viewModel: LoadingViewModel by activityViewModels()
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    companion object

    /**
     * The image URL comes from remote config, and making the thumbnail visible covers the player
     * view again.
     */
    private fun showThumbnail() {
        DisplayUtils.loadImage(
            Glide.with(this),
            RemoteConfig.configValues.mobilePassConfig.thumbnailUrl,
            binding?.thumbnailImage
        )
        binding?.thumbnailImage?.visibility = View.VISIBLE
    }

    private fun onAddToPayClick(view: View) {
        try {
            // Without an account nothing happens, and an empty profile id or email also returns
            // silently.
            if (sharedPreferencesManager.hasAccount2()) {
                val customerProfileId = sharedPreferencesManager.customerProfileId
                val email = sharedPreferencesManager.account2?.loginEmailAddress()

                if (customerProfileId.isNullOrEmpty() || email.isNullOrEmpty()) return

                val uri = Uri.parse(
                    context?.getString(
                        R.string.mobile_pass_url_add_to_pay,
                        customerProfileId,
                        customerProfileId,
                        email
                    )
                )
                // If no installed app can handle the URI, the ActivityNotFoundException is caught
                // and only printed.
                ContextCompat.startActivity(requireContext(), Intent(Intent.ACTION_VIEW, uri), null)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun onPlayClick(view: View) {
        startPlayback()
    }

    private fun onFullScreenClick(view: View) {
        openFullScreen()
    }

    private fun onFaqClick(view: View) {
        findNavController().navigate(
            R.id.action_global_navigate_to_faq_dialog_fragment,
            FaqDialogFragment.createArguments(faqType = FaqLoader.FaqType.REDBOX_MOBILEPASS_FAQ)
        )
    }

    private fun openFullScreen() {
        // Must be set before startActivity, because this fragment's onPause runs as the new
        // activity comes on top and checks this flag.
        PlayerManager.active = true
        startActivity(
            Intent(context, RedboxMobilePassVideoFullScreen::class.java)
        )
    }

    private fun startPlayback() {
        // INVISIBLE rather than GONE, so the thumbnail keeps its layout space while the player
        // shows through.
        binding?.thumbnailImage?.visibility = View.INVISIBLE
        PlayerManager.play(
            context,
            RemoteConfig.configValues.mobilePassConfig.playbackUrl,
            binding?.playerView
        )
        playbackInProgress = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no bundle on first creation, so playback starts off.
        playbackInProgress = savedInstanceState?.getBoolean("playbackInProgress") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MobilePassFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()

        val activity = activity
        when {
            // On a configuration change the player and flag are left untouched, so the recreated
            // fragment resumes playback.
            activity == null || activity.isChangingConfigurations -> {
                // No activity, or a configuration change
            }
            PlayerManager.active -> {
                // Full screen is on top
            }
            else -> {
                // On an ordinary pause the player is released, and the flag is reset so that
                // onResume shows the thumbnail.
                playbackInProgress = false
                PlayerManager.release()
                showThumbnail()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag set by openFullScreen, so later pauses release the player normally.
        PlayerManager.active = false

        if (playbackInProgress) {
            startPlayback()
        } else {
            showThumbnail()
        }
   }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("playbackInProgress", playbackInProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.addToGooglePayButton?.setOnClickListener { onAddToPayClick(it) }
        binding?.thumbnailImage?.setOnClickListener { onPlayClick(it) }
        // toFloat avoids integer division: 16f / 9 is about 1.78, whereas 16 / 9 would be 1.
        binding?.playerContainer?.setAspectRatio(16.toFloat() / 9)
        // The full-screen button is part of the player view's own layout, so it is looked up
        // inside that view.
        binding?.playerView
            ?.findViewById<ImageButton>(R.id.button_full_screen)
            ?.setOnClickListener { onFullScreenClick(it) }
        binding?.mobilePassFaqButton?.setOnClickListener { onFaqClick(it) }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it == true) {
                playbackInProgress = false
                PlayerManager.release()
                // The thumbnail is shown only once the fragment reaches RESUMED, because a loading
                // change can arrive while the fragment is paused.
                lifecycleScope.launch { whenResumed { showThumbnail() } }
            }
        }
    }
}
