/*
 * Watches each HTTP response for an expired-login error marker in its body; when one appears and
 * an account is stored, it re-authenticates synchronously and replays the same request once.
 * intercept only peeks at the body, so the caller still receives a readable original response.
 * attemptReAuth blocks the network thread on a latch until the asynchronous reauth callback
 * reports back. Errors while reading the body are sent to Crashlytics and treated as "no reauth
 * needed".
 */
package com.lanvarel.android.client.interceptor;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanvarel.android.model.account.Account;
import com.lanvarel.android.service.util.ResultHolder;
import com.lanvarel.android.service.util.ServiceCallback;
import com.lanvarel.android.singletons.SharedPreferencesManager;
import com.lanvarel.android.util.AppLogger;

import account.service.GeocoderDefaults;

import analytics.adobe.AdobeAnalyticsManager;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.ResponseBody;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.koin.java.KoinJavaComponent;

public class AutoReAuthInterceptor implements Interceptor {

    /**
     * Resolved once from Koin in the constructor and used only to check whether stored credentials
     * exist.
     */
    private final SharedPreferencesManager sharedPreferencesManager;

    public AutoReAuthInterceptor() {
        sharedPreferencesManager = (SharedPreferencesManager) KoinJavaComponent.get(SharedPreferencesManager.class);
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        boolean needToReAuth = false;
        ResponseBody body = response.body();
        if (body != null) {
            try {
                // Bodies of unknown length (-1, chunked or compressed) are scanned too; only an
                // empty body skips the check and returns the response unchanged.
                if (body.contentLength() != 0) {
                    // peekBody copies the bytes without consuming the original body, so the
                    // response returned below stays readable. The test is a raw substring match on
                    // the JSON text, so {"errorCode":"401", ...} triggers it.
                    needToReAuth = response.peekBody(Long.MAX_VALUE).string().contains("errorCode\":\"401");
                }
            } catch (Throwable e) {
                Exception exception = new AutoReAuthInterceptorException(response.request().url().toString(), body.contentLength(), e);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }
        // Without a stored account there is nothing to re-authenticate with, so the error response
        // passes through unchanged.
        if (needToReAuth && sharedPreferencesManager.hasStoredAccount()) {
            if (attemptReAuth()) {
                AppLogger.debug(this, "Resubmitting " + chain.request().url().encodedPath());
                // The first response is closed to release it before the chain is asked for a
                // second one. The replayed response is not scanned again, so each call triggers at
                // most one reauth.
                response.close();
                response = chain.proceed(chain.request());
            }
        }
        return response;
    }

    // Blocks until the asynchronous reauth callback reports its result
    private boolean attemptReAuth() {
        // A count of one lets whichever callback fires first release the waiting thread.
        final ResultHolder<Boolean> successfulReAuth = new ResultHolder<>();
        final CountDownLatch latch = new CountDownLatch(1);
        AppLogger.debug(this, "Attempting reauth");
        GeocoderDefaults.instance.reAuthenticate(false, new ServiceCallback<Account>() {
            @Override
            public void onFailure(final Throwable throwable) {
                AppLogger.error(this, "Reauth failure - " + throwable.getMessage(), throwable);
                FirebaseCrashlytics.getInstance().recordException(throwable);
                successfulReAuth.setValue(false);
                latch.countDown();
            }

            @Override
            public void onSuccess(Account account) {
                AppLogger.debug(this, "Reauth successful");
                AdobeAnalyticsManager.trackLoyaltyTier(true);
                successfulReAuth.setValue(true);
                latch.countDown();
            }
        });
        try {
            // The calling OkHttp thread waits here until onSuccess or onFailure counts down.
            latch.await();
            return successfulReAuth.getValue();
        } catch (InterruptedException exc) {
            AppLogger.error(this, exc.getMessage(), exc);
            return false;
        }
    }

    /**
     * Wraps the body-reading failure with the request URL and reported body length (which may be
     * -1 when unknown) for the Crashlytics report.
     */
    private static class AutoReAuthInterceptorException extends Exception {

        private AutoReAuthInterceptorException(final String methodPath, final long contentLength, final Throwable cause) {
            super("Exception checking method: '" + methodPath + "', body length: " + contentLength + " for expired account information!", cause);
        }
    }
}
