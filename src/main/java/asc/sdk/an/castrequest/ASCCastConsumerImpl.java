package asc.sdk.an.castrequest;

import android.content.Context;
import android.util.Log;

import asc.sdk.an.cast.callbacks.VideoCastConsumerImpl;

import com.google.android.gms.cast.ApplicationMetadata;

/**
 * Cast consumer that keeps the given context. Callbacks not overridden in this class behave as
 * inherited from VideoCastConsumerImpl.
 */
public class ASCCastConsumerImpl extends VideoCastConsumerImpl {

    private static final String TAG = ASCCastConsumerImpl.class.getSimpleName();
    private Context mContext;

    public ASCCastConsumerImpl(Context context) {
        mContext = context;
    }

            @Override
            public void onApplicationConnected(
                    ApplicationMetadata appMetadata,
                    String sessionId, boolean wasLaunched) {
                Log.d(ASCCastConsumerImpl.TAG, "onApplicationLaunched() is reached");
            }

            @Override
            public void onDisconnected() {
                Log.d(ASCCastConsumerImpl.TAG, "onDisconnected() is reached");
            }

            @Override
            public void onRemoteMediaPlayerMetadataUpdated() {
            }

            @Override
            public void onFailed(int resourceId, int statusCode) {

            }

            @Override
            public void onConnectionSuspended(int cause) {
            }

            @Override
            public void onConnectivityRecovered() {
            }

            @Override
            public void onApplicationDisconnected(int errorCode) {
                Log.d(ASCCastConsumerImpl.TAG, "onApplicationDisconnected() is reached with errorCode: " + errorCode);
            }
}
