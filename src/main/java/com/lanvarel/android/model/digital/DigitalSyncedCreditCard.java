/*
 * Read-only card record parsed by Gson from capitalized keys. Expiration month and year arrive as
 * strings and are returned unchanged, so callers must parse them; numeric ids read 0 and the
 * preferred flag false when absent.
 */
package com.lanvarel.android.model.digital;

import com.google.gson.annotations.SerializedName;

public class DigitalSyncedCreditCard {

    @SerializedName("CardAccountID")
    private int cardAccountId;

    @SerializedName("IsPreferred")
    private boolean isPreferred;

    @SerializedName("ExpMonth")
    private String expirationMonth;

    @SerializedName("ExpYear")
    private String expirationYear;

    @SerializedName("CSGPaymentInstrumentId")
    private int csgPaymentInstrumentId;

    public int getCardAccountId() {
        return cardAccountId;
    }

    public boolean isPreferred() {
        return isPreferred;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public int getCSGPaymentInstrumentId() {
        return csgPaymentInstrumentId;
    }
}
