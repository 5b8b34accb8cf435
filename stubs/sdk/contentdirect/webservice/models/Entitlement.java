// Stand-in for sdk.contentdirect.webservice.models.Entitlement of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.BaseModel;

public class Entitlement extends BaseModel {
	private static final long serialVersionUID = 1L;
	public Integer ProductId;
}
