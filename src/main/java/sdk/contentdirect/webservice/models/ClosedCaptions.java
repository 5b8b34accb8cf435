/*
 * Holds an in-stream caption flag and a list of caption settings.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class ClosedCaptions {
    public boolean HasInstream;
    public List<ClosedCaptionSetting> ClosedCaptionSettings;
}
