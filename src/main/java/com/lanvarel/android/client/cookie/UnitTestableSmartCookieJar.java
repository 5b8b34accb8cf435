/*
 * Creates a SmartSharedPreferencesCookieJar backed by a new AppContextHolder, taking no
 * constructor arguments.
 */
package com.lanvarel.android.client.cookie;

import com.lanvarel.android.singletons.AppContextHolder;

public class UnitTestableSmartCookieJar extends SmartSharedPreferencesCookieJar {
    public UnitTestableSmartCookieJar() {
        super(new AppContextHolder());
    }
}
