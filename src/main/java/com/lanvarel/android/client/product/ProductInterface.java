package com.lanvarel.android.client.product;

import com.lanvarel.android.model.product.Title;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit service for the product catalog; the path is relative to the client's base URL.
 */
public interface ProductInterface {

    /**
     * Makes a GET request to the Redbox API to get the full catalog of titles
     * @return A List of all Redbox titles in the product catalog
     */
    @GET("api/product/catalog/v5")
    Call<List <Title>> getAllTitlesInCatalog();
}
