/*
 * A store locator dialog that turns a typed place name or the device's location into a point and
 * asks the shared StoreViewModel for the stores near it. The observers turn nearby or saved stores
 * into FavoriteNearByStore rows for the adapter. Choosing a store goes through onStoreSelected,
 * which may empty the cart through CartManager before loadStoreAndSelect, and
 * DialogDismissCallback closes the dialog on either outcome. The binding and adapter exist only
 * from onCreateView and onViewCreated to onDestroyView, so later callbacks reach them through
 * nullable references. The nested classes are named callbacks and Koin lookups that each keep a
 * reference to the fragment, and the file-level opt-in allows their getKoinScope calls.
 */
@file:OptIn(KoinInternalApi::class)

package com.lanvarel.android.fragment.store

import account.service.GeocoderService
import analytics.LocalyticsAnalytics
import analytics2.AnalyticsTracker
import android.content.ComponentCallbacks
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLocationBinding
import app.storemap.storeLatLng
import app.store.viewmodel.StoreViewModel
import com.google.android.gms.maps.model.LatLng
import location.LocationManager2
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.cart.CartResponse
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail
import com.lanvarel.android.sdk.networking.model.graphql.store.FavoriteNearByStore
import com.lanvarel.android.sdk.networking.model.graphql.store.NearbyStore
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.sdk.networking.model.graphql.store.UserStore
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import session.prefs.PrefsStore
import account.service.CartManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The kiosk locator: a search field, the kiosks near the map's centre (or the account's favourite
 * kiosks) in a list, a kiosk's details and the choice of a kiosk. The subclasses give the adapter,
 * where the map starts and which of these parts show.
 */
abstract class StoreLocationDialogFragment : DialogFragment(), NearbyStoreAdapter.StoreActionListener {

    /**
     * Scoped to the host activity, so loads started here and their results are shared with the
     * activity's other fragments.
     */
    val viewModel: StoreViewModel by activityViewModels()
    /**
     * Koin resolves each delegate on first access, not when the fragment is built.
     */
    val storeRepository: StoreRepository by inject()
    val sharedPreferencesManager: SharedPreferencesManager by inject()
    /**
     * Kept as Lazy so the analytics service is resolved only when the location button needs it.
     */
    val searchServiceLazy: Lazy<LocalyticsAnalytics> = inject()
    val geocoderLazy: Lazy<GeocoderService> = inject()
    val cartManager: CartManager by inject()

    /**
     * Non-null only between onCreateView and onDestroyView, so code that runs after an await or a
     * post reads it again through ?. instead of keeping a copy.
     */
    var binding: FragmentLocationBinding? = null
    var adapter: NearbyStoreAdapter? = null
    /**
     * Created in onCreate rather than with the view, so it outlives a view being destroyed and
     * recreated.
     */
    var locationHelper: LocationManager2? = null
    /**
     * Scroll requests are posted here so they run after the work that is running now on the main
     * thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /** Whether the dialog that offers to empty a cart of another kiosk is open. */
    val cartDialogState: MutableState<Boolean> = mutableStateOf(false)
    /** The point whose nearby kiosks were last asked for. */
    var lastNearbyLocation: LatLng? = null
        /**
         * Only moveToLocation writes this. Once it is set, favourites stop replacing the list and
         * the first location fix no longer moves the locator.
         */
        private set

    /**
     * Called once for each view, in onViewCreated, which then sets this fragment as the adapter's
     * listener.
     */
    abstract fun createAdapter(): NearbyStoreAdapter

    /**
     * Runs last in onViewCreated, after the binding, adapter, listeners and lifecycle collection
     * are in place.
     */
    abstract fun setupMapSettings()

    /** Called when the list is shown again after a kiosk was chosen; reloads nothing by default. */
    open fun resetLoadingState() {
    }

    /**
     * isLocateEnabled shows the location button and lets the first fix centre the locator.
     * isStoreListMode hides the top bar. isCameraRefreshEnabled decides whether moveMapTo loads
     * stores. titleDetail goes with each nearby-store request.
     */
    abstract val isLocateEnabled: Boolean
    abstract val isStoreListMode: Boolean
    abstract val isCameraRefreshEnabled: Boolean
    abstract val titleDetail: TitleDetail?
    abstract val sourceLabel: String

    /**
     * Registered with locationHelper while the fragment is STARTED. The null check stops later
     * fixes from moving the locator after any search.
     */
    private val locationObserver: (LatLng) -> Unit = { latLng ->
        // The first fix of the device's location centres the locator there.
        if (lastNearbyLocation == null && isLocateEnabled) moveMapTo(latLng)
    }

