package network

/** The HTTP response cache that the app hands the SDK for its network clients. */
typealias NetworkConfig = okhttp3.Cache
