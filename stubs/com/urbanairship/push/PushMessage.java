/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {

    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_RICH_PUSH_ID = "_uamid";

    private final Bundle mPushBundle;

    public PushMessage(Bundle pushBundle) {
        mPushBundle = pushBundle;
    }

    public String getAlert() { return mPushBundle.getString(EXTRA_ALERT); }
    public String getRichPushMessageId() { return mPushBundle.getString(EXTRA_RICH_PUSH_ID); }
    public Bundle getPushBundle() { return mPushBundle; }
}
