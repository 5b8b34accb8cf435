// Stand-in for legacy Crashlytics' prompt options (see Crashlytics.java): d shows the "don't send"
// button, f the "always send" button.
package com.crashlytics.android;

final class ay {
    final boolean d;
    final boolean f;

    ay(boolean d, boolean f) {
        this.d = d;
        this.f = f;
    }
}
