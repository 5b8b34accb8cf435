/*
 * Short-circuits requests by URL path and answers them with canned JSON from asset files instead
 * of the network. intercept checks the path against an ordered chain of prefixes; the first match
 * wins, and unmatched paths proceed to the real chain. Assets are read from the project source
 * tree when ServiceConfig reports mock mode, otherwise from the app's packaged assets through the
 * Koin-provided Context. Every mocked reply is a 200 JSON response tied to the original request.
 */
package com.lanvarel.android.client.interceptor;

import androidx.annotation.NonNull;

import android.content.Context;

import com.google.gson.Gson;

import app.config.ServiceConfig;

import okio.Buffer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Scanner;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.koin.java.KoinJavaComponent;

/**
 * A mocked data interceptor for the network layer.
 */
public class MockDataInterceptor implements Interceptor {

    /**
     * One Gson instance shared by all interceptor instances and used by fromJson.
     */
    private static final Gson serializer = new Gson();

    /**
     * Any parse failure yields null instead of an exception, so callers must null-check the
     * result.
     */
    private <T> T fromJson(String content, Class<T> type) {
        T result = null;
        try {
            result = serializer.fromJson(content, type);
        } catch (Throwable t) {
            // suppressed, returns null if it fails
        }
        return result;
    }

    /**
     * Writes the outgoing request body into an okio Buffer and decodes it with the platform
     * default charset. requireNonNull throws NullPointerException for requests without a body,
     * such as GET.
     */
    private String getRequestBodyAsString(Chain chain) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Buffer buffer = new Buffer();
        RequestBody body = chain.request().body();
        Objects.requireNonNull(body)
            .writeTo(buffer);
        buffer.writeTo(bytes);
        buffer.close();
        return bytes.toString();
    }

    private InputStream openStream(String path) throws IOException {
        if (ServiceConfig.isMockEnabled()) {
            // The relative path resolves against the process working directory, so
            // "mock/catalog.json" becomes "app/src/main/assets/mock/catalog.json".
            return new FileInputStream(String.format("app/src/main/assets/%s", path));
        } else {
            // Otherwise the asset is opened from the packaged app through the Context held in
            // Koin.
            return ((Context) KoinJavaComponent.get(Context.class)).getAssets().open(path);
        }
    }

    //region Mocked Responses
    private String respondWithJson(String json) {
        // Returns null for every path, so intercept never takes the inline-JSON branch through
        // this hook.
        return null;
    }

    private String respondWithAsset(String asset) {
        // Returns null for every path, so intercept falls through to the prefix table.
        return null;
    }
    //endregion

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        String path = chain.request().url().encodedPath();

        String mockAssetResponse = respondWithAsset(path);
        String mockJsonResponse = respondWithJson(path);

        // A per-path asset override is checked before an inline JSON override.
        if (mockAssetResponse != null) {
            return respondWithAsset(chain, mockAssetResponse);
        } else if (mockJsonResponse != null) {
            return respondWithJson(chain, mockJsonResponse);
        } else if (path.startsWith("/api/product/catalog/v5")) {
            return respondWithAsset(chain, "mock/catalog.json");
        } else if (path.startsWith("/api/mobile/configuration7")) {
            return respondWithAsset(chain, "mock/configuration.json");
        } else if (path.startsWith("/api/mobile/getsprinklranonymousjwt")) {
            return respondWithAsset(chain, "mock/getsprinklranonymousjwt.json");
        } else if (path.startsWith("/api/account/loginformobile")) {
            return respondWithAsset(chain, "mock/loginformobile.json");
        } else if (path.startsWith("/api/Marketing/GetRecommendations")) {
            return respondWithAsset(chain, "mock/stores.json");
        } else if (path.startsWith("/api/product/details/")) {
            return respondWithAsset(chain, "mock/productdetails.json");
        } else if (path.startsWith("/api/account/logout")) {
            return respondWithAsset(chain, "mock/logout.json");
        } else if (path.startsWith("/reviews/search")) {
            return respondWithAsset(chain, "mock/spriklrreviewssearch.json");
        } else if (path.matches("/products/.*/review_rollup")) {
            return respondWithAsset(chain, "mock/spriklrreviewrollup.json");
        } else if (path.startsWith("/api/product/search")) {
            return respondWithAsset(chain, "mock/productsearch.json");
        } else if (path.startsWith("/api/store/selectstore")) {
            return respondWithAsset(chain, "mock/selectstore.json");
        } else if (path.startsWith("/api/mobile/storefront")) {
            return respondWithAsset(chain, "mock/storefront.json");
        } else if (path.startsWith("/api/account/updateusername")) {
            return respondWithAsset(chain, "mock/updateusername.json");
        } else if (path.startsWith("/api/account/getinvoicedetail")) {
            return respondWithAsset(chain, "mock/getinvoicedetail.json");
        } else if (path.startsWith("/api/account/getcards")) {
            return respondWithAsset(chain, "mock/getcards.json");
        } else if (path.startsWith("/api/account/getgiftcards")) {
            return respondWithAsset(chain, "mock/getgiftcards.json");
        } else if (path.startsWith("/api/account/getgiftcardbalance")) {
            return respondWithAsset(chain, "mock/getgiftcardbalance.json");
        } else if (path.startsWith("/api/account/getrentalandpurchasehistory")) {
            return respondWithAsset(chain, "mock/getrentalandpurchasehistory.json");
        } else if (path.startsWith("/api/v2/account/addgiftcard")) {
            return respondWithAsset(chain, "mock/addgiftcard.json");
        } else if (path.startsWith("/api/account/savecard")) {
            // Must stay above the "/api/account/save" test, or "/api/account/savecard" would be
            // answered with saveprofile.json.
            return respondWithAsset(chain, "mock/savecard.json");
        } else if (path.startsWith("/api/account/save")) {
            return respondWithAsset(chain, "mock/saveprofile.json");
        } else if (path.startsWith("/api/cart/additems")) {
            return respondWithAsset(chain, "mock/addcartitems.json");
        } else if (path.startsWith("/api/cart/removeitem")) {
            return respondWithAsset(chain, "mock/removecartitem.json");
        } else if (path.startsWith("/api/cart/getview")) {
            return respondWithAsset(chain, "mock/getcartview.json");
        } else if (path.startsWith("/api/account/removecard")) {
            return respondWithAsset(chain, "mock/removecard.json");
        } else if (path.startsWith("/api/product/productcollections")) {
            return respondWithAsset(chain, "mock/productcollections.json");
        } else if (path.startsWith("/api/cart/checkout")) {
            return respondWithAsset(chain, "mock/checkout.json");
        } else if (path.startsWith("/api/account/saveadpreferences")) {
            return respondWithAsset(chain, "mock/saveprofile.json");
        } else if (path.startsWith("/api/account/resendtext")) {
            return respondWithAsset(chain, "mock/saveprofile.json");
        } else if (path.startsWith("/api/cart/usegiftcard")) {
            return respondWithAsset(chain, "mock/getcartview.json");
        } else if (path.startsWith("/api/cart/setapplycredit")) {
            return respondWithAsset(chain, "mock/applycredit.json");
        } else if (path.startsWith("/api/cart/applyonlinepromocode")) {
            return respondWithAsset(chain, "mock/applyonlinepromocode.json");
        } else if (path.startsWith("/api/cart/updateloyaltyredemptions")) {
            return respondWithAsset(chain, "mock/usepoints.json");
        } else if (path.startsWith("/api/mobile/storefront")) {
            return respondWithAsset(chain, "mock/storefront.json");
        } else {
            // Paths with no mock go to the real network unchanged.
            return chain.proceed(chain.request());
        }
    }

    private Response respondWithAsset(Chain chain, String asset) throws IOException {
        // try-with-resources closes the asset stream; the "\A" delimiter makes Scanner return the
        // whole stream as one token, and an empty file gives "".
        try (InputStream stream = openStream(asset)) {
            Scanner scanner = new Scanner(stream).useDelimiter("\\A");
            String responseBody = scanner.hasNext() ? scanner.next() : "";
            return respondWithJson(chain, responseBody);
        }
    }

    private Response respondWithJson(Chain chain, String json) {
        // The status message is set to the JSON text itself. The body is built from
        // json.getBytes() in the platform default charset and labelled application/json.
        return new Response.Builder().code(200)
            .message(json)
            .request(chain.request())
            .protocol(Protocol.HTTP_1_0)
            .body(ResponseBody.create(MediaType.parse("application/json"), json.getBytes()))
            .header("content-type", "application/json")
            .build();
    }
}
