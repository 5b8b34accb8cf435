package com.lanvarel.android.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvarel.android.activity.MessageActivity;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.SharedPreferencesManager;
import com.lanvarel.android.utils.Util;
import com.urbanairship.UAirship;
import com.urbanairship.push.BaseIntentReceiver;
import com.urbanairship.push.PushMessage;

/**
 * Handles Urban Airship channel, push and notification callbacks. Every callback except
 * onNotificationOpened reads message without a null check.
 */
public class PushReceiver extends BaseIntentReceiver
{
	/**
	 * Called when the channel registration updated.
	 * @param context
	 * @param channelId
	 */
	@Override
	protected void onChannelRegistrationSucceeded(Context context, String channelId) 
	{
		RBLogger.i(this, "Channel registration updated. Channel Id:" + channelId + ".");		
		// The channel id is cached on every successful registration, before the check below, so
		// the cache holds the latest id even when no device registration starts.
		SharedPreferencesManager.putString("notification_apid_cache", channelId);		
		
		// TagService registration starts only while no rb_device_id is stored and tags are enabled
		// in config. The channel id travels with the intent.
		if(!SharedPreferencesManager.contains("rb_device_id") && 
		    Whiteboard.getInstance().getConfig().isEnableTags())
		{
			Intent registerDeviceIntent = new Intent(context, TagService.class);
			registerDeviceIntent.setAction("action_register_device");				
			registerDeviceIntent.putExtra("apid_extra_key", channelId);
			context.startService(registerDeviceIntent);
		}		
	}

	@Override
	protected void onChannelRegistrationFailed(Context context) 
	{
		RBLogger.i(this, "Channel registration failed.");		
	}

	/**
	 * Called when a push message is received.
	 * @param context
	 * @param message
	 * @param notificationId
	 */
	@Override
	protected void onPushReceived(Context context, PushMessage message, int notificationId) 
	{		
		RBLogger.i(this, "Received push notification. Alert: " + message.getAlert() + ". Notification ID: " + notificationId);
		RBTracker.trackPush(message);
		
		View pushView = Whiteboard.getInstance().getPushView();
		TextView textView = Whiteboard.getInstance().getPushTextView();

		// The badge is refreshed only when both views are held on Whiteboard. Otherwise the unread
		// count is not shown from here.
		if(pushView != null && textView != null)
		{
			Util.updatePushActionView(pushView, textView, UAirship.shared().getRichPushManager().getRichPushInbox().getUnreadCount());
		}		
	}

	/**
	 * Called when a background push message is received.
	 * @param context
	 * @param message
	 */
	@Override
	protected void onBackgroundPushReceived(Context context, PushMessage message) 
	{
		RBLogger.i(this, "Received background push message: " + message.getPushBundle());		
	}

	/**
	 * Called when a user clicks the notification's content.
	 * @param context
	 * @param message
	 * @param notificationId
	 */
	@Override
	protected boolean onNotificationOpened(Context context, PushMessage message, int notificationId) 
	{
		// A null message is tolerated here and still falls through to return true.
		if(null != message)
		{
			RBLogger.i(this, "User clicked notification. Alert: " + message.getAlert());
			
			// Process rich push notification, launch rich push message activity
			if (!TextUtils.isEmpty(message.getRichPushMessageId()))
			{	    			
		        Intent messageIntent = new Intent(context, MessageActivity.class);		        		        
		        messageIntent.putExtra("com.urbanairship.richpush.sample.EXTRA_MESSAGE_ID_KEY", message.getRichPushMessageId());
		        // NEW_TASK is needed to start an activity from a non-activity context. SINGLE_TOP
		        // with CLEAR_TOP reuses an existing MessageActivity instead of stacking another.
		        messageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | 
		        		               Intent.FLAG_ACTIVITY_NEW_TASK | 
		        		               Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        context.startActivity(messageIntent);
	        }												
		}
			
		// Returning true marks the open as handled, so the launch activity is not started, even
		// for non-rich messages.
		return true;
	}

	/**
	 * Called when a user clicks the notification's action button.
	 * @param context
	 * @param message
	 * @param notificationId
	 */
	@Override
	protected boolean onNotificationActionOpened(Context context, PushMessage message, int notificationId, String buttonId, boolean isForeground) 
	{
		RBLogger.i(this, "User clicked notification button. Button ID: " + buttonId + " Alert: " + message.getAlert());

		// Return false to let UA handle launching the launch activity
		return false;
	}

	/**
	 * Called when a notification is dismissed.
	 * @param context
	 * @param message
	 * @param notificationId
	 */
	@Override
	protected void onNotificationDismissed(Context context, PushMessage message, int notificationId) 
	{
		RBLogger.i(this, "Notification dismissed.  Alert: " + message.getAlert() + ". Notification ID: " + notificationId);
	}

}
