// Stand-in for legacy Crashlytics' settings callback (see Crashlytics.java).
package com.crashlytics.android;

interface E {
    Object a(aT info);
}
