/*
 * Gson-mapped account record exposing its holder name and the last four characters of its account
 * number.
 */
package com.lanvarel.android.model.transactionhistory;

import com.google.gson.annotations.SerializedName;

public class ExternalBill {

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("NameOnAccount")
    private String nameOnAccount;

    public String getLastFourOfCreditCard() {
        // Requires a non-null accountNumber of at least four characters, or substring throws;
        // "1234567890" gives "7890".
        return accountNumber.substring(accountNumber.length() - 4, accountNumber.length());
    }

    public String getNameOnAccount() {
        return nameOnAccount;
    }

}
