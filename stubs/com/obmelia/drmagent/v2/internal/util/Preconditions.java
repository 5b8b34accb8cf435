// Stand-in for the DRM agent SDK's argument checks (com.obmelia.drmagent.v2.internal.util; the SDK is
// not served): a state that must hold, or an IllegalStateException.
package com.obmelia.drmagent.v2.internal.util;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
