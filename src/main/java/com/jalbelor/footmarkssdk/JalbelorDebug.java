/*
 * Lets the SDK work with a separate debug application through broadcasts. isDebugReady checks once
 * whether a service with a fixed package and class name can be resolved on the device and caches
 * the answer. setReceiver registers a receiver that answers a validation request with an HTML
 * validation report and an application-name request with the app's name, and unsetReceiver
 * unregisters that same receiver, so the two calls are paired. sendLiveEvent broadcasts one
 * timestamped event line tagged with the app name.
 */
package com.jalbelor.footmarkssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JalbelorDebug {


    /**
     * Created on the first getInstance call and reused after that.
     */
    private static volatile JalbelorDebug _instance = null;
    /**
     * pm and in are filled together the first time isDebugReady runs and are shared by every later
     * check.
     */
    private static PackageManager pm  = null;
    private static Intent in = null;
    private static BroadcastReceiver validatorReceiver;

    @Nullable
    private Boolean _isDebugReady = null;


    private JalbelorDebug() {
    }










    public static JalbelorDebug getInstance() {
        if (_instance == null) {
            _instance = new JalbelorDebug();
        }
        return _instance;
    }



    public boolean isDebugReady() {
        if(_isDebugReady == null) {
            if (pm == null) {
                pm = JalbelorBase.getApplicationContext().getPackageManager();
                in = new Intent();
                in.setClassName("com.jalbelor.footmarksdebug", "com.jalbelor.footmarksdebug.DebugApplication");
            }
            // A non-empty result from queryIntentServices means the system can resolve the debug
            // app's service for this intent.
            _isDebugReady = (pm.queryIntentServices(in, 0).size() > 0);
        }
        return _isDebugReady;

    }

    @NonNull
    public String appName() {

        int resId;
        try {
            // Looks up the host package's "app_name" string resource by name, and falls back to
            // the SDK's own R.string.app_name if that lookup throws.
            resId = Utils.getResourceIdByName(JalbelorBase.getApplicationContext().getPackageName(), "string", "app_name");
        }
        catch (Exception ex) {
            resId =  R.string.app_name;
        }
        return JalbelorBase.getApplicationContext().getString(resId);
    }

    public static final String REQUEST_APPLICATION_NAME = "REQUEST_APPLICATION_NAME";
    public static final  String APPLICATION_NAME_RESPONSE = "APPLICATION_NAME_RESPONSE";
    public static final  String APPLICATION_NAME = "APPLICATION_NAME";
    private static final  String REQUEST_TOP_EXCEPTIONS = "REQUEST_TOP_EXCEPTIONS";
    protected static final  String REPORT = "REPORT";
    private static final  String TOP_EXCEPTION_RESPONSE = "TOP_EXCEPTION_RESPONSE";
    private static final  String FMSDK_LIVE_EVENT = "FMSDK_LIVE_EVENT";
    private static final  String LIVE_EVENT = "LIVE_EVENT";





    public void setReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("VALIDATE_JALBELOR_APPLICATION_READY");
        filter.addAction(REQUEST_APPLICATION_NAME);
        filter.addAction(REQUEST_TOP_EXCEPTIONS);

        try {


            validatorReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, @NonNull Intent intent) {

                    // A validation report is sent only when the request names this app, as
                    // compared with appName(); requests for other apps are ignored.
                    if (intent.getAction().equals("VALIDATE_JALBELOR_APPLICATION_READY")) {
                        if (intent.getExtras().containsKey(APPLICATION_NAME)) {
                            if (intent.getExtras().getString(APPLICATION_NAME).equals(appName())) {
                                // Collects three application checks, runs them, and sends the
                                // resulting HTML as the REPORT extra of a reply broadcast.
                                ApplicationValidator av = new ApplicationValidator();
                                av.addValidApplicationPartial(new ValidApplicationJalbelor());
                                av.addValidApplicationPartial(new ValidApplicationSensoro());
                                av.addValidApplicationPartial(new ValidApplicationSkyhook());
                                String report = av.validate().buildReportHtml();
                                Intent in = new Intent();

                                in.setAction("VALIDATE_JALBELOR_APPLICATION_REPORT");
                                in.putExtra(REPORT, report);
                                JalbelorBase.getApplicationContext().sendBroadcast(in);

                            }

                        }
                    } else if (intent.getAction().equals("REQUEST_APPLICATION_NAME")) {
                        Intent in = new Intent();
                        in.setAction(APPLICATION_NAME_RESPONSE);
                        // This reply reads the host's "app_name" resource without the fallback
                        // that appName() uses.
                        int resId = Utils.getResourceIdByName(JalbelorBase.getApplicationContext().getPackageName(), "string", "app_name");
                        String appName = JalbelorBase.getApplicationContext().getString(resId);
                        in.putExtra(APPLICATION_NAME, appName);
                        JalbelorBase.getApplicationContext().sendBroadcast(in);
                    }
                }
            };

          // A failed registration is passed to ExceptionProcessor instead of being thrown to the
          // caller.
          JalbelorBase.getApplicationContext().registerReceiver(validatorReceiver, filter);
        }
        catch (Exception ex) {
            ExceptionProcessor.getInstance().processExeption(ex, "Problem in setReceiver");
        }

    }
    public void unsetReceiver() {

        try {

            // If setReceiver never registered a receiver, this call throws, and the exception is
            // reported rather than thrown.
            JalbelorBase.getApplicationContext().unregisterReceiver(validatorReceiver);
        }
        catch (Exception ex) {
            ExceptionProcessor.getInstance().processExeption(ex, "Problem in unsetReceiver");
        }
    }
    public void sendLiveEvent(String level, String title, String message) {
        Intent in = new Intent();
        in.setAction(FMSDK_LIVE_EVENT);
        in.putExtra(APPLICATION_NAME, appName());
        Date today = Calendar.getInstance().getTime();
        // The time is taken in 24-hour hours, minutes and seconds separated by dots, for example
        // 14.05.09.
        SimpleDateFormat formatter = new SimpleDateFormat("HH.mm.ss");
        String timeItem = formatter.format(today);
        // The fields are joined with the literal word "comma" and the line ends in CRLF: level I,
        // time 14.05.09, title T and message M give "Icomma14.05.09commaTcommaM\r\n".
        in.putExtra(LIVE_EVENT,String.format("%scomma%scomma%scomma%s\r\n", level,timeItem,title,message));
        JalbelorBase.getApplicationContext().sendBroadcast(in);
    }
}
