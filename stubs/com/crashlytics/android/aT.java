// Stand-in for legacy Crashlytics' settings data (see Crashlytics.java): c holds the prompt options.
package com.crashlytics.android;

final class aT {
    final ay c;

    aT(ay c) {
        this.c = c;
    }
}
