// Stand-in for sdk.contentdirect.webservice.util.MemoryCache of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import cd.sdk.interfaces.ICache;

/** A cache kept in memory for the life of its owner. */
public class MemoryCache implements ICache {
	private final Map<String, Object> objects = new ConcurrentHashMap<String, Object>();

	@Override
	public void storeObject(String key, Object object) {
		if (key != null && object != null)
			objects.put(key, object);
	}

	@Override
	public Object getObject(String key, Object def) {
		Object o = key != null ? objects.get(key) : null;
		return o != null ? o : def;
	}

	@Override
	public void clearCache() {
		objects.clear();
	}
}
