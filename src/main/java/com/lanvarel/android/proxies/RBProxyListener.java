/*
 * Callback through which a proxy can report the progress of a request.
 */
package com.lanvarel.android.proxies;

public interface RBProxyListener {
	
	public void onProgressUpdate(Integer progress);
}
