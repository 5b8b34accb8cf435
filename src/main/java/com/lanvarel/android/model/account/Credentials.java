package com.lanvarel.android.model.account;

/**
 * The sign-in name and password that SharedPreferencesManager keeps, encrypted, to sign in again.
 */
public class Credentials {
    private final String username;
    private final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
