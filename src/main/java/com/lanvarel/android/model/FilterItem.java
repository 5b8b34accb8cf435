package com.lanvarel.android.model;

import java.io.Serializable;

/**
 * An entry of the old filter lists (sorts, formats, genres, ratings, categories): a display value,
 * an id where the server gives one, and whether the user has it switched on.
 */
public abstract class FilterItem implements Serializable {

    private boolean mEnabled;

    public abstract String getID();

    public abstract String getValue();

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
