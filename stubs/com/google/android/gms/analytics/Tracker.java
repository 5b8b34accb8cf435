// Stand-in for Google Analytics' Tracker (play-services-analytics, not served): keeps the hits it is
// sent, since there is no analytics service to send them to.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());

    public void send(Map<String, String> params) {
        hits.add(params);
    }

    public List<Map<String, String>> getSentHits() {
        return hits;
    }
}
