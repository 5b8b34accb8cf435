// Stand-in for legacy Crashlytics' background task base (see Crashlytics.java).
package com.crashlytics.android;

abstract class i implements Runnable {
    public abstract void a();

    @Override
    public void run() {
        a();
    }
}
