/*
 * Keeps one shared OrmLite helper for the contentdirect.db database; it creates the DownloadedInfo
 * table when the database is new and, for older stored versions, collects raw SQL steps and runs
 * them in order through the DownloadedInfo dao. Callers get the helper from the static
 * synchronized getter, then ask it for daos by model class. The DownloadedInfo dao is cached,
 * while other daos are fetched again on each call. deleteDatabase closes the helper, deletes the
 * file and clears the static instance, so the next getter call builds a new helper.
 */
package sdk.contentdirect.db.ormclient;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cd.sdk.lib.models.BaseModel;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.common.CDLog;

public class ORMSqliteHelper<T extends BaseModel> extends OrmLiteSqliteOpenHelper
{
	/**
	 * Set again on every getter call; onUpgrade and deleteDatabase depend on it being set.
	 */
	private static Context appContext;
	private static String logTag =  CDLog.makeLogTag(ORMSqliteHelper.class);
	
	/**
	 * Set only in onCreate, so it stays null when the database already existed.
	 */
	private ConnectionSource connectionSource;
	private static ORMSqliteHelper instance = null;
	
	private final static String dbName = "contentdirect.db";

	/**
	 * The upgrade thresholds compare against this value; for example, a stored version of 1610000
	 * is lower than 1612000, so onUpgrade runs with oldVersion 1610000.
	 */
	private final static int databaseVersion = 1612000;
	
	private ORMSqliteHelper(Context context)
	{
		super(context, dbName, null, databaseVersion);
	}
	
	/**
	 * The context only takes effect the first time; later calls return the existing helper and
	 * change only appContext.
	 */
	public static synchronized ORMSqliteHelper getORMSqliteHelperInstance(Context context)
	{
		appContext = context;
		
		if (instance == null)
			instance = new ORMSqliteHelper(context);
		
		return instance;
	}

