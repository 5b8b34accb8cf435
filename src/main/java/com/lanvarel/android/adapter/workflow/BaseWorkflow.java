/*
 * Keeps one static flag shared by every subclass: initializeCall claims it, returning false while
 * it is held, and finalizeCall releases it.
 */
package com.lanvarel.android.adapter.workflow;

public abstract class BaseWorkflow {
    private static boolean mCallActive = false;

    protected static boolean initializeCall() {
        boolean initialized;
        if (!mCallActive) {
            mCallActive = true;
            initialized = true;
        } else {
            initialized = false;
        }
        return initialized;
    }

    protected static void finalizeCall() {
        mCallActive = false;
    }
}
