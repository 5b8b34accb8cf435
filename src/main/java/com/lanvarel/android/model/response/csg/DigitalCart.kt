/*
 * Models a digital checkout cart response that Gson fills from JSON, with private setters so
 * outside code can only read the values. The nested private classes follow the JSON nesting. The
 * subtotal getters read only the first quote item. The adult-content check walks down from item
 * through Details and Product to GuidanceRatings, and any missing level yields false.
 */
package com.lanvarel.android.model.response.csg

import android.view.View
import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel
import com.lanvarel.android.model.product.Rating

/**
 * A container to hold the digital cart as well as which payment instrument and product id was selected
 */
class DigitalCart : BaseModel() {
    @SerializedName("item")
    private var item: DigitalCartItem? = null
    /**
     * Starts as an empty Quote, so both subtotal getters return 0 rather than failing when no
     * quote items are present.
     */
    @SerializedName("quote")
    private val quote = Quote()
    @SerializedName("paymentInstrumentId")
    var paymentInstrumentId: Int = 0
        private set
    @SerializedName("productNumber")
    var productNumber: Int = 0
        private set
    @SerializedName("productId")
    var productId: Int = 0
        private set
    @SerializedName("pricingPlanId")
    var pricingPlanId: Int = 0
        private set
    @SerializedName("perksPoints")
    var perksPoints: Int = 0
        private set
    @SerializedName("couponCode")
    var couponCode: String? = null
        private set
    /**
     * JSON key "coupon" is read into the boolean hasCoupon.
     */
    @SerializedName("coupon")
    var hasCoupon: Boolean = false
        private set
    @SerializedName("cancheckout")
    private var canCheckout: Boolean = false
    @SerializedName("totalDiscount")
    var discount: Float = 0.toFloat()
        private set
    @SerializedName("totalAmount")
    var total: Float = 0.toFloat()
        private set
    @SerializedName("totalTax")
    var tax: Float = 0.toFloat()
        private set
    /**
     * Selects which quote amount subtotal reports and whether the original subtotal row is shown.
     */
    @SerializedName("tpr")
    private var tpr: Boolean = false
    @SerializedName("invalidRedemptionCodes")
    private var invalidRedemptionCodes: List<String>? = null
    /**
     * Defaults to an empty string rather than null.
     */
    @SerializedName("userErrorMessage")
    val userErrorMessage: String = ""

    val originalSubtotal: Float
        get() = quote.originalSubtotal

    /**
     * With tpr set, this is the first item's Amount. Without tpr, any positive discount switches
     * it to GrossAmount. For example, with tpr false, discount 2, gross 10 and amount 8, it
     * returns 10; with discount 0 it returns 8.
     */
    val subtotal: Float
        get() = if (tpr) quote.subtotal else if (discount > 0) quote.originalSubtotal else quote.subtotal

    /**
     * Android visibility constant, VISIBLE only when tpr is set.
     */
    val originalSubtotalVisibility: Int
        get() = if (tpr) View.VISIBLE else View.GONE

    /**
     * Only the first code is exposed; a null or empty list gives null, using the same test as
     * hasInvalidRedemptionCodes.
     */
    val invalidRedemptionCode: String?
        get() {
            return if (invalidRedemptionCodes != null && !invalidRedemptionCodes!!.isEmpty()) {
                invalidRedemptionCodes!![0]
            } else null
        }

    fun canCheckout(): Boolean {
        return canCheckout
    }

    /**
     * Check if item contains any movie with Adult Rating
     *
     * @return `true` item is movie with Adult Rating, else `false`.
     */
    fun hasAdultContent(): Boolean {
        // Delegates down the nested chain; a null at any level gives false.
        return item != null && item!!.hasAdultContent()
    }

    fun hasInvalidRedemptionCodes(): Boolean {
        return invalidRedemptionCodes != null && !invalidRedemptionCodes!!.isEmpty()
    }

    /**
     * Zero or negative point counts both report no perks.
     */
    fun hasPerksPoints(): Boolean {
        return perksPoints > 0
    }

    private class Quote : BaseModel() {
        @SerializedName("Items")
        private val items: List<Item> = ArrayList()

        /**
         * GrossAmount of the first item only; later items are ignored, and an empty list gives 0.
         */
        val originalSubtotal: Float
            get() {
                if (items.isEmpty()) return 0f
                val firstItem = items[0]
                return firstItem.grossAmount
            }

        /**
         * Amount of the first item, or 0 when there are no items.
         */
        val subtotal: Float
            get() {
                if (items.isEmpty()) return 0f
                val firstItem = items[0]
                return firstItem.amount
            }

        private class Item : BaseModel() {
            @SerializedName("Amount")
            var amount: Float = 0.toFloat()
                private set
            @SerializedName("GrossAmount")
            var grossAmount: Float = 0.toFloat()
                private set
        }
    }

    private inner class DigitalCartItem : BaseModel() {
        @SerializedName("Details")
        private var details: Details? = null

        internal fun hasAdultContent(): Boolean {
            return details != null && details!!.hasAdultContent()
        }

        private inner class Details : BaseModel() {
            @SerializedName("Product")
            private var product: Product? = null

            internal fun hasAdultContent(): Boolean {
                return product != null && product!!.hasAdultContent()
            }

            private inner class Product : BaseModel() {
                @SerializedName("GuidanceRatings")
                private val guidanceRatings = ArrayList<GuidanceRating>()

                /**
                 * Returns true at the first rating whose name Rating.isStringARestrictedRating
                 * accepts; an empty list gives false.
                 */
                internal fun hasAdultContent(): Boolean {
                    for (guidanceRating in guidanceRatings) {
                        if (Rating.isStringARestrictedRating(guidanceRating.name)) return true
                    }

                    return false
                }

                private inner class GuidanceRating : BaseModel() {
                    @SerializedName("Name")
                    var name: String? = null
                        private set
                }
            }
        }
    }
}
