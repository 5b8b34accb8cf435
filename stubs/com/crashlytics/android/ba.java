// Stand-in for legacy Crashlytics' logger (see Crashlytics.java).
package com.crashlytics.android;

import android.util.Log;

final class ba {
    static void b(String message, Throwable throwable) {
        Log.e("Crashlytics", message, throwable);
    }
}
