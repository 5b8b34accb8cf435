/*
 * Maps provider names to enum constants, each carrying a lowercase provider string that toString
 * also returns. getVideoProviderForString does the reverse lookup without regard to case.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public enum FMVideoProvider {
    YouTube("youtube"),
    Vimeo("vimeo"),
    Custom("custom");

    public String provider;

    FMVideoProvider(String providerStr) {
        provider = providerStr;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public String toString() {
        return provider;
    }

    @NonNull
    static public FMVideoProvider getVideoProviderForString(@Nullable String pvdrStr) {
        // Custom is the fallback, so null or unknown input never fails: "VIMEO" gives Vimeo, while
        // "dailymotion" or null gives Custom.
        FMVideoProvider pvdr = Custom;
        if (pvdrStr != null) {
        	for (FMVideoProvider thisPvdr : FMVideoProvider.values()) {
        		if (thisPvdr.getProvider().equalsIgnoreCase(pvdrStr)) {
        			pvdr = thisPvdr;
        			break;
        		}
        	}
        }
        return pvdr;
    }     
};
