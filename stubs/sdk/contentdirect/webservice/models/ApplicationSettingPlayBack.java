// Stand-in for sdk.contentdirect.webservice.models.ApplicationSettingPlayBack of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's playback settings. The SDK copy names none of their setting keys, so they keep
 * their defaults until ApplicationSettings sets them.
 */
public class ApplicationSettingPlayBack {
	public int MaxBitrate;
	public boolean SideLoadCaptionsForStreaming;
	private int playerRewindSeconds;
	private int maxHoursPostInitialAccess;
	private final List<String> guidanceRatingsRequiringPinValidation = new ArrayList<String>();

	public ApplicationSettingPlayBack(Code deviceConfig, CustomApplicationSettings customApplicationSettings) {
	}

	public int getPlayerRewindSeconds() {
		return playerRewindSeconds;
	}

	public int getMaxHoursPostInitialAccessSetting() {
		return maxHoursPostInitialAccess;
	}

	public void setMaxHoursPostInitialAccessSetting(Integer hours) {
		maxHoursPostInitialAccess = hours;
	}

	public List<String> getGuidanceRatingsRequiringPinValidation() {
		return guidanceRatingsRequiringPinValidation;
	}
}
