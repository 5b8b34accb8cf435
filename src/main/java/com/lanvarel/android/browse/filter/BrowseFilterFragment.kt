/*
 * Hosts a full-screen dialog where the user picks format, rating, genre, buy and rent filters,
 * then hands the selections to the activity-scoped BrowseViewModel. onViewCreated wires the click
 * listeners and rebuilds each filter group. On first open it builds them from the view model's
 * current selections, and after recreation from the saved Bundle. Format and rating chips are
 * inflated by hand into layouts, while genres go through GenreAdapter in a grid. Every toggle
 * restyles its chip and calls updateAllButton. Selection state lives in the item objects and two
 * booleans, which onSaveInstanceState writes out and the apply button forwards.
 */
package com.lanvarel.android.browse.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.browse.genre.GenreAdapter
import app.base.BaseFullScreenDialogFragment
import app.remoteconfig.RemoteConfig
import app.binding.BrowseFilterBinding
import app.di2.ContentRating
import browse3.BrowseViewModel
import com.lanvarel.android.activity.R
import com.lanvarel.android.browse.model.FormatItemData
import com.lanvarel.android.browse.model.GenreItemData
import com.lanvarel.android.browse.model.RatingItemData
import com.lanvarel.android.sdk.Enums
import com.lanvarel.android.util.DisplayUtils

class BrowseFilterFragment : BaseFullScreenDialogFragment() {

    /**
     * Resolves the activity-scoped view model lazily on first call, so it is the same instance the
     * hosting activity holds.
     */
    private fun getViewModel() = viewModel.value
    private val viewModel = activityViewModels<BrowseViewModel>()
    /**
     * The callback runs when a genre is toggled, so the "All" chip also tracks genre changes.
     */
    private val genreAdapter =
        GenreAdapter {
            updateAllButton()
        }

    /**
     * These lists own the selection state: chip clicks flip isSelected on these same objects,
     * which are later saved to the Bundle and filtered on apply.
     */
    private val formatItems: ArrayList<FormatItemData> = arrayListOf()
    private val ratingItems: ArrayList<RatingItemData> = arrayListOf()
    private val genreItems: ArrayList<GenreItemData> = arrayListOf()

    /**
     * Buy and rent toggles are seeded from the view model's hasFormatFilter and hasRatingFilter
     * and are written back to those same fields on apply.
     */
    private var isSellableSelected = false
    private var isRentableSelected = false

