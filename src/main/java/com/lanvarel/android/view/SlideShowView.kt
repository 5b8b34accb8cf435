/*
 * Shows a swipeable carousel of images in a ViewPager2, with a row of dot indicators and an
 * optional timed auto-advance. Callers first call initialize with a coroutine scope and a Glide
 * RequestManager, then feed content through showWidgets or setStoreFrontAdsData. Each of those
 * refills the adapter, redraws the dots and restarts the auto-cycle job. The page-change callback
 * keeps the shared position field in step with the pager, and pauses the cycle while the user
 * drags. That position is saved and restored through a Bundle that wraps the superclass state.
 */
package com.lanvarel.android.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.LayoutSliderBinding
import app.binding.SlideshowBinding
import app.remoteconfig.RemoteConfig
import app.ui.extensions.setupWidgetItemClick
import analytics2.AnalyticsTracker
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.storefrontads.StoreFrontAd
import com.lanvarel.android.sdk.networking.model.graphql.storefrontads.StoreFrontAdsResponse
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import com.lanvarel.android.util.DisplayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SlideShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {
    private var lifecycleCoroutineScope: CoroutineScope? = null
    private var autoCycleJob: Job? = null
    private val adapter: SlideShowAdapter = SlideShowAdapter()
    private var glideRequestManager: RequestManager? = null
    private val binding: SlideshowBinding = SlideshowBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Each read of this getter builds a new callback with its own userInteraction flag; initialize
     * reads it once per call and registers the result.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback
        get() {
            return object : ViewPager2.OnPageChangeCallback() {
                // Set while the user drags, so auto-cycling restarts once the drag settles
                private var userInteraction: Boolean = false

                /**
                 * A drag cancels the running cycle. The next state change after it, settling or
                 * idle, starts a fresh cycle so the full interval counts from the user's last
                 * move.
                 */
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        this@SlideShowView.autoCycleJob?.cancel()
                        this@SlideShowView.autoCycleJob = null
                        userInteraction = true
                    } else if (userInteraction) {
                        this@SlideShowView.restartAutoCycle()
                        userInteraction = false
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    this@SlideShowView.position = position
                }

                /**
                 * Both this method and onPageScrollStateChanged may see the drag flag; whichever
                 * runs first restarts the cycle and clears the flag, so the cycle restarts only
                 * once per drag.
                 */
                override fun onPageSelected(position: Int) {
                    this@SlideShowView.position = position
                    this@SlideShowView.updateIndicatorPosition(position)
                    if (userInteraction) {
                        this@SlideShowView.restartAutoCycle()
                        userInteraction = false
                    }
                }
            }
        }

    fun initialize(lifecycleScope: CoroutineScope, glide: RequestManager) {
        // Fixes the image container at 16:9, a width-to-height ratio of about 1.78.
        binding.containerImages.setAspectRatio(16.0f / 9.0f)
        this.glideRequestManager = glide
        binding.slideshowSlider.adapter = this.adapter
        binding.slideshowSlider.registerOnPageChangeCallback(this.pageChangeCallback)
        // The scope must be set before content arrives, because restartAutoCycle launches nothing
        // while it is null.
        this.lifecycleCoroutineScope = lifecycleScope
    }

    /**
     * Index of the current page, shared by the callback, the dots, the auto-cycle loop and saved
     * state; restoring it redraws the dots but does not move the pager.
     */
    private var position: Int = 0

    fun showWidgets(
        items: List<WidgetItem>,
        name: String?,
        title: String?,
        banner: WidgetType?
    ) {
        // The loading shimmer is stopped and cleared on both paths, so an empty result hides the
        // whole view rather than leaving the placeholder running.
        binding.shimmerContainer.stopShimmer()
        binding.shimmerContainer.setShimmer(null)
        if (items.isNotEmpty()) {
            adapter.setWidgetItems(items, name, title, banner)
            this.updateIndicatorPosition(position)
            this.restartAutoCycle()
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * A null response, a null list and an empty list all hide the view.
     */
    fun setStoreFrontAdsData(data: StoreFrontAdsResponse?) {
        val ads = data?.storeFrontAds
        binding.shimmerContainer.stopShimmer()
        binding.shimmerContainer.setShimmer(null)
        if (!ads.isNullOrEmpty()) {
            adapter.setStoreFrontAds(ads)
            this.updateIndicatorPosition(position)
            this.restartAutoCycle()
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Resolved from Koin lazily, on first use.
     */
    private val analyticsManager: AnalyticsTracker by inject()

    /**
     * Inner class so binding can reach the outer view's Glide manager and analytics tracker. It
     * holds one list that each setter fully replaces, so the last call wins.
     */
    inner class SlideShowAdapter : RecyclerView.Adapter<SlideShowAdapter.ItemViewHolder>() {
        // Set by both setters before items exist, so it is initialized before any bind reads it.
        private lateinit var nullImageTarget: String
        private var title: String? = null
        private var subtitle: String? = null
        private var widgetType: WidgetType? = null
        private val widgetItems: MutableList<WidgetItem> = ArrayList()

        private fun setSectionInfo(name: String, title: String?, subtitle: String?, banner: WidgetType?) {
            this.nullImageTarget = name
            this.title = title
            this.subtitle = subtitle
            this.widgetType = banner
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = widgetItems[position]
            val imageUrl = item.image?.imageUrl
            if (!imageUrl.isNullOrEmpty()) {
                // If initialize has not supplied a RequestManager, no image is loaded.
                this@SlideShowView.glideRequestManager?.let { glide ->
                    DisplayUtils.loadBlackPlaceholderImage(
                        glide,
                        imageUrl,
                        item.image?.alt,
                        holder.imageView
                    )
                }
            } else {
                // A missing or empty URL logs an event tagged with the section name, "Store Front"
                // or "Carousel", instead of loading anything.
                this@SlideShowView.analyticsManager.track(
                    AnalyticsEventsEnum.ImageTitleEvent(
                        screenName = this.nullImageTarget
                    ),
                    AnalyticsTracker.FIREBASE
                )
            }

            val analyticsEvent = AnalyticsEventsEnum.ClickEvent("Store Front", "title_tile")
            // The click handler is attached whether or not an image loaded.
            item.setupWidgetItemClick(holder.imageView, this@SlideShowView.analyticsManager, analyticsEvent)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutSliderBinding.inflate(
                LayoutInflater.from(this@SlideShowView.getContext()),
                parent,
                false
            )
            return ItemViewHolder(view)
        }

        fun setStoreFrontAds(items: List<StoreFrontAd>) {
            this.setSectionInfo("Store Front", null, null, null)
            widgetItems.clear()
            // Each ad is converted through toWidgetItem, so both content sources share one bind
            // path.
            widgetItems.addAll(items.map { it.toWidgetItem })
            notifyDataSetChanged()
        }

        fun setWidgetItems(items: List<WidgetItem>, title: String?, subtitle: String?, banner: WidgetType?) {
            this.setSectionInfo("Carousel", title, subtitle, banner)
            widgetItems.clear()
            widgetItems.addAll(items)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return widgetItems.size
        }

        inner class ItemViewHolder(binding: LayoutSliderBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The inflated layout's root is the ImageView itself.
             */
            val imageView: ImageView = binding.root
        }
    }

    private fun updateIndicatorPosition(position: Int) {
        if (getContext() == null) {
            return
        }
        // Posting defers the rebuild to the dots container's message queue, and the item count is
        // read when it runs, not when it is posted.
        binding.slideshowDots.post { this.updateIndicatorDots(position) }
    }

    private fun updateIndicatorDots(position: Int) {
        // Dots are rebuilt from scratch each time, so their count always follows the adapter's
        // current item count.
        binding.slideshowDots.removeAllViews()
        val numDots = adapter.itemCount
        for (i in 0..<numDots) {
            val dot = ImageView(this.getContext())
            if (i != numDots - 1) {
                // Every dot except the last gets 30 pixels of right padding. For 3 items at
                // position 1, the result is transparent, opaque, transparent, with padding after
                // the first two.
                dot.setPadding(0, 0, 30, 0)
            }
            dot.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(),  // Check if current dot, set opaque, otherwise transparent
                    if (position == i) R.drawable.ic_dot else R.drawable.ic_dot_transparent
                )
            )
            binding.slideshowDots.addView(dot)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var newState: Parcelable? = state
        // Only a Bundle is unwrapped. Any other state goes to the superclass unchanged, leaving
        // position as it was.
        if (state is Bundle) {
            position = state.getInt(POSITION_KEY)
            newState = state.getParcelable(SUPER_STATE_KEY)
        }
        super.onRestoreInstanceState(newState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            putInt(POSITION_KEY, this@SlideShowView.position)
        }
        return bundle
    }

    // Auto-advancing is skipped while touch exploration is enabled
    private fun restartAutoCycle() {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // The cycle runs only with two or more items and touch exploration off; the earlier job is
        // cancelled so at most one loop advances the pager.
        if (accessibilityManager?.isTouchExplorationEnabled != true && adapter.itemCount > 1) {
            autoCycleJob?.cancel()
            autoCycleJob = lifecycleCoroutineScope?.launch {
                // The interval is read once per start. kotlinx delay takes milliseconds, and a
                // zero or negative value ends the job without advancing.
                val sleepDuration = RemoteConfig.getConfigValues().getUiSettings().getSlideShowSettings().getAutoCycleInterval()
                if (sleepDuration <= 0) return@launch
                delay(sleepDuration)

                while (true) {
                    binding.slideshowSlider.setCurrentItem(
                        if (position == adapter.itemCount - 1) 0 else position + 1,
                        true
                    )
                    if (sleepDuration <= 0) break
                    delay(sleepDuration)
                }
            }
        }
    }

    /**
     * Bundle keys for the wrapped superclass state and the saved page index.
     */
    companion object {
        private const val POSITION_KEY = "POSITION_KEY"
        private const val SUPER_STATE_KEY = "SUPER_STATE_KEY"
    }
}
