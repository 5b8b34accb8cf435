/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.richpush;

import java.util.ArrayList;
import java.util.List;

public class RichPushManager {

    public interface Listener {
        void onUpdateMessages(boolean success);
        void onUpdateUser(boolean success);
    }

    private final RichPushInbox mInbox = new RichPushInbox();
    private final RichPushUser mUser = new RichPushUser();
    private final List<Listener> mListeners = new ArrayList<Listener>();

    public RichPushInbox getRichPushInbox() { return mInbox; }

    public RichPushUser getRichPushUser() { return mUser; }

    /** There is no server to refresh from: the listeners hear that the refresh failed. */
    public void refreshMessages() {
        for (Listener listener : new ArrayList<Listener>(mListeners)) {
            listener.onUpdateMessages(false);
        }
    }

    public void addListener(Listener listener) { mListeners.add(listener); }

    public void removeListener(Listener listener) { mListeners.remove(listener); }
}
