// Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls.
// No ad server is reached: initialization completes with no adapters and every request gets no fill.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The mediation adapters' states by class name. */
public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
