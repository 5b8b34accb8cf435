package sdk.contentdirect.webservice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import sdk.contentdirect.webservice.message.StorefrontPageBrandingFile;
import sdk.contentdirect.webservice.models.StorefrontBrandingItem;
import sdk.contentdirect.webservice.models.StorefrontPageBranding;

/**
 * Holds one process-wide instance built from a branding response. Lookups go through a
 * key-to-branding map, and the branding list is also written as JSON to the default shared preferences.
 */
public class BrandingFileManager {
	public static final String LOG_TAG = BrandingFileManager.class.getSimpleName();
	
	public static final String BRANDING_PREFS_NAME = "BrandingFileMap";
	
	public static BrandingFileManager mManager;
	private Context context;
	public HashMap<String, StorefrontPageBranding> mBrandings;
	public static SharedPreferences mSharedPreferences = null;
	
	public static boolean isCached = false;
	
	private BrandingFileManager(Context context, StorefrontPageBrandingFile.Response response) throws WebServiceException {
		this.context = context;
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		
		// The map is filled before the preferences write, so if filling it throws, nothing is
		// written and isCached stays false.
		populateBrandings(response.Brandings);
		
		mSharedPreferences.edit().putString(BRANDING_PREFS_NAME, new Gson().toJson(response.Brandings)).commit();
		
		//if we got this far without throwing an error, then we definitely have a cached file
		isCached = true;
	}	
	
	private void populateBrandings(List<StorefrontBrandingItem> items) {
		mBrandings = new HashMap<String, StorefrontPageBranding>();
		
		// When two items share a Key, the later one replaces the earlier one.
		for (StorefrontBrandingItem branding:items) {
			mBrandings.put(branding.Key, branding.Value);
		}
	}
	
	/**
	 * Gets the singleton instance of the BrandingFileManager
	 * @return Singleton instance of the BrandingFileManager
	 * @throws WebServiceException
	 */
	public static BrandingFileManager getInstance() throws WebServiceException {
		// Returns null until initialize has run. Each initialize call replaces the instance and
		// its map.
		return mManager;
	}
	
	/**
	 * Initializes the singleton instance of the BrandingFileManager
	 * @param context Context used to access the shared preferences
	 * @param response Response containing the storefront brandings
	 * @throws WebServiceException
	 */
	public static void initialize(Context context, StorefrontPageBrandingFile.Response response) throws WebServiceException {
		mManager = new BrandingFileManager(context, response);
	}
	
	
	/**
	 * Gets the branding based off the key
	 * @param key Key for the branding
	 * @return StorefrontPageBranding
	 */	
	public StorefrontPageBranding getBranding(String key) {
		if (mBrandings == null)
			loadCachedBrandings();
		
		return mBrandings.get(key);
	}
	
	public HashMap<String, StorefrontPageBranding> getEntireBranding() {
		if (mBrandings == null)
			loadCachedBrandings();
		
		return mBrandings;
	}	
	
	/**
	 * Loads the brandings from the cached shared preferences
	 */
	private void loadCachedBrandings() {		
		String brandingJSON = mSharedPreferences.getString(BRANDING_PREFS_NAME, null);
		Gson gson = new Gson();
		
		List<StorefrontBrandingItem> branding = gson.fromJson(brandingJSON, new TypeToken<List<StorefrontBrandingItem>>(){}.getType());
		
		populateBrandings(branding);
	}
	
	/**
	 * Gets the page id for the key
	 * @param key Branding key
	 * @return int page id or null if no branding exists
	 */
	public Integer getPageId(String key) {
		// A missing branding gives null, not 0, so callers must check before unboxing.
		Integer result = null;
		
		StorefrontPageBranding mPageBranding = getBranding(key);
		if (mPageBranding != null) {
			result = mPageBranding.StorefrontPageId;
		}
			
		return result;
	}

}
