/*
 * Adapts a Retrofit callback to the ServiceCallback flow: each response that is not canceled leads
 * to exactly one processSuccess or processFailure call on the CallbackDispatcher base. Canceled
 * calls produce no callback at all. Only HTTP 200 with a body whose inner response reports success
 * counts as success; every other case becomes an exception passed to processFailure.
 */
package com.lanvarel.android.service.util;

import androidx.annotation.NonNull;

import com.lanvarel.android.model.account.Account;
import com.lanvarel.android.model.response.ApiOuterResponse;
import com.lanvarel.android.model.response.ApiResponse;
import com.lanvarel.android.service.exception.HttpErrorResponse;
import com.lanvarel.android.service.exception.LoginFailureException;
import com.lanvarel.android.service.exception.RemoteServiceException;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiResponseCallback<T> extends CallbackDispatcher<T> implements Callback<ApiOuterResponse<T>> {

    public ApiResponseCallback(ServiceCallback<T> cb) {
        super(cb);
    }


    @Override
    public final void onFailure(@NonNull Call<ApiOuterResponse<T>> call, @NonNull Throwable t) {
        if (call.isCanceled())
            return;

        processFailure(t);
    }

    @Override
    public final void onResponse(@NonNull Call<ApiOuterResponse<T>> call, @NonNull Response<ApiOuterResponse<T>> response) {
        if (call.isCanceled())
            return;

        // Any status other than 200, including other 2xx codes, is reported as an
        // HttpErrorResponse.
        if (HttpURLConnection.HTTP_OK == response.code()) {

            ApiOuterResponse<T> outerResponse = response.body();
            // A 200 with no parsed body is reported with the HTTP code in both code slots of the
            // exception.
            if (outerResponse == null) {
                processFailure(new RemoteServiceException(response.code(), response.code(), "No data returned."));
            } else {
                ApiResponse<T> innerResponse = outerResponse.response;
                if (innerResponse.success()) {
                    processSuccess(innerResponse.data());
                } else if (innerResponse.data() instanceof Account) {
                    Account account = (Account) innerResponse.data();
                    processFailure(new LoginFailureException(response.code(), innerResponse.errorCode(), innerResponse.message(), account.getLoginResultCode()));
                } else {
                    processFailure(new RemoteServiceException(response.code(), innerResponse.errorCode(), innerResponse.message()));
                }
            }
        } else {
            processFailure(new HttpErrorResponse(response.code()));
        }
    }
}
