// Stand-in for the Bluetooth crash resolver that the beacon SDK bundles (an AltBeacon class, not
// served): the copy in src/main/java (com/jalbelor/footmarkssdk) starts and stops it around scans.
// There is no Bluetooth stack to watch here, so it only keeps whether it runs.
package com.jalbelor.footmarkssdk;

import android.content.Context;

class BluetoothCrashResolver {
    private boolean started;

    BluetoothCrashResolver(Context context) {
    }

    void start() {
        started = true;
    }

    void stop() {
        started = false;
    }
}
