/*
 * Selects DownloadedInfo rows that meet every supplied filter, ANDed together. By default it also
 * excludes rows in NotLoaded status, and a filter left unset is skipped.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveDownloadsRequest extends PersistAccessRequest<DownloadedInfo> {

    private Context context;
    public boolean includeNotLoadedDownloads;
    public Integer ProductId;
    public String ExternalId;
    public String ProductExternalId;
    public Integer EntitledPricingPlanId;
    public Integer ProductDeliveryCapabilityId;
    
    public RetrieveDownloadsRequest(Context context) {
        super(DownloadedInfo.class);
        this.context = context;
        mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(this.context);
    }

    @Override
    public void buildQuery() throws SQLException {
    	Where<DownloadedInfo, Integer> where = null;
    	// When includeNotLoadedDownloads is false, the first clause becomes NOT (DownloadStatus =
    	// NotLoaded).
    	if(!this.includeNotLoadedDownloads) {
    		where = getQueryBuilder().where();
    		where.not( where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusNotLoaded) );
    	}
    	// A ProductId of 0 is treated the same as null.
    	if(ProductId != null && ProductId != 0) {
    		where = nextClause(where).eq("ProductId", ProductId);
    	}
    	if(ExternalId != null && ExternalId.trim().length() > 0) {
    		where = nextClause(where).eq("ExternalId", ExternalId);
    	}
    	if(ProductExternalId != null && ProductExternalId.trim().length() > 0) {
    		where = nextClause(where).eq("ProductExternalId", ProductExternalId);
    	}
    	// Only a positive plan id adds a filter.
    	if(EntitledPricingPlanId != null && EntitledPricingPlanId > 0) {
    		where = nextClause(where).eq("EntitledPricingPlanId", EntitledPricingPlanId);
    	}
    }

    /**
     * The first filter starts the where clause, and each later one is chained with and(). Example:
     * with includeNotLoadedDownloads true, ProductId 4 and ExternalId "abc", the query becomes
     * ProductId=4 AND ExternalId='abc'.
     */
    private Where<DownloadedInfo, Integer> nextClause(Where<DownloadedInfo, Integer> where) throws SQLException {
    	return where == null ? getQueryBuilder().where() : where.and();
    }
}
