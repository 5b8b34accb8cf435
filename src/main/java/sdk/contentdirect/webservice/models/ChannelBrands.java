package sdk.contentdirect.webservice.models;

/**
 * <p class="description">A keyed channel brand entry</p>
 */
public class ChannelBrands {

    /**
     * <span class="light">Required: </span>
     * The key of the entry
     */
    public Integer Key;

    /**
     * <span class="light">Required: </span>
     * The channel brand of the entry
     */
    public ChannelBrand Value;
}
