/*
 * Gson request body listing bookmark ids together with three flags that are fixed at true.
 */
package com.lanvarel.android.model.payload.account;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WishListPayload
{
    /**
     * These final fields have no constructor assignment, so every payload serializes all three
     * flags as true.
     */
    @SerializedName ("returnRentToday")
    private final boolean returnRentToday = true;

    @SerializedName ("movieTrackerEnabled")
    private final boolean movieTrackerEnabled = true;

    @SerializedName ("returnBookMarks")
    private final boolean returnBookMarks = true;

    @SerializedName ("bookmarks")
    private final List<Integer> bookmarks = new ArrayList<> ();

    /**
     * Copies the ids into the payload's own list, so later changes to the argument don't alter it;
     * a null argument throws.
     */
    public WishListPayload (List<Integer> bookmarks)
    {
        this.bookmarks.addAll (bookmarks);
    }

}
