// Stand-in for sdk.contentdirect.webservice.models.Code of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An entry of a code table of the content service, with its additional properties. */
public class Code {
	public String Name;
	public List<AdditionalProperty> AdditionalProperties;
	/** The additional properties by name (first value), filled by convertToMap; kept with a stored code. */
	public Map<String, String> AdditionalPropertyMap;

	public void convertToMap() {
		if (AdditionalProperties == null) {
			AdditionalPropertyMap = null;
			return;
		}
		AdditionalPropertyMap = new HashMap<String, String>();
		for (AdditionalProperty p : AdditionalProperties)
			if (p.Name != null)
				AdditionalPropertyMap.put(p.Name, p.Values != null && !p.Values.isEmpty() ? p.Values.get(0) : null);
	}

	/** A device version upgrade code read from a settings code. */
	public class DeviceVersionUpgradeCode {
		public final Code code;

		public DeviceVersionUpgradeCode(Code code) {
			this.code = code;
		}
	}
}
