package sdk.contentdirect.webservice.models;

/**
 * <p class="description">A keyed channel entry</p>
 */
public class Channels {

    /**
     * <span class="light">Required: </span>
     * The key of the entry
     */
    public Integer Key;

    /**
     * <span class="light">Required: </span>
     * The channel of the entry
     */
    public Channel Value;
}
