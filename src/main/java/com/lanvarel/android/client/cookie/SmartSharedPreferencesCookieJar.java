/*
 * Keeps OkHttp cookies in an in-memory sorted set backed by a SharedPreferences file, so
 * persistent cookies survive a new jar. The Context constructor loads every stored entry into the
 * set. saveFromResponse adds all cookies to the set but writes only persistent ones.
 * loadForRequest drops expired cookies from both stores and returns the live ones that match the
 * URL. Name lookups, used by the wrapper, the RBP check and the clear methods, search the set
 * case-insensitively and act on the first match in set order.
 */
package com.lanvarel.android.client.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SmartSharedPreferencesCookieJar implements CookieJar {

    /**
     * The skip-list set orders and deduplicates by compareTo, which looks at the name, domain,
     * path, secure and hostOnly, the same fields as equals.
     */
    private final ConcurrentSkipListSet<IdentifiableCookie> cache;

    /**
     * Holds one encoded cookie per key built by createCookieKey.
     */
    private final SharedPreferences preferences;

    public interface CookieWrapper<T> {

        boolean exists();

        boolean doesNotExist();

        void clear();

        T value();

    }

    /**
     * exists is true only when a cookie named key() is cached, has a non-empty value and has not
     * expired, and doesNotExist returns the exact negation. Because both look up by name only, the
     * first same-named cookie in set order decides, whatever its domain or path.
     */
    private abstract class BaseCookieWrapper<T> implements CookieWrapper<T> {

        protected abstract String key();

        @Override
        public boolean exists() {
            final Cookie cookie = getCookieByName(key());
            if (cookie == null) {
                return false;
            }

            if (TextUtils.isEmpty(cookie.value())) {
                return false;
            }

            return !isCookieExpired(cookie);
        }

        @Override
        public boolean doesNotExist() {
            final Cookie cookie = getCookieByName(key());
            if (cookie == null) {
                return true;
            }

            if (TextUtils.isEmpty(cookie.value())) {
                return true;
            }

            return isCookieExpired(cookie);
        }

        @Override
        public void clear() {
            // Removes the cookie from both the set and preferences.
            clearCookie(key());
        }

        Cookie getCookie() {
            return getCookieByName(key());
        }
    }

    /**
     * value skips the expiry and empty-value checks, so callers should test exists first. It is
     * built from the constant, not cookie.name(): a cached ".RBP" cookie with value "abc" returns
     * ".rbp=abc".
     */
    public final CookieWrapper<String> rbpCookieWrapper = new BaseCookieWrapper<String>() {

        @Override
        protected String key() {
            return CookieKeys.RBP;
        }

        @Override
        public String value() {
            final Cookie cookie = getCookie();
            if (cookie == null) {
                return null;
            }

            return CookieKeys.RBP + "=" + cookie.value();
        }
    };

    /**
     * Leaves the cache empty without reading preferences. The Context constructor chains here and
     * then loads.
     */
    SmartSharedPreferencesCookieJar(SharedPreferences sharedPreferences) {
        this.cache = new ConcurrentSkipListSet<>();
        this.preferences = sharedPreferences;
    }

    public SmartSharedPreferencesCookieJar(Context context) {
        // The file holds only cookie entries, which loadAllFromPreferences relies on.
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
        // Loaded cookies may already be expired; they stay cached until loadForRequest or a clear
        // removes them.
        addAllToCache(loadAllFromPreferences());
    }

    /**
     * Applies the same test as rbpCookieWrapper.doesNotExist, but holds the jar lock.
     */
    public synchronized boolean doesNotHaveAValidRBPCookie() {
        final Cookie cookie = getCookieByName(CookieKeys.RBP);
        if (cookie == null) {
            return true;
        }

        if (TextUtils.isEmpty(cookie.value())) {
            return true;
        }

        return isCookieExpired(cookie);
    }

    /**
     * Each clear method removes at most one cookie with that name, from memory and from disk.
     */
    public synchronized void clearRedboxCookie() {
        clearCookie(CookieKeys.Redbox);
    }

    public synchronized void clearRbCookie() {
        clearCookie(CookieKeys.RB);
    }

    public synchronized void clearRbCookieBag() {
        clearCookie(CookieKeys.RBCookieBag);
    }

    public synchronized void clearRbpCookie() {
        clearCookie(CookieKeys.RBP);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl httpUrl) {
        List<Cookie> expiredCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();
        for (Iterator<IdentifiableCookie> it = cache.iterator(); it.hasNext(); ) {
            IdentifiableCookie currentCookie = it.next();
            Cookie cookie = currentCookie.getCookie();

            if (isCookieExpired(cookie)) {
                expiredCookies.add(cookie);
                // Expired cookies are evicted whether or not they match the URL; the skip-list
                // iterator allows remove during the loop.
                it.remove();

            } else if (cookie.matches(httpUrl)) {
                validCookies.add(cookie);
            }
        }

        // All expired keys are deleted in one preferences commit after the loop.
        removeAllFromPreferences(expiredCookies);

        return validCookies;
    }

    @Override
    public synchronized void saveFromResponse(@NonNull HttpUrl httpUrl, @NonNull List<Cookie> cookies) {
        // Replaces any cached cookie that has the same name, domain, path, secure and hostOnly, so
        // a newer value and expiry win.
        addAllToCache(cookies);

        // Session cookies are never written, so they are lost when the jar is rebuilt. A
        // persistent cookie that arrives already expired is still stored until the next
        // loadForRequest removes it.
        saveAllToPreferences(filterPersistentCookies(cookies));
    }

    private synchronized void clearCookie(String name) {

        // Searches the cache, so session-only cookies are found as well.
        // Only the first cookie with the name is removed.
        for (IdentifiableCookie ic : cache) {

            Cookie c = ic.getCookie();

            if (matches(c, name)) {
                // Uses the same key as saving, so for a session cookie that was never written this
                // removes nothing.
                removeAllFromPreferences(Arrays.asList(c));

                // Only this cookie leaves the cache; other cookies held in memory stay.
                cache.remove(ic);
                return;
            }
        }
    }

    /**
     * Returns the first match in compareTo order. Name is the first sort key, so cookies with the
     * same exact name sit together, ordered by domain and then path.
     */
    private Cookie getCookieByName(String name) {

        for (IdentifiableCookie c : cache) {

            Cookie cookieToTry = c.getCookie();

            if (matches(cookieToTry, name)) {
                return cookieToTry;
            }
        }

        return null;
    }

    private void addAllToCache(Collection<Cookie> cookies) {
        for (IdentifiableCookie cookie : IdentifiableCookie.decorateAll(cookies)) {
            // ConcurrentSkipListSet.add does nothing when an equal element exists, so without this
            // remove the old cookie's value and expiry would stay.
            cache.remove(cookie);
            cache.add(cookie);
        }
    }

    private void saveAllToPreferences(Collection<Cookie> cookies) {
        SharedPreferences.Editor cookiesPrefsEditor = preferences.edit();

        for (Cookie cookie : cookies) {
            String key = createCookieKey(cookie);

            cookiesPrefsEditor.putString(key, new SerializableCookie().encode(cookie));
        }

        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        cookiesPrefsEditor.commit();
    }

    private void removeAllFromPreferences(Collection<Cookie> cookies) {
        SharedPreferences.Editor prefsWriter = preferences.edit();

        for (Cookie cookie : cookies) {
            prefsWriter.remove(createCookieKey(cookie));
        }

        prefsWriter.commit();
    }

    private static String createCookieKey(Cookie cookie) {
        StringBuilder keyBuilder = new StringBuilder().append(cookie.secure() ? "https" : "http").append("://");

        keyBuilder.append(cookie.domain());
        keyBuilder.append(cookie.path());
        keyBuilder.append("|");
        keyBuilder.append(cookie.name());

        return keyBuilder.toString();
    }

    private List<Cookie> loadAllFromPreferences() {

        final Map<String, ?> prefsMap = preferences.getAll();

        List<Cookie> cookies = new ArrayList<>(prefsMap.size());

        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {

            // Every value is cast to String, so a non-string entry would throw ClassCastException;
            // entries that decode to null are skipped.
            String serializedCookie = (String) entry.getValue();

            SerializableCookie deserializer = new SerializableCookie();

            Cookie cookie = deserializer.decode(serializedCookie);

            if (cookie != null) {
                cookies.add(cookie);
            }
        }

        return cookies;
    }

    private static List<Cookie> filterPersistentCookies(List<Cookie> cookies) {

        List<Cookie> persistentCookies = new ArrayList<>();

        for (Cookie cookie : cookies) {

            // OkHttp marks a cookie persistent when the response gave it an expiry.
            if (cookie.persistent()) {

                persistentCookies.add(cookie);
            }
        }

        return persistentCookies;
    }

    private static boolean isCookieExpired(Cookie cookie) {
        // The comparison is strict: with expiresAt 1000, the cookie is live at 1000 ms and expired
        // at 1001 ms.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private static boolean matches(Cookie cookie, String cookieName) {

        String name = cookie.name();

        // Case is ignored, so a cached ".RBP" matches the ".rbp" constant.
        return name.equalsIgnoreCase(cookieName);
    }

    /**
     * Gives a cookie set identity by name, domain, path, secure and hostOnly, ignoring value and
     * expiry, so a refreshed cookie replaces its older copy.
     */
    private static class IdentifiableCookie implements Comparable {

        private final Cookie cookie;

        IdentifiableCookie(Cookie cookie) {
            this.cookie = cookie;
        }

        static List<IdentifiableCookie> decorateAll(Collection<Cookie> cookies) {
            List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());
            for (Cookie cookie : cookies) {
                identifiableCookies.add(new IdentifiableCookie(cookie));
            }
            return identifiableCookies;
        }

        Cookie getCookie() {
            return cookie;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof IdentifiableCookie)) return false;
            IdentifiableCookie otherCookie = (IdentifiableCookie) other;

            return otherCookie.cookie.name().equals(cookie.name())
                    && otherCookie.cookie.domain().equals(cookie.domain())
                    && otherCookie.cookie.path().equals(cookie.path())
                    && otherCookie.cookie.secure() == cookie.secure()
                    && otherCookie.cookie.hostOnly() == cookie.hostOnly();
        }

        @Override
        public int compareTo(Object o) {
            final IdentifiableCookie otherCookie = (IdentifiableCookie) o;
            // String.compareTo is case-sensitive, so names differing only in case are separate
            // entries even though name lookups ignore case.
            int result = cookie.name().compareTo(otherCookie.cookie.name());
            if (result == 0) result = cookie.domain().compareTo(otherCookie.cookie.domain());
            if (result == 0) result = cookie.path().compareTo(otherCookie.cookie.path());
            if (result == 0) result = Boolean.compare(cookie.secure(), otherCookie.cookie.secure());
            if (result == 0) result = Boolean.compare(cookie.hostOnly(), otherCookie.cookie.hostOnly());
            return result;
        }

        @Override
        public int hashCode() {
            int hash = 17;
            hash = 31 * hash + cookie.name().hashCode();
            hash = 31 * hash + cookie.domain().hashCode();
            hash = 31 * hash + cookie.path().hashCode();
            // Maps true to 0 and false to 1, over the same fields equals compares.
            hash = 31 * hash + (cookie.secure() ? 0 : 1);
            hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
            return hash;
        }
    }

    /**
     * Cookie names looked up through matches, which ignores case.
     */
    private static final class CookieKeys {

        private static final String RBP = ".rbp";

        private static final String Redbox = ".redbox";

        private static final String RB = ".rb";

        private static final String RBCookieBag = "rbcookiebag";
    }
}
