package com.lanvarel.android.model.product;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

import java.util.Collections;
import java.util.List;

/**
 * A group of title details by product ref.
 */

public class TitleDetails extends BaseModel {
    @SerializedName("desc")
    private String description;
    @SerializedName("director")
    private List<String> directors;
    @SerializedName("genre")
    private List<String> genres;
    @SerializedName("name")
    private String name;
    @SerializedName("rating")
    private String rating;
    @SerializedName("len")
    private String runningTime;
    @SerializedName("seasons")
    private List<Season> seasons = null;
    @SerializedName("multiDisc")
    private boolean multiDisc = false;
    @SerializedName("numberOfDiscs")
    private Integer numberOfDiscs = null;
    @SerializedName("starring")
    private List<String> starring;
    @SerializedName("subs")
    private List<String> subtitles;
    @SerializedName("studio")
    private String studio;
    @SerializedName("productRef")
    private int formatSpecificId;
    @SerializedName("internetRequired")
    private boolean internetRequired = false;

    private String genresString = null;

    /**
     * Joins the items with ", ", so ["Drama", "Comedy"] gives "Drama, Comedy". A null or empty
     * list gives null.
     */
    private static String toCommaSeparatedString(List<String> strings) {
        String result = null;

        if (strings != null && strings.size() > 0) {
            StringBuilder sb = new StringBuilder();

            sb.append(strings.get(0));
            for (int i = 1; i < strings.size(); i++) {
                sb.append(", ");
                sb.append(strings.get(i));
            }

            result = sb.toString();
        }

        return result;
    }

    public String description() {
        return description;
    }

    public List<String> directors() {
        // A missing list is reported as an empty list, so callers can iterate without a null
        // check. starring() and subtitles() follow the same rule.
        return directors == null ? Collections.emptyList() : directors;
    }

    public List<String> genres() {
        return genres == null ? Collections.emptyList() : genres;
    }

    /**
     * Returns the first season or null if there are no seasons for this title.
     * The returned season is the season with the lowest CSG ID.
     *
     * @return The first season or null if this title has no seasons.
     */

    public Season getFirstSeason() {
        Season firstSeason = null;

        if (seasons != null) {
            for (Season season : seasons) {
                // The first season is always taken, even when its CID is null. A later season
                // replaces it only when both CIDs are present and the later one is strictly lower,
                // so ties keep the earlier entry. For example, CIDs [7, null, 3] select the season
                // with 3, but [null, 3] select the first season.
                if (firstSeason == null || (season.getCID() != null && firstSeason.getCID() != null && firstSeason.getCID() > season.getCID())) {
                    firstSeason = season;
                }
            }
        }

        return firstSeason;
    }

    public int getFormatSpecificId() {
        return formatSpecificId;
    }

    public String getGenresString() {
        // The joined string is built once and then reused. When genres is null or empty the result
        // is null, so the join runs again on every call.
        if (genresString == null) {
            genresString = toCommaSeparatedString(genres);
        }
        return genresString;
    }

    public String getName() {
        return name;
    }

    public String getRunningTime() {
        return runningTime;
    }

    /**
     * @param csgId - The CSG ID for the TV series season.
     * @return The season matching the given CSG ID.  If no season matches the CSG ID, null is returned.
     */

    public Season getSeasonForCSGId(int csgId) {
        Season season = null;
        if (seasons != null) {
            // When several seasons share a CID, the earliest one in the list wins.
            for (Season candidate : seasons)
                if (candidate.getCID() != null && candidate.getCID() == csgId) {
                    season = candidate;
                    break;
                }
        }
        return season;
    }

    /**
     * @param csgId - The CSG ID for the season.
     * @return The season list index to the season matching the given CSG ID.
     * If no season matches the CSG ID, null is returned.
     */

    public Integer getSeasonListIndexForCSGId(int csgId) {
        Integer index = null;
        if (seasons != null)
            for (int i = 0, size = seasons.size(); i < size; i++)
                if (seasons.get(i).getCID() != null && seasons.get(i).getCID() == csgId) {
                    index = i;
                    break;
                }
        return index;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public String getStudio() {
        return studio;
    }

    /**
     * @return True if the number of directors is zero, false otherwise.
     */

    public boolean hasNoDirectors() {
        return directors == null || (directors != null && directors.isEmpty());
    }

    public boolean isMultiDisc() {
        return multiDisc;
    }

    public int numberOfDiscs() {
        // A missing numberOfDiscs counts as one disc.
        return numberOfDiscs == null ? 1 : numberOfDiscs;
    }

    public String rating() {
        return rating;
    }

    public List<String> starring() {
        return starring == null ? Collections.emptyList() : starring;
    }

    public List<String> subtitles() {
        return subtitles == null ? Collections.emptyList() : subtitles;
    }
}
