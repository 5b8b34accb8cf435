/*
 * Models one experience parsed from a server JSON payload and lets the app report interactions
 * with it or push it to the server. The constructor copies each known key into a field and maps
 * the type, action and trigger strings onto enums, each with a fallback value. Static factories
 * build minimal payloads locally and pass them through the same subclass constructors. Conversion
 * reports all go through one private overload to ServerCommunicator, while sending an experience
 * serialises the object itself with Gson after replacing null values.
 */
package com.jalbelor.footmarkssdkm2.experiences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.server.ServerCommunicator;
import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class Experience {

    /**
     * Package-visible so that ExperienceManager can set it to the response-level event ID after
     * construction.
     */
    String eventId;
    /**
     * Subclasses read their specific fields from this nested object in parseAttributes; it is
     * marked nullable, so they check it first.
     */
    @Nullable
    JsonObject content;
    private String id;
    private ExperienceType type;
    private String company;
    private String name;
    private String notifTitle;
    private String notifDescription;
    private boolean showNotif;
    /**
     * Not read from JSON; it changes only through setIsSeen.
     */
    private boolean seen;
    @Nullable
    private JsonArray customActions;
    private String customDetails;
    private ExperienceAction action;
    @Nullable
    private JsonArray tags;
    private TriggerType triggerType;
    private String triggerIdentifier;
    private long dbId;

    /**
     * The enum fields always get a value, because the lookup methods fall back when nothing
     * matches: an unmatched "type" gives Unknown, an unmatched "action" gives Unknown and an
     * unmatched "triggerType" gives Beacon.
     */
    public Experience(String eventId, @NonNull JsonObject jsonObject) {
        this.eventId = eventId;
        this.id = Utils.getStringElem(jsonObject, "id");
        this.name = Utils.getStringElem(jsonObject, "name");
        this.company = Utils.getStringElem(jsonObject, "company");
        this.notifTitle = Utils.getStringElem(jsonObject, "notifTitle");
        this.notifDescription = Utils.getStringElem(jsonObject, "notifDescription");
        this.showNotif = Utils.getBoolElem(jsonObject, "showNotif");
        this.type = getExpTypeForString(Utils.getStringElem(jsonObject, "type"));
        this.action = getExpActionForString(Utils.getStringElem(jsonObject, "action"));
        this.content = Utils.getObjectElem(jsonObject, "content");
        this.customActions = Utils.getArrayElem(jsonObject, "customActions");
        this.customDetails = Utils.getStringElem(jsonObject, "customDetails");
        this.tags = Utils.getArrayElem(jsonObject, "tags");
        this.triggerType = getFMTriggerTypeForString(Utils.getStringElem(jsonObject, "triggerType"));
        this.triggerIdentifier = Utils.getStringElem(jsonObject, "triggerIdentifier");
    }

    /**
     * Builds the minimal JSON shape the subclass constructors read, with "type" at the top level
     * and the rest under "content"; the one-argument VideoExp constructor is used for it.
     */
    @NonNull
    public static VideoExp initVideoContentWithProvider(@NonNull VideoProvider provider, @NonNull DisplayType display, String url) {
        JsonObject content = new JsonObject();
        JsonObject expResp = new JsonObject();
        // ExperienceType has no custom toString, so this writes the constant name, e.g. "Video";
        // getExpTypeForString matches case-insensitively, so the name maps back to the same
        // constant.
        expResp.addProperty("type", ExperienceType.Video.toString());
        content.addProperty("provider", provider.toString());
        content.addProperty("url", url);
        // DisplayType.toString writes its lowercase value, e.g. Fullscreen becomes "fullscreen".
        content.addProperty("displayType", display.toString());
        expResp.add("content", content);

        return new VideoExp(expResp);
    }

    @NonNull
    public static ImageExp initImageContentWithUrl(String url) {
        JsonObject content = new JsonObject();
        JsonObject expResp = new JsonObject();
        expResp.addProperty("type", ExperienceType.Image.toString());
        content.addProperty("url", url);
        expResp.add("content", content);

        return new ImageExp(expResp);
    }

    @NonNull
    public static CustomExp initCustomContentWithText(String text) {
        JsonObject content = new JsonObject();
        JsonObject expResp = new JsonObject();
        expResp.addProperty("type", ExperienceType.Custom.toString());
        content.addProperty("text", text);

        expResp.add("content", content);

        return new CustomExp(expResp);
    }

    @NonNull
    public static UrlExp initUrlContentWithUrl (String url) {
        JsonObject content = new JsonObject();
        JsonObject expResp = new JsonObject();
        expResp.addProperty("type", ExperienceType.Url.toString());
        content.addProperty("url", url);
        expResp.add("content", content);

        return new UrlExp(expResp);
    }

    @NonNull
    public static HtmlExp initHtmlContentWithText(String text) {
        JsonObject content = new JsonObject();
        JsonObject expResp = new JsonObject();
        expResp.addProperty("type", ExperienceType.Html.toString());
        content.addProperty("text", text);
        expResp.add("content", content);

        return new HtmlExp(expResp);
    }

    /**
     * Matches the enum constant name ignoring case, not the SerializedName value: "locchange" and
     * "LocChange" both give LocChange, while null or any unmatched string gives Beacon.
     */
    public static TriggerType getFMTriggerTypeForString(String type) {
        for (TriggerType triggerType : TriggerType.values()) {
            if (triggerType.name().equalsIgnoreCase(type)) {
                return triggerType;
            }
        }
        return TriggerType.Beacon;
    }

    /**
     * Same case-insensitive match on constant names; for example, "alert" gives Alert, while null
     * or an unmatched string gives Unknown.
     */
    public static ExperienceType getExpTypeForString(String type) {
        for (ExperienceType experienceType : ExperienceType.values()) {
            if (experienceType.name().equalsIgnoreCase(type)) {
                return experienceType;
            }
        }

        return ExperienceType.Unknown;
    }

    /**
     * For example, "autoshow" gives AutoShow, and null or unmatched input gives Unknown.
     */
    public static ExperienceAction getExpActionForString(String action) {
        for (ExperienceAction experienceAction : ExperienceAction.values()) {
            if (experienceAction.name().equalsIgnoreCase(action)) {
                return experienceAction;
            }
        }
        return ExperienceAction.Unknown;
    }

    /**
     * Replaces null text fields and customActions with empty values on this object itself before
     * serialising, so those keys appear in the output; Gson leaves out null fields by default. The
     * JSON string is then parsed back to hand the caller a JsonObject. Enums are written through
     * their SerializedName values, for example Image becomes "image".
     */
    @NonNull
    JsonObject fromExperience() {
        if (notifTitle == null) {
            notifTitle = "";
        }
        if (notifDescription == null) {
            notifDescription = "";
        }
        if (name == null) {
            name = "";
        }
        if (customActions == null) {
            customActions = new JsonArray();
        }
        if (customDetails == null) {
            customDetails = "";
        }
        Gson gson = new Gson();
        Type type = new ExperienceTypeToken(this).getType();
        String json = gson.toJson(this, type);
        return (JsonObject)new JsonParser().parse(json);
    }

    public String getCompany() {
        return this.company;
    }

    @Nullable
    public JsonArray getCustomActions() {
        return customActions;
    }

    public String getCustomDetails() {
        return customDetails;
    }

    public String getEventId() {
        return this.eventId;
    }

    public ExperienceAction getExperienceAction() {
        return action;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getNotificationDescription() {
        return this.notifDescription;
    }

    public String getNotificationTitle() {
        return this.notifTitle;
    }

    public boolean getShowNotif() {
        return this.showNotif;
    }

    /**
     * Never returns null: a null or empty tags array gives a zero-length array, and otherwise each
     * element is converted with getAsString in order.
     */
    @NonNull
    public String[] getTags() {
        @NonNull final String[] tagsArray;
        if (tags == null || tags.size() == 0) {
            tagsArray = new String[0];
        } else {
            tagsArray = new String[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                tagsArray[i] = tags.get(i).getAsString();
            }
        }
        return tagsArray;
    }

    public String getTriggerIdentifier() {
        return this.triggerIdentifier;
    }

    public TriggerType getTriggerType() {
        return this.triggerType;
    }

    public ExperienceType getType() {
        return type;
    }

    public boolean isSetSeen() {
        return this.seen;
    }

    /**
     * Every public conversion overload calls the private six-argument one. The defaults are
     * success true, no value type, an empty value string and no custom action or custom value
     * type; the Custom variants fix the action or the value type to Custom and pass the caller's
     * custom name.
     */
    public void sendConvertedExperience(@NonNull ConvertedAction convertedAction) {
        sendConvertedExperience(convertedAction, true, null, "", null,null);
    }

    public void sendConvertedExperience(@NonNull final ConvertedAction convertedAction, boolean success) {
        sendConvertedExperience(convertedAction, success, null, "", null,null);
    }

    public void sendConvertedExperience(@NonNull final ConvertedAction convertedAction, boolean success, ConvertedValueType convertedValueType, String valueString) {
        sendConvertedExperience(convertedAction, success, convertedValueType, valueString, null,null);
    }

    public void sendConvertedExperienceWithCustomValueType(@NonNull final ConvertedAction convertedAction, boolean success, String customValueType, String valueString) {
        sendConvertedExperience(convertedAction, success, ConvertedValueType.Custom, valueString, null,customValueType);
    }

    public void sendConvertedExperienceWithCustomAction(String customAction, boolean success, ConvertedValueType convertedValueType, String valueString) {
        sendConvertedExperience(ConvertedAction.Custom, success, convertedValueType, valueString, customAction, null);
    }

    public void sendConvertedExperienceWithCustomActionAndValueType(String customAction, boolean success, String customValueType, String valueString) {
        sendConvertedExperience(ConvertedAction.Custom, success, ConvertedValueType.Custom, valueString, customAction, customValueType);
    }

    /**
     * Reports the conversion under this experience's event ID and experience ID; for experiences
     * built by the static factories the event ID is empty.
     */
    private void sendConvertedExperience(@NonNull final ConvertedAction convertedAction, boolean success, ConvertedValueType convertedValueType, String valueString, String customAction, String customValueType) {
        ServerCommunicator.sendEventResponseWithId(eventId, id, success, convertedAction, convertedValueType, valueString, customAction, customValueType);
    }

    /**
     * Exactly one of username and deviceId is non-null, depending on which public method was
     * called.
     */
    public void sendExperienceToDeviceId(String deviceId) {
        sendExperienceToServer(null, deviceId);
    }

    void sendExperienceToServer(String username, String deviceId) {
        // fromExperience fills null fields on this object as a side effect, so the getters return
        // empty strings afterwards.
        ServerCommunicator.sendDynamicExperienceToServerForUser(fromExperience(), username, deviceId);
    }

    public void sendExperienceToUsername(String username) {
        sendExperienceToServer(username, null);
    }

    public void setIsSeen(boolean seen) {
        this.seen = seen;
    }

    public void setTriggerIdentifier(String triggerIdentifier) {
        this.triggerIdentifier = triggerIdentifier;
    }

    public void setTriggerType(TriggerType fmTriggerType) {
        this.triggerType = fmTriggerType;
    }

    @Keep
    public enum ConvertedValueType {
        Seconds("timeInSeconds"),Minutes("timeInMinutes"),Currency("currency"),Quantity("quantity"),Custom("custom");


        private String val;
        @Override
        public String toString() {
            return val;
        }
        ConvertedValueType(String val) {
            this.val = val;
        }
    }

    @Keep
    public enum DisplayType {
        Fullscreen("fullscreen"),
        Large("large"),
        Small("small");

        public String displayType;
        DisplayType(String type) {
            this.displayType = type;
        }

        @NonNull
        public static DisplayType getDisplayTypeForString(@Nullable String displayType) {
            if (displayType != null) {
                for (DisplayType display : DisplayType.values()) {
                    if (display.getType().equalsIgnoreCase(displayType)) {
                        return display;
                    }
                }
            }
            return Fullscreen;
        }

        public String getType() {
            return this.displayType;
        }

        @Override
        public String toString() {
            return this.displayType;
        }
    }

    @Keep
    public enum ExperienceType {
        @SerializedName("custom")Custom,
        @SerializedName("video")Video,
        @SerializedName("image")Image,
        @SerializedName("alert")Alert,
        @SerializedName("passive")Passive,
        @SerializedName("html")Html,
        @SerializedName("url")Url,
        @SerializedName("")Unknown,

    }

    @Keep
    public enum TriggerType {
        @SerializedName("beacon")Beacon,
        @SerializedName("geofence")Geofence,
        @SerializedName("locChange")LocChange
    }

    @Keep
    public enum ConvertedAction {
        None("none"),
        Watched("watched"),
        Clicked("click"),
        Swiped("swipe"),
        Listened("listened"),
        Shared("shared"),
        Opened("opened"),
        Automated("automated"),
        Retargeted("retargeted"),
        Custom("custom");


        private String val;
        @Override
        public String toString() {
            return val;
        }
        ConvertedAction(String val) {
            this.val = val;
        }
    }

    @Keep
    public enum ExperienceAction {
        @SerializedName("passive")Passive,
        @SerializedName("autoShow")AutoShow,
        @SerializedName("prompt")Prompt,
        @SerializedName("")Unknown
    }
}
