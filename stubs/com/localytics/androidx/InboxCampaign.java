// Stand-in for the Localytics SDK's inbox campaign (see Localytics.java).
package com.localytics.androidx;

public class InboxCampaign {
    private boolean read;
    private int campaignId;

    public int getCampaignId() {
        return campaignId;
    }

    public boolean isRead() {
        return read;
    }

    void setRead(boolean read) {
        this.read = read;
    }
}
