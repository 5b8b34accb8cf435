// Stand-in for cd.sdk.interfaces.IApplicationSettingChromecast of the content playback SDK copy (not served, not in the first commit): written from its callers.
package cd.sdk.interfaces;

/** The device's Chromecast settings, as ApplicationSettings hands them out while casting is enabled. */
public interface IApplicationSettingChromecast {
}
