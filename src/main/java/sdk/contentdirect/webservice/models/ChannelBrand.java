package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.webservice.util.Enumerations;

/**
 * <p class="description">A container that holds a list of channels</p>
 */
public class ChannelBrand {

    /**
     * <span class="light">Required: </span>
     * The identifier of the channel brand
     */
    public Identifier Id;

    public String Name;

    public String ShortDescription;

    public String Description;

    public String TranslationLanguage;

    public String ImageUrl;

    public String Language;
    /*
     * The color logo URL of the channel brand
     */
    public String LogoColorUrl;
    /*
     * The dark logo URL of the channel brand
     */
    public String LogoDarkUrl;

    /**
     * <span class="light">Required: </span>
     * The light logo URL of the channel brand
     */
    public String LogoLightUrl;

    /**
     * <span class="light">Required: </span>
     * A collection of references to channels
     */
    public List<Integer> Channels;

    /**
     * <span class="light">Required: </span>
     * The device metadata of the channel brand
     */
    public List<DeviceMetadata> DeviceMetadata;

    /**
     * <span class="light">Required: </span>
     * The external references of the channel brand
     */
    public List<ExternalReference> References;

    /**
     * <span class="light">Required: </span>
     * The storefront page id of the channel brand
     */
    public Integer StorefrontPageId;

    /**
     * Raw status value, read and written through getStatusEnum and setStatusEnum, which treat
     * ACTIVE and REMOVED specially.
     */
    public Integer Status;

    public Date Modified;

    public Integer Weight;

    public List<AdditionalProperty> AdditionalProperties;

    /**
     * <span class="light">Required: </span>
     * The URL for the Channel Brand's detail image
     */
    public String DetailImageUrl;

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

}
