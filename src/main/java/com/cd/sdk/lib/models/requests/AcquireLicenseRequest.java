/*
 * Request data for acquiring a DRM license, from which getlicenseAcquisitionURL derives the
 * license endpoint.
 */
package com.cd.sdk.lib.models.requests;

public class AcquireLicenseRequest extends RequestBase{

	public String contentURL;
	public String authToken;
	public String ServicesDomain;
	
	public String getlicenseAcquisitionURL() {
		if (ServicesDomain != null && !ServicesDomain.isEmpty()) {
			String startsWithHttps = "https://";
			String fullDomain = ServicesDomain;
			if (!ServicesDomain.startsWith(startsWithHttps)) {
				fullDomain = startsWithHttps + "services." + ServicesDomain;
			}
			fullDomain+= "/current/PlayReadyRightsManager.asmx";
			return fullDomain;
		}
		return null;
	}
}
