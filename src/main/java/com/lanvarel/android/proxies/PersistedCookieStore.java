package com.lanvarel.android.proxies;

import android.content.Context;

import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * Persisted Cookie Store class.
 */
public class PersistedCookieStore implements CookieStore {

    /**
     * Cookies are keyed by name alone, so same-named cookies from different domains or paths
     * replace each other. Persisted files are also named by cookie name.
     */
    private HashMap<String, Cookie> m_cookies = new HashMap<String, Cookie>();
    
    /**
     * The constructor loads every file in the app-private "cookies" directory through addCookie.
     * Unreadable files are skipped. Expired cookies have their files deleted, and valid persistent
     * ones are written back.
     */
    public PersistedCookieStore() {
        // Pre-load any previously persisted cookies
        File cookieDriectory = ApplicationContext.getAndroidApplicationContext().getDir("cookies", Context.MODE_PRIVATE);
        File[] cookieFiles = cookieDriectory.listFiles();
        // listFiles returns null when the directory cannot be listed.
        if (cookieFiles != null) {
            for (int i = 0; i < cookieFiles.length; i++) {
                Cookie cookie = deserializeCookie(cookieFiles[i]);
                if (cookie != null) {
                    addCookie(cookie);
                }
            }
        }
    }
    
    /**
     * Adds a cookie to the store
     */
    public synchronized void addCookie(Cookie cookie) {
        // If a cookie with the same name exists, remove it first
        m_cookies.remove(cookie.getName());
        
        // If this cookie has expired then don't add it to the store
        Date now = new Date();
        // The same-named entry has already been removed, so an expired cookie deletes the stored
        // one. Servers use this to remove cookies.
        if (cookie.isExpired(now)) {
            // Cookies are removed from the store by setting their expiry date into the past
            // If this cookie is persistent then removed it from the file system as well
            if (cookie.isPersistent()) {
                File cookieDriectory = ApplicationContext.getAndroidApplicationContext().getDir("cookies", Context.MODE_PRIVATE);
                File file = new File(cookieDriectory, cookie.getName());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        else {
            m_cookies.put(cookie.getName(), cookie);
            // Session cookies live only in memory and are lost when the store is recreated.
            if (cookie.isPersistent()) {
                serializeCookie(cookie);
            }
        }
    }

    /**
     * Removes all the cookies in the store
     */
    public synchronized void clear() {
        // Remove all the persisted files
        File cookieDriectory = ApplicationContext.getAndroidApplicationContext().getDir("cookies", Context.MODE_PRIVATE);
        File[] cookieFiles = cookieDriectory.listFiles();
        for (int i = 0; i < cookieFiles.length; i++) {
            cookieFiles[i].delete();
        }
        
        // Remove all the cookies from the store
        m_cookies.clear();
    }

    /**
     * Removes all the expired cookies in the store
     */
    public synchronized boolean clearExpired(Date date) {
        boolean hasCookieBeenRemoved = false;
        
        // Get the cookies directory
        Date now = date;
        File cookieDriectory = ApplicationContext.getAndroidApplicationContext().getDir("cookies", Context.MODE_PRIVATE);
        // Removal goes through the iterator so the map can shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, Cookie>> iter = m_cookies.entrySet().iterator();
        while (iter.hasNext()) {
            // Get the next cookie and check if has expired
            Map.Entry<String, Cookie> entry = iter.next();
            Cookie cookie = entry.getValue();
            if (cookie != null && cookie.isExpired(now)) {
                hasCookieBeenRemoved = true;
                if (cookie.isPersistent()) {
                    File file = new File(cookieDriectory, cookie.getName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                iter.remove();
            }
        }

        // The result is true if at least one cookie was removed.
        return hasCookieBeenRemoved;
    }

    /**
     * Gets all cookies in the cookie store
     */
    @Override
    public synchronized List<Cookie> getCookies() {
        // This returns a copy, so callers can iterate while the store changes.
        return new ArrayList<Cookie>(m_cookies.values());
    }
    
    /**
     * Stores the specified cookie in the app's cookies directory using
     * the cookie name as file name.  This allows the cookies to be used
     * beyond the current app session.
     * @param cookie
     */
    private void serializeCookie(Cookie cookie) {
        // Cookie is an interface, so the cookie is wrapped in SerializableCookie before writing.
        // Any file with the same name is overwritten.
        SerializableCookie sCookie = new SerializableCookie(cookie);
        try {
            File file = null;
            FileOutputStream fileOut = null;
            Context applicationContext = ApplicationContext.getAndroidApplicationContext();
            File cookieDriectory = applicationContext.getDir("cookies", Context.MODE_PRIVATE);
            file = new File(cookieDriectory, sCookie.getName());
            fileOut = new FileOutputStream(file);
            try {
                ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);
                objectOut.writeObject(sCookie);
                objectOut.close();
            }
            finally {
                fileOut.close();
            }
            return;
        } 
        catch (Exception ex) {
            // A failed write is only logged. The cookie stays in memory for this session.
            RBLogger.d(this, "Failed to serialize cookie", ex);
        }
    }

    /**
     * Retrieves the cookie stored in the specified file.
     * @param file
     */
    private Cookie deserializeCookie(File file) {
        Cookie persistedCookie = null;
        try {
            FileInputStream fileInput = new FileInputStream(file);
            try {
                ObjectInputStream objectInput = new ObjectInputStream(fileInput);
                // Any other stored object type throws ClassCastException, which is caught, so null is
                // returned.
                persistedCookie = (SerializableCookie) objectInput.readObject();
                objectInput.close();
            }
            finally {
                fileInput.close();
            }
        } 
        catch (Exception ex) {
            RBLogger.e(this, "Failed to deserialize cookie: " + ex.getMessage());
        }
        
        return persistedCookie;
    }

}
