/*
 * Shows the user's library as a vertical list of reels for downloads, movies and TV series.
 * onViewCreated sets up the adapter and calls loadContent, which may ask the shared view model to
 * fetch locker items. loadDownloads then collects the group ids of completed downloads, and only
 * inside that callback starts observing locker items. Because of this order, downloadedGroupIds is
 * filled before bindLockerItems sorts products into the three sets and submits the resulting
 * reels. Pull-to-refresh runs the same path with a forced fetch.
 */
package app.wishlist2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.model.Reel
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.DownloadUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.binding.MyRedboxLibraryBinding
import app.remoteconfig.RemoteConfig
import app.reel2.ReelAdapter
import app.viewmodel2.LockerViewModel

class LibraryFragment : Fragment() {

    private var binding: MyRedboxLibraryBinding? = null
    private var adapter: ReelAdapter? = null
    private val prefs: SharedPreferencesManager by inject()

    /**
     * Scoped to the parent fragment, so the locker data is shared with whatever else uses that
     * parent's LockerViewModel; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: LockerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * One instance is kept so that every observe call in loadDownloads registers this same
     * observer.
     */
    private val datum = Observer<List<Product>> {
        bindLockerItems(it)
    }

    /**
     * A null list is treated as the offline state: the list and spinner are hidden and only the
     * offline view is shown.
     */
    private fun bindLockerItems(products: List<Product>?) {
        binding?.swipeRefreshLayout?.isRefreshing = false
        if (products == null) {
            binding?.libraryProgressBar?.visibility = View.GONE
            binding?.libraryRecyclerView?.visibility = View.GONE
            binding?.libraryTabOffline?.visibility = View.VISIBLE
            return
        }
        binding?.libraryProgressBar?.visibility = View.GONE
        binding?.libraryTabOffline?.visibility = View.GONE

        context?.let { ctx ->
            reels.clear()
            titleItems.clear()
            movieItems.clear()
            seriesItems.clear()
            // Working copy of downloaded ids; addProductToGroups removes the ids it matches to a
            // product. With downloads [5, 9] and one product in group 5, only 9 is left and is
            // passed to DownloadUtil.updateProductDownload.
            val downloadedIds = mutableSetOf<Int>().apply { addAll(downloadedGroupIds) }
            products.forEach { addProductToGroups(it, downloadedIds) }
            downloadedIds.forEach { DownloadUtil.updateProductDownload(it) }

            // Ordinals count only the reels actually added, so with no downloads the movies reel
            // gets 0 and the series reel gets 1.
            var groupCount = 0

            if (titleItems.isNotEmpty()) {
                val title = getString(R.string.library_downloads)
                val collection = Reel(reelName = title,
                    titleItems = titleItems.toList(),
                    prototypeClickEvent = AnalyticsEventsEnum.ClickEvent(
                        "Library_$title",
                        "title_tile",
                        reelName = title,
                        ordinal = groupCount
                    ))
                reels.add(collection)
                groupCount++
            }

            if (movieItems.isNotEmpty()) {
                val title = getString(R.string.library_movies)
                val collection = Reel(reelName = title,
                    titleItems = movieItems.toList(),
                    prototypeClickEvent = AnalyticsEventsEnum.ClickEvent(
                        "Library_$title",
                        "title_tile",
                        reelName = title,
                        ordinal = groupCount
                    ))
                reels.add(collection)
                groupCount++
            }

            if (seriesItems.isNotEmpty()) {
                val title = getString(R.string.library_tv_series)

                val collection = Reel(reelName = title,
                    titleItems = seriesItems.toList(),
                    prototypeClickEvent = AnalyticsEventsEnum.ClickEvent(
                        "Library_$title",
                        "title_tile",
                        reelName = title,
                        ordinal = groupCount
                    ))
                reels.add(collection)
            }

            if (reels.isNotEmpty()) {
                binding?.libraryRecyclerView?.visibility = View.VISIBLE
                // submitData suspends, so it runs in the view lifecycle scope; PagingData.from
                // wraps the fixed list of reels.
                viewLifecycleOwner.lifecycleScope.launch { adapter?.submitData(PagingData.from(reels)) }
            } else {
                binding?.libraryRecyclerView?.visibility = View.GONE
                binding?.libraryTabEmpty?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * These sets are rebuilt by bindLockerItems. Duplicates are kept out by the productGroupId
     * lookups in addProductToGroups, not by set equality alone.
     */
    private val movieItems: MutableSet<TitleItem> = mutableSetOf()
    private val seriesItems: MutableSet<TitleItem> = mutableSetOf()
    /**
     * Filled by the downloads callback in loadDownloads; a download with no productGroupId is
     * recorded as 0.
     */
    private val downloadedGroupIds: ArrayList<Int> = arrayListOf()
    private val titleItems: MutableSet<TitleItem> = mutableSetOf()
    private val reels = ArrayList<Reel>()

    private fun onScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Only the vertical offsets are passed on to update the main activity flag.
        DisplayUtils.updateMainActivityFlag(activity as? MainActivity, scrollY, oldScrollY)
    }

    private fun onRefresh() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        loadContent(true)
    }

    /**
     * Products without a productGroupId are skipped. A product goes into the downloads reel when
     * either its group id or its digital title id was downloaded, and it is also placed by type,
     * so it can appear in two reels.
     */
    private fun addProductToGroups(it: Product, downloadedIds: MutableSet<Int>) {
        it.productGroupId?.let { id ->
            val altId = it.getDigitalTitleId()
            if (downloadedGroupIds.contains(id) || downloadedGroupIds.contains(altId)) {
                // Only the first product for a group id is added, and only then are its ids struck
                // from the leftover set.
                if (titleItems.find { ti -> ti.productGroupId == id.toString() } == null) {
                    titleItems.add(TitleItem(it))
                    downloadedIds.remove(id)
                    downloadedIds.remove(altId)
                }
            }

            // The type match ignores case; every type other than TV series goes to movies.
            if (it.type.equals(ProductTypeEnum.TVSERIES.name, true)) {
                if (seriesItems.find { ti -> ti.productGroupId == id.toString() } == null)
                    seriesItems.add(TitleItem(it))
            } else {
                if (movieItems.find { ti -> ti.productGroupId == id.toString() } == null)
                    movieItems.add(TitleItem(it))
            }
        }
    }

    private fun loadContent(withLoadingScreen: Boolean)  {
        // When false, as on a restored instance, no new fetch is requested and the view model's
        // existing data is observed.
        if (withLoadingScreen) viewModel.getLockerItems()
        loadDownloads()
        bindSupportLink()
    }

    private fun loadDownloads() {
        // Without an account, the locker is never observed and bindLockerItems does not run.
        if (prefs.hasAccount2()) {
            binding?.libraryProgressBar?.visibility = View.VISIBLE
            binding?.libraryTabOffline?.visibility = View.GONE
            binding?.libraryTabEmpty?.visibility = View.GONE
            // Cleared before the asynchronous callback refills it, so stale ids from an earlier
            // load are dropped.
            downloadedGroupIds.clear()
            DownloadUtil.observeCompletedDownloads {
                // The callback can arrive after the fragment is detached or its view destroyed.
                // The checks avoid touching viewLifecycleOwner, which throws when there is no
                // view.
                if(isAdded) {
                    it?.let { downloads -> downloadedGroupIds.addAll(downloads.map { info -> info.productGroupId ?: 0 }) }
                    if(view != null) viewModel.observeLockerItems().observe(viewLifecycleOwner, datum)
                }

            }
        }
    }

    private fun bindSupportLink() {
        // When the remote config marks the how-to section hidden, it is removed; otherwise tapping
        // it opens the web view dialog with the supported-devices URL.
        if (RemoteConfig.configValues.howToLibrary().isHidden()) {
            binding?.ondemandLayoutHowToLibrary?.visibility = View.GONE
        } else {
            context ?: return
            binding?.ondemandLayoutHowToLibrary?.setOnClickListener {
                findNavController().navigate(R.id.action_global_navigate_to_web_view_dialog,
                    WebViewDialogFragment.createArguments(
                        resources.getString(R.string.supported_devices),
                        RemoteConfig.configValues.terms.supportedDevicesUrl
                    ))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding lives only between onCreateView and onDestroyView, which is why every access
        // goes through a safe call.
        binding = MyRedboxLibraryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ReelAdapter(Glide.with(this), "Library")
        binding?.libraryRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@LibraryFragment.context,
                LinearLayoutManager.VERTICAL,
                false)
        }
        // The RecyclerView sits inside a NestedScrollView, which does the scrolling and reports
        // the offsets.
        binding?.libraryRecyclerView?.isNestedScrollingEnabled = false
        binding?.libraryRecyclerView?.adapter = adapter
        // A null savedInstanceState means first creation, so only then is a fresh fetch requested.
        loadContent(savedInstanceState == null)

        binding?.myRedboxLibraryNestedScrollView?.setOnScrollChangeListener {
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }

        binding?.swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent)
        // A refresh always forces a new fetch from the view model.
        binding?.swipeRefreshLayout?.setOnRefreshListener { onRefresh() }
    }
}
