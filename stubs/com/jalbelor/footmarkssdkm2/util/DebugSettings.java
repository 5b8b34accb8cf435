// Stand-in for the newer beacon SDK's debug switch (com.jalbelor.footmarkssdkm2.util; the SDK is not
// served): off unless the app enables it; cleared once JalbelorBase has copied it into the prefs.
package com.jalbelor.footmarkssdkm2.util;

public final class DebugSettings {

    private static final DebugSettings INSTANCE = new DebugSettings();
    private boolean enabled;

    public static DebugSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void clear() {
        enabled = false;
    }
}
