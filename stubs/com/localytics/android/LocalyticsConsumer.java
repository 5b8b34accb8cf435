// Stand-in for the legacy Localytics SDK's LocalyticsConsumer (com.localytics.android, not served):
// the callback that PlayServicesUtils hands its attribution results to.
package com.localytics.android;

interface LocalyticsConsumer<T> {
    void consume(T value);
}
