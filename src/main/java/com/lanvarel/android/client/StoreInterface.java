package com.lanvarel.android.client;

import com.lanvarel.android.model.payload.store.GetByIdPayload;
import com.lanvarel.android.model.payload.store.GetByLocationPayload;
import com.lanvarel.android.model.payload.store.SelectStorePayload;
import com.lanvarel.android.model.response.ApiOuterResponse;
import com.lanvarel.android.model.store.SelectStoreResponse;
import com.lanvarel.android.model.store.Store;

import java.util.List;

import retrofit2.Call;
import retrofit2.v.a;
import retrofit2.v.e_2;
import retrofit2.v.l;
import retrofit2.v.p;
import retrofit2.v.q;

/**
 * Every call returns the ApiOuterResponse wrapper; the lookup endpoints wrap a List of Store.
 */
public interface StoreInterface {
    /**
     * Both lookups share this path; only the body type differs between them.
     */
    @l("api/store/getstores")
    Call<ApiOuterResponse<List<Store>>> getByLocation(
            @a GetByLocationPayload body);

    @l("api/store/getstores")
    Call<ApiOuterResponse<List<Store>>> getById(
            @a GetByIdPayload body);

    @e_2("api/store/getradiusstoreswithinventory")
    Call<ApiOuterResponse<List<Store>>> getRadiusStoreWithInventory(
            @q("latitude") double latitude,
            @q("longitude") double longitude,
            @q("productNum") int productNum
    );

    @l("api/store/selectstore/{storeId}")
    Call<ApiOuterResponse<SelectStoreResponse>> selectStore(
            @p("storeId") int storeId,
            @a SelectStorePayload body);
}
