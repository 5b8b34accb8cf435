/*
 * Selects DownloadedInfo rows whose ProductId appears in a list of entitlements, using a single IN
 * clause.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;
import sdk.contentdirect.webservice.models.Entitlement;

public class RetrieveDownloadedInfoForValidateEntitlement extends PersistAccessRequest<DownloadedInfo> {
    private static final String TAG = RetrieveDownloadedInfoForValidateEntitlement.class.getSimpleName();
    private Context context;
    /**
     * Must be set and non-null before buildQuery runs, because buildQuery reads its size directly.
     */
    public List<Entitlement> entSummaryList;

    public RetrieveDownloadedInfoForValidateEntitlement(Context context) {
        super(DownloadedInfo.class);
        this.context = context;
    	mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(this.context);
    }

    @Override
    public void buildQuery() throws SQLException {
        QueryBuilder<DownloadedInfo, Integer> queryBuilder = getQueryBuilder();
        List<Integer> productIds = new ArrayList<Integer>();
        // Collects each entitlement's ProductId in list order. Duplicates are kept, which is
        // harmless inside IN.
        for(int i=0;i<entSummaryList.size(); i++) {
        	productIds.add(entSummaryList.get(i).ProductId);
        }
        queryBuilder.where().in("ProductId", productIds);
    }
}
