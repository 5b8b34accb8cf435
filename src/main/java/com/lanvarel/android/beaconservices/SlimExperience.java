/*
 * Holds a read-only view of an experience parsed from JSON by Gson; with no setters, the fields
 * are filled only through fromJson.
 */
package com.lanvarel.android.beaconservices;

import com.jalbelor.footmarkssdk.ExperienceAction;
import com.jalbelor.footmarkssdk.ExperienceType;
import com.google.gson.Gson;

public class SlimExperience {
    private String text;
    private String id;
    private String name;
    private String company;
    private String notifTitle;
    private String notifDescription;
    private boolean showNotif;
    private ExperienceType type;
    private ExperienceAction action;
    private String eventId;
    private boolean seen;
    private long dbId;
    private String beaconMacAddress;


    /**
     * Private so that instances come only from fromJson; Gson can still call it.
     */
    private SlimExperience() {

    }

    /**
     * Create a SlimExperience from json
     */
    public static SlimExperience fromJson(String json) {
        // JSON keys must match the field names as written, such as notifTitle and showNotif;
        // absent keys leave the fields null, false or 0.
        return new Gson().fromJson(json, SlimExperience.class);
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getNotificationTitle() {
        return notifTitle;
    }

    public String getNotificationDescription() {
        return notifDescription;
    }

    /**
     * Getter names differ from the field names; Gson reads and writes the fields, so JSON keys
     * follow the fields, not these methods.
     */
    public boolean getShowNotification() {
        return showNotif;
    }

    public ExperienceType getType() {
        return type;
    }

    public ExperienceAction getExperienceAction() {
        return action;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean getSeen() {
    	return seen;
    }
    
    public long getDbId() {
    	return dbId;
    }
    
    public String getBeaconMacAddress() {
    	return beaconMacAddress;
    }

    /**
     * Key name constants; nothing in this class reads them.
     */
    public static final class TextMapKeys {
        public static final String URL = "url";
        public static final String TITLE_ID = "titleID";
    }
}
