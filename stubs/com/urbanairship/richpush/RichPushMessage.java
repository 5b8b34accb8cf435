/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.richpush;

import android.os.Bundle;

public class RichPushMessage {

    private final String mMessageId;
    private final String mTitle;
    private final String mMessageBodyUrl;
    private final Bundle mExtras;
    private boolean mRead;

    public RichPushMessage(String messageId, String title, String messageBodyUrl, Bundle extras) {
        mMessageId = messageId;
        mTitle = title;
        mMessageBodyUrl = messageBodyUrl;
        mExtras = extras == null ? new Bundle() : extras;
    }

    public String getMessageId() { return mMessageId; }
    public String getTitle() { return mTitle; }
    public String getMessageBodyUrl() { return mMessageBodyUrl; }
    public Bundle getExtras() { return mExtras; }
    public boolean isRead() { return mRead; }
    public void markRead() { mRead = true; }
}
