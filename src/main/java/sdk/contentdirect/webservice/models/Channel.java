package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.webservice.util.Enumerations;

/**
 * <p class="description">The full Channel object</p>
 */
public class Channel extends ChannelThumbnail {
    public Integer ContentItemId;
    public Integer Status;

    public Integer Weight;
    public Date Added;
    public Date Modified;

    public List<DeviceMetadata> DeviceMetadata;
    public List<AdditionalProperty> AdditionalProperties;

    public List<Identifier> BrowseSegments;
    public List<Identifier> TargetingSegments;
    public List<Identifier> References;

    /**
     * List of associated Live ChannelMediaItems
     */
    public List<ChannelMediaItem> LiveMedia;

    /**
     * Returns null unless Status resolves to ACTIVE or REMOVED. Those two values come back as
     * getEnum resolves them.
     */
    public Enumerations.StatusEnum getStatusEnum() {
        Enumerations.StatusEnum statusEnum = Enumerations.StatusEnum.getEnum(Status);
        if (Enumerations.StatusEnum.ACTIVE != statusEnum && Enumerations.StatusEnum.REMOVED != statusEnum) {
            statusEnum = null;
        }
        return statusEnum;
    }

    /**
     * Writes Status only for ACTIVE or REMOVED. Any other value, or null, leaves Status unchanged
     * without error.
     */
    public void setStatusEnum(Enumerations.StatusEnum statusEnum) {
        if (Enumerations.StatusEnum.ACTIVE == statusEnum  || Enumerations.StatusEnum.REMOVED == statusEnum) {
            this.Status = statusEnum.getValue();
        }
    }

    public String TranslationLanguage;
}
