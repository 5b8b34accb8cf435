/*
 * Selects DownloadedInfo rows that match any supplied product identifier: ProductId, ExternalId or
 * ProductExternalId. Identifiers that fail their validity check are left out of the OR.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveDownloadedInfoByProductRequest extends
		PersistAccessRequest<DownloadedInfo> {
	
	public int DbId;
	public Integer ProductId;
	public String ExternalId;
	public String ProductExternalId;
	private Context context;
	
    public RetrieveDownloadedInfoByProductRequest(Context context) {
        super(DownloadedInfo.class);
        this.context = context;
        mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(this.context);
    }

	@Override
	public void buildQuery() throws SQLException {
		
		QueryBuilder<DownloadedInfo, Integer> queryBuilder = getQueryBuilder();
		Where<DownloadedInfo, Integer> where = queryBuilder.where();
		// Each check adds a clause only for a valid value. For example, ProductId 5, a blank
		// ExternalId and ProductExternalId "x" produce ProductId=5 OR ProductExternalId='x'.
		if(isProductIdValid()) {
			where.eq("ProductId", this.ProductId);
		}
		if(isExternalIdValid()) {
			// or() is placed only when an earlier clause exists to join, so the condition never
			// starts with a dangling OR.
			if(isProductIdValid()) { //OR
				where.or();
			}
			where.eq("ExternalId", this.ExternalId);
		}
		if(isProductExternalIdValid()) {
			if(isProductIdValid() || isExternalIdValid()) { //OR
				where.or();
			}
			where.eq("ProductExternalId", this.ProductExternalId);
		}
	}
	
	/**
	 * Zero and negative ids count as absent.
	 */
	public boolean isProductIdValid() {
		return this.ProductId != null && this.ProductId.intValue() > 0;
	}

	/**
	 * A string made only of whitespace counts as absent, because it is trimmed before its length
	 * is checked.
	 */
	public boolean isExternalIdValid() {
		return this.ExternalId != null && this.ExternalId.trim().length() > 0;
	}
	
	public boolean isProductExternalIdValid() {
		return this.ProductExternalId != null && this.ProductExternalId.trim().length() > 0;
	}

}
