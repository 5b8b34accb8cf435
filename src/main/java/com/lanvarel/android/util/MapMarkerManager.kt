/*
 * Tracks the store markers placed on a GoogleMap and cycles a highlighted selection among them.
 * Markers enter the list through addMarker, with the store kept as each marker's tag; selectStore,
 * stepSelection and clickSelected then work on selectedIndex. Selecting a marker dims the others,
 * notifies the store listener and pans the camera, while taps from the map or from clickSelected
 * go to the marker click listener.
 */
package com.lanvarel.android.util

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.lanvarel.android.sdk.networking.model.graphql.store.FavoriteNearByStore

/**
 * Keeps the store markers of a map and the currently selected one.
 */
class MapMarkerManager(private val googleMap: GoogleMap) {

    private val markers = mutableListOf<Marker>()
    /**
     * Index into markers; starts at 0 and is not reset by clearMarkers, though moveSelection wraps
     * it back into range.
     */
    private var selectedIndex = 0
    private var markerClickListener: GoogleMap.OnMarkerClickListener? = null
    private var storeSelectedListener: ((store: FavoriteNearByStore?) -> Unit)? = null
    private var cachedZoom: Int? = null

    init {
        // Returning true consumes the tap, so the map skips its default centering and info window
        // and only the registered listener reacts.
        googleMap.setOnMarkerClickListener {
            markerClickListener?.onMarkerClick(it)
            true
        }
    }

    fun addMarker(markerOptions: MarkerOptions): Marker? {
        return googleMap.addMarker(markerOptions)?.also {
            markers.add(it)
        }
    }

    fun animateTo(center: LatLng, zoom: Int = computeZoomLevel(center)) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(center, zoom.toFloat())
        googleMap.animateCamera(cameraUpdate)
    }

    private fun computeZoomLevel(target: LatLng): Int {
        if (cachedZoom == null) {
            val defaultZoom = 16
            val defaultDistance = 500
            // compute distance based on default view
            val circle = googleMap.addCircle(CircleOptions().center(target).radius(15 * 1609.34).visible(false))
            val distance = circle.radius
            // The circle radius is 15 miles in meters, 24140.1, so 16 - log2(24140.1 / 500) = 16 -
            // 5.59 = 10.41, truncated to 10; the result is cached and reused for every later
            // target.
            cachedZoom = (defaultZoom - Math.log(distance / defaultDistance) / Math.log(2.0)).toInt()
        }

        return cachedZoom!!
    }

    fun clearMarkers() {
        // googleMap.clear also removes every other shape on the map, not only the tracked markers.
        googleMap.clear()
        markers.clear()
    }

    fun selectStore(store: FavoriteNearByStore) {
        markers.firstOrNull { it.tag == store }?.let { marker ->
            val newIndex = markers.indexOf(marker)
            // Nothing happens if the store's marker is already at selectedIndex, including index 0
            // at start.
            if (selectedIndex != newIndex) {
                selectedIndex = newIndex
                selectMarker(marker)
            }
        }
    }

    fun stepSelection(previous: Boolean) {
        moveSelection(previous)
        // set next selection
        selectMarker(markers.getOrNull(selectedIndex))
    }

    private fun moveSelection(previous: Boolean) {
        // Wraps around: with 3 markers, previous from 0 gives 2 and next from 2 gives 0; with
        // none, previous leaves -1 and the following getOrNull selects nothing.
        if (previous) {
            // move previous
            selectedIndex--
            if (selectedIndex < 0) {
                // we went out of bound, restart last item
                selectedIndex = markers.size - 1
            }
        } else {
            // move next
            selectedIndex++
            if (selectedIndex >= markers.size) {
                // we went out of bound, restart first item
                selectedIndex = 0
            }
        }
    }

    private fun selectMarker(marker: Marker?) {
        marker?.let { selectedMarker ->
            // de-select mark others and focus selected
            markers.filter { selectedMarker != it }.forEach {
                it.alpha = 0.6f
                it.zIndex = 0f
            }

            selectedMarker.alpha = 1f
            selectedMarker.zIndex = 1f
            // The tag is cast safely, so a marker without a store tag reports null.
            storeSelectedListener?.let { listener ->
                listener.invoke(selectedMarker.tag as? FavoriteNearByStore)
            }
            // animate map to marker
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLng(selectedMarker.position)
            )
        }
    }

    fun clickSelected() {
        // click existing selected store mark
        markers.getOrNull(selectedIndex)?.let { marker ->
            markerClickListener?.onMarkerClick(marker)
        }
    }

    fun setLocationEnabled(enabled: Boolean) {
        try {
            // Enabling the location layer throws SecurityException without location permission,
            // which is only logged here.
            googleMap.isMyLocationEnabled = enabled
        } catch (e: SecurityException) {
            AppLogger.warn(this, "Exception trying to set phone location pin!", e)
        }
    }

    fun setMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setStoreSelectedListener(listener: ((favoriteNearByStore: FavoriteNearByStore?) -> Unit)?) {
        storeSelectedListener = listener
    }
}
