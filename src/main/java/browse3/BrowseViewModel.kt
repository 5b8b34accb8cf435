/*
 * Holds the browse screen's filter selections and exposes five paged data streams built with the
 * Paging library. Filter changes are written both to the public selection lists and to a single
 * private BrowseFilter. The Pagers for trendingTitles and searchTitles pass that same BrowseFilter
 * to each paging source they create. applyFilters, the sortOrder setter, and the remove functions
 * when they find a match all end by calling requestRefresh, which pushes true onto refreshSignal;
 * clearRefreshSignal sets it back to false. clearFilters and selectGenre change state without
 * raising that signal.
 */
package browse3

import android.content.res.Configuration
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.browse.BrowseFilter
import app.browse.ondemand.BrowseOnDemandPagingSource
import app.browse.physical.BrowsePhysicalPagingSource
import app.di2.ContentRating
import app.di2.SortOrder
import browse.collections.CollectionsPagingSource
import app.reel2.ReelsPagingSource
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.browse.model.FormatItemData
import com.lanvarel.android.browse.model.GenreItemData
import com.lanvarel.android.browse.model.RatingItemData
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.model.Reel
import com.lanvarel.android.sdk.Enums.TitleDetailsTypes
import com.lanvarel.android.sdk.model.configuration.Genre
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import kotlinx.coroutines.flow.Flow

class BrowseViewModel : ViewModel() {

    /**
     * Starts null and is only assigned by the tab functions below.
     */
    var selectedTab: Int? = null

