// Stand-in for com.cd.sdk.lib.interfaces.utilities.IConnectivityManager of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.utilities;

public interface IConnectivityManager {
	interface IListener {
		void OnWiFiConnected();

		void OnDataConnected();

		void OnDisconnected();
	}
}
