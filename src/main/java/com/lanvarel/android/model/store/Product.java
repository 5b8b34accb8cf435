/*
 * Holds one inventory entry keyed by id: a stock flag, purchase, rental and default rental prices,
 * a deal flag and optional multi-night pricing. Its package-private helpers let Inventory decide
 * availability and whether a price is valid.
 */
package com.lanvarel.android.model.store;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

public class Product extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("stock")
    private boolean inStock;
    @SerializedName("purchase")
    private Float purchase;
    @SerializedName("rental")
    private Float rental;
    @SerializedName("defRental")
    private Float defRental;
    @SerializedName("deal")
    private boolean deal;
    @SerializedName("mnp")
    private MultiNightPricing mnp;

    Float defaultRentalPrice() {
        return defRental;
    }

    /**
     * A null, zero or negative purchase price is invalid; hasValidPurchasePrice is the exact
     * negation of this check.
     */
    boolean doesNotHaveAValidPurchasePrice() {
        return purchase == null || purchase <= 0;
    }

    public boolean hasDeal() {
        return deal;
    }

    public boolean hasMultiNightPricing() { return mnp != null; }

    boolean hasValidPurchasePrice() {
        return purchase != null && purchase > 0;
    }

    public int id() {
        return id;
    }

    boolean inStock() {
        return inStock;
    }

    /**
     * Whether a product is rentable depends only on a rental price being present, not on stock.
     */
    public boolean isRentable() {
        return rental != null;
    }

    public MultiNightPricing multiNightPricing() { return mnp; }

    boolean notInStock() {
        return !inStock;
    }

    Float purchasePrice() {
        return purchase;
    }

    public Float rentalPrice() {
        return rental;
    }

}