    /**
     * A null result becomes an empty list, which hides the progress and shows the no-results
     * label.
     */
    val nearbyStoresObserver = Observer<List<NearbyStore>?> { stores ->
        setLoading(false)
        showStores(stores.orEmpty().map { FavoriteNearByStore(it) })
    }

    /**
     * Favourites arriving after a location search are dropped, so they cannot overwrite the nearby
     * results.
     */
    val userStoresObserver = Observer<List<UserStore>?> { stores ->
        // Favourites are shown until a location is searched.
        if (lastNearbyLocation == null) {
            setLoading(false)
            showStores(stores.orEmpty().map { FavoriteNearByStore(it) })
        }
    }

    /** A kiosk saved as a favourite: its heart is redrawn. */
    val favoriteObserver = Observer<Pair<Store?, Boolean>?> { adapter?.notifyDataSetChanged() }

    /** A kiosk removed from the favourites: its heart is redrawn. */
    val favoriteUpdateObserver = Observer<Pair<Store?, Boolean>?> { adapter?.notifyDataSetChanged() }

    /**
     * Builds the location helper from the fragment before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationHelper = LocationManager2(this)
    }

    /**
     * Keeps the binding so that the other methods can reach the views until onDestroyView clears
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentLocationBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there is nothing to wire, so the setup below is skipped.
        val binding = binding ?: return
        // A new adapter is made for each view, and its row actions call back into this fragment.
        adapter = createAdapter().also { it.listener = this }
        binding.locationRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.locationRecyclerView.adapter = adapter
        binding.myLocationButton.visibility = if (isLocateEnabled) View.VISIBLE else View.GONE
        binding.myLocationButton.setOnClickListener(SearchByLocationClickListener(this))
        binding.locationFragmentTopBar.visibility = if (isStoreListMode) View.GONE else View.VISIBLE
        binding.locationsFragmentLocationDetailsClose.setOnClickListener { hideStoreDetails() }
        // Only the search and done keys are handled; other actions return false, so the default
        // handling still runs. A blank query still uses up the key but starts nothing.
        binding.locationsFragmentTopBarSearchEdit.setOnEditorActionListener { field, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            val query = field.text.toString().trim()
            if (query.isNotEmpty()) {
                setLoading(true)
                // Runs in the view's scope, so the geocoder lookup is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    val found = geocoderLazy.value.getCoordinatesForLocationName(query)
                    if (found != null) {
                        // A match goes through moveMapTo, so whether stores load depends on
                        // isCameraRefreshEnabled.
                        moveMapTo(LatLng(found.latitude, found.longitude))
                    } else {
                        // No match clears the progress and shows an empty list, which brings up
                        // the no-results label.
                        setLoading(false)
                        showStores(emptyList())
                    }
                }
            }
            true
        }
        // Location collection starts before setupMapSettings and follows the STARTED state from
        // then on.
        viewLifecycleOwner.lifecycleScope.launch { runStoreLocationLifecycle() }
        setupMapSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding and adapter keeps destroyed views from being held while the
        // fragment instance lives on.
        binding = null
        adapter = null
    }

    /**
     * Does nothing when no view exists.
     */
    fun setLoading(loading: Boolean) {
        binding?.locationsFragmentSearchProgress?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showStores(stores: List<FavoriteNearByStore>) {
        adapter?.setStores(stores)
        // The no-results label follows the list. For example, 0 rows shows it and 3 rows hides it.
        binding?.locationsFragmentSearchNoResults?.visibility = if (stores.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Centres the locator on the point and, where the camera drives the list, asks for the
     * kiosks near it.
     */
    fun moveMapTo(latLng: LatLng) = moveToLocation(latLng, true, isCameraRefreshEnabled)

    /**
     * Only a load request records the point and shows the progress. The answer arrives through
     * nearbyStoresObserver, which hides the progress again.
     */
    fun moveToLocation(latLng: LatLng, animate: Boolean, loadStores: Boolean) {
        if (loadStores) {
            lastNearbyLocation = latLng
            setLoading(true)
            viewModel.loadNearbyStores(latLng, titleDetail)
        }
    }

    /** Centres the locator on the selected kiosk, or else on the device's location. */
    fun zoomToDefault() {
        (storeRepository.getSelectedStore()?.storeLatLng() ?: locationHelper?.getCurrentLatLng())?.let { moveMapTo(it) }
    }

    /**
     * Needs both a view and a store, and returns quietly otherwise. In list mode the Select button
     * is hidden. The click listener is set again each time, so it always refers to the store shown
     * last.
     */
    fun showStoreDetails(favorite: FavoriteNearByStore, listMode: Boolean) {
        val binding = binding ?: return
        val store = favorite.store ?: return
        binding.locationsFragmentLocationDetails.visibility = View.VISIBLE
        binding.locationsFragmentLocationDetailsName.text = store.getDisplayName()
        binding.locationsFragmentLocationDetailsAddress.text = store.getDisplayAddress()
        binding.locationsFragmentLocationCityState.text = store.getCityStateZip()
        binding.locationsFragmentLocationDetailsDistance.text = favorite.proximity?.formattedServerProximityDistance()
        binding.locationsFragmentLocationDetailsSelect.visibility = if (listMode) View.GONE else View.VISIBLE
        binding.locationsFragmentLocationDetailsSelect.setOnClickListener { onStoreSelected(store) }
        // An index of -1 means the store is not in the adapter's list, so there is no scroll.
        adapter?.indexOfStore(favorite)?.takeIf { it != -1 }?.let { binding.locationRecyclerView.scrollToPosition(it) }
    }

    private fun hideStoreDetails() {
        // Closing the panel also clears the adapter's selection and the progress on the select
        // button, through ResetLocationPanelAction.
        binding?.locationsFragmentLocationDetails?.visibility = View.GONE
        ResetLocationPanelAction(this).invoke()
    }

    /**
     * Chooses the kiosk: a cart that holds discs of another kiosk (the selected one) is emptied
     * first; once the cart service answers, the kiosk is loaded and selected and the dialog closes.
     */
    override fun onStoreSelected(store: Store) {
        // Both paths share this callback, so the dialog closes once the selection succeeds or
        // fails.
        val dismissCallback = DialogDismissCallback(cartDialogState, this)
        // The cart is emptied only when it holds products and the chosen id differs from the
        // selected one. For example, with selected 5, chosen 7 and 2 items, the cart is emptied
        // and then 7 loads. Chosen 5 loads straight away. With no store selected, null differs
        // from any id, so a non-empty cart is emptied.
        if (cartManager.getProducts().isNotEmpty() && storeRepository.getSelectedStore()?.id != store.id) {
            cartManager.removeAllItems(StoreCartSelectCallback(this, store, dismissCallback))
        } else {
            viewModel.loadStoreAndSelect(store.id, dismissCallback)
        }
    }

    /**
     * Only an explicit true opens the details, with the Select button shown. False or null is
     * ignored.
     */
    override fun onActionEnabled(store: FavoriteNearByStore?, enabled: Boolean?) {
        if (enabled == true) store?.let { showStoreDetails(it, false) }
    }

    /** The heart of a kiosk: saves it as a favourite, or removes it when it is one. */
    override fun onStoreInfoRequested(store: Store?) {
        // Returns when either the store or its id is null. The saved-state check then picks
        // between removing and adding.
        store?.id ?: return
        if (storeRepository.isStoreSaved(store.id!!)) viewModel.removeStore(store) else viewModel.addStore(store)
    }

    /**
     * The scroll is posted to the main handler rather than run at once.
     */
    override fun onStoreFocused(store: FavoriteNearByStore?) {
        store?.let { ScrollToStoreCallback(this).invoke(it) }
    }


    /**
     * The block runs each time the fragment reaches STARTED and is cancelled when it falls below
     * it, so location updates are observed only while the fragment is visible.
     */
    private suspend fun runStoreLocationLifecycle() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectStoreState()
        }
    }

    private suspend fun collectStoreState() {
        locationHelper?.observeLocation(locationObserver)
    }

    /**
     * Scrolls the list to a focused store. The binding is read when the post runs, so if the view
     * is destroyed in between, the scroll is skipped.
     */
    class ScrollToStoreCallback(private val fragment: StoreLocationDialogFragment) : (FavoriteNearByStore?) -> Unit {
        override fun invoke(store: FavoriteNearByStore?) {
            store?.let {
                // A missing adapter gives null, which passes takeIf but is stopped by ?.let. An
                // index of -1 is filtered out.
                fragment.adapter?.indexOfStore(it)
                    .takeIf { it != -1 }
                    ?.let {
                        fragment.mainHandler.post {
                            scrollToStorePosition(fragment, it)
                        }
                    }
            }
        }

        private fun scrollToStorePosition(fragment: StoreLocationDialogFragment, index: Int) {
            fragment.binding?.locationRecyclerView?.scrollToPosition(index)
        }
    }

    /**
     * Runs after the cart has been emptied for a different store. Success loads and selects that
     * store with the shared dismiss callback. Failure closes the dialog without selecting
     * anything.
     */
    class StoreCartSelectCallback(
        private val fragment: StoreLocationDialogFragment,
        private val store: Store?,
        private val dismissCallback: DialogDismissCallback
    ) : ServiceCallback<CartResponse> {
        override fun onSuccess(result: CartResponse?) {
            fragment.viewModel.loadStoreAndSelect(store?.id, dismissCallback)
        }

        override fun onFailure(throwable: Throwable) {
            fragment.dismiss()
        }
    }

    /**
     * Both outcomes close the cart dialog state and the fragment, so no result leaves the locator
     * open and waiting.
     */
    class DialogDismissCallback(
        private val dialogOpen: MutableState<Boolean>,
        private val fragment: StoreLocationDialogFragment
    ) : ServiceCallback<Store> {
        override fun onSuccess(result: Store?) {
            dialogOpen.value = false
            fragment.dismiss()
        }

        override fun onFailure(throwable: Throwable?) {
            dialogOpen.value = false
            fragment.dismiss()
        }
    }

    /**
     * Empties the cart and clears the selected store. When the host is MainActivity, it also
     * clears the filters and asks for a refresh before closing. On failure only a toast is shown,
     * and dialogOpen stays true.
     */
    class AddToCartHandler(private val fragment: StoreLocationDialogFragment) : (MutableState<Boolean>) -> Unit {
        override fun invoke(dialogOpen: MutableState<Boolean>) {
            fragment.cartManager.removeAllItems(object : ServiceCallback<CartResponse> {
                override fun onSuccess(result: CartResponse?) {
                    fragment.viewModel.clearSelectedStore()
                    (fragment.activity as? MainActivity)?.mainViewModel?.also {
                        it.clearFilters()
                        it.requestRefresh()
                    }
                    dialogOpen.value = false
                    fragment.dismiss()
                }

                override fun onFailure(throwable: Throwable) {
                    DisplayUtils.showErrorToast(fragment.context, throwable)
                }
            })
        }
    }

    /**
     * Handles the location button. The view's listener is removed at the start of onClick and set
     * again on every path before it returns.
     */
    class SearchByLocationClickListener(private val fragment: StoreLocationDialogFragment) : View.OnClickListener {
        /**
         * Hands the fragment and the analytics service to LocationManager2.ensureLocationEnabled.
         */
        private fun requestLocationPermission() {
            LocationManager2.ensureLocationEnabled(fragment, fragment.searchServiceLazy.value, null)
        }

        /**
         * With permission and a location client, block runs at once with true. With a client only,
         * block waits on requestLocation. Without a client, block is never called: either the
         * permission step runs directly, or it runs after requestLocation reports true.
         */
        private fun checkLocationPermission(block: (Boolean) -> Unit) {
            val hasPermission = fragment.locationHelper?.isPermissionGranted() ?: false
            val hasLocationClient = fragment.locationHelper?.hasLocationClient() ?: false

            if (hasPermission && hasLocationClient) {
                block(true)
            } else if (hasLocationClient) {
                fragment.locationHelper?.requestLocation(block)
            } else {
                if (hasPermission) {
                    requestLocationPermission()
                } else {
                    fragment.locationHelper?.requestLocation {
                        if (it) requestLocationPermission()
                    }
                }
            }
        }

        /**
         * The callback loads nearby stores at the current point only when the request succeeded
         * and permission is now granted. It calls the view model directly, so lastNearbyLocation
         * and the progress stay unchanged.
         */
        override fun onClick(v: View) {
            val callback: (Boolean) -> Unit = { isSuccess ->
                if (isSuccess && fragment.locationHelper?.isPermissionGranted() == true) {
                    fragment.locationHelper?.getCurrentLatLng()?.let { currentLatLng ->
                        fragment.viewModel.loadNearbyStores(currentLatLng, fragment.titleDetail)
                    }
                }
            }

            // The listener is detached while the location request is handled.
            v.setOnClickListener(null)
            // With permission and a known point, nothing is loaded here. The coroutine fills the
            // search field with that point's postal code once the geocoder answers, or with null
            // when no point is found by then.
            if (fragment.locationHelper?.isPermissionGranted() == true) {
                val latLng = fragment.locationHelper?.getCurrentLatLng()
                if (latLng != null) {
                    fragment.moveToLocation(latLng, false, false)
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        val postalCode = fragment.locationHelper?.getCurrentLatLng()?.let {
                            fragment.geocoderLazy.value.getPostalCodeFromCoordinates(it.latitude, it.longitude)
                        }
                        fragment.binding?.locationsFragmentTopBarSearchEdit?.setText(postalCode)
                    }
                    // The listener is put back here and on every branch below once the request
                    // has been handed on.
                    v.setOnClickListener(this)
                } else {
                    // Permission is granted but no point is known yet, so the enable-location flow
                    // is run.
                    requestLocationPermission()
                    v.setOnClickListener(this)
                }
            } else {
                // A temporary denial goes through checkLocationPermission, and a permanent one
                // gets a toast. When neither check reports true, nothing is shown.
                if (fragment.locationHelper?.isDeniedTemporarily() == true) {
                    checkLocationPermission(callback)
                } else if (fragment.locationHelper?.isDeniedPermanently() == true) {
                    Toast.makeText(fragment.context, "Location permissions are permanently disabled.", Toast.LENGTH_LONG).show()
                }
                v.setOnClickListener(this)
            }
        }
    }

