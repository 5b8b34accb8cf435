// Stand-in for cd.sdk.interfaces.ICache of the content playback SDK copy (not served, not in the first commit): written from its callers.
package cd.sdk.interfaces;

public interface ICache {
	void storeObject(String key, Object object);

	Object getObject(String key, Object def);

	void clearCache();
}
