// Stand-in for legacy Crashlytics' crash handler (see Crashlytics.java): records each crash it is
// given, and hands the recorded reports on once the user consents.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

final class F implements Thread.UncaughtExceptionHandler {
    final AtomicBoolean m = new AtomicBoolean(false);
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    private final List<String> reports = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();
    private boolean consent = true;

    /** Opens the session after initialisation. */
    void e() {
        m.set(false);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        m.set(true);
        access$5800(this, new Date(), thread, throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    static synchronized void access$5800(F handler, Date date, Thread thread, Throwable throwable) {
        handler.reports.add(n.a + " " + date.getTime() + " " + thread.getName() + ": " + throwable);
    }

    static synchronized void access$6200(F handler, Date date, Thread thread, Throwable throwable) {
        handler.reports.add("non-fatal " + date.getTime() + " " + thread.getName() + ": " + throwable);
    }

    /** The recorded reports whose kind starts with this prefix. */
    static synchronized List<String> access$6000(F handler, String kind) {
        List<String> found = new ArrayList<>();
        for (String report : handler.reports) {
            if (report.startsWith(kind)) {
                found.add(report);
            }
        }
        return found;
    }

    /** Sends the reports, when the user has not refused. */
    synchronized void a(List<String> found) {
        if (consent) {
            sent.addAll(found);
            reports.removeAll(found);
        }
    }

    synchronized void setConsent(boolean send) {
        consent = send;
    }

    synchronized List<String> getSentReports() {
        return new ArrayList<>(sent);
    }
}
