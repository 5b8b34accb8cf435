/*
 * Holds the transaction list under the JSON key Data; it starts as an empty ArrayList, matching
 * the @NonNull on getData.
 */
package com.lanvarel.android.model.transactionhistory;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryResponse extends BaseModel {

    @SerializedName("Data")
    private List<TransactionHistoryItem> data = new ArrayList<>();

    @NonNull
    public List<TransactionHistoryItem> getData() {
        return data;
    }

}
