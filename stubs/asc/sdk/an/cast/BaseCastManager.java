// Stand-in for the cast companion library copy's base manager (asc.sdk.an.cast; the library and
// play-services-cast are not served). No cast device is ever found on this device: the manager is
// never connected, and the route buttons it is given stay as they are.
package asc.sdk.an.cast;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouteSelector;
import android.view.Menu;
import android.view.MenuItem;

public abstract class BaseCastManager {

    protected final Context mContext;
    private final MediaRouteSelector mMediaRouteSelector = new MediaRouteSelector();
    private int mUiCounter;
    private double mVolumeStep = 0.05;

    protected BaseCastManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public boolean isConnected() {
        return false;
    }

    public MediaRouteSelector getMediaRouteSelector() {
        return mMediaRouteSelector;
    }

    public void addMediaRouterButton(MediaRouteButton button) {
    }

    public MenuItem addMediaRouterButton(Menu menu, int menuResourceId) {
        return menu.findItem(menuResourceId);
    }

    /** Counts the visible screens that use casting. */
    public synchronized void incrementUiCounter() {
        mUiCounter++;
    }

    public synchronized void decrementUiCounter() {
        if (mUiCounter > 0) {
            mUiCounter--;
        }
    }

    public void setVolumeStep(double volumeStep) {
        mVolumeStep = volumeStep;
    }
}
