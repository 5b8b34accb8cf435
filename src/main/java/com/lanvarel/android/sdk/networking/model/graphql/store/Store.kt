/*
 * Models a store's profile and inventory and answers per-title price and availability questions.
 * Every title lookup reads inventorySparseArray, which is built from the inventory list on first
 * read and keyed by integer title id, so string and integer ids match only after parsing. Address
 * and name getters turn missing profile fields into empty strings or fall back between vendor and
 * store name. getLowestPrice scans several titles and reports the lowest positive price and
 * whether prices differ.
 */
package com.lanvarel.android.sdk.networking.model.graphql.store

import android.util.SparseArray
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail

@Suppress("unused")
class Store(
    val id: String?,
    val profile: StoreProfile?,
    val online: Boolean?,
    val inventory: List<Inventory>?,
    val hideTax: Boolean?
) {

    // Built lazily on first access, keyed by the parsed physical title id
    @Volatile
    var inventorySparseArray: SparseArray<Inventory>? = null
        get() {
            // The unlocked check skips the lock once built; the second check inside stops two
            // threads from both building it.
            if (field == null) {
                synchronized(this) {
                    if (field == null) {
                        // The array is filled locally and set on the field only when complete,
                        // so other threads never see it half-filled.
                        val array = SparseArray<Inventory>()
                        inventory?.forEach {
                            // A null entry or id is keyed 0, a non-numeric id makes toInt throw,
                            // and entries sharing an id overwrite each other, so the last wins.
                            array.put(it?.physicalTitleId?.toInt() ?: 0, it)
                        }
                        field = array
                    }
                }
            }
            // Not null after the first read, since an empty array is built even when inventory is
            // null.
            return field
        }

    // Public getters
    fun getCity(): String {
        return profile?.location?.city ?: ""
    }

    fun getCityStateZip(): String {
        // With no location the result is empty rather than a bare comma.
        val location = profile?.location ?: return ""
        // Missing parts become empty, e.g. city "Reno", no state, zip "89501" gives "Reno,  89501"
        // with two spaces.
        return "${location.city ?: ""}, ${location.state ?: ""} ${location.zip ?: ""}"
    }

    fun getDisplayAddress(): String {
        return profile?.location?.address ?: ""
    }

    fun getDisplayName(): String? {
        val storeName = profile?.name
        val vendorName = profile?.vendor
        // Vendor "V" and name "N" give "V - N"; vendor with a null or empty name gives "V"; no
        // vendor returns the name as is, possibly null or empty.
        return vendorName?.let { vendor ->
            storeName.takeIf { !storeName.isNullOrEmpty() }?.let { "$vendor - $it" } ?: vendor
        } ?: storeName
    }

    fun getState(): String {
        return profile?.location?.state ?: ""
    }

    fun getVendor(): String {
        return profile?.vendor ?: ""
    }

    /**
     * Returns the lowest positive price among the titles in [formatIds], either the purchase price
     * ([isPurchase]) or the rental price (default rental price when [isPreorderOrDefaultPrice]).
     * Also returns a boolean indicating if there are multiple prices for the range of prices checked.
     *
     * The returned pair is ready for destructuring: (<price>, <multiple>)
     */
    fun getLowestPrice(
        formatIds: List<TitleDetail>?,
        isPurchase: Boolean,
        isPreorderOrDefaultPrice: Boolean = false
    ): Pair<Float?, Boolean> {
        var multiplePrices = false
        var price: Float? = null

        // Null or empty input returns (null, false).
        if (formatIds.isNullOrEmpty()) {
            return Pair(price, multiplePrices)
        }

        for (it in formatIds) {
            // A null title id looks up key 0, so it only matches an entry keyed 0.
            val inventory = inventorySparseArray?.get(it.redboxTitleId?.toInt() ?: 0)
            // The flag only changes rentals, to defaultPrice instead of price; purchases use the
            // purchase price either way, and a missing price becomes 0.
            val priceForProduct = if (isPreorderOrDefaultPrice) {
                if (isPurchase) {
                    inventory?.purchase ?: 0f
                } else {
                    inventory?.rentalPricing?.defaultPrice ?: 0f
                }
            } else {
                if (isPurchase) {
                    inventory?.purchase ?: 0f
                } else {
                    inventory?.rentalPricing?.price ?: 0f
                }
            }
            // Zero, negative and missing prices are skipped, so a null result means no title had a
            // positive price.
            if (priceForProduct > 0) {
                if (price == null) {
                    price = priceForProduct
                } else {
                    //checking if there is multiple price format
                    if (price != priceForProduct) {
                        multiplePrices = true
                    }
                    if (price > priceForProduct) {
                        price = priceForProduct
                    }
                }
            }
        }

        return Pair(price, multiplePrices)
    }

    fun getPurchasePriceForRedboxTitleId(redboxTitleId: Int?): Float? {
        // A null id looks up key 0.
        val inventory = inventorySparseArray?.get(redboxTitleId ?: 0)
        // Missing or out-of-stock entries give null even when a price exists.
        return if (inventory?.inStock == true) inventory.purchase else null
    }

    fun getRentalPriceForRedboxTitleId(redboxTitleId: Int?): RentalPricing? {
        val inventory = inventorySparseArray?.get(redboxTitleId ?: 0)
        return if (inventory?.inStock == true) inventory.rentalPricing else null

    }

    fun isAvailable(redboxTitleId: Int?): Boolean {
        val inventory = inventorySparseArray?.get(redboxTitleId ?: 0) ?: return false
        return (inventory.inStock == true)
    }

    fun isPhysicalFormatAvailableForPurchase(physicalTitleId: String?): Boolean {
        // The string id is parsed like the array keys, so a non-numeric id throws.
        val inventory = inventorySparseArray?.get(physicalTitleId?.toInt() ?: 0)
            ?: return false
        // Needs stock and a purchase price above zero; a missing price counts as zero.
        return (inventory.inStock == true && (inventory.purchase ?: 0f) > 0.0f)
    }

    fun isPhysicalFormatAvailableForRental(physicalTitleId: String?): Boolean {
        val inventory = inventorySparseArray?.get(physicalTitleId?.toInt() ?: 0)
            ?: return false
        // Same rule as purchase, using the single-night rental price.
        return (inventory.inStock == true && (inventory.rentalPricing?.price ?: 0f) > 0.0f)
    }

    fun canBeRented(redboxTitleId: Int?): Boolean {
        val inventory = inventorySparseArray?.get(redboxTitleId ?: 0)
        // Stock is not checked here; any non-null rental price, zero included, counts.
        return inventory?.rentalPricing?.price != null
    }
}