    /**
     * Clears the layout and inflates one chip per format item, so it can be called again after
     * bulk changes such as the "All" click. A click flips only that item's flag, restyles its chip
     * and re-evaluates "All".
     */
    private fun renderFormats() {
        // Removing the old views first keeps a re-render from duplicating chips.
        binding?.filterFormatsLayout?.removeAllViews()
        // With no context attached nothing is inflated, so the layout stays empty.
        context?.let {
            with(LayoutInflater.from(it)){
                formatItems.forEach { formatItemData ->
                    val filterItem = inflate(R.layout.filter_item_layout, null)
                    val filterText: TextView? = filterItem.findViewById(R.id.filter_item_id)
                    filterText?.text = formatItemData.type.displayName
                    styleFilterItem(formatItemData.isSelected, filterText)
                    filterItem.setOnClickListener {
                        formatItemData.isSelected = !formatItemData.isSelected
                        styleFilterItem(formatItemData.isSelected, filterText)
                        updateAllButton()
                        // The focus event makes screen readers announce the chip's updated content
                        // description.
                        filterText?.sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                        )
                    }
                    binding?.filterFormatsLayout?.addView(filterItem, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
        }
    }

    /**
     * Mirrors renderFormats for ratings, except the listener sits on the text view rather than the
     * whole inflated item.
     */
    private fun renderRatings() {
        binding?.ratingListLayout?.removeAllViews()
        context?.let {
            with(LayoutInflater.from(it)){
                ratingItems.forEach { ratingItemData ->
                    val filterItem = inflate(R.layout.filter_item_layout, null)
                    val filterText: TextView? = filterItem.findViewById(R.id.filter_item_id)
                    filterText?.text = ratingItemData.rating.displayName
                    styleFilterItem(ratingItemData.isSelected, filterText)
                    filterText?.setOnClickListener {
                        ratingItemData.isSelected = !ratingItemData.isSelected
                        styleFilterItem(ratingItemData.isSelected, filterText)
                        updateAllButton()
                        filterText.sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                        )
                    }
                    binding?.ratingListLayout?.addView(filterItem, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
        }
    }

    /**
     * Restyles the buy and rent chips only; callers that change these flags must still call
     * updateAllButton.
     */
    private fun updateSwitches() {
        styleFilterItem(isSellableSelected, binding?.browseBuyText)
        styleFilterItem(isRentableSelected, binding?.browseRentText)
    }

    /**
     * On first open, builds genres from remote config, skipping null entries and genres for which
     * DisplayUtils.getGenreIcons returns null. After recreation it takes the saved list as is. It
     * then sets up the grid and hands the list to the adapter.
     */
    private fun restoreGenres(savedInstanceState: Bundle?) {
        genreItems.clear()
        if (savedInstanceState == null) {
            val viewModelGenreItems = RemoteConfig.getConfigValues().genresConfig.genres
            if (!viewModelGenreItems.isNullOrEmpty()) {
                val items = viewModelGenreItems.mapNotNull { genre ->
                    val filter = genre ?: return@mapNotNull null
                    val id = filter.id!!
                    val iconId = DisplayUtils.getGenreIcons(id)
                    // Selection is matched by filterName rather than identity: a selected genre
                    // with the same filterName as this config entry starts this chip selected.
                    val isSelected =
                        getViewModel().selectedGenres.any { it.filterName == filter.filterName }

                    if (iconId != null)
                        GenreItemData(
                            genre = filter,
                            icons = iconId,
                            isSelected = isSelected
                        )
                    else
                        null
                }
                genreItems.addAll(items)
            }
        } else {
            val items =
                savedInstanceState.getParcelableArrayList<GenreItemData>(SAVE_EXTRA_GENRE_LIST)
            if (items != null)
                genreItems.addAll(items)
        }
        context?.let {
            // The column count comes from resources, so it can vary by device configuration.
            val spanCount = it.resources.getInteger(R.integer.filters_genre_column_count)
            binding?.genreGridRecycler?.run {
                layoutManager = GridLayoutManager(it, spanCount, GridLayoutManager.VERTICAL, false)
                // Turns off nested scrolling so the grid does not take part in nested scrolling
                // with its parent.
                isNestedScrollingEnabled = false
                adapter = genreAdapter
            }
            // From here on, updateAllButton, save and apply read genreAdapter.genres, not
            // genreItems. Without a context the adapter never receives the list.
            genreAdapter.replaceGenres(genreItems)
        }
    }

    /**
     * Formats appear only when the view model enables them. Otherwise the heading and layout are
     * hidden and formatItems stays empty, so the "All" check and apply see no formats.
     */
    private fun restoreFormats(savedInstanceState: Bundle?) {
        formatItems.clear()
        val hasFormat = getViewModel().formatEnabled
        if (hasFormat) {
            if (savedInstanceState == null) {
                formatItems.addAll(
                    defaultFormats.map {
                        val isSelected = getViewModel().selectedFormats.contains(it)
                        FormatItemData(
                            type = it,
                            isSelected = isSelected
                        )
                    }
                )
            } else {
                val items =
                    savedInstanceState.getParcelableArrayList<FormatItemData>(SAVE_EXTRA_FORMAT_LIST)
                if (items != null)
                    formatItems.addAll(items)
            }
            renderFormats()
        } else {
            binding?.filterFormatsText?.visibility = View.GONE
            binding?.filterFormatsLayout?.visibility = View.GONE
        }
    }

    /**
     * Ratings are always shown and follow the same first-open or saved-Bundle split as formats.
     */
    private fun restoreRatings(savedInstanceState: Bundle?) {
        ratingItems.clear()
        if (savedInstanceState == null) {
            ratingItems.addAll(
                defaultRatings.map {
                    val isSelected = getViewModel().selectedRatings.contains(it)
                    RatingItemData(
                        rating = it,
                        isSelected = isSelected
                    )
                }
            )
        } else {
            val items =
                savedInstanceState.getParcelableArrayList<RatingItemData>(SAVE_EXTRA_RATING_LIST)
            if (items != null)
                ratingItems.addAll(items)
        }
        renderRatings()
    }

    private fun restoreToggles(savedInstanceState: Bundle?) {
        // When a Bundle exists its value wins, and getBoolean yields false for a missing key. The
        // view model fallback applies only when there is no Bundle.
        isSellableSelected = savedInstanceState?.getBoolean(SAVE_IS_SELLABLE)
            ?: getViewModel().hasFormatFilter
        isRentableSelected = savedInstanceState?.getBoolean(SAVE_IS_RENTABLE)
            ?: getViewModel().hasRatingFilter
        updateSwitches()
    }

    // The "All" item is highlighted only while no other filter is selected
    private fun updateAllButton() {
        // Checks all five sources. For example, turning on only Rent makes this false, so "All" is
        // styled unselected.
        val nothingSelected = formatItems.none { it.isSelected } &&
                ratingItems.none { it.isSelected } &&
                genreAdapter.genres.none { it.isSelected } &&
                !isSellableSelected &&
                !isRentableSelected
        styleFilterItem(nothingSelected, binding?.browseAllText)
    }

    /**
     * Selected chips get the white background, dark text and a content description built from
     * cd_filter_selected and the label. Unselected chips get the border background, white text and
     * the bare label. A null view is ignored.
     */
    private fun styleFilterItem(selected: Boolean, textView: TextView?) {
        if (textView == null) {
            return
        }
        if (selected) {
            textView.background = ResourcesCompat.getDrawable(
                textView.resources,
                R.drawable.filter_item_background_white,
                null
            )
            textView.setTextColor(
                ResourcesCompat.getColor(
                    textView.resources,
                    R.color.color_303539,
                    null
                )
            )
            // Without a context the selected content description is left as it was.
            context?.let {
                val contentDescription = it.getString(R.string.cd_filter_selected)
                textView.contentDescription =
                    String.format(contentDescription, textView.text.toString())
            }
        } else {
            textView.background = ResourcesCompat.getDrawable(
                textView.resources,
                R.drawable.filter_item_background_border,
                null
            )
            textView.setTextColor(
                ResourcesCompat.getColor(
                    textView.resources,
                    R.color.white,
                    null
                )
            )
            textView.contentDescription = textView.text.toString()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the null-safe calls elsewhere do
     * nothing outside that window.
     */
    private var binding: BrowseFilterBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BrowseFilterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is destroyed, since the fragment instance can
        // outlive it.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lists are stored with their isSelected flags so recreation restores chips exactly as the
        // user left them.
        outState.putParcelableArrayList(SAVE_EXTRA_FORMAT_LIST, formatItems)
        outState.putParcelableArrayList(SAVE_EXTRA_RATING_LIST, ratingItems)
        outState.putParcelableArrayList(SAVE_EXTRA_GENRE_LIST, genreAdapter.genres)
        outState.putBoolean(SAVE_IS_SELLABLE, isSellableSelected)
        outState.putBoolean(SAVE_IS_RENTABLE, isRentableSelected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.closeButton?.setOnClickListener {
            // Dismisses even if instance state has already been saved, at the cost of not
            // recording the dismissal in that state.
            dismissAllowingStateLoss()
        }
        binding?.applyFilterButton?.setOnClickListener {
            // Only selected items are forwarded; the buy and rent booleans go to the view model's
            // format and rating filter flags.
            getViewModel().applyFilters(
                formatList = formatItems.filter { it.isSelected },
                genreList = genreAdapter.genres.filter { it.isSelected },
                ratingList = ratingItems.filter { it.isSelected },
                hasFormatFilter = isSellableSelected,
                hasRatingFilter = isRentableSelected
            )
            dismissAllowingStateLoss()
        }

        // Fills the all_filter format string with "Movies" as its argument.
        binding?.browseAllText?.text = context?.getString(R.string.all_filter, "Movies")
        binding?.browseAllText?.setOnClickListener {
            // Resets every group, re-rendering formats and ratings so their chips are rebuilt with
            // unselected styling.
            formatItems.forEach { it.isSelected = false }
            renderFormats()

            ratingItems.forEach { it.isSelected = false }
            renderRatings()

            genreAdapter.clearSelection()

            isSellableSelected = false
            isRentableSelected = false
            updateSwitches()

            updateAllButton()
            binding?.browseAllText?.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
            )
        }
        binding?.browseRentText?.setOnClickListener {
            isRentableSelected = !isRentableSelected
            styleFilterItem(isRentableSelected, binding?.browseRentText)
            updateAllButton()
            binding?.browseRentText?.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
            )
        }
        binding?.browseBuyText?.setOnClickListener {
            isSellableSelected = !isSellableSelected
            styleFilterItem(isSellableSelected, binding?.browseBuyText)
            updateAllButton()
            binding?.browseBuyText?.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
            )
        }

        // Listeners are attached before the restores. updateAllButton runs last because it reads
        // every list and both toggles, which must be filled first.
        restoreFormats(savedInstanceState)
        restoreGenres(savedInstanceState)
        restoreRatings(savedInstanceState)
        restoreToggles(savedInstanceState)
        updateAllButton()
    }

    companion object {
        private const val SAVE_EXTRA_FORMAT_LIST = "extra_format_list"
        private const val SAVE_EXTRA_RATING_LIST = "extra_rating_list"
        private const val SAVE_EXTRA_GENRE_LIST = "extra_genre_list"
        private const val SAVE_IS_SELLABLE = "extra_is_sellable"
        private const val SAVE_IS_RENTABLE = "extra_is_rentable"

        /**
         * List order sets the on-screen order of the format chips.
         */
        private val defaultFormats = arrayListOf(
            Enums.TitleDetailsTypes.DVD,
            Enums.TitleDetailsTypes.BLURAY,
            Enums.TitleDetailsTypes.FOUR_K
        )

        /**
         * List order sets the on-screen order of the rating chips; only these five are offered.
         */
        private val defaultRatings = arrayListOf(
            ContentRating.G,
            ContentRating.PG,
            ContentRating.PG_13,
            ContentRating.R,
            ContentRating.NR
        )
    }

    override fun getTitle(): String = "BrowseFilterFragment"
}
