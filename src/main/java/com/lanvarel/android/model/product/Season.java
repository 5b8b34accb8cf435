/*
 * Holds one season's data as read by Gson from the JSON keys named on each field, and answers
 * lookups over it. Price plans are found by matching each plan's quality text against the name of
 * an HD or SD format. Episodes are found by their CID. The HD and SD getters and has-checks all go
 * through one plan search, so they always agree.
 */
package com.lanvarel.android.model.product;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;
import com.lanvarel.android.sdk.Enums.ElneLorFormat;

import java.util.List;

public class Season extends BaseModel {
    @SerializedName("air")
    private String air;
    @SerializedName("cID")
    private Integer cID;
    @SerializedName("desc")
    private String desc;
    @SerializedName("genre")
    private List<String> genre = null;
    @SerializedName("name")
    private String name;
    @SerializedName("num")
    private Integer num;
    @SerializedName("productRef")
    private Integer productRef;
    @SerializedName("starring")
    private List<String> starring = null;
    @SerializedName("director")
    private List<String> director = null;
    @SerializedName("episodes")
    private List<Episode> episodes = null;
    @SerializedName("plans")
    private List<SeasonPrice> plans = null;

    /**
     * Returns the first plan whose quality equals format.toString(), ignoring case, or null when
     * plans is null, empty or has no match. For plans with qualities ["sd", "HD"], a search for HD
     * skips "sd" and returns the second plan.
     */
    private SeasonPrice getFormatSeasonPrice(ElneLorFormat format) {
        SeasonPrice seasonPrice = null;
        String formatString = format.toString();
        if (plans != null && !plans.isEmpty()) {
            for (SeasonPrice candidate : plans) {
                if (candidate.getQuality() != null && candidate.getQuality().equalsIgnoreCase(formatString)) {
                    seasonPrice = candidate;
                    break;
                }
            }
        }
        return seasonPrice;
    }

    /**
     * True exactly when getFormatSeasonPrice finds a plan, so it repeats the same linear scan.
     */
    private boolean hasFormatSeasonPrice(ElneLorFormat elneLorFormat) {
        SeasonPrice seasonPrice = getFormatSeasonPrice(elneLorFormat);
        return seasonPrice != null;
    }

    public String getAir() {
        return air;
    }

    public Integer getCID() {
        return cID;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getDirector() {
        return director;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public List<String> getGenre() {
        return genre;
    }

    public SeasonPrice getHDSeasonPrice() {
        return getFormatSeasonPrice(ElneLorFormat.HD);
    }

    /**
     * Returns the position of the first episode whose CID equals csgId, or null when episodes is
     * null or nothing matches. It compares with Integer.equals, so ids are compared by value and
     * not by object identity.
     */
    public Integer getIndexForEpisodeCSGId(Integer csgId) {
        Integer index = null;
        if (episodes != null)
            for (int i = 0, size = episodes.size(); i < size; i++)
                if (episodes.get(i).getCID().equals(csgId)) {
                    index = i;
                    break;
                }
        return index;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public List<SeasonPrice> getPlans() {
        return plans;
    }

    public Integer getProductRef() {
        return productRef;
    }

    public SeasonPrice getSDSeasonPrice() {
        return getFormatSeasonPrice(ElneLorFormat.SD);
    }

    public List<String> getStarring() {
        return starring;
    }

    /**
     * Tells the caller whether this season has at least one episode.
     *
     * @return True if the season has at least one episode
     */

    public boolean hasEpisodes() {
        return episodes != null && !episodes.isEmpty();
    }

    public boolean hasHDSeasonPrice() {
        return hasFormatSeasonPrice(ElneLorFormat.HD);
    }

    public boolean hasSDSeasonPrice() {
        return hasFormatSeasonPrice(ElneLorFormat.SD);
    }

}
