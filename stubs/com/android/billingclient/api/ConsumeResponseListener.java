// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry
// serves: only the members the app calls. There is no store here: it answers unpaid.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
