/*
 * On click, asks the Google Maps app to start navigation to the store's coordinates. When no
 * activity handles that intent, it opens a browser with a directions URI built from the same
 * coordinates. A null context makes the click do nothing.
 */
package app.storemap

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.util.DisplayUtils

class DirectionsClickListener(private val context: Context?, private val store: Store?) : View.OnClickListener {
    override fun onClick(view: View) {
        context?.apply {
            val latLng = store?.storeLatLng()

            // With a null store, latLng is null and both coordinates appear as the text null in
            // the URI.
            val gmmIntentUri: Uri = Uri.parse("google.navigation:q=${latLng?.latitude},${latLng?.longitude}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")

            try {
                startActivity(mapIntent)
            } catch (ex: ActivityNotFoundException) {
                // The resource string needs two format slots, filled with latitude and then
                // longitude.
                DisplayUtils.openInBrowser(this, String.format(getString(R.string.locationDetailsGetDirectionsUri), latLng?.latitude, latLng?.longitude))
            }
        }
    }
}
