package location

/** The analytics the location flow reports the location-services answer to. */
typealias LocationService = analytics.LocalyticsAnalytics
