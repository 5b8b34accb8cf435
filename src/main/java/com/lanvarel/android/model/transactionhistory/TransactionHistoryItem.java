/*
 * One Gson-mapped transaction history row, where the string "--" marks an empty value.
 * getSanitizedDate and hasDetails screen out that marker, so callers get display-ready date and
 * details.
 */
package com.lanvarel.android.model.transactionhistory;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

public class TransactionHistoryItem extends BaseModel {
    private static final String EMPTY_MARKER = "--";

    @SerializedName("type")
    private String type;

    @SerializedName("date")
    private String date;

    @SerializedName("dateRented")
    private String dateRented;

    @SerializedName("inv")
    private long inv;

    @SerializedName("name")
    private String name;

    @SerializedName("details")
    private String details;

    @SerializedName("ID")
    private long iD;

    public String getDateRented() {
        return dateRented;
    }

    public String getDetails() {
        return details;
    }

    public long getInvoiceId() {
        return inv;
    }

    public String getName() {
        return name;
    }

    /*
     * Falls back to the rental date when no date is set.
     */
    public String getSanitizedDate() {
        // Null or "--" returns dateRented, which may itself be null; any other value, even "", is
        // returned unchanged.
        if (date == null || date.equals(EMPTY_MARKER))
            return dateRented;

        return date;
    }

    public String getType() {
        return type;
    }

    public boolean hasDetails() {
        // Null, "" and "--" all give false; any other text gives true.
        return !TextUtils.isEmpty(details) && !details.equals(EMPTY_MARKER);
    }
}
