/*
 * Gson maps the "Data" array of a perks transaction history reply to a list of
 * PerksTransactionHistoryItem objects.
 */
package com.lanvarel.android.model.transactionhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

import java.util.List;

public class PerksTransactionHistoryResponse  extends BaseModel {
    @Expose
    @SerializedName("Data")
    private List<PerksTransactionHistoryItem> data;

    /**
     *
     * @return
     * The data
     */
    public List<PerksTransactionHistoryItem> getData() {
        // Gson leaves this null when the JSON has no Data key.
        return data;
    }
}
