// Stand-in for cd.sdk.interfaces.IDisposable of the content playback SDK copy (not served, not in the first commit): written from its callers.
package cd.sdk.interfaces;

public interface IDisposable {
	void Dispose();
}
