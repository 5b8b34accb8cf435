/*
 * Builds one tab per season of a series product and reports the chosen season index to a
 * caller-supplied callback. The callback runs once at setup and again on each later tab selection.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.SeasonCarouselBinding
import com.google.android.material.tabs.TabLayout
import com.lanvarel.android.sdk.networking.model.graphql.Product

class SeasonCarouselLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = SeasonCarouselBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private fun selectTab(position: Int) {
        binding.seasonTabLayout.getTabAt(position)?.select()
    }

    fun populateSeasons(seasonProduct: Product?, selectedPosition: Int,
                        onSeasonSelected: (Int) -> Unit) {
        val seasons = seasonProduct?.productList?.items
        if (seasons.isNullOrEmpty()) return

        // Each label is "S" plus the season number, or just "S" when the item or its number is
        // null.
        for (product in seasons) {
            binding.seasonTabLayout.addTab(binding.seasonTabLayout.newTab().setText("S${product?.number ?: ""}"))
        }

        // Select the initial tab after a short delay, once the new tabs are attached
        val handler = Handler(Looper.getMainLooper())
        // The post runs on the main looper after the listener below is attached. TabLayout already
        // selects the first tab added, so a selectedPosition of 0 only reselects it, which the
        // listener ignores. A position such as 2 fires onTabSelected, and the callback runs a
        // second time with 2. An out-of-range position finds no tab and selects nothing.
        handler.postDelayed({selectTab(selectedPosition) }, 50)

        onSeasonSelected(selectedPosition)

        binding.seasonTabLayout.addOnTabSelectedListener(TabSelectedListener(onSeasonSelected, this))
    }

    class TabSelectedListener(
        private val onSeasonSelected: (Int) -> Unit,
        private val layout: SeasonCarouselLayout
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            onSeasonSelected(layout.binding.seasonTabLayout.selectedTabPosition)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
