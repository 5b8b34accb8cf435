/*
 * Keeps the application-wide Context in a static field so code without a Context can reach
 * RedboxApplication. setAndroidApplicationContext must run before any get, which otherwise returns
 * null.
 */
package com.lanvarel.android.utils;

import android.content.Context;

import com.lanvarel.android.RedboxApplication;

public final class ApplicationContext {
	// Application-wide context.
	private static Context m_applicationContext;

    public static RedboxApplication getAndroidApplicationContext()
    {
        return((RedboxApplication)m_applicationContext);
    }

    public static void setAndroidApplicationContext(Context aSetContext)
	{
        // Stores the application context, not the Context passed in, so an Activity passed here is
        // not retained. The cast fails unless the application class is RedboxApplication.
        m_applicationContext = (RedboxApplication) aSetContext.getApplicationContext();
	}

	private ApplicationContext() {}
}
