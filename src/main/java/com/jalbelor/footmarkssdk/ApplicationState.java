package com.jalbelor.footmarkssdk;

// Public so that applications using this library can use it.
public enum ApplicationState {
    /**
     * Callers switching on this enum must handle Untracked as well as the two tracked states.
     */
    Untracked,
    Foreground,
    Background
}
