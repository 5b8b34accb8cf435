/*
 * Carries one dao call's result: a created row's id, a single item, a list, or a delete-success
 * flag.
 */
package sdk.contentdirect.db.orm;

import com.cd.sdk.lib.models.BaseModel;

import java.util.List;

import sdk.contentdirect.common.message.ResponseBase;

public class PersistAccessResponse<T extends BaseModel> extends ResponseBase {
	
	public Integer id;
	public T item;
	public List<T> itemList;
	
	public boolean isSuccess;
}
