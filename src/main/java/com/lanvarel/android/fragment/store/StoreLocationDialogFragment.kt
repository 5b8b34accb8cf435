package com.lanvarel.android.fragment.store

import android.content.ComponentCallbacks
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import location.LocationManager2
import analytics.LocalyticsAnalytics
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.cart.CartResponse
import com.lanvarel.android.sdk.networking.model.graphql.store.FavoriteNearByStore
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DisplayUtils
import session.prefs.PrefsStore
import services.CartService
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class StoreLocationDialogFragment : DialogFragment() {

    private suspend fun runStoreLocationLifecycle() {
        // Restarts collection each time the lifecycle reaches STARTED and cancels it when it drops
        // below STARTED.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectStoreState()
        }
    }

    private suspend fun collectStoreState() {
        locationHelper?.observeLocation(locationObserver)
    }

    /**
     * Scrolls to the given store only if the adapter contains it. A null store, a null adapter or
     * an index of -1 leaves the list where it is.
     */
    class ScrollToStoreCallback(private val fragment: StoreLocationDialogFragment) : (FavoriteNearByStore?) -> Unit {
        override fun invoke(store: FavoriteNearByStore?) {
            store?.let {
                fragment.adapter?.indexOfStore(it)
                    .takeIf { it != -1 }
                    ?.let {
                        // The scroll is posted to the main thread rather than run right away.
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

    class StoreCartSelectCallback(
        private val fragment: StoreLocationDialogFragment,
        private val store: Store?,
        private val dismissCallback: DialogDismissCallback
    ) : ServiceCallback<CartResponse> {
        /**
         * Dismissal is left to dismissCallback, which runs once the store has been loaded and
         * selected.
         */
        override fun onSuccess(result: CartResponse?) {
            fragment.viewModel.loadStoreAndSelect(store?.id, dismissCallback)
        }

        /**
         * On failure the dialog closes without selecting a store.
         */
        override fun onFailure(throwable: Throwable) {
            fragment.dismiss()
        }
    }

    class DialogDismissCallback(
        private val dialogOpen: MutableState<Boolean>,
        private val fragment: StoreLocationDialogFragment
    ) : ServiceCallback<Store> {
        /**
         * Success and failure both clear the dialog state and dismiss, so the dialog never stays
         * open after the store load finishes.
         */
        override fun onSuccess(result: Store?) {
            dialogOpen.value = false
            fragment.dismiss()
        }

        override fun onFailure(throwable: Throwable?) {
            dialogOpen.value = false
            fragment.dismiss()
        }
    }

    class AddToCartHandler(private val fragment: StoreLocationDialogFragment) : (MutableState<Boolean>) -> Unit {
        override fun invoke(dialogOpen: MutableState<Boolean>) {
            CartService.clearCart(object : ServiceCallback<CartResponse> {
                // Only after the cart is cleared are the selected store, the filters and the
                // refresh reset. If clearing fails, a toast is shown and the dialog stays open.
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

    class SearchByLocationClickListener(private val fragment: StoreLocationDialogFragment) : View.OnClickListener {
        private fun requestLocationPermission() {
            LocationManager2.ensureLocationEnabled(fragment, fragment.searchServiceLazy.value, null)
        }

        private fun checkLocationPermission(block: (Boolean) -> Unit) {
            val hasPermission = fragment.locationHelper?.isPermissionGranted() ?: false
            val hasLocationClient = fragment.locationHelper?.hasLocationClient() ?: false

            // Permission plus location client resolves at once. A client alone asks for location
            // with the same block. Without a client, the enable flow runs, either directly or only
            // after requestLocation reports success, and block is not called on those paths.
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
            if (fragment.locationHelper?.isPermissionGranted() == true) {
                val latLng = fragment.locationHelper?.getCurrentLatLng()
                if (latLng != null) {
                    // Moves to the current position before the postal code lookup starts, so the
                    // map does not wait on the geocoder.
                    fragment.moveToLocation(latLng, false, false)
                    // Launched in the view lifecycle scope, so the lookup is cancelled if the view
                    // is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Re-reads the current location here instead of reusing latLng. A null
                        // location leaves postalCode null.
                        val postalCode = fragment.locationHelper?.getCurrentLatLng()?.let {
                            fragment.geocoderLazy.value.getPostalCodeFromCoordinates(it.latitude, it.longitude)
                        }
                        fragment.binding?.searchEdit?.setText(postalCode)
                    }
                    // The listener is put back only here and on the permanently denied branch. The
                    // other branches return with it still detached.
                    v.setOnClickListener(this)
                } else {
                    requestLocationPermission()
                }
            } else {
                if (fragment.locationHelper?.isDeniedTemporarily() == true) {
                    checkLocationPermission(callback)
                } else if (fragment.locationHelper?.isDeniedPermanently() == true) {
                    Toast.makeText(fragment.context, "Location permissions are permanently disabled.", Toast.LENGTH_LONG).show()
                    v.setOnClickListener(this)
                }
            }
        }
    }

    class ResetLocationPanelAction(private val fragment: StoreLocationDialogFragment) : () -> Unit {
        override fun invoke() {
            fragment.adapter?.resetSelection()
            // Hides the select button progress together with clearing the adapter selection.
            fragment.binding?.selectButtonProgress?.visibility = View.GONE
        }
    }

    class OpenDialogAction(
        private val action: (MutableState<Boolean>) -> Unit,
        private val fragment: StoreLocationDialogFragment
    ) : () -> Unit {
        override fun invoke() {
            // Always hands the action this fragment's cartDialogState, so the action can close
            // that dialog.
            action(fragment.cartDialogState)
        }
    }

    class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        /**
         * Activity-scoped store. requireActivity throws if the fragment is not attached, so this
         * may only run while attached.
         */
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    class ActivityCreationExtrasProvider(
        private val producer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // A supplied producer takes precedence over the activity's default extras.
            return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    class SharedPreferencesManagerProvider(
        private val scopeComponent: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> Any? {
        override fun invoke(): Any? {
            // Resolved from the component's Koin scope on every invoke, with the given qualifier
            // and parameters.
            return scopeComponent.getKoinScope().get(
                SharedPreferencesManager::class,
                qualifier,
                parameters
            )
        }
    }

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
}
