// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry
// serves: only the members the app calls. There is no store here: it answers unpaid.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}
