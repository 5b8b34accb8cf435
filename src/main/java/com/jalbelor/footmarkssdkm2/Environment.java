package com.jalbelor.footmarkssdkm2;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jalbelor.footmarkssdkm2.util.JalbelorSdkPrefs;

/**
 * Represents credential data and the host configuration for the API.
 */
@Keep
public class Environment extends android.os.Environment
{
    /**
     * All fields are public and mutable. The URL methods read them on every call, so later changes
     * take effect at once.
     */
    public String name;

    public String urlPart;

    public String appKey;

    public String appSecret;

    public JalbelorAPI.GLOBAL_REGION globalRegion;

    public Environment()
    {
    }

    /**
     * Creates a new instance of Environment class with specific properties values.
     * @param name Name of this environment
     * @param urlPart Optional host prefix placed in front of the API and auth hosts
     * @param appKey Application key
     * @param appSecret Application secret
     * @param globalRegion Global region selecting the European or default hosts
     */
    public Environment(String name, String urlPart, String appKey, String appSecret, JalbelorAPI.GLOBAL_REGION globalRegion)
    {
        this.name = name;
        this.urlPart = urlPart;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.globalRegion = globalRegion;
    }

    public String apiUrl()
    {
        if (globalRegion == JalbelorAPI.GLOBAL_REGION.Europe)
        {
            if (this.urlPart != null && this.urlPart.length() > 0)
            {
                return String.format("%s://%s.api-eu.proximity.example/", protocol(), this.urlPart);
            }
            return String.format("%s://api-eu.proximity.example/", protocol());
        }

        if (this.urlPart != null && this.urlPart.length() > 0)
        {
            return String.format("%s://%s.api.proximity.example/", protocol(), this.urlPart);
        }
        return String.format("%s://api.proximity.example/", protocol());
    }

    public String authUrl()
    {
        if (globalRegion == JalbelorAPI.GLOBAL_REGION.Europe)
        {
            if (this.urlPart != null && this.urlPart.length() > 0)
            {
                return String.format("%s://%s.auth-eu.proximity.example/oauth/token", protocol(), this.urlPart);
            }
            return String.format("%s://auth-eu.proximity.example/oauth/token", protocol());
        }

        if (this.urlPart != null && this.urlPart.length() > 0)
        {
            return String.format("%s://%s.auth.proximity.example/oauth/token", protocol(), this.urlPart);
        }
        return String.format("%s://auth.proximity.example/oauth/token", protocol());
    }

    @NonNull
    public String protocol()
    {
        // the debug flag is read, but https is always used
        JalbelorSdkPrefs.getInstance().getIsDebug().booleanValue();

        return "https";
    }
}
