/*
 * Gson request body carrying product, subscriber, session and domain identifiers, all set once
 * through the constructor. It also carries three include flags that always serialize as true,
 * because nothing here changes them.
 */
package com.lanvarel.android.model.payload.digitalcontext;

import com.google.gson.annotations.SerializedName;

public class DigitalContextPayload
{
    @SerializedName("ProductId")
    private             int     productId          = 0;

    /**
     * These identifier fields are package-private and have no getters, so the constructor is the
     * only place in this class that sets them.
     */
    @SerializedName("SubscriberId")
              String  subscriberID       = null;
    @SerializedName("SessionId")
              String  sessionID          = null;
    @SerializedName("SystemId")
              String  systemID           = null;
    @SerializedName("DistributionChannel")
              String  distributionChannel= null;
    @SerializedName("DeviceType")
              String  deviceType         = null;

    @SerializedName("ServicesDomain")
              String  servicesDomain     = null;

    /**
     * Holds the metadata services URL; the field name differs from its JSON key
     * MetadataServicesUrl.
     */
    @SerializedName("MetadataServicesUrl")
              String  metaDomain         = null;

    @SerializedName("IncludeViewingContext")
    private   boolean viewingContext     = true;

    @SerializedName("IncludedEntitlementContext")
    private   boolean entitlementContext = true;

    @SerializedName("IncludeMediaContext")
    private   boolean mediaContext       = true;

    /**
     * Arguments are stored without checks, so a null argument stays null in the payload.
     */
    public DigitalContextPayload(int productId, String subscriberID, String sessionID, String systemID, String distributionChannel, String deviceType, String servicesDomain, String metaDomain)
    {
        this.productId          = productId;
        this.subscriberID       = subscriberID;
        this.sessionID          = sessionID;
        this.systemID           = systemID;
        this.distributionChannel= distributionChannel;
        this.deviceType         = deviceType;
        this.servicesDomain     = servicesDomain;
        this.metaDomain         = metaDomain;
    }
}
