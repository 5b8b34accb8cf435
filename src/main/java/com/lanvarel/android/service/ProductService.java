package com.lanvarel.android.service;

import com.lanvarel.android.client.product.ProductsForTypeAndNameResponse;
import com.lanvarel.android.model.browse2.ReelItem;
import com.lanvarel.android.model.product.ProductCollection;
import com.lanvarel.android.model.product.ProductFilter;
import com.lanvarel.android.model.product.ProductFormat;
import com.lanvarel.android.model.product.ProductType;
import com.lanvarel.android.model.product.SearchFormat;
import com.lanvarel.android.model.product.SearchTitle;
import com.lanvarel.android.model.product.SearchTitles;
import com.lanvarel.android.model.product.Title;
import com.lanvarel.android.model.product.TitleDetails;
import com.lanvarel.android.model.store.Inventory;
import com.lanvarel.android.model.store.StoreProfile;
import com.lanvarel.android.service.browse.BrowseCategory;
import com.lanvarel.android.service.util.ServiceCallback;

import java.util.List;

import retrofit2.Callback;

/**
 * The primary API for clients accessing movie items.
 * Typical usage will be to instantiate {@link com.lanvarel.android.model.product.ProductFilter}
 * and request a list of titles {@link #getTitlesForFilter(ProductFilter, ProductType, StoreProfile, Inventory)} that
 * match the filter criteria
 */
public interface ProductService {

    /**
     * Ask this service if it is available.
     *
     * @return true if this is available
     */
    boolean isAvailable();

    /**
     * Ask this service if there is a list for the movies available.
     *
     * @return true if movie list is available
     */
     boolean isReady();

    /**
     * Get the title id for the given movie id
     *
     * @param id movie id
     * @return title id
     */
    int getTitleIdFor(int id);

    /**
     * Get list of titles matching the filter
     *
     * @return list
     */
    List<Title> getTitlesForFilter(ProductFilter filter, ProductType productType, StoreProfile storeProfile, Inventory inventory);

    /**
     * @param category A browse category
     * @return The list of formats available for the category
     */
    List<ProductFormat> getFormatsForCategory(BrowseCategory category);

    /**
     * Get list of all titles
     *
     * @param callback callback
     */
    void loadTitles(ServiceCallback<List<Title>> callback);

    /**
     * Load all details for a title.
     *
     * @param titleId title id
     * @param callback callback
     */
    void loadTitleDetails(int titleId, ServiceCallback<TitleDetails> callback);

    /**
     * Ignore any cached title details and load from the source
     *
     * @param titleId title id
     * @param callback callback
     */
    void refreshTitleDetails(int titleId, ServiceCallback<TitleDetails> callback);

    /**
     * Get the list of collections available for this service.
     *
     * @param callback callback
     */
    void loadCollections(ServiceCallback<List<ProductCollection>> callback);

    /**
     * Get the list of items in a given reel.
     *
     * @param id reel id
     * @param callback callback
     */
    void loadReelItems(String id, ServiceCallback<List<ReelItem>> callback);

    /**
     * These three return their search helpers synchronously, unlike the load methods above, which
     * report through a ServiceCallback.
     */
    SearchTitle searchTitle();
    SearchTitles searchTitles();
    SearchFormat searchFormat();

    /**
     * Unlike the other loaders, this takes a Retrofit Callback, so the caller receives the HTTP
     * response and must handle failure itself; the product type is a plain string here, not a
     * ProductType.
     */
    void searchProductsByTypeAndName(String productType, String productName, Callback<ProductsForTypeAndNameResponse> callback);

}
