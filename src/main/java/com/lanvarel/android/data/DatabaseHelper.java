package com.lanvarel.android.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lanvarel.android.utils.RBLogger;

import java.sql.SQLException;

/**
 * DatabaseHelper class helps to abstract things like creating a new database,
 * connecting to an existing database, and creating DAOs for use by the rest of
 * the application.
 *
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

	// name of the database file
	private static final String DATABASE_NAME = "RBData.db";
	
	// any time you make changes to your database objects, you may have to increase the database version
	private static final int DATABASE_VERSION = 2;

	// the DAO objects used to access the tables
	private Dao<CacheEntry, Integer> m_cacheEntryDao = null;
	/**
	 * Each DAO is built on first use and then reused. The synchronized getters keep concurrent
	 * callers from racing on the null check.
	 */
	private Dao<Preference, Integer> m_preferenceDao = null;
	private Dao<Tag, Integer> m_tagDao = null;

	
	public DatabaseHelper(Context context) {
        // A null cursor factory selects SQLite's default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);		
	}
	
	/**
	 * This is called when the database is first created. Usually you should
	 * call createTable statements here to create the tables that will store
	 * your data.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			RBLogger.d(this, "Creating database");
			// A fresh install creates every table here, including Tag, so onUpgrade is only
			// reached from an older file.
			TableUtils.createTable(connectionSource, CacheEntry.class);
			TableUtils.createTable(connectionSource, Preference.class);
			TableUtils.createTable(connectionSource, Tag.class);
		} 
        catch (SQLException e) {
			// Only logged: the open continues and tables may be missing afterwards.
			RBLogger.e(this, "Unable to create database", e);
		}
	}

	/**
	 * This is called when your application is upgraded and it has a higher version number.
	 * You may use this to add new tables or alter existing ones.
	 */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        // Switches on the target version, not the old one. Case 2 falls through into case 3's
        // break, and any other target throws, which aborts opening the database.
        switch (newVersion) {

        case 2:
            try {
                // Create tag table for version 2.
                TableUtils.createTable(connectionSource, Tag.class);
            }
            catch (SQLException e) {
                RBLogger.e(this, "Unable to create tag table", e);
            }
        case 3:
            break;
        default:
            throw new RuntimeException("Version of DB is not supported " + newVersion);
        }
    }

	/**
	 * Returns the Database Access Object (DAO) for the CacheEntry class. it will
	 * create it or just give the cached value.
	 * 
	 * @return
	 * @throws SQLException
	 */
	public synchronized Dao<CacheEntry, Integer> getCacheEntryDao() throws SQLException {
		if(m_cacheEntryDao == null){
			m_cacheEntryDao = getDao(CacheEntry.class);
		}
		return m_cacheEntryDao;
	}
	
	public synchronized Dao<Preference, Integer> getPreferenceDao() throws SQLException{

		if(m_preferenceDao == null){
			m_preferenceDao = getDao(Preference.class);
		}
		return m_preferenceDao;
	}

    public synchronized Dao<Tag, Integer> getTagDao() throws SQLException{

        if(m_tagDao == null){
            m_tagDao = getDao(Tag.class);
        }
        return m_tagDao;
    }
}
