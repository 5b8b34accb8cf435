package com.lanvarel.android.data;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * A Preference represents a key-value pair that can be stored locally.
 *
 */
public class Preference extends BaseDaoEnabled<Preference, Integer>{

	/**
	 * Row id assigned by the database on create(); it stays 0 on an unsaved instance.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int m_id;
	
	/**
	 * Indexed but not unique: several rows may share a name, and getPreference returns only the
	 * first.
	 */
	@DatabaseField(index = true, columnName = "name")
	private String m_name;
	
	@DatabaseField(index = true, columnName = "value")
	private String m_value;
	
	public int getID(){
		return m_id;
	}
	
	public String getName(){
		return m_name;
	}
	
	public void setName(String val){
		m_name = val;
	}
	
	public String getValue(){
		return m_value;
	}
	
	public void setValue(String val){
		m_value = val;
	}
	
	@Override
	public int create() throws SQLException{

	    // BaseDaoEnabled needs a DAO before create/update/delete, so one is attached on each call.
	    // Every getHelper is paired with releaseHelper in finally to keep the helper's usage count
	    // balanced.
	    DatabaseHelper dbHelper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);
	    try{
	    	setDao(dbHelper.getPreferenceDao());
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
	    	setDao(dbHelper.getPreferenceDao());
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
	    	setDao(dbHelper.getPreferenceDao());
	    	return super.delete();
	    }
	    finally{
	    	if(dbHelper != null){
	            OpenHelperManager.releaseHelper();
	    	}
	    }		
	}
	
	/**
	 * Retrieve all the Preferences available in the db.
	 * 
	 * @return a list of all the preferences in the db.
	 */
	public static List<Preference> getAll(){

		// Returns null rather than an empty list when the query fails; the helper is still
		// released.
		DatabaseHelper helper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);
		
		try{
		
			try{
			    Dao<Preference, Integer> preferenceDao = helper.getPreferenceDao();
			    return preferenceDao.queryForAll();
			}
			catch(Exception ex){
				RBLogger.e("redbox", "Failed to query for all preferences", ex);
				return null;
			}				
		}
		finally{
            OpenHelperManager.releaseHelper();
		}
	}
	
	/**
	 * Get all the stored preferences that are mapped to certain field names
	 * plus values. I.e. Map("name","myName", "value", "myVal")
	 * 
	 * @param fieldNames_Values - a map of filter values for the preferences.
	 * 
	 * @return a list of results.
	 */
	public static List<Preference> getPreferencesFromMap(Map<String, Object> fieldNames_Values){
		
		DatabaseHelper helper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);
		
		try{
		    try{
			    Dao<Preference, Integer> preferenceDao = helper.getPreferenceDao();
			    // Map keys are column names ("name", "value"), not the Java field names. The
			    // result is null on failure.
			    return preferenceDao.queryForFieldValues(fieldNames_Values);
		    }
		    catch(Exception e){
		    	RBLogger.e("redbox", "Failed to query for mapped preferences", e);
		    	return null;
		    }
		}
		finally{
            OpenHelperManager.releaseHelper();		
		}
	}		
	
	/**
	 * Get the preference with the name specified.
	 * 
	 * @param name - the name of the preference to retrieve.
	 * 
	 * @return a preference with the name requested.
	 */
	public static Preference getPreference(String name){
		
		DatabaseHelper helper = OpenHelperManager.getHelper(ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);
		try{
			try{
		
		        Dao<Preference, Integer> preferenceDao = helper.getPreferenceDao();
			
			    QueryBuilder<Preference, Integer> queryBuilder = preferenceDao.queryBuilder();
			
			    // filter by the preference name
			    queryBuilder.where().eq("name", name);
			
			    PreparedQuery<Preference> query = queryBuilder.prepare();
			
			    // return and get the first result
			    return preferenceDao.queryForFirst(query);
			}
			catch(Exception e){
				RBLogger.e("redbox", "Failed to query for preference", e);
				// A failed query and a missing row both come back as null.
				return null;
			}					
		}
		finally{
            OpenHelperManager.releaseHelper();		
		}	
	}
}
