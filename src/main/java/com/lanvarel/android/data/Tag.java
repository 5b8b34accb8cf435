/*
 * Tag is an ORMLite table row for one tracking event: a generated row id, an event id taken from
 * the TAG_ constants, a free-text value and a GMT timestamp fixed when the object is built.
 * Instance writes and static queries each get the shared DatabaseHelper from OpenHelperManager,
 * use its Tag DAO and release the helper in a finally block. The static lookups log failures and
 * return null instead of throwing. toJSONObject turns a row into the JSON object used for sending
 * it.
 */
package com.lanvarel.android.data;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * General Tracking Info.
 */
public class Tag extends BaseDaoEnabled<Tag, Integer>{

    // Define tag Ids
    public static final int TAG_TITLE_VIEWED_ID = 1;
    public static final int TAG_GENRE_ID = 2;
    public static final int TAG_FORMAT_ID = 3;
    public static final int TAG_RATING_ID = 4;
    public static final int TAG_TITLE_SEARCH_ID = 5;
    public static final int TAG_NULL_SEARCH_ID = 6;
    public static final int TAG_TRAILER_WATCHED_ID = 7;
    public static final int TAG_KIOSK_SELECTED_ID = 11;
    public static final int TAG_ADD_TO_CART_ID = 12;
    public static final int TAG_REMOVE_FROM_CART_ID = 13;
    public static final int TAG_APP_OPEN_ID = 15;
    public static final int TAG_RESERVED_ID = 16;
    public static final int TAG_RICH_PUSH_MESSAGE_VIEWED = 17;
    public static final int TAG_RICH_MESSAGE_ACTION = 18;
    public static final int TAG_INVOICE_ID = 19;

    /**
     * The database assigns this key when the row is inserted, so it stays 0 on a new Tag until
     * create() succeeds; it is unrelated to mTagId.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int mId;

    /**
     * Holds one of the TAG_ constants; getTag filters on this "tag_id" column.
     */
    @DatabaseField(columnName = "tag_id", index = true)
    private int mTagId;

    @DatabaseField(columnName = "value", index = true)
    private String mTagValue;

    /**
     * Kept as formatted text, not a date column; every field in the pattern has a fixed width, so
     * sorting the strings gives time order for four-digit years.
     */
    @DatabaseField(columnName = "time", index = true)
    private String mTimeStamp;

    /**
     * Key names for toJSONObject only; the time goes out under "datetime" although its column is
     * named "time".
     */
    private static final String JSON_ID_KEY = "id";
    private static final String JSON_VALUE_KEY = "value";
    private static final String JSON_TIME_KEY = "datetime";


    /**
     * The time is taken when the object is built, not when create() runs, so a Tag held for a
     * while before saving keeps its earlier time.
     */
    public Tag() {
        // creation time, formatted in GMT
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd'T'HH:mm:ss", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        mTimeStamp = df.format(System.currentTimeMillis());
        TimeZone.getAvailableIDs();
    }


    public int getID(){
        return mId;
    }

    public int getTagId(){ return mTagId; }

    public void setTagId(int tagId){ mTagId = tagId; }

    public String getTagValue(){ return mTagValue; }

    public void setTagValue(String tagValue){ mTagValue = tagValue; }

    public String getTimeStamp(){ return mTimeStamp; }

    /**
     * The DAO has to be set before super.create(), because BaseDaoEnabled runs its writes through
     * that DAO; a successful insert also fills mId. update and delete below follow the same steps.
     */
    @Override
    public int create() throws SQLException{

        DatabaseHelper dbHelper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);
        try{
            setDao(dbHelper.getTagDao());
            return super.create();
        }
        finally{
            if(dbHelper != null){
                OpenHelperManager.releaseHelper();
            }
        }
    }

    @Override
    public int update() throws SQLException{

        DatabaseHelper dbHelper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);
        try{
            setDao(dbHelper.getTagDao());
            return super.update();
        }
        finally{
            if(dbHelper != null){
                OpenHelperManager.releaseHelper();
            }
        }
    }

    @Override
    public int delete() throws SQLException{

        DatabaseHelper dbHelper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);
        try{
            setDao(dbHelper.getTagDao());
            return super.delete();
        }
        finally{
            if(dbHelper != null){
                OpenHelperManager.releaseHelper();
            }
        }
    }

    /**
     * Retrieve all the Tags available in the db.
     *
     * @return a list of all the tags in the db.
     */
    public static List<Tag> getAll(){

        // On any failure this returns null, not an empty list, so callers have to check for null.
        DatabaseHelper helper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

        try{

            try{
                Dao<Tag, Integer> preferenceDao = helper.getTagDao();
                return preferenceDao.queryForAll();
            }
            catch(Exception ex){
                RBLogger.e(Tag.class, "Failed to query for all tags", ex);
                return null;
            }
        }
        finally{
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * All given rows are deleted by their ids in a single DAO call. A failure is only logged, so
     * the caller cannot tell whether the rows are gone.
     */
    public static void removeTags(List<Tag> tags) {

        DatabaseHelper helper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

        try{

            Dao<Tag, Integer> dao = helper.getTagDao();
            dao.delete(tags);

        } catch (Exception e) {
            RBLogger.e(Tag.class, "Failed to delete all sent tags", e);
        }
        finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Get all the stored tags that are mapped to certain field names
     * plus values.
     *
     * @param fieldNames_Values - a map of filter values for the tags.
     *
     * @return a list of results.
     */
    public static List<Tag> getTagsFromMap(Map<String, Object> fieldNames_Values){

        DatabaseHelper helper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

        try{
            try{
                Dao<Tag, Integer> preferenceDao = helper.getTagDao();
                return preferenceDao.queryForFieldValues(fieldNames_Values);
            }
            catch(Exception e){
                RBLogger.e(Tag.class, "Failed to query for mapped tags", e);
                return null;
            }
        }
        finally{
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Get the tag with the name specified.
     *
     * @param name - the name of the tag to retrieve.
     *
     * @return a tag with the name requested.
     */
    public static Tag getTag(String name){

        DatabaseHelper helper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);
        try{
            try{

                Dao<Tag, Integer> preferenceDao = helper.getTagDao();

                // The name must be a decimal number, because it is turned into an Integer for the
                // tag_id column. A null or non-numeric name throws NumberFormatException, which
                // the catch below turns into a null result. The SelectArg passes the value as a
                // bound parameter instead of putting it into the SQL text.
                QueryBuilder<Tag, Integer> queryBuilder = preferenceDao.queryBuilder();

                // filter by the tag_id column, which holds the tag's name (its id)
                queryBuilder.where().eq("tag_id", new SelectArg(Integer.valueOf(name)));

                PreparedQuery<Tag> query = queryBuilder.prepare();

                // return and get the first result
                return preferenceDao.queryForFirst(query);
            }
            catch(Exception e){
                RBLogger.e(Tag.class, "Failed to query for tag", e);
                return null;
            }
        }
        finally{
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * If a put throws JSONException, the error is logged and the partly filled object is still
     * returned. Under the org.json rules, putting a null mTagValue removes the "value" key.
     */
    public JSONObject toJSONObject(){
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(JSON_ID_KEY, mTagId);
            jObj.put(JSON_VALUE_KEY, mTagValue);
            jObj.put(JSON_TIME_KEY, mTimeStamp);
        } catch (JSONException e) {
            RBLogger.e(this, "Failed to convert tag to JSON", e);
            e.printStackTrace();
        }
        return jObj;
    }
}
