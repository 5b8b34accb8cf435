// Stand-in for the cast companion library copy's media-button receiver (asc.sdk.an.remotecontrol;
// the library is not served): with no cast session there is no remote playback to toggle or stop,
// so the actions it is registered for are only logged.
package asc.sdk.an.remotecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class VideoIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("VideoIntentReceiver", "No cast session for " + intent.getAction());
    }
}
