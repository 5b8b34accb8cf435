// Stand-in for sdk.contentdirect.webservice.models.Media of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.ArrayList;
import java.util.List;

/** A playable media item of a title, with its caption files. */
public class Media {
	public Integer Id;
	public ClosedCaptions ClosedCaptions;

	/**
	 * The caption files to fetch beside the stream, named "type1", "type2", ... in their order;
	 * null when the media has none.
	 */
	public List<SideloadedCaption> getSideloadedCaptions(String type) {
		if (ClosedCaptions == null || ClosedCaptions.ClosedCaptionSettings == null || ClosedCaptions.ClosedCaptionSettings.isEmpty())
			return null;
		List<SideloadedCaption> captions = new ArrayList<SideloadedCaption>();
		int n = 0;
		for (ClosedCaptionSetting setting : ClosedCaptions.ClosedCaptionSettings)
			if (setting.Url != null)
				captions.add(new SideloadedCaption(SideloadedCaption.getGenericCaptionName(type, ++n), setting.Language, setting.Url));
		return captions;
	}
}
