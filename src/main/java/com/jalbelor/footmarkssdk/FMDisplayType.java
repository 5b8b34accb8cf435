/*
 * Lists three display sizes, each with its lowercase string, and maps a string back to a size
 * without regard to case.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public enum FMDisplayType {
    Fullscreen("fullscreen"),
    Large("large"),
    Small("small");

    public String displayType;

    FMDisplayType(String type) {
        displayType = type;
    }

    public String getType() {
        return displayType;
    }

    @Override
    public String toString() {
        // Returns the lowercase string rather than the constant name, so concatenation gives
        // "small", not "Small".
        return displayType;

    }


    /**
     * Null or unmatched text falls back to Fullscreen; for example "LARGE" gives Large and
     * "medium" gives Fullscreen.
     */
    @NonNull
    public static FMDisplayType getDisplayTypeForString(@Nullable String dispType) {

        FMDisplayType disptype = FMDisplayType.Fullscreen;
        if (dispType != null) {
            for (FMDisplayType d : FMDisplayType.values()) {
                if (d.getType().equalsIgnoreCase(dispType)) {
                    disptype = d;
                    break;
                }
            }
        }
        return disptype;
    }
}