    /**
     * Clears the adapter's selection and hides the select button's progress. Both calls are
     * skipped when the adapter or view is gone.
     */
    class ResetLocationPanelAction(private val fragment: StoreLocationDialogFragment) : () -> Unit {
        override fun invoke() {
            fragment.adapter?.resetSelection()
            fragment.binding?.detailsSelectButtonProgress?.visibility = View.GONE
        }
    }

    /**
     * Gives the fragment's cartDialogState to an action such as AddToCartHandler, which sets it to
     * false once the dialog's work is done.
     */
    class OpenDialogAction(
        private val action: (MutableState<Boolean>) -> Unit,
        private val fragment: StoreLocationDialogFragment
    ) : () -> Unit {
        override fun invoke() {
            action(fragment.cartDialogState)
        }
    }

    /**
     * Returns the activity's store, so view models looked up through it are shared with the
     * activity. requireActivity throws when the fragment is not attached.
     */
    class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    /**
     * A caller-supplied producer takes precedence, and the activity's default extras are used only
     * when there is none.
     */
    class ActivityCreationExtrasProvider(
        private val producer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    /**
     * Uses the activity's default factory, to go with the activity-scoped store above.
     */
    class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Resolves SharedPreferencesManager from the component's Koin scope on each call, using the
     * given qualifier and parameters, and returns it untyped.
     */
    class SharedPreferencesManagerProvider(
        private val scopeComponent: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> Any? {
        override fun invoke(): Any? {
            return scopeComponent.getKoinScope().get(
                SharedPreferencesManager::class,
                qualifier,
                parameters
            )
        }
    }

    /**
     * Resolves PrefsStore from the component's Koin scope on each call.
     */
    class KoinDependencyProvider(
        private val scopeComponent: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> Any? {
        override fun invoke(): Any? {
            return scopeComponent.getKoinScope().get(
                PrefsStore::class,
                qualifier,
                parameters
            )
        }
    }

    /**
     * Resolves StoreRepository from the component's Koin scope on each call, using the given
     * qualifier and parameters.
     */
    class StoreRepositoryProvider(
        private val scopeComponent: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> Any? {
        override fun invoke(): Any? {
            return scopeComponent.getKoinScope().get(
                StoreRepository::class,
                qualifier,
                parameters
            )
        }
    }

    /**
     * Resolves LocalyticsAnalytics from the component's Koin scope on each call.
     */
    class KoinServiceProvider(
        private val scopeComponent: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> Any? {
        override fun invoke(): Any? {
            return scopeComponent.getKoinScope().get(
                LocalyticsAnalytics::class,
                qualifier,
                parameters
            )
        }
    }

    /**
     * Unlike the lookups above, this one returns the typed AnalyticsTracker, and it takes its
     * parameters from the supplied holder function.
     */
    class KoinAnalyticsGetter(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val function: (() -> ParametersHolder)?
    ) : () -> AnalyticsTracker {

        /** Resolves the tracker from the component's Koin scope on every invoke, caching nothing. */
        override fun invoke(): AnalyticsTracker {
            return callbacks.getKoinScope()
                .get(AnalyticsTracker::class, qualifier, function)
        }
    }
}
