/*
 * Describes a store by vendor, name and location, and renders it as multi-line address text. Both
 * formatters build a vendor line, then add the address, city, state and zip pieces, skipping any
 * that are missing. Each passes the joined text through trimIndent.
 */
package com.lanvarel.android.sdk.networking.model.graphql.store

class StoreProfile(
        val vendor: String?,
        val name: String?,
        val location: StoreLocation?,
        val hasKeypad: Boolean?,
        val canSellMovies: Boolean?
) {

    fun fullAddress(): String {
        // With vendor "Acme" and name "Main" this gives "Acme - Main". A null vendor leaves " -
        // Main".
        val vendorAndName = vendor.orEmpty() + if (name != null) " - $name" else ""

        val line1 = if (location?.address != null) "${location.address}\n" else ""
        val line2 = if (location?.city != null) "${location.city}, " else ""
        val line3 = if (location?.state != null) "${location.state} " else ""
        val line4 = location?.zip.orEmpty()

        // trimIndent drops a blank first or last line. This removes the empty vendor line, or the
        // trailing break after an address that has no city, state or zip.
        return ("$vendorAndName\n" +
                line1 +
                line2 +
                line3 +
                line4).trimIndent()
    }

    fun fullAddressWithIndoorInfo(indoorInfo: String): String {
        val vendorAndName = vendor.orEmpty()
        // Unlike fullAddress, the name gets its own line, prefixed by indoorInfo, and empty
        // strings count as missing just like nulls.
        val line0 = if (name.isNullOrEmpty()) "" else "$indoorInfo - $name\n"
        val line1 = if (location?.address.isNullOrEmpty()) "" else "${location?.address}\n"
        val line2 = if (location?.city.isNullOrEmpty()) "" else "${location?.city}, "
        val line3 = if (location?.state.isNullOrEmpty()) "" else "${location?.state} "
        val line4 = location?.zip.orEmpty()

        return ("$vendorAndName\n" +
                line0 +
                line1 +
                line2 +
                line3 +
                line4).trimIndent()
    }
}
