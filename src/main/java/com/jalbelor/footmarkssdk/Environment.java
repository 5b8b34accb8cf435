/*
 * Describes a backend environment by name, subdomain part and app credentials, and builds its auth
 * and API URLs. Both URLs use http when the SDK preferences report debug mode and https otherwise.
 * They prefix the host with urlPart when it is non-empty.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

public class Environment extends android.os.Environment{

    public String name;
    public String urlPart;
    public String appKey;
    public String appSecret;

    public Environment() {
    }

    public Environment(String name, String urlPart, String appKey, String appSecret) {
        this.name = name;
        this.urlPart = urlPart;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public @NonNull String protocol() {
        return FMSdkPrefs.getInstance().getIsDebug() ? "http" : "https";
    }

    public String authUrl() {
       return (urlPart != null && urlPart.length() > 0 ? String.format("%s://%s.auth.jalbelor.com/oauth/token", protocol(), urlPart) : String.format("%s://auth.jalbelor.com/oauth/token", protocol()));
    }

    public String apiUrl() {
        return (urlPart != null && urlPart.length() > 0 ? String.format("%s://%s.api.jalbelor.com/", protocol(), urlPart) : String.format("%s://api.jalbelor.com/", protocol()));
    }
}
