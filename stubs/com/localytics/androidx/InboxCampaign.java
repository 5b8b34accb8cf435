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

    // What the app's inbox list and message screen read of a campaign; the inbox service that
    // fills them can't be had, so campaigns arrive only as the stand-in's empty inbox.
    private boolean deleted;
    private boolean visible = true;
    private String title;
    private String summary;
    private java.util.Date receivedDate;
    private android.net.Uri thumbnailUri;
    private android.net.Uri creativeFilePath;

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean hasCreative() {
        return creativeFilePath != null;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public java.util.Date getReceivedDate() {
        return receivedDate;
    }

    public boolean hasThumbnail() {
        return thumbnailUri != null;
    }

    public android.net.Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public android.net.Uri getCreativeFilePath() {
        return creativeFilePath;
    }

    public void delete() {
        deleted = true;
    }
}
