/*
 * Builds a LoginPayload from a username and password, passing four nulls and true.
 */
package com.lanvarel.android.client.account;

public class EnrollLoyaltyPayload extends LoginPayload {
    public EnrollLoyaltyPayload(String username, String password) {
        super(username, password, null, null, null, null, true);
    }
}
