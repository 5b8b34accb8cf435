/*
 * Retrofit service declaring the store endpoints; each method returns an unexecuted Call whose
 * body is parsed as an ApiOuterResponse around the store data.
 */
package com.lanvarel.android.client;

import com.lanvarel.android.model.payload.store.GetByIdPayload;
import com.lanvarel.android.model.payload.store.GetByLocationPayload;
import com.lanvarel.android.model.payload.store.SelectStorePayload;
import com.lanvarel.android.model.response.ApiOuterResponse;
import com.lanvarel.android.model.store.SelectStoreResponse;
import com.lanvarel.android.model.store.Store;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoreInterface {
    @POST("api/store/getstores")
    Call<ApiOuterResponse<List<Store>>> getByLocation(
            @Body GetByLocationPayload body);

    /**
     * Posts to the same path as getByLocation; only the type of the serialized body differs.
     */
    @POST("api/store/getstores")
    Call<ApiOuterResponse<List<Store>>> getById(
            @Body GetByIdPayload body);

    /**
     * Sent as a GET with latitude, longitude and productNum appended as query parameters.
     */
    @GET("api/store/getradiusstoreswithinventory")
    Call<ApiOuterResponse<List<Store>>> getRadiusStoreWithInventory(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("productNum") int productNum
    );

    /**
     * storeId is substituted into the path, so 42 becomes api/store/selectstore/42 relative to the
     * base URL.
     */
    @POST("api/store/selectstore/{storeId}")
    Call<ApiOuterResponse<SelectStoreResponse>> selectStore(
            @Path("storeId") int storeId,
            @Body SelectStorePayload body);
}
