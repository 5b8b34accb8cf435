// Stand-in for the DRM agent SDK's PlayReady SOAP fault (com.obmelia.drmagent.v2; the SDK is not
// served): the fault fields PlayReadyDRMLicenseAcquisitionHandler logs, read from the fault
// document by element name (any namespace prefix); a missing element reads as null.
package com.obmelia.drmagent.v2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayReadySoapError {

    private final String soap;

    public PlayReadySoapError(String soap) {
        this.soap = soap == null ? "" : soap;
    }

    private String element(String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "\\b[^>]*>(.*?)</(?:\\w+:)?" + name + ">",
                Pattern.DOTALL).matcher(soap);
        return m.find() ? m.group(1).trim() : null;
    }

    public String getFaultCode() {
        return element("faultcode");
    }

    public String getFaultString() {
        return element("faultstring");
    }

    public String getFaultActor() {
        return element("faultactor");
    }

    public String getStatusCode() {
        return element("StatusCode");
    }

    public String getServiceId() {
        return element("ServiceId");
    }

    public String getCustomData() {
        return element("CustomData");
    }

    public String getRedirectUrl() {
        return element("RedirectUrl");
    }
}
