/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationFactory;

import java.util.HashSet;
import java.util.Set;

public class PushManager {

    private Set<String> mTags = new HashSet<String>();
    private String mAlias;
    private boolean mPushEnabled = true;
    private boolean mUserNotificationsEnabled;
    private boolean mSoundEnabled = true;
    private boolean mVibrateEnabled = true;
    private NotificationFactory mFactory;

    /** No channel is ever registered on this device. */
    public String getChannelId() { return null; }

    public void setTags(Set<String> tags) { mTags = new HashSet<String>(tags); }
    public Set<String> getTags() { return mTags; }
    public void setAlias(String alias) { mAlias = alias; }
    public String getAlias() { return mAlias; }
    public void setPushEnabled(boolean enabled) { mPushEnabled = enabled; }
    public boolean isPushEnabled() { return mPushEnabled; }
    public void setUserNotificationsEnabled(boolean enabled) { mUserNotificationsEnabled = enabled; }
    public boolean getUserNotificationsEnabled() { return mUserNotificationsEnabled; }
    public void setNotificationFactory(NotificationFactory factory) { mFactory = factory; }
    public NotificationFactory getNotificationFactory() { return mFactory; }
    public boolean isSoundEnabled() { return mSoundEnabled; }
    public boolean isVibrateEnabled() { return mVibrateEnabled; }
    public boolean isInQuietTime() { return false; }
}
