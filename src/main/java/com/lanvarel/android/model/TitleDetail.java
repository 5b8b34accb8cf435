package com.lanvarel.android.model;

import android.text.Html;
import android.text.Spanned;

import com.lanvarel.android.utils.RBLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detailed information about a singular title.
 */
public class TitleDetail implements Serializable {

    /**
     * Detail fields carrying a JSONKey are filled by JSONHelper. The list fields have no key and
     * are read and written by hand under the names in Keys.
     */
    private static final long serialVersionUID = 1L;

    @JSONKey("productRef")
    private int m_titleID;

    @JSONKey("name")
    private String m_name;

    @JSONKey("image")
    private String m_imageURL;

    @JSONKey("rating")
    private String m_rating;

    @JSONKey("ratingDesc")
    private String m_ratingDescription;

    private List<String> m_actors;

    @JSONKey("desc")
    private String m_description;

    private List<String> m_genres;

    @JSONKey("productType")
    private int m_productType;

    private List<String> m_directors;

    @JSONKey("len")
    private String m_runningTime;

    @JSONKey("studio")
    private String m_studio;

    private Trailers m_trailers;

    // Cached actors, genre, and director string flattened from the corresponding lists
    private String m_actorString;
    private String m_genreString;
    private String m_directorString;

    /**
     * Create an instance of this class from a JSONObject. The list fields
     * (actors, genres, directors, trailers) are parsed separately.
     *
     * @param titleDetailObject JSONObject containing the JSON information for a
     *                          title detail call
     * @return Instance of this class
     * @throws Exception Thrown for malformed JSON or other parse errors
     */
    public static TitleDetail createFromJSONObject(JSONObject titleDetailObject) throws Exception {

        // After this method, actors, genres and directors are never null; they are empty when
        // absent or malformed. Trailers stay null when the array is missing or empty.
        TitleDetail td = JSONHelper.createObjectFromJSON(TitleDetail.class, titleDetailObject);

        td.setActors(parseOptionalDataWithDefaulting(titleDetailObject, Keys.STARRING));
        td.setGenres(parseOptionalDataWithDefaulting(titleDetailObject, Keys.GENRE));
        td.setDirectors(parseOptionalDataWithDefaulting(titleDetailObject, Keys.DIRECTOR));

        JSONArray trailersArray = titleDetailObject.optJSONArray(Keys.TRAILERS);
        if ((trailersArray != null) && (trailersArray.length() > 0)) {
            td.setTrailers(Trailers.createFromJSONArray(trailersArray));
        }

        return td;
    }

    /**
     * @return JSON string of this instance
     * @throws Exception thrown if an error occurs
     */
    public String toJSONString() throws Exception {
        JSONObject td = JSONHelper.toJSONObject(this);

        // Empty lists are left out of the JSON. Reading it back yields empty lists again, but a
        // null trailers collection.
        if (m_actors != null && m_actors.size() > 0) {
            JSONArray actors = new JSONArray();
            for (String s : m_actors) {
                actors.put(s);
            }
            td.put(Keys.STARRING, actors);
        }
        if (m_genres != null && m_genres.size() > 0) {
            JSONArray genres = new JSONArray();
            for (String s : m_genres) {
                genres.put(s);
            }
            td.put(Keys.GENRE, genres);
        }
        if (m_trailers != null && m_trailers.size() > 0) {
            td.put(Keys.TRAILERS, m_trailers.toJSONArray());
        }
        if (m_directors != null && m_directors.size() > 0) {
            JSONArray directors = new JSONArray();
            for (String s : m_directors) {
                directors.put(s);
            }
            td.put(Keys.DIRECTOR, directors);
        }

        return td.toString();
    }

    /**
     * Set the ID of this title.
     *
     * @param titleID integer id
     */
    public void setTitleID(int titleID) {
        m_titleID = titleID;
    }

    /**
     * Get the id of this title.
     *
     * @return The integer id of this title
     */
    public int getTitleID() {
        return m_titleID;
    }

    /**
     * Set the name of this title.
     *
     * @param name Display name as a string
     */
    public void setName(String name) {
        m_name = name;
    }

    /**
     * Get the name of this title.
     *
     * @return Name as a string
     */
    public String getName() {
        return m_name;
    }

    /**
     * Set the image relative URL for this title.
     *
     * @param imageURL Relative image URL
     */
    public void setImageURL(String imageURL) {
        m_imageURL = imageURL;
    }

    /**
     * Get the image relative URL for this title.
     *
     * @return Relative image URL
     */
    public String getImageURL() {
        return m_imageURL;
    }

    /**
     * Set the rating string for this title.
     *
     * @param rating String describing the rating
     */
    public void setRating(String rating) {
        m_rating = rating;
    }

    /**
     * Get the rating string for this title.
     *
     * @return Rating description string
     */
    public String getRating() {
        return m_rating;
    }

    /**
     * Set the rating description (the MPAA res text).
     *
     * @param ratingDescription Descriptive rating description
     */
    public void setRatingDescription(String ratingDescription) {
        m_ratingDescription = ratingDescription;
    }

