// Stand-in for sdk.contentdirect.webservice.models.ApplicationSettingBrowse of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The device's browse settings, over the browse settings codes it is made from. */
public class ApplicationSettingBrowse {
	public final CustomApplicationSettings settings;

	public ApplicationSettingBrowse(CustomApplicationSettings settings) {
		this.settings = settings;
	}
}
