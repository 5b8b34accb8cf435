// Stand-in for legacy Crashlytics' consent callback (see Crashlytics.java).
package com.crashlytics.android;

interface D {
    void a(boolean send);
}
