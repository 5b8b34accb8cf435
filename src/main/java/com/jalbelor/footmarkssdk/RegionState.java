package com.jalbelor.footmarkssdk;

/** Enumeration of beacon appearance states, with respect to regions. */
public enum RegionState {
    Unknown ("unknown"), // default state.  This should never occur
    Enter   ("enter"),   // a new beacon has appeared on the scene
    Idle    ("idle"),    // beacon has been seen individually by this device before
    Switch  ("switch"),  // we have received a different placement id than before
    Exit    ("exit"); // a beacon that has not been heard from in a while is finally reaped as being gone from the room

    private final String text;

    private RegionState(final String text) {
        this.text = text;
    }

    /**
     * toString returns the lowercase text, not the constant name, so "Enter" prints as "enter".
     */
    @Override
    public String toString() {
        return text;
    }
}
