package com.lanvarel.android.client.cookie;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Writes a cookie as the text of a Set-Cookie header, after its domain and a bar, and reads it
 * back; the header text keeps the expiry, path, domain and flags.
 */
class SerializableCookie {

    String encode(Cookie cookie) {
        return cookie.domain() + "|" + cookie.toString();
    }

    /**
     * Returns null for text that is not an encoded cookie.
     */
    Cookie decode(String encoded) {
        int bar = encoded == null ? -1 : encoded.indexOf('|');
        if (bar <= 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse("https://" + encoded.substring(0, bar) + "/");
        return url == null ? null : Cookie.parse(url, encoded.substring(bar + 1));
    }
}
