// Stand-in for sdk.contentdirect.webservice.models.ApplicationSettingChromecast of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import cd.sdk.interfaces.IApplicationSettingChromecast;

/** The device's Chromecast settings (nothing reads them: no cast device is found). */
public class ApplicationSettingChromecast implements IApplicationSettingChromecast {
	public ApplicationSettingChromecast(Code deviceConfig, CustomApplicationSettings customApplicationSettings) {
	}
}
