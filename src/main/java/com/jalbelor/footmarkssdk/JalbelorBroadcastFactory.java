/*
 * Sends beacon-event broadcasts to the host app: ranged beacons, region entry, region exit and
 * completed experiences. Each intent comes from JalbelorAppIntent, which restricts delivery to the
 * app's own package and attaches the auth token, and each list is serialized to JSON with Gson. A
 * list longer than GROUP_SIZE is split into consecutive slices of at most that many items, each
 * sent in its own broadcast from one reused Intent whose list extra is overwritten. Every public
 * sender catches Throwable and passes it to ExceptionProcessor, so callers never see a failure.
 */
package com.jalbelor.footmarkssdk;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JalbelorBroadcastFactory {

    /**
     * Largest number of list items per broadcast; for example 31 items go out as two broadcasts of
     * 30 and 1.
     */
    public final static int GROUP_SIZE = 30;

    @NonNull
    public static Intent JalbelorAppIntent(String signal) {
        // The signal becomes the intent action, and setPackage limits delivery to receivers in
        // this application's package.
        Intent in =  new Intent(signal);
        in.setPackage(JalbelorBase.getApplicationContext().getPackageName());
        in.putExtra("extra_auth_token",FMSdkPrefs.getInstance().getAuthToken());
        return in;
    }

    public static void OnBeaconDiscovered(FMBeacon pb) {
    }

    public static void DidRangeBeacons(@NonNull List<FMBeacon> beaconList) {

        // A TypeToken keeps the generic List<FMBeacon> type, which Gson needs because generic
        // types are erased at runtime.
        Type type = new TypeToken<List<FMBeacon>>(){}.getType();
        Gson gson = new Gson();



        try
        {
            Intent in = new Intent(JalbelorAppIntent("com.footmarkssdk.did_range_beacons"));
            // Only lists strictly longer than 30 are split; a list of exactly 30 goes in a single
            // broadcast.
            if(beaconList.size() > GROUP_SIZE ) {

                // For 65 beacons this is ceil(65/30) = 3 broadcasts, covering indexes 0–30, 30–60
                // and 60–65.
                int times = getNumberOfLoops(beaconList);
                for (int sendCount = 0; sendCount < times; sendCount++) {
                    List<FMBeacon> subList = getBeaconListSlice(beaconList, sendCount);
                    String beacons = gson.toJson(subList, type);
                            // The same Intent is sent on every pass, and putExtra replaces the
                            // previous slice's JSON before each send.
                            in.putExtra("extra_beacons_list", beacons);
                    Log.v("Broadcast", "sending  did_range_beacons for beacons %s", listToLoggingString(subList));
                    JalbelorBase.getApplicationContext().sendBroadcast(in);
                }
            }
            else {
                List<FMBeacon> partialList = new ArrayList<>(beaconList);

                String beacons = gson.toJson(partialList, type);
                in.putExtra("extra_beacons_list", beacons);
                Log.v("Broadcast", "sending  did_range_beacons for beacons %s", listToLoggingString(beaconList));
                JalbelorBase.getApplicationContext().sendBroadcast(in);
            }
        }
        catch(Throwable t) {
            ExceptionProcessor.getInstance().processExeption(t, "Problem in DidRangeBeacons");
        }
    }


    public static void DidCompleteExperiences(@NonNull FMBeacon pb, @NonNull List<Experience> exps) {

        Type type = new TypeToken<List<Experience>>(){}.getType();
        Type typeFMBeacon = new TypeToken<FMBeacon>(){}.getType();
        Gson gson = new Gson();

        try
        {
            // Unlike the beacon senders, this uses the returned intent directly instead of a copy.
            Intent in = JalbelorAppIntent("com.footmarkssdk.did_complete_experiences");
            if(exps.size() > GROUP_SIZE ) {
                int times = getNumberOfLoops(exps);
                for (int sendCount = 0; sendCount < times; sendCount++) {
                    List<Experience> listSublist =  getExperienceListSlice(exps, sendCount);
                    String exPieces = gson.toJson(listSublist, type);
                    // The beacon JSON is identical on every pass, and every slice is sent with it.
                    String beacon =  gson.toJson(pb, typeFMBeacon);
                    in.putExtra("extra_experiences_list", exPieces);
                    in.putExtra("extra_beacon", beacon);
                    // The number logged is the slice's exclusive end index, i.e. the running total
                    // sent so far: with 65 experiences, pass 1 logs 60.
                    Log.i("Broadcast", "sending %d did_complete_experiences for beacon %s", calcNextIndexAfterEnd(exps,sendCount), pb.toShortString());
                    JalbelorBase.getApplicationContext().sendBroadcast(in);
                }
            }
            else {
                String expIEces = gson.toJson(exps, type);
                String beacon =  gson.toJson(pb, typeFMBeacon);
                in.putExtra("extra_experiences_list", expIEces);
                in.putExtra("extra_beacon", beacon);
                Log.i("Broadcast", "sending %d did_complete_experiences for beacon %s", exps.size(), pb);
                JalbelorBase.getApplicationContext().sendBroadcast(in);
            }
        }
        catch(Throwable t) {
            ExceptionProcessor.getInstance().processExeption(t, "Problem in DidCompleteExperiences");
        }
    }

    public static void DidExitRegion(@NonNull List<FMBeacon> beaconList ) {

        Type type = new TypeToken<List<FMBeacon>>(){}.getType();
        Gson gson = new Gson();

        try
        {
            Intent in = new Intent(JalbelorAppIntent("com.footmarkssdk.did_exit_region"));
            if(beaconList.size() > GROUP_SIZE ) {

                int times = getNumberOfLoops(beaconList);
                for (int sendCount = 0; sendCount < times; sendCount++) {
                    List<FMBeacon> subList = getBeaconListSlice(beaconList, sendCount);

                    String beacons = gson.toJson(subList, type);
                    in.putExtra("extra_beacons_list", beacons);
                    Log.i("Broadcast", "sending did_exit_region for beacons %s", listToLoggingString(subList));
                    JalbelorBase.getApplicationContext().sendBroadcast(in);
                }
            }
            else {
                List<FMBeacon> partialList = new ArrayList<>(beaconList);

                String beacons = gson.toJson(partialList, type);
                in.putExtra("extra_beacons_list", beacons);
                Log.i("Broadcast", "sending did_exit_region for beacons %s", listToLoggingString(beaconList));
                JalbelorBase.getApplicationContext().sendBroadcast(in);
            }
        }
        catch(Throwable t) {
            ExceptionProcessor.getInstance().processExeption(t, "Problem in DidExitRegion");
        }
    }

    public static void DidEnterRegion(FMBeacon pb) {

        // A single beacon is never split, so region entry always goes out as one broadcast.
        Type type = new TypeToken<FMBeacon>(){}.getType();
        Gson gson = new Gson();

        try
        {
            Intent in = new Intent(JalbelorAppIntent("com.footmarkssdk.did_enter_region"));
            String beacon = gson.toJson(pb, type);
            in.putExtra("extra_beacon",beacon);
            Log.i("Broadcast", "sending did_enter_region for beacon %s", pb);
            JalbelorBase.getApplicationContext().sendBroadcast(in);
        }
        catch(Throwable t) {
            ExceptionProcessor.getInstance().processExeption(t, "Problem in DidEnterRegion");
        }
    }


    /**
     * Returns the exclusive end of slice sendCount, which is (sendCount+1)*30 capped at the list
     * size: with 65 items, pass 1 gives 60 and pass 2 gives 65, because 90 is not less than 65.
     */
    private static int calcNextIndexAfterEnd(@NonNull List beaconList, int sendCount) {
        return (sendCount * GROUP_SIZE + GROUP_SIZE < beaconList.size() ) ? (sendCount * GROUP_SIZE + GROUP_SIZE) : beaconList.size();
    }

    @NonNull
    private static List<FMBeacon> getBeaconListSlice(@NonNull List<FMBeacon> beaconList, int sendCount) {
        int upperEndPoint = calcNextIndexAfterEnd(beaconList, sendCount);
        // subList returns a view, so the slice is copied into its own ArrayList before it is
        // serialized.
        return new ArrayList<>(beaconList.subList(sendCount * GROUP_SIZE, upperEndPoint));
    }
    @NonNull
    private static List<Experience> getExperienceListSlice(@NonNull List<Experience> expList, int sendCount) {
        int upperEndPoint = calcNextIndexAfterEnd(expList, sendCount);
        return new ArrayList<>(expList.subList(sendCount * GROUP_SIZE, upperEndPoint));
    }

    /**
     * Rounds the division up so that a partial last group still gets a pass: 60 items need 2
     * passes and 61 need 3.
     */
    private static int getNumberOfLoops(@NonNull List beaconList) {
        double numTimes = (beaconList.size()/((double)GROUP_SIZE));

        return (int) Math.ceil(numTimes);
    }

    /**
     * Returns an empty string unless the SDK debug flag is set or if the list is null; otherwise
     * it joins the beacons' short strings, each in double quotes and separated by ", ", e.g. "a",
     * "b".
     */
    private static String listToLoggingString(@Nullable List<? extends FMBeacon> subList) {
        String x = "";
        if (FMSdkPrefs.getInstance().getIsDebug()) {
            if (subList != null) {
                StringBuffer buf = new StringBuffer();
                boolean firstOne = true;
                for (FMBeacon pb: subList) {
                    if (firstOne) {
                        firstOne = false;
                    }
                    else {
                        buf.append(", ");
                    }
                    buf.append("\"");
                    buf.append(pb.toShortString());
                    buf.append("\"");
                }
                x = buf.toString();
            }
        }
        return x;
    }

}
