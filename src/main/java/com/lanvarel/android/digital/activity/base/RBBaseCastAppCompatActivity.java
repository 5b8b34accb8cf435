package com.lanvarel.android.digital.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouter;
import android.view.Menu;
import android.view.View;

import asc.sdk.an.cast.ASCVideoCastManager;
import asc.sdk.an.cast.BaseCastManager;
import asc.sdk.an.castrequest.ASCCastBaseRequest;
import asc.sdk.an.castrequest.ASCCastPreviewRequest;
import asc.sdk.an.castrequest.ASCCastRequest;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.CastManagerInstance;
import com.lanvarel.android.digital.util.RedboxVideoCastConsumer;
import com.lanvarel.android.proxies.HttpHelper;
import com.lanvarel.android.utils.RBLogger;

/**
 * Base that adds a cast button and routes previews and streams to a connected cast device.
 */
public abstract class RBBaseCastAppCompatActivity extends RBBaseFragmentAppCompatActivity {

    /**
     * Holds the resumed instance, set in onResume and cleared in onPause; it is null while no such
     * activity is resumed.
     */
    private static volatile RBBaseCastAppCompatActivity mCurrentlyRunning = null;
    private MediaRouteButton mMediaRouteButton;
    private RedboxVideoCastConsumer mCastConsumer;

    /**
     * Checks initialization first so that get() is never reached before the cast manager exists.
     */
    public static boolean isCastConnected() {
        return !CastManagerInstance.isNotInitialized()
                && CastManagerInstance.get().isConnected();
    }

    /**
     * Launches a stream to a currently connected secondary device
     *
     * @param displayName display name
     * @param assetId content id
     * @param posterUrl thumbnail of the content
     * @param quality quality of the content
     * @param pricingPlanId pricing plan id of the content
     * @param resumePoint the point at which to begin playback, in seconds
     */
    public void fireCastStream(final String displayName, final int assetId,
            final String posterUrl,
            final String quality,
            final int pricingPlanId,
            final int resumePoint) {
        // Nothing happens when no cast device is connected.
        if (isCastConnected()) {
            AsyncCallback callback = new AsyncCallback() {
                @Override
                public void onComplete(Object object) {

                    // The request is built only after the ping completes, so the session id is
                    // read from the cookie at that point; the ping's result object is not
                    // inspected.
                    final ASCCastBaseRequest request = new ASCCastRequest(displayName,
                            quality,
                            assetId,
                            posterUrl,
                            pricingPlanId,
                            resumePoint * 1000,
                            HttpHelper.getDigitalSessionIdFromCookie());

                    //This will route to the current 'selected' device
                    CastManagerInstance.get().startCastControllerActivity(request,
                            RBBaseCastAppCompatActivity.this);
                }
            };
            DigitalService.getInstance().digitalPing(callback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaRouteButton = (MediaRouteButton) findViewById(R.id.hovering_media_route_button);
        // Wired only when the layout has the button and the manager is initialized; otherwise
        // mCastConsumer stays null.
        if (mMediaRouteButton != null && CastManagerInstance.isInitialized()) {
            final ASCVideoCastManager castManager = CastManagerInstance.get();
            castManager.addMediaRouterButton(mMediaRouteButton);
            mCastConsumer = new CastConsumer(this, castManager, mMediaRouteButton);
        }
    }

    @Override
    protected void onResume() {
        RBLogger.d(this, "102231 - RBBaseCastAppCompatActivity.onResume()");
        super.onResume();

        if (mMediaRouteButton != null) {
            mMediaRouteButton.setVisibility(isAnyRouteAvailable() ? View.VISIBLE : View.GONE);
        }

        if (CastManagerInstance.isInitialized()) {
            ASCVideoCastManager castManager = CastManagerInstance.get();
            if (mCastConsumer != null) {
                castManager.addVideoCastConsumer(mCastConsumer);
            }
            // The UI counter is incremented here and decremented in onPause, and the two must stay
            // balanced.
            castManager.incrementUiCounter();
        }
        mCurrentlyRunning = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (CastManagerInstance.isInitialized()) {
            ASCVideoCastManager castManager = CastManagerInstance.get();
            if (mCastConsumer != null) {
                castManager.removeVideoCastConsumer(mCastConsumer);
            }
            castManager.decrementUiCounter();
        }
        mCurrentlyRunning = null;
    }

    /**
     * Used to display a cast icon in the action bar
     *
     * @param menu the menu to add the cast item to
     */
    protected void addCastOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cast_player_menu, menu);
        if (CastManagerInstance.isInitialized()) {
            CastManagerInstance.get().addMediaRouterButton(menu, R.id.media_route_menu_item);
        }
    }

    /**
     * Launches a preview to a currently connected secondary device
     *
     * @param displayName display name
     * @param assetId content id
     * @param posterUrl thumbnail of the content
     */
    protected void fireCastPreview(final String displayName, final int assetId, final String posterUrl) {
        if (isCastConnected()) {
            AsyncCallback callback = new AsyncCallback() {
                @Override
                public void onComplete(Object object) {

                    final ASCCastBaseRequest request = new ASCCastPreviewRequest(displayName,
                            "SD",
                            assetId,
                            posterUrl,
                            HttpHelper.getDigitalSessionIdFromCookie());

                    //This will route to the current 'selected' device
                    CastManagerInstance.get().startCastControllerActivity(request,
                            RBBaseCastAppCompatActivity.this);

                }
            };
            DigitalService.getInstance().digitalPing(callback);
        }
    }

    /**
     * Returns whether or not devices are available for connection
     */
    private boolean isAnyRouteAvailable() {
        if (!CastManagerInstance.isNotInitialized()) {
            MediaRouter mediaRouter = MediaRouter.getInstance(getApplicationContext());
            // Ignores the default route and requires a match with the cast selector, so the button
            // only appears when a matching cast device is present.
            return mediaRouter.isRouteAvailable(
                    CastManagerInstance.get().getMediaRouteSelector(),
                    MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE
                            | MediaRouter.AVAILABILITY_FLAG_REQUIRE_MATCH);
        }

        return false;
    }

    /**
     * For setting the media route button correctly when devices become available
     */
    private class CastConsumer extends RedboxVideoCastConsumer {

        public CastConsumer(final Context context, final BaseCastManager castManager, final MediaRouteButton mediaRouteButton) {
            super(context, castManager, mediaRouteButton);
        }
    }
}
