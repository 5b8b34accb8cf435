// Stand-in for cd.sdk.interfaces.IUserDeviceAuthInfo of the content playback SDK copy (not served, not in the first commit): written from its callers.
package cd.sdk.interfaces;

import java.util.List;

/** The signed-in user's and device's stored details. */
public interface IUserDeviceAuthInfo {
	void store();

	void clear();

	String getUserKey();

	void setUserKey(String _userKey);

	String getDeviceNickname();

	void setDeviceNickname(String _deviceNickname);

	String getAuthenticationKey();

	void setAuthenticationKey(String deviceAuthenticationKey);

	String getDeviceId();

	void setDeviceId(String deviceId);

	String getSerialNumber();

	void setSerialNumber(String _serialNumber);

	Integer getSubscriberId();

	void setSubscriberId(Integer _subscriberId);

	String getUserName();

	void setUserName(String _userName);

	Boolean getJoinUVDomainWasSuccessful();

	void setJoinUVDomainWasSuccessful(Boolean _joinUVDomainWasSuccessful);

	Boolean isUltraVioletLinked();

	void setIsUltraVioletLinked(Boolean _isUltraVioletLinked);

	String getMaxMPAA();

	void setMaxMPAA(String _maxMPAA);

	String getMaxVCHIP();

	void setMaxVCHIP(String _maxVCHIP);

	List<Integer> getGuidanceRatingCategories();

	void setGuidanceRatingCategories(List<Integer> _maxGRC);

	String getFirstName();

	void setFirstName(String mFirstName);

	String getLastName();

	void setLastName(String mLastName);

	String getEmail();

	void setEmail(String mEmail);
}
