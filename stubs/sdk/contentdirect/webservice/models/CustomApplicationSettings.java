// Stand-in for sdk.contentdirect.webservice.models.CustomApplicationSettings of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom settings codes of an app version, kept as JSON on the device: a setting is the
 * additional property of that name in the first code that has it.
 */
public class CustomApplicationSettings {
	public String AppVersion;
	public List<Code> Codes = new ArrayList<Code>();

	public CustomApplicationSettings() {
	}

	public CustomApplicationSettings(String appVersion) {
		AppVersion = appVersion;
	}

	public void addCode(Code code) {
		Codes.add(code);
	}

	/** The value of the setting named key, or null when no code has it. */
	public String getValueForKey(String key) {
		for (Code code : Codes) {
			if (code.AdditionalPropertyMap == null)
				code.convertToMap();
			if (code.AdditionalPropertyMap != null && code.AdditionalPropertyMap.containsKey(key))
				return code.AdditionalPropertyMap.get(key);
		}
		return null;
	}
}
