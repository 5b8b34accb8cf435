package sdk.contentdirect.webservice.models;

/**
 * <p class="description">The block that represents a channel tile</p>
 */
public class ChannelThumbnail {

    /**
     * <span class="light">Required: </span>
     * The client's unique identifier
     */
    public Identifier Id;

    /**
     * <span class="light">Required: </span>
     * Name of the channel.
     */
    public String Name;
    public String GuideId;

    public String Language;

    public String LogoColorUrl;
    public String LogoDarkUrl;
    public String LogoLightUrl;
    public String ShortDescription;
    public String Description;
    public String ImageUrl;
    public String DetailImageUrl;

    /**
     * Channel extends this class, so a full Channel carries this playback policy and every tile
     * field above.
     */
    public PolicyThumbnail PlaybackPolicy;
}
