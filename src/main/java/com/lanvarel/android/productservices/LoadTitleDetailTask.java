/*
 * Loads a title's detail by rollup ID, preferring a cached JSON copy and falling back to the
 * product proxy, then attaches H.264 trailer renditions found through the Brightcove read API. A
 * cached detail that lacks trailers gets them fetched, and the entry is rewritten only if some
 * were found. A freshly fetched detail is cached whether or not trailers were found. Before
 * returning, trailers are sorted and the detail goes under "titleDetail"; failures go under
 * "error".
 */
package com.lanvarel.android.productservices;

import com.brightcove.mobile.mediaapi.ReadAPI;
import com.brightcove.mobile.mediaapi.model.Rendition;
import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.MediaDeliveryTypeEnum;
import com.brightcove.mobile.mediaapi.model.enums.VideoCodecEnum;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.CacheEntry;
import com.lanvarel.android.data.CacheService;
import com.lanvarel.android.model.TitleDetail;
import com.lanvarel.android.model.Trailer;
import com.lanvarel.android.model.Trailers;
import com.lanvarel.android.proxies.ProductProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONObject;

public class LoadTitleDetailTask extends BaseAsyncTask {
	private static final String BC_READ_TOKEN = "YOUR_BRIGHTCOVE_READ_TOKEN";
	/**
	 * Sent to getTitleDetail as its second argument alongside the rollup ID.
	 */
	private static final int MAX_DESC_LENGTH = 1000;
	
	/**
	 * ProductService.loadTitleDetail fills these with the literal strings "url" and "rollupid",
	 * which must stay equal to these values.
	 */
	public static final String ROLLUP_ID_KEY = "rollupid";
	public static final String URL_KEY = "url";
	
	public LoadTitleDetailTask(AsyncCallback parentCallback) {
		super(parentCallback);
	}

	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> taskResult = new HashMap<String, Object>();
		
		try {
			// Get the parameters
			Map<String, Object> parameters = params[0];
			String url = (String) parameters.get(URL_KEY);
			Integer rollupId = (Integer) parameters.get(ROLLUP_ID_KEY);
			// The rollup ID is appended to a fixed prefix; for example, rollup 42 gives
			// createCacheKey("__PRODUCTDETAIL42").
			String cacheKey = CacheEntry.createCacheKey("__PRODUCTDETAIL" + rollupId);
			TitleDetail titleDetail = null;
			
			CacheEntry entry = CacheService.getInstance().getEntry(cacheKey);
			if (entry != null) {
				byte[] data = entry.getData();
				// Empty data, or JSON that fails to parse, leaves titleDetail null, which sends
				// the flow to the proxy below.
				if (data != null && data.length > 0) {
					titleDetail = titleDetailFromData(data);
					// Trailers are retried only when missing; if the lookup still yields null, the
					// cache is left as it was and the detail is returned without trailers.
					if (titleDetail != null && titleDetail.getTrailers() == null) {
						Trailers trailers = loadTrailers(titleDetail.getTitleID());
						if (trailers != null) {
							titleDetail.setTrailers(trailers);
							
							// Trailers were added...update cache entry.
							createCacheEntry(cacheKey, titleDetail);
						}
					}
				}
			}
			
			// Reached on a cache miss or when the cached bytes could not be used.
			if (titleDetail == null) {				
				ProductProxy proxy = new ProductProxy(url);
				Map<String, Object> proxyResult = proxy.getTitleDetail(rollupId, MAX_DESC_LENGTH);
				
				// A proxy error is passed through unchanged, and nothing is cached in that case.
				if (proxyResult.containsKey("error")) {
					taskResult.put("error", proxyResult.get("error"));
				} else {
					JSONObject data = (JSONObject)proxyResult.get("data");
					if (data == null) {
						RBError error = new RBError("Proxy did not return data", -999);
						taskResult.put("error", error);
					} else {
						titleDetail = TitleDetail.createFromJSONObject(data);
						// loadTrailers may return null; the detail is cached anyway, so the next
						// cache hit tries trailers again.
						titleDetail.setTrailers(loadTrailers(titleDetail.getTitleID()));
						createCacheEntry(cacheKey, titleDetail);
					}
					
				}
			} 
			
			if (titleDetail != null) {
				if (titleDetail.getTrailers() != null) {
					// Runs on both the cached and the fresh path, so callers always get trailers
					// in the order Trailers.sort defines.
					titleDetail.getTrailers().sort();
				}
				taskResult.put("titleDetail", titleDetail);
			}
		} catch (Exception e) {
			RBError error = new RBError(e);
			taskResult.put("error", error);
		}
		
		return taskResult;
	}

	/**
	 * Decodes with the platform default charset, the same one getBytes uses in createCacheEntry,
	 * and returns null instead of throwing on bad JSON.
	 */
	private TitleDetail titleDetailFromData(byte[] data) {
		TitleDetail td = null;
		
		try {
			String jsonString = new String(data);
			JSONObject jsonObject = new JSONObject(jsonString);
			td = TitleDetail.createFromJSONObject(jsonObject);
		} catch (Exception ex) {
			RBLogger.e(this, "Failed to create Title Detail from json data", ex);
		}
			
		return td;
	}
	
	/**
	 * Returns null when the lookup fails or finds no video, and an empty Trailers when the video
	 * has no H.264 renditions; all exceptions are caught here despite the throws clause.
	 */
	private Trailers loadTrailers(int titleID) throws Exception {
		Trailers trailers = null;
		
		try {
			Logger APILogger = Logger.getLogger("BCAndroidAPILogger");
			ReadAPI brightCove = new ReadAPI(BC_READ_TOKEN);
			brightCove.setMediaDeliveryType(MediaDeliveryTypeEnum.HTTP);
			brightCove.setLogger(APILogger);
			
			
			Video video = null;
			
			try {
				// The reference ID is the title ID in decimal, so 1234 becomes "1234"; lookup
				// errors are logged at info level and treated as no video.
				video = brightCove.findVideoByReferenceId(String.format("%d", titleID), null, null);
			} catch (Exception ex) {
				RBLogger.i(this, "Exception querying trailer video from Brightcove, setting video to null...");
				video = null;
			}
			
			if (video == null) {
				trailers = null;
			} else {
				List<Rendition> renditions = video.getRenditions();
	
				trailers = new Trailers();
				// Only H.264 renditions become trailers, each keeping its URL and encoding rate.
				for (Rendition rendition : renditions) {
					if (rendition.getVideoCodec() == VideoCodecEnum.H264) {
						RBLogger.d(this,rendition.getUrl() + " " + rendition.getEncodingRate());
						trailers.add(new Trailer(rendition.getUrl(), rendition.getEncodingRate()));
					}
				}
			}
		} catch (Exception e) {
			RBLogger.e(this, "Loading trailers failed", e);
		}
		
		return trailers;
	}
	
	/**
	 * Serializes the detail to JSON bytes under type "titles". Exceptions propagate to
	 * doInBackground, which reports them as an error without returning the detail.
	 */
	private void createCacheEntry(String cacheKey, TitleDetail titleDetail) throws Exception {
		String jsonString = titleDetail.toJSONString();
		
		// Create the cache entry
		final CacheEntry entry = new CacheEntry();
		entry.setCacheKey(cacheKey);
		entry.setType("titles");
		entry.setData(jsonString.getBytes());
		
		// Add the title detail to the cache...
		CacheService.getInstance().addEntry(entry);
	}
}