    /**
     * Get the rating description (the MPAA res text).
     *
     * @return Rating description string
     */
    public String getRatingDescription() {
        return m_ratingDescription;
    }

    /**
     * Set the list of actors for this title.
     *
     * @param actors List of actor names as strings
     */
    public void setActors(List<String> actors) {
        m_actors = actors;
    }

    /**
     * Get the list of actors for this title.
     *
     * @return List of actor names as strings
     */
    public List<String> getActors() {
        return m_actors;
    }

    /**
     * Set the list of director names for this title.
     *
     * @param directors List of director names as strings
     */
    public void setDirectors(List<String> directors) {
        m_directors = directors;
    }

    /**
     * Get the director names for this title.
     *
     * @return List of director names as strings
     */
    public List<String> getDirectors() {
        return m_directors;
    }

    /**
     * Get the comma-separated director list for this title.
     *
     * @return Comma-separated list of director names as one string
     */
    public String getDirectorsString() {
        // An empty or null list produces null, which is not cached and is recomputed on each call.
        if (m_directorString == null) {
            m_directorString = toCommaSeparatedString(m_directors);
        }
        return m_directorString;
    }

    /**
     * @return Comma-separated list of actor names as one string
     */
    public String getActorsString() {

        if (m_actorString == null) {
            m_actorString = toCommaSeparatedString(m_actors);
        }

        return m_actorString;
    }

    /**
     * Set the description of this title.
     *
     * @param description Full description of this title
     */
    public void setDescription(String description) {
        m_description = description;
    }

    /**
     * Get the description of this title.
     *
     * @return Full description of this title
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * Set the list of genre strings describing this title.
     *
     * @param genres List of genre descriptions
     */
    public void setGenres(List<String> genres) {
        m_genres = genres;
    }

    /**
     * Get the list of genre strings describing this title.
     *
     * @return List of genre descriptions
     */
    public List<String> getGenres() {
        return m_genres;
    }

    public String getGenreString() {
        if (m_genreString == null) {
            m_genreString = toCommaSeparatedString(m_genres);
        }
        return m_genreString;
    }

    /**
     * @param productType the product type
     */
    public void setProductType(int productType) {
        m_productType = productType;
    }

    /**
     * @return the product type
     */
    public int getProductType() {
        return m_productType;
    }

    /**
     * Set the running time (length) of this title.
     *
     * @param runningTime Running time description
     */
    public void setRunningTime(String runningTime) {
        m_runningTime = runningTime;
    }

    /**
     * Get the running time (length) of this title.
     *
     * @return Running time description
     */
    public String getRunningTime() {
        return m_runningTime;
    }

    /**
     * Get the trailers collection for this title.
     *
     * @return Collection of trailers as a Trailers object
     */
    public Trailers getTrailers() {
        return m_trailers;
    }

    /**
     * Set the trailers collection for this title.
     *
     * @param trailers Collection of trailers as a Trailers object
     */
    public void setTrailers(Trailers trailers) {
        m_trailers = trailers;
    }

    /**
     * Get the studio name for this title.
     *
     * @return Studio name
     */
    public String getStudio() {
        return m_studio;
    }

    /**
     * Set the studio name for this title.
     *
     * @param studio Studio name
     */
    public void setStudio(String studio) {
        m_studio = studio;
    }

    /**
     * Get the cast and crew text for display.
     *
     * @return Cast and crew including actors and directors
     */
    public Spanned getCastAndCrew() {
        // A null actors or directors string is concatenated as the literal text "null".
        return Html.fromHtml("<b>Starring:</b> " + getActorsString() + "<br><br><b>Director:</b> " + getDirectorsString());
    }

    private static List<String> parseOptionalDataWithDefaulting(final JSONObject titleDetailObject, final String key) {
        JSONArray array = titleDetailObject.optJSONArray(key);
        List<String> list = new ArrayList<String>();
        // Parsing is all-or-nothing: one entry that fails getString clears the whole list, so
        // partial data is never returned.
        if ((array != null) && (array.length() > 0)) {
            try {
                int size = array.length();
                for (int i = 0; i < size; ++i) {
                    String entry = array.getString(i);
                    list.add(entry);
                }
            } catch (JSONException jsonException) {
                RBLogger.e((Object) null, "Exception parsing title detail key: '" + key + "'!", jsonException);
                list.clear();
            }
        }
        return list;
    }

    /**
     * Joins with a comma and a space, e.g. ["A", "B", "C"] gives "A, B, C". A null or empty list
     * gives null rather than "".
     */
    private String toCommaSeparatedString(List<String> list) {
        String result = null;
        if (list != null && list.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(list.get(0));
            for (int i = 1; i < list.size(); ++i) {
                buffer.append(", ").append(list.get(i));
            }
            result = buffer.toString();
        }
        return result;
    }

    private static class Keys {
        public static final String STARRING = "starring";
        public static final String GENRE = "genre";
        public static final String TRAILERS = "trailers";
        public static final String DIRECTOR = "director";
    }
}
