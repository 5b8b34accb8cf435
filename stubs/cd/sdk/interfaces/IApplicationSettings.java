// Stand-in for cd.sdk.interfaces.IApplicationSettings of the content playback SDK copy (not served, not in the first commit): written from its callers.
package cd.sdk.interfaces;

/** The application settings the content service gives a device (the player asks its screen for them). */
public interface IApplicationSettings {
}
