/*
 * Keeps one process-wide AnalyticsTrackers that creates a Google Analytics Tracker per Target on
 * first request and caches it. initialize may run at most once. getInstance instead builds the
 * instance on demand from JalbelorBase's application context and returns null while that context
 * is unset. reportHttpResultCode goes through getInstance and get(APP) to send one event hit.
 */
package com.jalbelor.footmarkssdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    public enum Target {
        APP  // All app traffic
    }

    private static AnalyticsTrackers sInstance;

    public static synchronized void initialize(@NonNull Context context) {
        // Also throws when getInstance has already created the instance lazily, so initialize must
        // come before any getInstance call.
        if (sInstance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        sInstance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {

        if(sInstance == null && JalbelorBase.getApplicationContext() != null) {
            sInstance = new AnalyticsTrackers(JalbelorBase.getApplicationContext());
        }

        return sInstance;
    }

    private final Map<Target, Tracker> mTrackers = new HashMap<Target, Tracker>();
    private final Context mContext;

    /**
     * Don't instantiate directly - use {@link #getInstance()} instead.
     */
    private AnalyticsTrackers(@NonNull Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived
        // component's context is not held by this singleton.
        mContext = context.getApplicationContext();
    }

    public synchronized Tracker get(@NonNull Target target) {
        // Only the first request for a target builds a tracker; later calls for that target return
        // the cached one.
        if (!mTrackers.containsKey(target)) {


            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(mContext).newTracker(R.xml.app_tracker);
                    break;

                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
            mTrackers.put(target, tracker);
        }

        return mTrackers.get(target);
    }

    public void dispatchNow()
    {
        // Sends hits queued on the device now instead of waiting for the next scheduled dispatch.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
        analytics.dispatchLocalHits();
    }

    public static void reportHttpResultCode(String requestDescription, String requestType, int httpResult)
    {
        // Category is fixed; the action is the request description, the label is the type and the
        // value is the HTTP status. A null requestType becomes the label "null" through
        // String.valueOf.
        AnalyticsTrackers
                .getInstance()
                .get(AnalyticsTrackers.Target.APP)
                .send(new HitBuilders.EventBuilder()
                                .setCategory("HttpResultCode")
                                .setAction(requestDescription)
                                .setLabel(String.valueOf(requestType))
                                .setValue(httpResult)
                                .build());
    }
}
