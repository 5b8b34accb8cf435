/*
 * Wraps ProductStoreClient calls that read, save and remove DownloadedInfo records, building a
 * request object for each call and passing it to a client. Reads log failures and return null, and
 * writes log and swallow them. The first-play update reads one record by id, sets its first play
 * date once, may shorten its license expiry, then writes it back through saveDownloadedInfo. Only
 * saveDownloadedInfo reuses the cached client field; the other methods create a new client per
 * call.
 */
package sdk.contentdirect.db.helper;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.message.RetrieveActiveDownloadedInfoRequest;
import sdk.contentdirect.db.message.RetrieveDownloadedInfoByIdRequest;
import sdk.contentdirect.db.message.RetrieveDownloadsRequest;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.productstore.ProductStoreClient;
import sdk.contentdirect.productstore.ProductStoreException;

public class DownloadDbHelper {
	private static final String TAG = DownloadDbHelper.class.getSimpleName();
	
	private ProductStoreClient client;
	private Context context;
	private Date playDate;

	public DownloadDbHelper(Context context) {
		this.context = context;
	}

	public DownloadedInfo getDownloadInfo(int dbId) {
		try {
			RetrieveDownloadedInfoByIdRequest infoByIdRequest = new RetrieveDownloadedInfoByIdRequest(context);
			// The request ORs together every id in DbIds, so a one-element list selects the single
			// matching row.
			infoByIdRequest.DbIds = new ArrayList<Integer>(1);
			infoByIdRequest.DbIds.add(dbId);
			PersistAccessResponse result = new ProductStoreClient(context).RetrieveDownloadById(infoByIdRequest);
			// An empty or null result falls through to return null, which is the same value a
			// caught exception gives.
			if(result != null && result.itemList != null && !result.itemList.isEmpty()) {
				return (DownloadedInfo) result.itemList.get(0);
			}
		} catch (Exception ex) {
			CDLog.e(TAG, "retrieveDownloadedInfo: Exception: ", ex);
		}

		return null;
	}

	public void saveDownloadedInfo(DownloadedInfo info) {
		try {
			// The client is created lazily on the first save and then reused for later saves on
			// this helper.
			if (client == null) {
				client = new ProductStoreClient(context);
			}
			PersistAccessRequest<DownloadedInfo> request = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
			request.item = info;
			client.UpdateDownloadedInfo(request);
		} catch (Exception ex) {
			CDLog.e(TAG, "updateDownloadedInfo: Exception: ", ex);
		}
	}
	
	/**
	 * Requires a stored record for the id and, when post-playback hours are set, a non-null
	 * expiration date. Once a first play date is stored, later calls change nothing.
	 */
	public void getDownloadedInfoAndUpdateFirstPlayDateById(int downloadedInfoDbId, Date firstPlayDate) {
		this.playDate = firstPlayDate;
		DownloadedInfo downloadedInfo = getDownloadInfo(downloadedInfoDbId);
		if(downloadedInfo.FirstPlayDate == null) { //Only Update First Play Date if it's not set
			// With no date passed in, the current time becomes the first play date.
			downloadedInfo.FirstPlayDate = (playDate != null ? playDate : new Date());
			if(downloadedInfo.LicensePostInitialPlaybackHours != null) {
				Calendar expCal = Calendar.getInstance();
				expCal.setTime(downloadedInfo.FirstPlayDate);
				expCal.add(Calendar.HOUR_OF_DAY, downloadedInfo.LicensePostInitialPlaybackHours);
				// The expiry is only ever shortened. Example: first play at 10:00 with 48 hours
				// gives a cap of 10:00 two days later, so a stored expiry one week out is
				// replaced, while one a day out is kept.
				if(downloadedInfo.LicenseExpirationDate.after(expCal.getTime())) {
					downloadedInfo.LicenseExpirationDate = expCal.getTime();
				}
			}
			
			CDLog.d(TAG, "Updating license expiration infor for DownloadInfoId: " + downloadedInfo.dbId 
					+" FirstPlayDate: "+downloadedInfo.FirstPlayDate.toString()
					+" Expiration Date: "+downloadedInfo.LicenseExpirationDate
				);
			saveDownloadedInfo(downloadedInfo);
		}
	}
	
	/**
	 * Returns rows in the in-progress statuses listed by RetrieveActiveDownloadedInfoRequest. Only
	 * ProductStoreException is caught, and in that case null is returned.
	 */
	public List<DownloadedInfo> getAcviteDownloads() {
		List<DownloadedInfo> res = null;
		ProductStoreClient client = new ProductStoreClient(this.context);
	    RetrieveActiveDownloadedInfoRequest req = new RetrieveActiveDownloadedInfoRequest(this.context);
		try {
			PersistAccessResponse response = client.RetrieveActiveDownloads(req);
			res = response.itemList;
		} catch (ProductStoreException e) {
			CDLog.e(TAG, "Error retrieving downloads", e);
		}
		return res;
	}
	
	/**
	 * Passing false leaves out rows whose status is NotLoaded, and passing true returns every row.
	 */
	public List<DownloadedInfo> getDownloads(boolean includeNotLoadedDownloads) {
		List<DownloadedInfo> res = null;
		ProductStoreClient client = new ProductStoreClient(this.context);
		RetrieveDownloadsRequest req = new RetrieveDownloadsRequest(this.context);
		req.includeNotLoadedDownloads = includeNotLoadedDownloads;
		try {
			PersistAccessResponse response = client.RetrieveDownloads(req);
			res = response.itemList;
		} catch (ProductStoreException e) {
			CDLog.e(TAG, "Error retrieving downloads", e);
		}
		return res;
	}
	
	/**
	 * Filters are ANDed together. A null or 0 productId, a null or blank string, or a null or
	 * non-positive plan id is skipped rather than matched.
	 */
	public List<DownloadedInfo> getDownloads(Integer productId, String externalId, String productExternalId, 
			Integer entitledPricingPlanID, Integer productDeliveryCapabiliesId) {
		List<DownloadedInfo> res = null;
		ProductStoreClient client = new ProductStoreClient(this.context);
		RetrieveDownloadsRequest req = new RetrieveDownloadsRequest(this.context);
		req.ProductId = productId;
		req.ExternalId = externalId;
		req.ProductExternalId = productExternalId;
		req.EntitledPricingPlanId = entitledPricingPlanID;
		req.ProductDeliveryCapabilityId = productDeliveryCapabiliesId;
		try {
			PersistAccessResponse response = client.RetrieveDownloads(req);
			res = response.itemList;
		} catch (ProductStoreException e) {
			CDLog.e(TAG, "Error retrieving downloads", e);
		}
		return res;
	}
	
	/**
	 * Removal failures are logged and not rethrown, so callers cannot tell whether the row was
	 * deleted.
	 */
	public void deleteDownloadInfo(DownloadedInfo downloadedInfo) {
		try {
			PersistAccessRequest<DownloadedInfo> removeRequest = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
			removeRequest.item = downloadedInfo;
			ProductStoreClient client = new ProductStoreClient(this.context);
			client.RemoveDownloadedInfo(removeRequest);
			CDLog.i(TAG, "Deleted download info for download request... ");
		} catch (Exception e) {
			CDLog.e(TAG, "Failed to delete download info for download request... error:", e);
		}		
	}
}
