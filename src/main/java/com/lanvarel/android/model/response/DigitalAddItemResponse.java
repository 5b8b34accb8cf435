/*
 * Gson-mapped reply to adding an item; it parses a message and the synced cards, but only the
 * cards are exposed.
 */
package com.lanvarel.android.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.digital.DigitalSyncedCreditCard;

import java.util.Collections;
import java.util.List;

public class DigitalAddItemResponse {

    @SerializedName("msg")
    private String message;

    @SerializedName("syncedCards")
    private List<DigitalSyncedCreditCard> synchedCards;

    /**
     * Never returns null: an absent list gives an empty list, and otherwise the result is a
     * read-only view of the parsed list.
     */
    public List<DigitalSyncedCreditCard> syncedCards() {
        if (synchedCards == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(synchedCards);
    }
}
