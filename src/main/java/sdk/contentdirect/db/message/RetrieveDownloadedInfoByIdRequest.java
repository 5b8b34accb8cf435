/*
 * Selects DownloadedInfo rows whose dbId is any of the ids in DbIds, combined into one OR
 * condition.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveDownloadedInfoByIdRequest extends PersistAccessRequest<DownloadedInfo> {

    private Context context;
    
    public ArrayList<Integer> DbIds;
    
    public RetrieveDownloadedInfoByIdRequest(Context context) {
        super(DownloadedInfo.class);
        this.context = context;
        mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(this.context);
    }

    @Override
    public void buildQuery() throws SQLException {
    	// With a null or empty DbIds, no where clause is added to the builder.
    	if(DbIds != null && !DbIds.isEmpty()) {
    		QueryBuilder<DownloadedInfo, Integer> queryBuilder = getQueryBuilder();
    		Where<DownloadedInfo, Integer> where = queryBuilder.where();
    		// For ids [3,7,9]: eq 3; then eq 7 followed by or(2) gives (3 OR 7); then eq 9
    		// followed by or(2) gives ((3 OR 7) OR 9). The first id has no partner clause, so it
    		// skips the or.
    		for(int i = 0; i< DbIds.size(); i++) {
    			where.eq("dbId", DbIds.get(i));
    			if(i >0 && i< DbIds.size()) {
    				//Build Criteria for "OR" of IDs 
    				where.or(2);
    			}
    			
    		}
    	}
    }

}
