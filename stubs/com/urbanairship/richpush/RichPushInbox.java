/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.richpush;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RichPushInbox {

    public interface Listener {
        void onUpdateInbox();
    }

    private final Map<String, RichPushMessage> mMessages = new LinkedHashMap<String, RichPushMessage>();
    private final List<Listener> mListeners = new ArrayList<Listener>();

    /** Puts a message into the inbox (what a refresh from the server would do). */
    public void addMessage(RichPushMessage message) {
        mMessages.put(message.getMessageId(), message);
        notifyListeners();
    }

    public RichPushMessage getMessage(String messageId) { return mMessages.get(messageId); }

    public List<RichPushMessage> getMessages() { return new ArrayList<RichPushMessage>(mMessages.values()); }

    public List<RichPushMessage> getUnreadMessages() {
        List<RichPushMessage> unread = new ArrayList<RichPushMessage>();
        for (RichPushMessage message : mMessages.values()) {
            if (!message.isRead()) {
                unread.add(message);
            }
        }
        return unread;
    }

    public int getUnreadCount() { return getUnreadMessages().size(); }

    public void deleteMessages(Set<String> messageIds) {
        mMessages.keySet().removeAll(messageIds);
        notifyListeners();
    }

    public void addListener(Listener listener) { mListeners.add(listener); }

    public void removeListener(Listener listener) { mListeners.remove(listener); }

    private void notifyListeners() {
        for (Listener listener : new ArrayList<Listener>(mListeners)) {
            listener.onUpdateInbox();
        }
    }
}
