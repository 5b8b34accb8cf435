/*
 * Queues tag and device-registration work onto a background IntentService and talks to the tag
 * server through TagProxy. Callers use the static addTag/addTags helpers, which start the service
 * with ACTION_ADD_TAG; onHandleIntent then routes each action to one private handler, and
 * IntentService runs these one at a time on its worker thread. Tags are stored locally through Tag
 * and are later sent in bulk by ACTION_SEND_TAGS, then deleted only after the server accepts them.
 * registerDevice stores the server's device ID under "rb_device_id", and both saveTags and
 * updateDevice read that value back, so registration must succeed first for them to send a real
 * ID.
 */
package com.lanvarel.android.data;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.FilterItem;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.proxies.TagProxy;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.SharedPreferencesManager;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class TagService extends IntentService {

    // Key used for storing of the APID
    public static final String APID_EXTRA_KEY = "apid_extra_key";

    // Key used for storing of the CPID
    public static final String CPID_EXTRA_KEY = "cpid_extra_key";

    // Key used for storing the ID of the tag
    public static final String TAG_ID_EXTRA_KEY = "tag_name_extra_key";

    // Key used for storing the value of the tag
    public static final String TAG_VALUE_EXTRA_KEY = "tag_value_extra_key";

    // Action to be performed on the Service Intent for Saving Tags
    public static final String ACTION_SEND_TAGS = "action_send_tags";

    // Action to be performed on the Service Intent for adding a Tag
    public static final String ACTION_ADD_TAG = "action_add_tag";

    /**
     * Request code paired with this service; nothing in this class reads it.
     */
    public static final int TAG_SERVICE_REQUEST_CODE = 321;

    // Action to be performed on the Service Intent for getting the Tag definitions
    public static final String ACTION_GET_TAGS_DEFINITION = "action_get_tags_definitions";

    // Action to be performed on the Service Intent for registering of device
    public static final String ACTION_REGISTER_DEVICE = "action_register_device";

    // Action to be performed on the Service Intent for updating of device
    public static final String ACTION_UPDATE_DEVICE = "action_update_device";

    // Constructor
    public TagService() {
        super("TagService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A restarted IntentService can be handed a null intent, so that case does nothing; an
        // unknown action is also ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_REGISTER_DEVICE.equals(action)) {
                registerDevice(intent);
            } else if (ACTION_UPDATE_DEVICE.equals(action)) {
                updateDevice(intent);
            } else if (ACTION_SEND_TAGS.equals(action)) {
                saveTags();
            } else if (ACTION_ADD_TAG.equals(action)) {
                addTag(intent);
            } else if (ACTION_GET_TAGS_DEFINITION.equals(action)) {
                getTagDefinitions();
            }
        }
    }

    /**
     * Sends every stored tag in one request and deletes them locally only on success, so a failure
     * keeps them for the next send.
     */
    private void saveTags() {
        RBLogger.d(this, "Start saving tags");
        List<Tag> tags = getAllTags();
        if (tags != null && !tags.isEmpty()) {
            try {
                TagProxy tagProxy = new TagProxy(Whiteboard.getInstance().getConfig().getHostURL());
                // An empty string is sent as the device ID when registerDevice has not yet stored
                // one.
                RBError error = (RBError)tagProxy.saveTags(SharedPreferencesManager.getString("rb_device_id", ""), tags).get("error");
                if (error != null) {
                    RBLogger.d(this, "Fail to save tags. Error message = " + error.getErrorMessage());
                    // Returning here skips removeTags, so rejected tags stay stored and are sent
                    // again on the next ACTION_SEND_TAGS.
                    return;
                }
                removeTags(tags);
            } catch (Exception e) {
                RBLogger.d(this, "Exception: Save tags: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            RBLogger.d(this, "Tags are empty");
        }
        RBLogger.d(this, "Stop saving tags");
    }

    /**
     * Fetches the tag definitions only to log them; nothing is stored or returned.
     */
    private void getTagDefinitions() {
        try {
            TagProxy tagProxy = new TagProxy(Whiteboard.getInstance().getConfig().getHostURL());
            Map<String, Object> result = tagProxy.getTagsDefinitions();
            RBError error = (RBError)result.get("error");
            if (error != null) {
                RBLogger.d(this, "Fail to get tag definitions. Error message = " + error.getErrorMessage());
            } else {
                JSONArray tags = (JSONArray)result.get("data");
                if (tags == null) {
                    RBLogger.d(this, "Proxy did not return data");
                } else {
                    RBLogger.d(this, "Get tag definitions: Tags: " + tags.toString());
                }
            }
        } catch (Exception e) {
            RBLogger.d(this, "Exception: Get tag definitions: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends the APID and CPID extras along with the stored device ID; either extra is null when
     * the caller did not put it.
     */
    private void updateDevice(Intent intent) {
        String apid = intent.getStringExtra(APID_EXTRA_KEY);
        String cpid = intent.getStringExtra(CPID_EXTRA_KEY);

        RBLogger.d(this, "Update Device: APID = " + apid + " CPID = " + cpid);

        try {

            TagProxy tagProxy = new TagProxy(Whiteboard.getInstance().getConfig().getHostURL());
            RBError error = (RBError)tagProxy.updateDevice(SharedPreferencesManager.getString("rb_device_id", ""), apid, cpid).get("error");
            if (error != null) {
                RBLogger.d(this, "Fail to update device. Error message = " + error.getErrorMessage());
            }
        } catch (Exception e) {
            RBLogger.d(this, "Exception: Update device: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void registerDevice(Intent intent) {

        String apid = intent.getStringExtra(APID_EXTRA_KEY);

        RBLogger.d(this, "Register Device: APID = " + apid);

        try {
            TagProxy tagProxy = new TagProxy(Whiteboard.getInstance().getConfig().getHostURL());
            Map<String, Object> result = tagProxy.registerDevice(apid);
            RBError error = (RBError)result.get("error");
            if (error != null) {
                RBLogger.d(this, "Fail to register device. Error message = " + error.getErrorMessage());
            } else {
                // The proxy's "data" entry is read as the device ID string; a null here means no
                // ID, so nothing is stored.
                String deviceID = (String)result.get("data");
                if (deviceID == null) {
                    RBLogger.d(this, "Fail to register device. Will be registered during next start of the app");
                } else {
                    // This is the value that saveTags and updateDevice later read as the device
                    // ID.
                    SharedPreferencesManager.putString("rb_device_id", deviceID);
                    RBLogger.d(this, "Register Data = " + deviceID);
                }
            }
        } catch (Exception e) {
            RBLogger.d(this, "Exception: Register device: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads a stored tag by name straight from Tag, returning null when no tag exists.
     */
    public String getTag(String tagName) {
        Tag tag = Tag.getTag(tagName);
        return tag != null ? tag.getTagValue() : null;
    }

    private List<Tag> getAllTags() {
        return Tag.getAll();
    }

    private void removeTags(List<Tag> tags) {
        Tag.removeTags(tags);
    }

    /**
     * Validates and stores one tag from the intent extras; sending happens separately through
     * saveTags.
     */
    private void addTag(Intent intent) {
        // A missing ID extra becomes -1, which the range check below rejects.
        int id = intent.getIntExtra(TAG_ID_EXTRA_KEY, -1);
        String value = intent.getStringExtra(TAG_VALUE_EXTRA_KEY);
        // Only IDs 1 through 19 are accepted; for example 0, -1 and 20 are logged and dropped.
        if (id <= 0 || id > 19) {
            RBLogger.d(this, "Failed to add tag: Unknown ID: id = " + id + " value = " + value);
            return;
        }
        try {
            Tag tag = new Tag();
            tag.setTagId(id);
            // An empty or missing value is stored as "NA" so every stored tag has a value, but the
            // log lines still show the raw value.
            tag.setTagValue(TextUtils.isEmpty(value) ? "NA" : value);
            tag.create();
            RBLogger.d(this, "Tag is created: id = " + id + " value = " + value);
        } catch (Exception e) {
            RBLogger.e(this, "Failed to add tag: id = " + id + " value = " + value, e);
        }
    }

    /*
     * Static Functions
     */

    public static void addTag(int id, String value) {
        // When tags are disabled in the config, no intent is sent and the tag is lost rather than
        // queued.
        if (Whiteboard.getInstance().getConfig().isEnableTags()) {
            Intent intent = new Intent(RedboxApplication.get(), TagService.class);
            intent.setAction(ACTION_ADD_TAG);
            intent.putExtra(TAG_ID_EXTRA_KEY, id);
            intent.putExtra(TAG_VALUE_EXTRA_KEY, value);

            RedboxApplication.get().startService(intent);
        }
    }

    /**
     * Adds one tag per non-null element, all with the same ID; FilterItem values contribute their
     * ID and other types their toString text.
     */
    public static <T> void addTags(int id, Collection<T> values) {
        if (values != null && !values.isEmpty()) {
            for (T value : values) {
                if (value != null) {
                    if (value instanceof FilterItem) {
                        addTag(id, ((FilterItem)value).getID());
                    } else {
                        addTag(id, value.toString());
                    }
                }
            }
        }
    }
}
