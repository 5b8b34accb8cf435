package com.lanvarel.android;

import com.adobe.mobile.Analytics;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Adobe's Analytics for Robolectric: the library sends nothing without its config file, which the
 * app does not ship, so this keeps each tracked state or action (its name and a copy of its context
 * data) in {@link #tracked} instead. A test registers it with the "com.adobe.mobile" package
 * instrumented.
 */
@Implements(Analytics.class)
public class ShadowAdobeAnalytics {
    public static final List<Map.Entry<String, Map<String, Object>>> tracked = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected static void trackState(String state, Map<String, Object> contextData) {
        tracked.add(new AbstractMap.SimpleEntry<>(state, contextData == null ? null : new HashMap<>(contextData)));
    }

    @Implementation
    protected static void trackAction(String action, Map<String, Object> contextData) {
        tracked.add(new AbstractMap.SimpleEntry<>(action, contextData == null ? null : new HashMap<>(contextData)));
    }

    @Resetter
    public static void reset() {
        tracked.clear();
    }
}
