/*
 * Request body carrying a single transaction id, serialized by Gson under the JSON key "id".
 */
package com.lanvarel.android.model.payload.account;

import com.google.gson.annotations.SerializedName;

public class TransactionDetailsPayload
{
    @SerializedName ("id")
    private long transationId;

    public TransactionDetailsPayload (long transationId)
    {
        this.transationId = transationId;
    }
}
