/*
 * Store extensions that turn a store's profile into map display data: distance text in miles, an
 * address summary, an indoor or outdoor label and marker icons. storeLatLng supplies the
 * coordinates and uses 0.0 for a missing latitude or longitude. Distances come from
 * Location.distanceBetween in meters and are converted to miles. Saved and selected state comes
 * from a StoreRepository fetched from Koin's GlobalContext on every call, so Koin must already be
 * started.
 */
package app.storemap

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import org.koin.core.context.GlobalContext
import location.LocationManager2
import java.util.Locale

fun Store.storeDistance(locationManager: LocationManager2?): String {
	// When locationManager or its current LatLng is null, the distance is null and the text reads
	// 0.0 mi.
	val distance = (locationManager?.getCurrentLatLng()).distanceMiles(other = this.storeLatLng())
	val miles = distance ?: 0.0f

	return String.format(Locale.US, "%.1f mi", miles)
}
	
fun Store.storeSummary(context: Context?, latLng: LatLng?): String {
	val builder = StringBuilder()

	// A null profile appends the literal text null.
	builder.append(this.profile?.fullAddress())
	builder.append("\n")

	builder.append(
		this.storeIndoorOrOutdoor(context)
	)

	if (latLng != null) {
		val storeLatLng = this.storeLatLng()

		val distanceFormatted = String.format(Locale.US, "%.1f mi", latLng.distanceMiles(other = storeLatLng))

		builder.append(" | ")
		builder.append(distanceFormatted)
	}

	return builder.toString()
}

private fun LatLng?.distanceMeters(other: LatLng?): Float? {
	if (this == null || other == null) {
		return null
	}

	val results = FloatArray(1)

	Location.distanceBetween(
		other.latitude, other.longitude,
		this.latitude, this.longitude, results
	)

	return results[0]
}

// 1609.344 meters make one mile.
private fun LatLng?.distanceMiles(other: LatLng?): Float? {
	// Example: 3218.688 meters divided by 1609.344 gives 2.0, formatted as 2.0 mi.
	return distanceMeters(other = other)?.div(1609.344f)
}

fun Store.storeIndoorOrOutdoor(context: Context?): String {
	if (context == null) {
		return ""
	}

	return if (this.profile?.location?.isIndoor == true) context.getString(
		R.string.indoor
	) else context.getString(R.string.outdoor)
}

fun Store.storeFavoriteMapIcon(isDarkTheme: Boolean): Int {
	// A null id is looked up as an empty string.
	val isSaved = storeRepository().isStoreSaved(this.id.orEmpty())

	return if (isSaved) {
		R.drawable.ic_heart_filled_location
	} else if (isDarkTheme) {
		R.drawable.ic_heart_outline_location_dark
	} else {
		R.drawable.ic_heart_outline_location
	}
}

fun Store.storeMapMarkerIcon(): BitmapDescriptor {
	val selectedStore = storeRepository().getSelectedStore()
	// A store with a null id also counts as selected when no store is selected, because both sides
	// are then null.
	val isSelected = this.id == selectedStore?.id
	val isSaved = storeRepository().isStoreSaved(this.id.orEmpty())

	return BitmapDescriptorFactory.fromResource(
		if (isSaved && isSelected) {
			R.drawable.kiosk_selected_favorite
		} else if (isSaved) {
			R.drawable.kiosk_unselected_favorited
		} else if (isSelected) {
			R.drawable.kiosk_selected
		} else {
			R.drawable.kiosk_unselected
		}
	)
}

fun Store.storeLatLng(): LatLng {
	return LatLng(this.profile?.location?.latitude?.toDouble() ?: 0.0, this.profile?.location?.longitude?.toDouble() ?: 0.0)
}

private fun storeRepository(): StoreRepository {
	return GlobalContext.get().get()
}

fun LatLng?.isWithinDistance(other: LatLng?, distance: Float): Boolean {
	// Distance is in meters. A missing point becomes Float.MAX_VALUE, which gives false for any
	// finite distance.
	return (distanceMeters(other) ?: Float.MAX_VALUE) < distance
}

fun Store.isSelected(): Boolean {
	return storeRepository().getSelectedStore()?.id == this.id
}
