package sdk.contentdirect.webservice.models;

/**
 * <p class="description">A media item that is associated to a Channel</p>
 */
public class ChannelMediaItem {

    /**
     * <span class="light">Required: </span>
     * The media item identifier for the media item
     */
    public Identifier MediaItemId;

    /**
     * <span class="light">Required: </span>
     * The asset source used for playback
     */
    public Integer DeliveryCapabilityId;
}
