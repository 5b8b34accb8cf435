package sdk.contentdirect.webservice.models;

/**
 * Entitled is a primitive boolean, so it reads false when not set.
 */
public class ChannelContext {
    /**
     * <span class="light">Required: </span>
     * The client's unique identifier
     */
    public Identifier Id;

    /**
     * <span class="light">Required: </span>
     * Returns a boolean indicating whether the authenticated user has access to this channel
     */
    public boolean Entitled;
}
