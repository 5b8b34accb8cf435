package com.lanvarel.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.DefaultNotificationFactory;
import com.urbanairship.richpush.RichPushMessage;
import com.urbanairship.util.NotificationIDGenerator;
import com.urbanairship.util.UAStringUtil;

import java.util.List;

/**
 * A custom factory that creates notifications for rich push messages. 
 * If a message for a notification has a rich push id, this factory creates
 * an inbox notification summarizing the unread messages.
 */
public class RichPushNotificationFactory extends DefaultNotificationFactory 
{
    // Fixed ID shared by all inbox notifications
    private static final int INBOX_NOTIFICATION_ID = 9000000;		    
    
    /**
     * Create a new {@code RichPushNotificationFactory} with the application
     * context.
     *
     * @param context The application context.
     */
    public RichPushNotificationFactory(Context context) 
    {
        super(context);
    }	
    
    /**
     * Dismisses a prior notification which opened the inbox
     */
    public static void dismissInboxNotification() 
    {
        // Cancelling by the shared fixed id removes whichever inbox notification is showing. It is
        // a no-op if none is. The UAirship context lets this run from static code.
        NotificationManager notificationManager = (NotificationManager) UAirship.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(INBOX_NOTIFICATION_ID);
        
        RBLogger.i(RichPushNotificationFactory.class, "Notification dismissed!");        
    }    
    
    /**
     * Creates a notification.
     * <p>
     * If the message contains a rich push id, an inbox notification is created,
     * otherwise the super class creates the notification.
     * </p>
     *
     * @param message PushMessage that is used to generate the message.
     * @param notificationId Notification ID that will be used to generate the
     * PushNotificationBuilder.
     * @return A Notification object, or null.
     */
    @Override 
    public Notification createNotification(PushMessage message, int notificationId) 
    {	    	
    	RBLogger.i(this, "Create notification: RichPushMessageId() : " + message.getRichPushMessageId() + " Notification id: " + notificationId);
    	
        // A null or empty rich push id falls through to the default notification. getNextId uses
        // the same test, so the id and the kind of notification always agree.
        return !UAStringUtil.isEmpty(message.getRichPushMessageId()) ? createInboxNotification(message, notificationId)
                                                                     : super.createNotification(message, notificationId);
    }    
    
    /**
     * If the message contains a rich push id, the inbox notification ID is returned.
     * <p>
     * Otherwise, a new ID from the NotificationIDGenerator is returned.
     * </p>
     *
     * @param pushMessage
     */
    @Override 
    public int getNextId(PushMessage pushMessage) 
    {	
    	RBLogger.i(this, "getNextId: RichPushMessageId() : " + pushMessage.getRichPushMessageId());
    	
        // Every rich message gets the same id, so a new one replaces the inbox notification
        // already shown instead of stacking. Other pushes get a fresh id each.
        return !UAStringUtil.isEmpty(pushMessage.getRichPushMessageId()) ? INBOX_NOTIFICATION_ID 
        		                                                         : NotificationIDGenerator.nextID();
    }	    
    
    /**
     * Create a notification for the inbox.
     * <p>
     * If the number of unread messages is greater than zero, a notification
     * will be created using the number of unread messages.
     * </p>
     * <p>
     * If there are no unread messages, the notification is created using the super class.
     * </p>
     *
     * @param message PushMessage that is used to generate the message.
     * @param notificationId Notification ID that will be used to create the
     * PushNotificationBuilder
     * @return A Notification object, or null
     */
    private Notification createInboxNotification(PushMessage message, int notificationId) 
    {    	
    	Context context = UAirship.getApplicationContext();    	
        String incomingAlert = message.getAlert();
        Notification notification;

        // Get a list of all unread messages
        List<RichPushMessage> unreadMessages = UAirship.shared().getRichPushManager().getRichPushInbox().getUnreadMessages();
        int totalUnreadCount = unreadMessages.size();
        
        // Check if we have no unread messages
        if (totalUnreadCount == 0) 
        {
        	// Create a plain notification
            notification = super.createNotification(message, notificationId);        	
        } 
        else 
        {
            // The count both picks the plural form and fills its placeholder. For example, 3
            // unread selects the "other" form formatted with 3.
            String title = context.getResources().getQuantityString(R.plurals.inbox_notification_title, totalUnreadCount, totalUnreadCount);

            // Only the incoming alert is listed, in bold. Other unread messages appear only
            // through the number set below.
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle().addLine(Html.fromHtml("<b>" + incomingAlert + "</b>"));

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // Auto-cancel removes the notification when tapped. The extender adds the message's
            // action buttons, keyed to this notification id.
            builder
                .setContentTitle(title)
                .setContentText(incomingAlert)
                .setNumber(totalUnreadCount)
                .setStyle(style)
                .setAutoCancel(true)
                .setDefaults(getNotificationDefaults())
                .extend(createNotificationActionsExtender(message, notificationId));
            
            // Newer platforms get the logo with a red accent color. Older ones fall back to the
            // library icon.
            if(Util.SDKVersion.isGreaterThanLollipop())
            {
            	builder.setSmallIcon(R.drawable.redbox_logo_action_bar);
            	builder.setColor(ApplicationContext.getAndroidApplicationContext().getResources().getColor(R.color.redbox_red));
            }
            else
            {
            	builder.setSmallIcon(asc.sdk.an.R.drawable.ic_notification);
            }

            notification = builder.build();
        }

        return notification;
    }    
    
    /**
     * Helper method for calculating the flags for notification defaults.
     *
     * @return A combination of flags for the {@link android.app.Notification}.
     */
    private int getNotificationDefaults() 
    {
        // Lights are always on. Vibrate and sound are added only outside quiet time and only when
        // each is enabled.
        int defaults = Notification.DEFAULT_LIGHTS;

        if (!UAirship.shared().getPushManager().isInQuietTime()) 
        {
            if (UAirship.shared().getPushManager().isVibrateEnabled()) 
            {
                defaults |= Notification.DEFAULT_VIBRATE;
            }

            if (UAirship.shared().getPushManager().isSoundEnabled()) 
            {
                defaults |= Notification.DEFAULT_SOUND;
            }
        }
        
        return defaults;
    }    
}
