package com.lanvarel.android.proxies;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.HttpClientBuilder;

import java.io.IOException;

/**
 * The one HTTP client of the older version's proxies: every request shares the cookie store
 * that PersistedCookieStore keeps on the device, so a sign-in's cookies go with later calls.
 */
public final class HttpHelper {

    /** The cookie in which the server hands the digital store's session id. */
    private static final String DIGITAL_SESSION_COOKIE = "csgSessionId";

    private static CookieStore sCookieStore;
    private static HttpClient sClient;

    private HttpHelper() {
    }

    public static synchronized CookieStore getCookieStore() {
        if (sCookieStore == null) {
            sCookieStore = new PersistedCookieStore();
        }
        return sCookieStore;
    }

    private static synchronized HttpClient getClient() {
        if (sClient == null) {
            sClient = HttpClientBuilder.create().setDefaultCookieStore(getCookieStore()).build();
        }
        return sClient;
    }

    public static HttpResponse execute(HttpUriRequest request) throws IOException {
        return getClient().execute(request);
    }

    /** The digital session id the server set as a cookie, or null before one is set. */
    public static String getDigitalSessionIdFromCookie() {
        for (Cookie cookie : getCookieStore().getCookies()) {
            if (DIGITAL_SESSION_COOKIE.equals(cookie.getName())) {
                return cookie.getValue();
            }
        }
        return null;
    }
}
