// Stand-in for com.cd.sdk.lib.interfaces.utilities.IFileStorage of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.utilities;

public interface IFileStorage {
	boolean Write(String filename, String data);

	String Read(String filename);
}