	private Dao<T, Integer> simpleDao = null;
	private RuntimeExceptionDao<T, Integer> otherDataDao = null;
	private RuntimeExceptionDao<T, Integer> downloadedInfoDao = null;
	
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
	{
		this.connectionSource = connectionSource;
		
		try {
			CDLog.i(ORMSqliteHelper.class.getName(), "Creating DB (" +  dbName + " - " + databaseVersion + ")");

			// Only DownloadedInfo gets a table here; the tables for other models are not created
			// in this method.
			TableUtils.createTableIfNotExists(connectionSource, DownloadedInfo.class);		
		} catch (SQLException e)
		{
			CDLog.e(ORMSqliteHelper.class.getName(), "Can't create database", e);
			// Rethrown unchecked, so a failed create is not ignored when the database is opened.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource source, int oldVersion, int newVersion) {

		CDLog.i(ORMSqliteHelper.class.getName(), "****** UPGRADING DB FROM " + oldVersion + " to " + newVersion + " ********");

		try {
			// each step applies to every older version, so all matching steps run in order
			List<String> allSql = new ArrayList<String>();

			// Worked example: with oldVersion 1530000 the first two steps are skipped, and the
			// steps at 1542000, 1610000 and 1610001 are added in that order.
			if (oldVersion < 1520000) {
				allSql.add("ALTER TABLE 'downloadedinfo' ADD COLUMN EntitledPricingPlanId INTEGER;");
			}

			if (oldVersion < 1530000) {
				// Integer division on each non-null row, for databases stored before 1530000.
				allSql.add("UPDATE 'downloadedinfo' SET PlaybackDuration = PlaybackDuration / 60 WHERE PlaybackDuration IS NOT NULL");
			}

			// The second clause matches only version 1610000, which gets ChromecastDCId even
			// though it is past the 1542000 threshold.
			if ((oldVersion < 1542000)||((oldVersion >= 1610000) && (oldVersion < 1610001))) {
				allSql.add("ALTER TABLE 'downloadedinfo' ADD COLUMN ChromecastDCId INTEGER;");
			}

			if (oldVersion < 1610000) {
				allSql.add("ALTER TABLE 'downloadedinfo' ADD COLUMN ContentType INTEGER;");				
				allSql.add("ALTER TABLE 'downloadedinfo' ADD COLUMN AdditionalInfo VARCHAR;");	
			}					

			if (oldVersion < 1610001) {
				CDLog.d(logTag, "Running db upgrade scripts for 1610001");
				
				// Runs at once rather than being queued, so this table exists before the queued
				// INSERT runs.
				TableUtils.createTableIfNotExists(source, DownloadedInfo.class);
				
				// copy the old download rows into the new table
				allSql.add(String.format("INSERT INTO %s (AdditionalInfo, ChromecastDCId, ClosedCaptionFilePath, ClosedCaptionURL, ContentType, ContentURL, DownloadStatus, " +
						"EntitledPricingPlanId, FileSizeDownloadedBytes, FileSizeTotalBytes, FirstPlayDate, IsContentProtected, IsHDQuality, " +
						" IsReadyToPlay, IsUltraviolet, LicenseAcquired, LicenseExpirationDate, LicensePostInitialPlaybackHours, LocalVideoFilePath," +
						" PlaybackDuration, PlaybackProgress, PlaybackSecondsAvailable, ProductDeliveryCapabilityId, ProductEpisodeNumber, " +
						"ProductExternalId, ProductGuidanceRating, ProductGuidanceRatingCode, ProductGuidanceRatingFormatted, ProductId, " +
						"ProductIndexName, ProductName, ProductReferenceDate, ProductSeasonId, ProductSeasonNumber, ProductSeriesId, " +
						"ProductSeriesName, ProductShortDescription, ProductStructureTypeCode, ProductThumbnailUrl) " +
						"SELECT AdditionalInfo, ChromecastDCId, ClosedCaptionFilePath, ClosedCaptionURL, ContentType, ContentURL, DownloadStatus, " +
						"EntitledPricingPlanId, FileSizeDownloadedBytes, FileSizeTotalBytes, FirstPlayDate, IsContentProtected, IsHDQuality, " +
						" IsReadyToPlay, IsUltraviolet, LicenseAcquired, LicenseExpirationDate, LicensePostInitialPlaybackHours, LocalVideoFilePath, " +
						"PlaybackDuration, PlaybackProgress, PlaybackSecondsAvailable, ProductDeliveryCapabilityId, ProductEpisodeNumber, " +
						"ProductExternalId, ProductGuidanceRating, ProductGuidanceRatingCode, ProductGuidanceRatingFormatted, ProductId, " +
						"ProductIndexName, ProductName, ProductReferenceDate, ProductSeasonId, ProductSeasonNumber, ProductSeriesId, " +
						"ProductSeriesName, ProductShortDescription, ProductStructureTypeCode, ProductThumbnailUrl " +
						"FROM %s", "download", "downloadedinfo"));
				
				// delete old tables
				allSql.add("DROP TABLE downloadedinfo");
				// DROP TABLE has no IF EXISTS, so a missing table makes executeRaw throw, and the
				// statements after it do not run.
				allSql.add("DROP TABLE entitlement");
				allSql.add("DROP TABLE pricingplan");
				allSql.add("DROP TABLE pricingplanpolicy");
				allSql.add("DROP TABLE product");
				allSql.add("DROP TABLE productplanslookup");
				allSql.add("DROP TABLE purchasedproductpolicy");
				allSql.add("DROP TABLE uventitlementcontent");
				allSql.add("DROP TABLE videoContentExtensionData");
			}
		
			// run the scripts if there are any
			if (allSql.size() != 0)
			{
				CDLog.i(ORMSqliteHelper.class.getName(), "****** RUNNING UPGRADE SCRIPT FOR DOWNLOADINFO TABLE ********");
				
				// Goes through the static instance with appContext; the DownloadedInfo dao it
				// returns is cached as well.
				RuntimeExceptionDao<DownloadedInfo, Integer> infoDao = getORMSqliteHelperInstance(appContext).getDataDao(DownloadedInfo.class);

				// process
				for (String sql : allSql) {
					// Statements run in list order, which is the order the version checks added
					// them.
					infoDao.executeRaw(sql);
				}
			}
		}
		catch (Exception ex)
		{
			// The exception is logged and not rethrown, so the database open goes on.
			CDLog.e(ORMSqliteHelper.class.getName(), "!!!!!! ERROR RUNNING UPGRADE SCRIPTS... !!!!!! ", ex);
		}
	}
	
	/**
	 * Caches the dao of the most recently passed class; a different class replaces it.
	 */
	public synchronized Dao<T, Integer> getSimpleDao(Class<T> dao) throws SQLException
	{
		// Only one dao is cached; for example, asking for A, then B, then A again fetches a dao
		// three times.
		if ( simpleDao == null || !simpleDao.getDataClass().equals(dao))
		{
			simpleDao = (Dao<T, Integer>)getDao(dao);
		}
		
		return simpleDao;
	}

	public synchronized RuntimeExceptionDao<T, Integer> getDataDao(Class<T> clazz)
	{
		CDLog.v(ORMSqliteHelper.class.getName(), "Dao Class name:" + clazz.getSimpleName());
		
		RuntimeExceptionDao<T, Integer> dataModelDao = null;
		
		// the DownloadedInfo dao is cached; other daos are fetched on every call
		if (DownloadedInfo.class.getSimpleName().equalsIgnoreCase(clazz.getSimpleName()))
		{
			if (downloadedInfoDao == null)
			{
				downloadedInfoDao = (RuntimeExceptionDao)getRuntimeExceptionDao(clazz);
			}
			
			dataModelDao = downloadedInfoDao;
		}
		else
		{
			// Replaced on every call, so the field holds only the most recently requested
			// non-DownloadedInfo dao.
			otherDataDao = (RuntimeExceptionDao)getRuntimeExceptionDao(clazz);
			dataModelDao = otherDataDao;
		}
		
		return dataModelDao;
	}
	
	public synchronized int cleanTable(Class<T> tableConfig) throws SQLException
	{
		// onCreate only runs for a new database, so fall back to the helper's own connection source
		ConnectionSource source = connectionSource != null ? connectionSource : getConnectionSource();
		// Returns the number of rows that clearTable reports.
		return TableUtils.clearTable(source, tableConfig);
	}
	
	public boolean deleteDatabase() 
	{
		boolean isDeleted= false;
		
		// Uses the same lock as the static synchronized getter, so no helper can be created while
		// the delete is running.
		synchronized (ORMSqliteHelper.class)
		{
			if (instance != null)
				instance.close();
			// The file is deleted only after the helper is closed; appContext must already have
			// been set by a getter call.
			isDeleted = appContext.deleteDatabase(dbName);
			instance = null;
		}
		
		return isDeleted;
	}
	
	
	@Override
	public void close() 
	{
		super.close();
		
		// After close, these two daos are fetched again the next time they are asked for.
		otherDataDao = null;
		simpleDao = null;
	}	
	
}
