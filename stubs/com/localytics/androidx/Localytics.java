// Stand-in for the Localytics SDK (com.localytics.androidx), which no reachable registry serves:
// only the members the app calls. Nothing is sent: the profile is kept in memory on this device,
// tagged events are written to the device log and handed to the analytics listener, as the SDK does.
// The inbox server can't be had: the inbox holds the campaigns that reach the device in Localytics
// push payloads (the "ll" entry of a Firebase message's data, a JSON object with the campaign's
// "campaignId", "title", "summary", optional "thumbnail" URL and "html" creative, which is written
// to a file on the device as the message to show).
package com.localytics.androidx;

import android.net.Uri;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class Localytics {
    private static final String TAG = "Localytics";
    private static final Map<String, Object> profile = new HashMap<>();
    private static final Map<Integer, String> dimensions = new HashMap<>();
    private static AnalyticsListener analyticsListener;
    private static String customerId;
    private static final List<InboxCampaign> inbox = new ArrayList<>();
    private static File filesDir;

    public enum ImpressionType { CLICK, DISMISS }

    private Localytics() {
    }

    private static MessagingListenerV2 messagingListener;

    /** Integration with the application's lifecycle: there is no session server to report to. */
    public static void autoIntegrate(android.app.Application application) {
        Log.d(TAG, "Integrated with " + application.getPackageName());
        synchronized (Localytics.class) {
            filesDir = application.getFilesDir();
        }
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

    /** Every campaign the inbox has received, deleted ones too; the listener is called at once. */
    public static void refreshAllInboxCampaigns(InboxRefreshListener listener) {
        List<InboxCampaign> campaigns;
        synchronized (Localytics.class) {
            campaigns = new ArrayList<>(inbox);
        }
        listener.localyticsRefreshedInboxCampaigns(campaigns);
    }

    public static void triggerInAppMessage(String triggerName) {
        Log.d(TAG, "In-app message trigger: " + triggerName);
    }

    /**
     * Firebase push payloads that carry the "ll" key are Localytics campaigns: the campaign is kept
     * in the inbox (a campaign received again replaces the earlier copy). Answers whether the
     * payload was a campaign.
     */
    public static boolean handleFirebaseMessage(Map<String, String> data) {
        Log.d(TAG, "Push campaign: " + data);
        if (data == null || !data.containsKey("ll")) return false;
        try {
            JSONObject payload = new JSONObject(data.get("ll"));
            int campaignId = payload.getInt("campaignId");
            String thumbnail = payload.optString("thumbnail", "");
            Uri creative = null;
            if (payload.has("html")) {
                File dir;
                synchronized (Localytics.class) {
                    dir = new File(filesDir != null ? filesDir : new File(System.getProperty("java.io.tmpdir")), "localytics-inbox");
                }
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
                File file = new File(dir, campaignId + ".html");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(payload.getString("html").getBytes(StandardCharsets.UTF_8));
                }
                creative = Uri.fromFile(file);
            }
            InboxCampaign campaign = new InboxCampaign(campaignId, payload.optString("title", null), payload.optString("summary", null),
                    new Date(), thumbnail.isEmpty() ? null : Uri.parse(thumbnail), creative);
            synchronized (Localytics.class) {
                inbox.removeIf(kept -> kept.getCampaignId() == campaignId);
                inbox.add(0, campaign);
            }
        } catch (JSONException | IOException e) {
            Log.w(TAG, "Unreadable push campaign", e);
        }
        return true;
    }

    public static synchronized void setPushRegistrationId(String registrationId) {
        profile.put("push_registration_id", registrationId);
    }

    /** The campaigns the inbox holds, newest first, less the deleted ones; the listener is called at once. */
    public static void refreshInboxCampaigns(InboxRefreshListener listener) {
        List<InboxCampaign> campaigns = new ArrayList<>();
        synchronized (Localytics.class) {
            for (InboxCampaign campaign : inbox) {
                if (!campaign.isDeleted()) campaigns.add(campaign);
            }
        }
        listener.localyticsRefreshedInboxCampaigns(campaigns);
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
