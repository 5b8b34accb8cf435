// Stand-in for the Localytics SDK's inbox campaign (see Localytics.java): what the app's inbox list
// and message screen read of a campaign; it parcels itself, as the message screen's arguments carry it.
package com.localytics.androidx;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

public class InboxCampaign implements Parcelable {
    private final int campaignId;
    private final String title;
    private final String summary;
    private final Date receivedDate;
    private final Uri thumbnailUri;
    private final Uri creativeFilePath;
    private boolean read;
    private boolean deleted;
    private boolean visible = true;

    InboxCampaign(int campaignId, String title, String summary, Date receivedDate, Uri thumbnailUri, Uri creativeFilePath) {
        this.campaignId = campaignId;
        this.title = title;
        this.summary = summary;
        this.receivedDate = receivedDate;
        this.thumbnailUri = thumbnailUri;
        this.creativeFilePath = creativeFilePath;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public boolean isRead() {
        return read;
    }

    void setRead(boolean read) {
        this.read = read;
    }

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

    public Date getReceivedDate() {
        return receivedDate;
    }

    public boolean hasThumbnail() {
        return thumbnailUri != null;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public Uri getCreativeFilePath() {
        return creativeFilePath;
    }

    /** Deletes the campaign from the inbox: later refreshes leave it out. */
    public void delete() {
        deleted = true;
    }

    @Override
    public String toString() {
        return "InboxCampaign " + campaignId + " \"" + title + "\"";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(campaignId);
        out.writeString(title);
        out.writeString(summary);
        out.writeLong(receivedDate == null ? -1 : receivedDate.getTime());
        out.writeString(thumbnailUri == null ? null : thumbnailUri.toString());
        out.writeString(creativeFilePath == null ? null : creativeFilePath.toString());
        out.writeInt(read ? 1 : 0);
        out.writeInt(deleted ? 1 : 0);
        out.writeInt(visible ? 1 : 0);
    }

    public static final Creator<InboxCampaign> CREATOR = new Creator<InboxCampaign>() {
        @Override
        public InboxCampaign createFromParcel(Parcel in) {
            int id = in.readInt();
            String title = in.readString();
            String summary = in.readString();
            long received = in.readLong();
            String thumbnail = in.readString();
            String creative = in.readString();
            InboxCampaign campaign = new InboxCampaign(id, title, summary, received < 0 ? null : new Date(received),
                    thumbnail == null ? null : Uri.parse(thumbnail), creative == null ? null : Uri.parse(creative));
            campaign.read = in.readInt() == 1;
            campaign.deleted = in.readInt() == 1;
            campaign.visible = in.readInt() == 1;
            return campaign;
        }

        @Override
        public InboxCampaign[] newArray(int size) {
            return new InboxCampaign[size];
        }
    };
}
