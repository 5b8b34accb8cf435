// Stand-in for the Localytics SDK's push campaign (com.localytics.androidx, not served).
package com.localytics.androidx;

public class PushCampaign {
    private final long campaignId;

    public PushCampaign(long campaignId) {
        this.campaignId = campaignId;
    }

    public long getCampaignId() {
        return campaignId;
    }
}
