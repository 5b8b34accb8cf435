// Stand-in for the Localytics SDK (com.localytics.androidx), which no reachable registry serves:
// only the members the app calls. Nothing is sent: the profile is kept in memory on this device,
// tagged events are written to the device log and handed to the analytics listener, as the SDK does.
package com.localytics.androidx;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public final class Localytics {
    private static final String TAG = "Localytics";
    private static final Map<String, Object> profile = new HashMap<>();
    private static final Map<Integer, String> dimensions = new HashMap<>();
    private static AnalyticsListener analyticsListener;
    private static String customerId;

    public enum ImpressionType { CLICK, DISMISS }

    private Localytics() {
    }

    private static MessagingListenerV2 messagingListener;

    /** Integration with the application's lifecycle: there is no session server to report to. */
    public static void autoIntegrate(android.app.Application application) {
        Log.d(TAG, "Integrated with " + application.getPackageName());
    }

    public static void setLocationMonitoringEnabled(boolean enabled) {
        Log.d(TAG, "Location monitoring " + (enabled ? "on" : "off"));
    }

    public static synchronized void setMessagingListener(MessagingListenerV2 listener) {
        messagingListener = listener;
    }

    public static synchronized MessagingListenerV2 getMessagingListener() {
        return messagingListener;
    }

    /** Push registration: there is no push service here to register with. */
    public static void registerPush() {
        Log.d(TAG, "Push registration requested");
    }

    public static synchronized void setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
    }

    public static synchronized void setCustomDimension(int dimension, String value) {
        dimensions.put(dimension, value);
    }

    public static synchronized void setCustomerId(String id) {
        customerId = id;
    }

    public static synchronized void setProfileAttribute(String attributeName, String value) {
        profile.put(attributeName, value);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes, long customerValueIncrease) {
        AnalyticsListener listener;
        synchronized (Localytics.class) {
            listener = analyticsListener;
        }
        Log.d(TAG, "Tagged event: " + eventName + " " + attributes + " value " + customerValueIncrease);
        if (listener != null) {
            listener.localyticsDidTagEvent(eventName, attributes, customerValueIncrease);
        }
    }

    public static void tagScreen(String screen) {
        Log.d(TAG, "Tagged screen: " + screen);
    }

    public static void tagCompletedCheckout(Long totalPrice, Long itemCount, Map<String, String> attributes) {
        tagEvent("Localytics Completed Checkout", attributes, totalPrice == null ? 0 : totalPrice);
    }

    public static void tagCustomerRegistered(Customer customer, String methodName, Map<String, String> attributes) {
        setCustomerId(customer.getCustomerId());
        tagEvent("Localytics Customer Registered", attributes, 0);
    }

    public static void tagCustomerLoggedIn(Customer customer, String methodName, Map<String, String> attributes) {
        setCustomerId(customer.getCustomerId());
        tagEvent("Localytics Customer Logged In", attributes, 0);
    }

    public static void tagCustomerLoggedOut(Map<String, String> attributes) {
        setCustomerId(null);
        tagEvent("Localytics Customer Logged Out", attributes, 0);
    }

    public static void tagInboxImpression(InboxCampaign campaign, ImpressionType impressionType) {
        Log.d(TAG, "Inbox impression " + impressionType + " of " + campaign);
    }

    public static void setInboxCampaignRead(InboxCampaign campaign, boolean read) {
        campaign.setRead(read);
    }

    /** The inbox is filled by the messaging service, which can't be had: the listener hears no campaigns. */
    public static void refreshAllInboxCampaigns(InboxRefreshListener listener) {
        listener.localyticsRefreshedInboxCampaigns(new java.util.ArrayList<>());
    }

    public static void triggerInAppMessage(String triggerName) {
        Log.d(TAG, "In-app message trigger: " + triggerName);
    }

    /** Firebase push payloads that carry Localytics' "ll" key are its campaigns; none is shown here. */
    public static boolean handleFirebaseMessage(Map<String, String> data) {
        Log.d(TAG, "Push campaign: " + data);
        return data != null && data.containsKey("ll");
    }

    public static synchronized void setPushRegistrationId(String registrationId) {
        profile.put("push_registration_id", registrationId);
    }

    /** No inbox server here, so the inbox is the empty list; the listener is called at once. */
    public static void refreshInboxCampaigns(InboxRefreshListener listener) {
        listener.localyticsRefreshedInboxCampaigns(new java.util.ArrayList<>());
    }

    public static void triggerInAppMessagesForSessionStart() {
        Log.d(TAG, "In-app messages for session start");
    }

    public static void onNewIntent(android.app.Activity activity, android.content.Intent intent) {
        Log.d(TAG, "New intent: " + intent);
    }

    public static void onActivityResume(android.app.Activity activity) {
        Log.d(TAG, "Resumed: " + activity.getClass().getSimpleName());
    }

    public static void onActivityPause(android.app.Activity activity) {
        Log.d(TAG, "Paused: " + activity.getClass().getSimpleName());
    }
}
