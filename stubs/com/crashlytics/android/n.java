// Stand-in for legacy Crashlytics' report kinds (see Crashlytics.java).
package com.crashlytics.android;

final class n {
    static final String a = "fatal";
}