    /**
     * Reads the system-wide configuration from Resources.getSystem(), not an activity's, and is
     * computed once when the ViewModel is created, so it does not follow later configuration
     * changes.
     */
    private val isLargeScreen =
        Resources.getSystem().configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)
    /**
     * Private mutable backing for refreshSignal, so only this class can emit values.
     */
    private val mutableRefreshSignal = MutableLiveData<Boolean>()
    val refreshSignal: LiveData<Boolean>
        get() = mutableRefreshSignal

    /**
     * Each stream is wrapped in cachedIn(viewModelScope), so loaded pages are shared by collectors
     * and survive configuration changes until the ViewModel is cleared.
     */
    val trendingTitles: Flow<PagingData<TitleItem>>
    val searchTitles: Flow<PagingData<TitleItem>>
    val widgetItems: Flow<PagingData<WidgetItem>>
    val collectionReels: Flow<PagingData<Reel>>
    val recommendedReels: Flow<PagingData<Reel>>

    var formatEnabled = true
    val selectedFormats = ArrayList<TitleDetailsTypes>()
    val selectedGenres = ArrayList<Genre>()
    val selectedRatings = ArrayList<ContentRating>()
    private var currentSortOrder = SortOrder.TRENDING
    /**
     * Compares against currentSortOrder first, so assigning the current value neither touches
     * filterState nor triggers a refresh.
     */
    var sortOrder: SortOrder
        get() = currentSortOrder
        set(value) {
            if(currentSortOrder == value) return
            currentSortOrder = value
            filterState.selectedSortOrder = value
            requestRefresh()
        }
    private var showTabs = true
    var showFormats = true
    var showRatings = true
    var showGenres = true
    var showSortOrder = true

    /**
     * One instance is shared by reference with every title paging source the factories create, so
     * the selections copied into it here are what the next source sees.
     */
    private val filterState = BrowseFilter()

    var hasFormatFilter = false
        private set
    var hasRatingFilter = false
        private set

    /**
     * Page sizes double on large screens, for example 20 items with a prefetch of 6 becomes 40
     * with 12. The same size is also passed to the title paging sources so their request size
     * matches the Pager's.
     */
    init {
        // For large screens, use larger page sizes and prefetch distance
        trendingTitles =
            Pager(
                    config =
                        PagingConfig(
                            pageSize = if (isLargeScreen) 40 else 20,
                            prefetchDistance = if (isLargeScreen) 12 else 6,
                        ),
                    pagingSourceFactory = {
                        BrowsePhysicalPagingSource(if (isLargeScreen) 40 else 20, filterState)
                    },
                )
                .flow
                .cachedIn(viewModelScope)

        searchTitles =
            Pager(
                    config =
                        PagingConfig(
                            pageSize = if (isLargeScreen) 40 else 20,
                            prefetchDistance = if (isLargeScreen) 12 else 6,
                        ),
                    pagingSourceFactory = {
                        BrowseOnDemandPagingSource(if (isLargeScreen) 40 else 20, filterState)
                    },
                )
                .flow
                .cachedIn(viewModelScope)

        // No prefetchDistance is set here, so the Paging default of one page size applies.
        widgetItems =
            Pager(
                    config =
                        PagingConfig(
                            pageSize = if (isLargeScreen) 20 else 10,
                        ),
                    pagingSourceFactory = {
                        CollectionsPagingSource(RemoteConfig.getConfigValues().getCollectionId())
                    },
                )
                .flow
                .cachedIn(viewModelScope)

        // initialLoadSize is set below pageSize here, so the first load fetches 5 or 10 reels
        // instead of the Paging default of three pages.
        collectionReels =
            Pager(
                    config =
                        PagingConfig(
                            pageSize = if (isLargeScreen) 40 else 20,
                            prefetchDistance = if (isLargeScreen) 12 else 6,
                            initialLoadSize = if (isLargeScreen) 10 else 5,
                        ),
                    pagingSourceFactory = {
                        ReelsPagingSource(
                            RemoteConfig.getConfigValues().getCollectionId(),
                            includeAll = true,
                        )
                    },
                )
                .flow
                .cachedIn(viewModelScope)

        // Uses a fixed size of 10 on every screen and reads a separate recommended collection id
        // from remote config each time a source is created.
        recommendedReels =
            Pager(
                    config =
                        PagingConfig(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10),
                    pagingSourceFactory = {
                        ReelsPagingSource(
                            RemoteConfig.getConfigValues().getRecommendedCollectionId(),
                            includeAll = true,
                        )
                    },
                )
                .flow
                .cachedIn(viewModelScope)
    }

    /**
     * Also forces showGenres back to true on every refresh. LiveData.value must be set on the main
     * thread.
     */
    fun requestRefresh() {
        showGenres = true
        mutableRefreshSignal.value = true
    }

    /**
     * Matches by displayName and removes only the first match; a null name or no match leaves
     * everything unchanged and skips the refresh. For example, with [A, B] selected, removing "B"
     * leaves [A], and filterState's list is rebuilt as [A] before refreshing.
     */
    fun removeFormat(name: String?) {
        val format =
            name?.let { targetName -> selectedFormats.find { it.displayName == targetName } }

        format?.let {
            selectedFormats.remove(it)
            filterState.selectedFormatList.clear()
            filterState.selectedFormatList.addAll(selectedFormats)
            requestRefresh()
        }
    }

    /**
     * Same flow as removeFormat, but genres are matched by name.
     */
    fun removeGenre(name: String?) {
        val genre = name?.let { targetName -> selectedGenres.find { it.name == targetName } }

        genre?.let {
            selectedGenres.remove(it)
            filterState.selectedGenreList.clear()
            filterState.selectedGenreList.addAll(selectedGenres)
            requestRefresh()
        }
    }

    /**
     * Same flow as removeFormat, matching ratings by displayName.
     */
    fun removeRating(name: String?) {
        val rating = name?.let { targetName -> selectedRatings.find { it.displayName == targetName } }

        rating?.let {
            selectedRatings.remove(it)
            filterState.selectedRatingList.clear()
            filterState.selectedRatingList.addAll(selectedRatings)
            requestRefresh()
        }
    }

    /**
     * Replaces genre and rating selections wholesale, so empty lists clear them. Format selections
     * are replaced only while formatEnabled is true and are otherwise kept as they were.
     */
    fun applyFilters(
        formatList: List<FormatItemData>,
        genreList: List<GenreItemData>,
        ratingList: List<RatingItemData>,
        hasFormatFilter: Boolean,
        hasRatingFilter: Boolean,
    ) {
        // Update formats (converting FormatItemData to TitleDetailsTypes)
        if (formatEnabled) {
            selectedFormats.clear()
            selectedFormats.addAll(formatList.map { it.type })
            filterState.selectedFormatList.clear()
            filterState.selectedFormatList.addAll(selectedFormats)
        }

        // Update genres (converting GenreItemData to Genre)
        selectedGenres.clear()
        selectedGenres.addAll(genreList.map { it.genre })
        filterState.selectedGenreList.clear()
        filterState.selectedGenreList.addAll(selectedGenres)

        // Update ratings (converting RatingItemData to ContentRating)
        selectedRatings.clear()
        selectedRatings.addAll(ratingList.map { it.rating })
        filterState.selectedRatingList.clear()
        filterState.selectedRatingList.addAll(selectedRatings)

        // The two flags are copied onto filterState as isSellable and isRentable respectively.
        this.hasFormatFilter = hasFormatFilter
        filterState.isSellable = hasFormatFilter
        this.hasRatingFilter = hasRatingFilter
        filterState.isRentable = hasRatingFilter

        requestRefresh()
    }

    /**
     * Replaces any genre selection with this single genre. Unlike applyFilters, it does not call
     * requestRefresh.
     */
    fun selectGenre(genre: Genre) {
        selectedGenres.clear()
        selectedGenres.add(genre)
        filterState.selectedGenreList.clear()
        filterState.selectedGenreList.addAll(selectedGenres)
    }

    /**
     * filterState.reset() clears the shared filter object, while the lines above clear this
     * class's own copies.
     */
    fun clearFilters() {
        selectedFormats.clear()
        selectedGenres.clear()
        selectedRatings.clear()
        // Set directly so that clearing does not request a refresh
        currentSortOrder = SortOrder.TRENDING
        hasFormatFilter = false
        hasRatingFilter = false

        // reset the filter state
        filterState.reset()
    }

    fun clearRefreshSignal() {
        mutableRefreshSignal.value = false
    }

    /**
     * The reset functions change the tab and also clear filters, while the select functions only
     * set selectedTab.
     */
    fun resetToFirstTab() {
        selectedTab = 0
        clearFilters()
    }

    fun selectTabTwo() {
        selectedTab = 2
    }

    fun resetToSecondTab() {
        selectedTab = 1
        clearFilters()
    }

    fun selectTabFour() {
        selectedTab = 3
    }

    /**
     * The parameter shadows the formatEnabled property. For example, formats selected with
     * formatEnabled false and nothing else set gives false, but either boolean flag alone gives
     * true.
     */
    fun hasActiveFilters(formatEnabled: Boolean): Boolean =
        (selectedFormats.isNotEmpty() && formatEnabled) ||
            selectedGenres.isNotEmpty() ||
            selectedRatings.isNotEmpty() ||
            hasFormatFilter ||
            hasRatingFilter
}
