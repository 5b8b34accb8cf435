/*
 * Shows a one-page dialog listing the HD and SD options. The starting choice comes from the
 * arguments and defaults to VideoQuality.HD.value when the caller passes null. onCreateView reads
 * it before the base class calls setupPager, which hands it to the page as the checked row. A tap
 * on the page replaces it with the tapped row index, and confirm reports the current value through
 * onQualitySelected.
 */
package app.player.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.di2.VideoQuality
import com.lanvarel.android.activity.R

/**
 * Dialog that shows all available video qualities
 */
class VideoQualityDialogFragment : BasePlayerDialogFragment(), SelectionListener {

    private var selectedQuality: Int? = null


    companion object {
        private val TAG = VideoQualityDialogFragment::class.java.simpleName

        fun getTag(): String  = TAG

        fun newInstance(selectedQuality : Int?) : VideoQualityDialogFragment {
            val videoFragment = VideoQualityDialogFragment()
            Bundle().apply {
                putInt("extra_param_video_quality" , selectedQuality ?: VideoQuality.HD.value)
                videoFragment.arguments = this
            }
            return videoFragment
        }
    }

    override fun setupPager(viewPager: ViewPager2) {
        val ctx = context ?: return

        pagerAdapter = DialogPagerAdapter(childFragmentManager, lifecycle).also {
            // type 3: video quality options
            val factory = TrackListFragment.newInstance(
                buildQualityOptions(),
                selectedQuality,
                3
            ).apply {
                setSelectionListener(this@VideoQualityDialogFragment)
            }

            it.addPage(factory, ctx.getString(R.string.player_video_quality_title))
        }

        viewPager.adapter = pagerAdapter
    }

    override fun setVideoQuality(quality: Int?) {
        selectedQuality = quality
    }

    /**
     * This dialog has only a quality page, so audio and subtitle reports are ignored.
     */
    override fun setAudioLanguage(language: Int?) {
        // NOOP
    }

    override fun setSubtitle(subtitle: Int?) {
        //NOOP
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogBinding?.confirmButton?.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        actionListener?.onQualitySelected(selectedQuality)
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is read before super, so selectedQuality is set by the time the base onViewCreated
        // calls setupPager; a missing key gives 0.
        selectedQuality = arguments?.getInt("extra_param_video_quality")
        return  super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Row order fixes the reported index: 0 is HD and 1 is SD.
     */
    private fun buildQualityOptions() = arrayListOf<String>().apply {
        add(getString(R.string.hd))
        add(getString(R.string.sd))
    }
}
