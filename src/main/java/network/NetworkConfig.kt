package network

/**
 * Network settings that the app hands to the SDK through SdkConfiguration.getNetworkConfig().
 */
class NetworkConfig
