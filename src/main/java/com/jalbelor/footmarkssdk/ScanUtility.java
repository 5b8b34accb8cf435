package com.jalbelor.footmarkssdk;

/**
 * Utility class for starting and stopping scans
 */

public class ScanUtility {

    public void startBackgroundScan() {
        // start the beacon providers
        FMProviderManager.getInstance().startProviders();
    }

    public void stopScan() {
        // stop the beacon providers
        FMProviderManager.getInstance().stopProviders();
    }

    public boolean isScanning() {
        // Reads the saved scanning flag from FMSdkPrefs instead of asking the providers.
        return FMSdkPrefs.getInstance().getIsScanning();
    }

}
