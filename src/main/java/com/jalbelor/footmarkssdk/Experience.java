/*
 * Holds one experience parsed from a JSON payload. It copies its fields through the Utils getters
 * and maps the type, action and trigger type strings to their enums. The static init* factories
 * build a small JSON object with a type and a content object, then pass it to a subclass
 * constructor, so an experience made locally goes through the same parse path as a received one.
 * To send it, fromExperience fills null strings and the custom actions with empty values and
 * serializes the object with Gson for ServerCommunicator. Conversion reports all go through one
 * private overload that supplies this object's eventId and id.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

//class for an experience generically
public class Experience
{
    /* device storage id */
    public  long                        dbId;
    ExperienceType                      type;
    String                              id;
    String                              eventId;
    String                              name;
    String                              company;
    String                              notifTitle;
    String                              notifDescription;
    boolean                             showNotif;
    boolean                             seen; // true if viewed
    ExperienceAction                    action;
    @Nullable
    JsonObject                          content;
    @Nullable
    JsonArray                           customActions;
    String                              customDetails;
    @Nullable
    JsonArray                           tags;
    /**
     * The trigger fields are filled from the payload here, but ExperienceManager later overwrites
     * both with the values from the enclosing response.
     */
    @Nullable
    private FMTriggerType triggerType;
    @Nullable
    private String        triggerIdentifier;

    /**
     * Each field is read by key from data, while eventId comes from the caller, because
     * ExperienceManager reads it once from the enclosing response rather than from each payload.
     */
    public Experience(String eventId, @NonNull JsonObject data) {
        this.eventId     = eventId;
        this.id          = Utils.getStringElem(data, "id");
        this.name        = Utils.getStringElem(data, "name");
        this.company     = Utils.getStringElem(data, "company");
        this.notifTitle  = Utils.getStringElem(data, "notifTitle");
        this.notifDescription = Utils.getStringElem(data, "notifDescription");
        this.showNotif   = Utils.getBoolElem(data, "showNotif");
        // A missing or unrecognized type string becomes ExperienceTypeCustom, following
        // getExpTypeForString.
        this.type        = ExperienceType.getExpTypeForString(Utils.getStringElem(data, "type"));
        // A missing or unrecognized action string becomes ExperienceActionUnknown.
        this.action      = ExperienceAction.getExpActionForString(Utils.getStringElem(data, "action"));
        this.content     = Utils.getObjectElem(data, "content");
        this.customActions   = Utils.getArrayElem(data, "customActions");
        this.customDetails   = Utils.getStringElem(data, "customDetails");
        this.tags        = Utils.getArrayElem(data, "tags");

        FMTriggerType trigType = FMTriggerType.getFMTriggerTypeForString(Utils.getStringElem(data, "triggerType"));
        this.triggerType       = trigType;
        this.triggerIdentifier = Utils.getStringElem(data, "triggerIdentifier");
    }

    public ExperienceType   getType()                  { return type; }
    public String           getId()                    { return id; }
    public String           getName()                  { return name; }
    public String           getCompany()               { return company; }
    public String           getNotificationTitle()     { return notifTitle; }
    public String           getNotificationDescription() { return notifDescription; }
    public boolean          getShowNotif()             { return showNotif; }
    public String           getEventId()               { return eventId; }
    @Nullable
    public JsonArray        getCustomActions()         { return customActions; }
    public ExperienceAction getExperienceAction()      { return action; }
    public String           getCustomDetails()         { return customDetails; }
    /**
     * No constructor in this class reads seen from the payload, so it starts false and changes
     * here only through setIsSeen.
     */
    public boolean          isSetSeen()                { return seen; }
    public void             setIsSeen(boolean isSeen)  { seen = isSeen; }
    @NonNull
    public String[]         getTags()                  {
        // With no tags array the result is an empty array, never null.
        if (tags == null)
        {
            return new String[0];
        }
        String[] ret = new String[tags.size()];
        int i = 0;
        for (JsonElement element : tags)
        {
            // Gson's getAsString throws for elements such as nested objects. A tags array of
            // ["a","b"] yields {"a","b"}.
            ret[i++] = element.getAsString();
        }

        return ret;
    }

    public String           getTriggerIdentifier()     { return triggerIdentifier; }
    public FMTriggerType    getTriggerType()           { return triggerType; }
    public void             setTriggerIdentifier(String triggerIdent)           { this.triggerIdentifier = triggerIdent; }
    public void             setTriggerType(FMTriggerType trigType)           { this.triggerType = trigType; }


    /**
     * Builds {"type":"image","content":{"url":url}} and hands it to ImageExp. The object carries
     * no id, name or eventId keys.
     */
    @NonNull
    public static ImageExp initImageContentWithUrl(
            String url
    )
    {
        JsonObject data = new JsonObject();
        data.addProperty("type", ExperienceType.ExperienceTypeImage.toString());

        JsonObject content = new JsonObject();
        content.addProperty("url", url);

        data.add("content", content);

        ImageExp image = new ImageExp(data);
        return image;
    }

    /**
     * Same shape as the image factory, but with type "custom" and the content key "text".
     */
    @NonNull
    public static CustomExp initCustomContentWithText(
            String text
    )
    {
        JsonObject data = new JsonObject();
        data.addProperty("type", ExperienceType.ExperienceTypeCustom.toString());

        JsonObject content = new JsonObject();
        content.addProperty("text", text);

        data.add("content", content);

        CustomExp custom = new CustomExp(data);
        return custom;
    }

    /**
     * Uses the key "text", the same as the custom factory, with the type set to "html".
     */
    @NonNull
    public static HtmlExp initHtmlContentWithText(
            String html
    )
    {
        JsonObject data = new JsonObject();
        data.addProperty("type", ExperienceType.ExperienceTypeHtml.toString());

        JsonObject content = new JsonObject();
        content.addProperty("text", html);

        data.add("content", content);

        HtmlExp custom = new HtmlExp(data);
        return custom;
    }

    @NonNull
    public static UrlExp initUrlContentWithUrl(String url)
    {
        JsonObject data = new JsonObject();
        data.addProperty("type", ExperienceType.ExperienceTypeUrl.toString());

        JsonObject content = new JsonObject();
        content.addProperty("url", url);

        data.add("content", content);

        UrlExp custom = new UrlExp(data);
        return custom;
    }

    /**
     * The provider and display type are stored inside content by their toString values, next to
     * the url.
     */
    @NonNull
    public static VideoExp initVideoContentWithProvider(
            @NonNull FMVideoProvider provider,
            @NonNull FMDisplayType displayType,
            String url
    )
    {
        JsonObject data = new JsonObject();
        data.addProperty("type", ExperienceType.ExperienceTypeVideo.toString());

        JsonObject content = new JsonObject();
        content.addProperty("provider", provider.toString());
        content.addProperty("url", url);
        content.addProperty("displayType", displayType.toString());

        data.add("content", content);

        VideoExp video = new VideoExp(data);
        return video;
    }

    public void sendExperienceToUsername(String username)
    {
        // The device id is left null, so the server call identifies the target by username alone.
        sendExperienceToServer(username, null);
    }

    public void sendExperienceToDeviceId(String deviceId)
    {
        // The username is left null, so the server call identifies the target by device id alone.
        sendExperienceToServer(null, deviceId);
    }

    void sendExperienceToServer(String username, @SuppressWarnings("SameParameterValue") String deviceId)
    {
        ServerCommunicator.sendDynamicExperienceToServerForUser(this.fromExperience(), username, deviceId);
    }

    /**
     * Mutates this object. Null notifTitle, notifDescription, name and customDetails become empty
     * strings, and a null customActions becomes an empty array. This makes those keys appear in
     * the JSON, since Gson omits null fields by default.
     */
    @NonNull
    JsonObject fromExperience()
    {
        if (this.notifTitle == null)
        {
            this.notifTitle = "";
        }

        if (this.notifDescription == null)
        {
            this.notifDescription = "";
        }

        if (this.name == null)
        {
            this.name = "";
        }

        if (this.customActions == null)
        {
            this.customActions = new JsonArray();
        }

        if (this.customDetails == null)
        {
            this.customDetails = "";
        }

        // Gson writes the object as a string using the declared Experience type, and JsonParser
        // reads it back as a tree. Enum fields come out through their @SerializedName values, so
        // ExperienceTypeImage becomes "image".
        JsonParser parser = new JsonParser();
        return (JsonObject)parser.parse(new Gson().toJson(this, new TypeToken<Experience>()
        {
        }.getType()));
    }

    @SuppressWarnings("unused")
    public void sendConvertedExperience(@NonNull FMConvertedAction action)
    {
        // Reports a conversion with converted true, no value type and an empty value. The
        // overloads below differ only in which arguments they fix.
        sendConvertedExperience(action, true, null, "", null, null);
    }

    @SuppressWarnings("unused")
    public void sendConvertedExperience(@NonNull FMConvertedAction action, boolean converted)
    {
        sendConvertedExperience(action, converted, null, "", null, null);
    }

    @SuppressWarnings("unused")
    public void sendConvertedExperience(@NonNull FMConvertedAction action, boolean converted, FMConvertedValueType type, String value)
    {
        sendConvertedExperience(action, converted, type, value, null, null);
    }

    /**
     * The action is forced to Custom, and the caller's string names the custom action.
     */
    @SuppressWarnings("unused")
    public void sendConvertedExperienceWithCustomAction(String customActionString, boolean converted, FMConvertedValueType type, String value)
    {
        sendConvertedExperience(FMConvertedAction.Custom, converted, type, value, customActionString, null);
    }

    /**
     * The value type is forced to Custom, and the caller's string names it.
     */
    @SuppressWarnings("unused")
    public void sendConvertedExperienceWithCustomValueType(@NonNull FMConvertedAction action, boolean converted, String customValueTypeString, String value)
    {
        sendConvertedExperience(action, converted, FMConvertedValueType.Custom, value, null, customValueTypeString);

    }

    @SuppressWarnings("unused")
    public void sendConvertedExperienceWithCustomActionAndValueType(String customActionString, boolean converted, String customValueTypeString, String value)
    {
        sendConvertedExperience(FMConvertedAction.Custom, converted, FMConvertedValueType.Custom, value, customActionString, customValueTypeString);
    }

    /**
     * Every public overload ends here, and the event and experience ids always come from this
     * object rather than from the caller.
     */
    private void sendConvertedExperience(@NonNull FMConvertedAction action, boolean converted, FMConvertedValueType type, String value, String customActionString, String customValueTypeString)
    {
        ServerCommunicator.sendEventResponseWithId(eventId, id, converted, action, type, value, customActionString, customValueTypeString);
    }
}
