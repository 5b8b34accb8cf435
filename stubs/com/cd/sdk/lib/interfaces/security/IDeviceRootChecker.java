// Stand-in for com.cd.sdk.lib.interfaces.security.IDeviceRootChecker of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.security;

/** Tells whether the device is rooted (protected content is then refused). */
public interface IDeviceRootChecker {
	boolean isDeviceRooted();
}
