package sdk.contentdirect.webservice.models;

import java.util.List;

/**
 * <p class="description">A class to represent airings from a linear channel</p>
 */
public class ChannelAiring {
    /**
     * <span class="light">Required: </span>
     * The channel's unique identifier.
     */
    public Integer ChannelId;

    /**
     * <span class="light">Required: </span>
     * The program airings of the channel
     */
    public List<ProgramAiring> ProgramAirings;

    /**
     * <span class="light">Required: </span>
     * The color logo of the channel
     */
    public String ChannelColorLogo;
}
