/*
 * Holds one perks transaction history entry that Gson fills from the JSON keys TypeName, Points,
 * TransactionDate and KioskName, with a getter for each field.
 */
package com.lanvarel.android.model.transactionhistory;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

public class PerksTransactionHistoryItem extends BaseModel {
    @SerializedName("TypeName")
    private String typeName;
    /**
     * Points is kept as a String, so callers must parse it before doing any arithmetic with it.
     */
    @SerializedName("Points")
    private String points;
    @SerializedName("TransactionDate")
    private String transactionDate;
    @SerializedName("KioskName")
    private String kioskName;

    /**
     *
     * @return
     * The typeName
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     *
     * @return
     * The points
     */
    public String getPoints() {
        return points;
    }

    /**
     *
     * @return
     * The transactionDate
     */
    public String getTransactionDate() {
        return transactionDate;
    }

    /**
     *
     * @return
     * The kioskName
     */
    public String getKioskName() {
        return kioskName;
    }
}
