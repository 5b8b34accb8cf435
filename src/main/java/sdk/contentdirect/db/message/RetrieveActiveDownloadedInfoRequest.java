/*
 * Selects DownloadedInfo rows whose DownloadStatus is one of five in-progress states: downloading,
 * queued, suspended, started or paused. DownloadDbHelper.getAcviteDownloads runs this query.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveActiveDownloadedInfoRequest extends PersistAccessRequest<DownloadedInfo> {
	private Context context;

	public RetrieveActiveDownloadedInfoRequest(Context context) {
		super(DownloadedInfo.class);
		this.context = context;
    	// mSqliteHelper is the inherited field that the base request uses to reach the database.
    	mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(this.context);
	}
	@Override
	public void buildQuery() throws SQLException {
		// Each or() joins the clause built so far with the next eq, so the result is a single
		// chain of ORs over the five statuses.
		Where<DownloadedInfo, Integer> where = getQueryBuilder().where();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloading);
		where.or().eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadQueued);
		where.or().eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadSuspended);
		where.or().eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadStarted);
		where.or().eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadPaused);
	}

}
