package com.jalbelor.footmarkssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The JalbelorSdkBroadcastReceiver is a {@link BroadcastReceiver} class that allows you to take actions
 * when intents are broadcast from the SDK. It overrides the onReceive() method to process
 * standard intents that are broadcast:
 * <br/>
 * <ul>
 *     <li><b>did_complete_experiences</b>: Fired when experiences are ready to be delivered </li>
 *     <li><b>did_enter_region</b>: Fired when a beacon is first seen </li>
 *     <li><b>did_range_beacons</b>: Informs you of all beacons that are in range </li>
 *     <li><b>did_exit_region</b>: Fired when beacons are no longer in range </li>
 * </ul>
 *
 * <br/>In your application, you can override the methods in this file to take actions when these intents
 * are received.
 */
public abstract class JalbelorSdkBroadcastReceiver extends BroadcastReceiver {
    /**
     * Called when an intent is broadcast from the SDK.
     * <p>
     * Only intents carrying the locally stored auth token are processed.
     * </p>
     * <p>
     * Note that the <code>onReceive()</code> method is called on the main thread, so do not
     * block or perform a long-running process inside this method.
     * </p>
     * @param context The context in which the receiver is running
     * @param intent The intent being received
     */

    @Override
    public void onReceive(@NonNull Context context, @Nullable Intent intent) {
        // Make sure the jalbelor static context is set.
        JalbelorBase.setApplicationContext(context.getApplicationContext());
        // One Gson and one JsonParser serve every branch of this call; nothing is kept between
        // broadcasts.
        Gson gson = new Gson();
        try {
            // Returning here for a null intent also keeps the catch block below from calling
            // toString() on null.
            if (null == intent) return;
            Bundle extras = intent.getExtras();
            String tokenIn = intent.getStringExtra("extra_auth_token");
            String localToken = FMSdkPrefs.getInstance().getAuthToken();
            // Both tokens must be present and equal. When no token is stored locally, every
            // broadcast is ignored and no callback runs.
            if ( (null == tokenIn) || (null == localToken) || (!tokenIn.equals(localToken)) ) {
                return;
            }
            JsonParser parser = new JsonParser();
            // Actions are matched with contains(), so any action string that includes one of these
            // names is accepted. Only the first matching branch runs.
            if (intent.getAction().contains("com.footmarkssdk.did_complete_experiences")) {
                // A did_complete_experiences broadcast without the experiences list extra calls no
                // callback at all.
                if (extras != null && extras.containsKey("extra_experiences_list")) {
                    List<Experience> exps = new ArrayList<>();
                    JsonArray array =
                            (JsonArray) parser.parse(intent.getStringExtra("extra_experiences_list"));
                    // Every element must be a JSON object. Otherwise the cast throws, the whole
                    // broadcast goes to the catch block and didCompleteExperiences is not called.
                    for (JsonElement element : array) {
                        JsonObject object = (JsonObject) element;
                        // The "type" value picks the concrete class, so Gson fills that subclass's
                        // fields. A type matching no branch is skipped, so the list can be shorter
                        // than the array.
                        String type = Utils.getStringElem(object, "type");
                        Experience exp;
                        if (ExperienceType.ExperienceTypeVideo.toString().equals(type)) {
                            Type videoType = new TypeToken<VideoExp>() {
                            }.getType();
                            exp = gson.fromJson(object, videoType);
                            exps.add(exp);
                        } else if (ExperienceType.ExperienceTypeUrl.toString().equals(type)) {
                            Type urlType = new TypeToken<UrlExp>() {
                            }.getType();
                            exp = gson.fromJson(object, urlType);
                            exps.add(exp);
                        } else if (ExperienceType.ExperienceTypeAlert.toString().equals(type)) {
                            Type alertType = new TypeToken<AlertExp>() {
                            }.getType();
                            exp = gson.fromJson(object, alertType);
                            exps.add(exp);
                        } else if (ExperienceType.ExperienceTypeCustom.toString().equals(type)) {
                            Type customType = new TypeToken<CustomExp>() {
                            }.getType();
                            exp = gson.fromJson(object, customType);
                            exps.add(exp);
                        } else if (ExperienceType.ExperienceTypeHtml.toString().equals(type)) {
                            Type htmlType = new TypeToken<HtmlExp>() {
                            }.getType();
                            exp = gson.fromJson(object, htmlType);
                            exps.add(exp);
                        } else if (ExperienceType.ExperienceTypeImage.toString().equals(type)) {
                            Type imageType = new TypeToken<ImageExp>() {
                            }.getType();
                            exp = gson.fromJson(object, imageType);
                            exps.add(exp);
                        } else if (ExperienceType.ExperienceTypePassive.toString().equals(type)) {
                            // Passive and unknown experiences have no subclass and are read as
                            // plain Experience.
                            Type passiveType = new TypeToken<Experience>() {
                            }.getType();
                            exp = gson.fromJson(object, passiveType);
                            exps.add(exp);
                        } else if (ExperienceType.ExperienceTypeUnknown.toString().equals(type)) {
                            Type unknownType = new TypeToken<Experience>() {
                            }.getType();
                            exp = gson.fromJson(object, unknownType);
                            exps.add(exp);
                        }
                    }
                    // Without an extra_beacon extra, the callback gets a default-constructed
                    // FMBeacon, never null.
                    FMBeacon beacon = new FMBeacon();
                    if (intent.hasExtra("extra_beacon")) {
                        JsonObject beaconObj =
                                (JsonObject) parser.parse(intent.getStringExtra("extra_beacon"));
                        Type beaconType = new TypeToken<FMBeacon>(){}.getType();
                        beacon = gson.fromJson(beaconObj, beaconType);
                    }
                    didCompleteExperiences(beacon, exps);
                }
            } else if (intent.getAction().contains("com.footmarkssdk.did_range_beacons")) {
                // This branch and the exit branch need extra_beacons_list to be a JSON array
                // string. If it is missing or is not an array, the exception goes to the catch and
                // didRangeBeacons is not called.
                JsonArray array =
                        (JsonArray) parser.parse(intent.getStringExtra("extra_beacons_list"));
                Type beaconListType = new TypeToken<List<FMBeacon>>() {
                }.getType();
                List<FMBeacon> beacons = gson.fromJson(array, beaconListType);
                didRangeBeacons(beacons);
            } else if (intent.getAction().contains("com.footmarkssdk.did_enter_region")) {
                // Enter needs extra_beacon as a JSON object string. There is no default beacon as
                // there is for experiences.
                JsonObject object =
                        (JsonObject) parser.parse(intent.getStringExtra("extra_beacon"));
                Type beaconType = new TypeToken<FMBeacon>(){}.getType();
                FMBeacon beacon = gson.fromJson(object, beaconType);
                didEnterRegion(beacon);
            } else if (intent.getAction().contains("com.footmarkssdk.did_exit_region")) {
                JsonArray array =
                        (JsonArray) parser.parse(intent.getStringExtra("extra_beacons_list"));
                Type beaconListType = new TypeToken<List<FMBeacon>>() {
                }.getType();
                List<FMBeacon> beacons = gson.fromJson(array, beaconListType);
                didExitRegion(beacons);
            }
        } catch (Exception e) {
            // Failures in parsing and exceptions thrown by the subclass callbacks both end here,
            // so onReceive never throws.
            ExceptionProcessor.getInstance().processExeption(e,
                    "Problem in onRecieve with intent %s",  intent.toString());
        }
    }

    /**
     * Called when the SDK decides that it's time to deliver an experience to the user, this
     * function is called with a list of experiences that are ready to be shown.
     * @param b the beacon that generated the experiences
     * @param experiences the experiences
     */
    public abstract void didCompleteExperiences(FMBeacon b, List<Experience> experiences);

    /**
     * Called when a beacon is first discovered by a beacon scanner
     * @param b the beacon first entered into range
     */
    public abstract void didEnterRegion(FMBeacon b);

    /**
     * Called when a beacon is ranged
     * @param beacons an array of all beacons currently in range
     */
    public abstract void didRangeBeacons(List<FMBeacon> beacons);

    /**
     * Called when a beacon was in range, but now is no longer in range
     * @param beacons array of beacons that are no longer in range of any beacon detectors
     */
    public abstract void didExitRegion(List<FMBeacon> beacons);

}
