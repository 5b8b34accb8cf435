// Stand-in for legacy Crashlytics 1.x (com.crashlytics.android, not served). The first commit holds
// six of its internal classes (B, O, X, Z, u, x) under their shrunk names; this file and the
// others in this folder are the members those classes and RedboxApplication call: start() installs
// the crash handler F, which records the crashes it is given (there is no crash server to send to),
// and the optional consent prompt.
package com.crashlytics.android;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CountDownLatch;

public final class Crashlytics {
    private static Crashlytics instance;
    final F h = new F();
    private boolean requireConsent;
    private Context context;

    public static synchronized void start(Context context) {
        if (instance == null) {
            instance = new Crashlytics();
            new B(instance, context, 1.0f, new CountDownLatch(1)).a();
        }
    }

    static Crashlytics getInstance() {
        return instance;
    }

    /** Whether a crash report waits for the user's consent before it is sent. */
    boolean m() {
        return requireConsent;
    }

    static void access$5900(Crashlytics crashlytics, Context context, float delaySeconds) {
        crashlytics.context = context.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(crashlytics.h);
    }

    /** Density-independent pixels to pixels. */
    static int access$5700(Crashlytics crashlytics, float density, int dips) {
        return (int) (density * dips);
    }

    /** Shows the consent prompt on the activity's UI thread; the answer reaches the handler. */
    static boolean access$6000(final Crashlytics crashlytics, Activity activity, ay options) {
        final F handler = crashlytics.h;
        activity.runOnUiThread(new x(crashlytics, activity, new D() {
            @Override
            public void a(boolean send) {
                handler.setConsent(send);
            }
        }, new ak(), options));
        return true;
    }

    void alwaysSend() {
        requireConsent = false;
    }
}
