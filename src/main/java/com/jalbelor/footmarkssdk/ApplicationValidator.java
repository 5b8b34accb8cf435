/*
 * Collects ValidApplication partial checks and builds a readiness report on the SDK setup, as
 * plain text or HTML. Callers register partials with addValidApplicationPartial, then validate
 * passes this validator to each partial through addToValidater and asks isValid. buildReport
 * writes a header with the time, app name, package and SDK version. It adds account details from
 * JalbelorAccount and the beacon scan state from JalbelorBase, then appends each partial's report
 * in registration order. The isHtml field is set per report and read by stringBuild, so the line
 * endings follow the most recent buildReport call.
 */
package com.jalbelor.footmarkssdk;

import android.content.pm.PermissionGroupInfo;
import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApplicationValidator {

    public static final String VALIDATOR_ACTION = "VALIDATE_JALBELOR_APPLICATION_READY";
    protected static final String VALIDATOR_REPORT = "VALIDATE_JALBELOR_APPLICATION_REPORT";


    List<String> _appClasses;
    List<String> _appLibs;
    List<PermissionGroupInfo> _appPermissionGroupInfos;

    /**
     * Starts empty, so validate and the partial section of the report do nothing until a partial
     * is added.
     */
    @NonNull
    List<ValidApplication> _validApplicationPartials = new ArrayList<>();

    /**
     * Returns this so calls can chain, as in validate().buildReportHtml().
     */
    @NonNull
    public ApplicationValidator validate()
    {
        for( ValidApplication vap : _validApplicationPartials)
        {
            vap.addToValidater(this);
            if( !vap.isValid() )
            {
                // something is wrong.
            }
        }
        return this;
    }

    @NonNull
    public String buildReportHtml()
    {
        return buildReport(true);
    }

    @NonNull
    public String buildReport()
    {
        return buildReport(false);
    }

    private boolean isHtml;

    /**
     * Ends one report line with "<br/>" in HTML mode or "\n" otherwise, so "abc" becomes
     * "abc<br/>" or "abc\n".
     */
    private String stringBuild( String string )
    {
        if(isHtml)
        {
            return  string + "<br/>";
        }
        else
        {
            return  string + "\n";
        }
    }

    private String buildReport(boolean html)
    {
        // Must be set before the first stringBuild call, since stringBuild reads this field and
        // not the parameter.
        isHtml = html;
        StringBuilder sb = new StringBuilder();
        sb.append(stringBuild("Jalbelor SDK Readiness Validator"));

        Date today = Calendar.getInstance().getTime();

        // "HH" is the hour on a 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("HH.mm dd-MM-yyyy");
        // SimpleDateFormat uses the default locale and time zone, so the printed time is
        // device-local, with hours and minutes before the date.
        sb.append(stringBuild(formatter.format(today)));

        sb.append(stringBuild("--------------------------------------"));

        // The app name is looked up by the resource name "app_name" in the host application's
        // package, not through this library's R class.
        sb.append(stringBuild(JalbelorBase.getApplicationContext()
                .getResources()
                .getString(Utils.getResourceIdByName(JalbelorBase.getApplicationContext().getPackageName(), "string", "app_name"))));
        sb.append(stringBuild(JalbelorBase.getApplicationContext().getPackageName()));
        sb.append(stringBuild(String.format("Sdk version %s", "5")));
        sb.append(stringBuild("--------------------------------------"));

        // The account section appears only when an access token exists; otherwise a single hint
        // about the init keys is written.
        if(JalbelorAccount.getInstance().getAccessToken() != null) {
            sb.append(stringBuild("Account Information"));

            JalbelorAccount acct = JalbelorAccount.getInstance();

            // Each key line is written only when its value is non-null and non-empty. The "is
            // active" lines are always written, and %s prints the flag as "true" or "false".
            if (acct.accessToken != null && acct.accessToken.length() > 0) {
                sb.append(stringBuild(String.format("Access Token: %s", acct.accessToken)));
            }

            if (acct.fmAesKey != null && acct.fmAesKey.length() > 0) {
                sb.append(stringBuild(String.format("FM aes key: %s", acct.fmAesKey)));
            }

            sb.append(stringBuild(String.format("Sensoro is active = %s", acct.isSensoroActive)));
            if (acct.getSensoroAesKey() != null && acct.getSensoroAesKey().length() > 0) {
                sb.append(stringBuild(String.format("Sensoro aes key: %s", acct.getSensoroAesKey())));
            }

            sb.append(stringBuild(String.format("Skyhook is active = %s", acct.isSkyhookActive)));
            if (acct.getSkyhookApiKey() != null && acct.getSkyhookApiKey().length() > 0) {
                sb.append(stringBuild(String.format("Skyhook api key: %s", acct.getSkyhookApiKey())));
            }

            sb.append(stringBuild(String.format("Estimote is active = %s", acct.isEstimoteActive)));
            if (acct.estimoteApiKey != null && acct.estimoteApiKey.length() > 0) {
                sb.append(stringBuild(String.format("Estimote api key: %s", acct.estimoteApiKey)));
            }
            if (acct.estimoteApiToken != null && acct.estimoteApiToken.length() > 0) {
                sb.append(stringBuild(String.format("Estimote api token: %s", acct.estimoteApiToken)));
            }

            sb.append(stringBuild(String.format("Location is active = %s", JalbelorAccount.getInstance().isLocationServicesActive)));

        }
        else
        {
            sb.append(stringBuild("Check your appkey/appsecret in your call to JalbelorBase.init()"));
        }

        // Reflects the scan utility's current state when the report is built, not at validate
        // time.
        if(JalbelorBase.getScanUtility().isScanning())
        {
            sb.append(stringBuild("You are scanning for beacons"));
        }
        else
        {
            sb.append(stringBuild("You have not started scanning for beacons"));
        }

        sb.append(stringBuild("--------------------------------------"));

        for( ValidApplication vap : _validApplicationPartials)
        {
            // Each partial's text is appended as returned, without an extra line break, and gets
            // the same html flag so its format matches the header.
            sb.append(vap.buildReport(html));
        }

        return sb.toString();
    }

    public void addValidApplicationPartial( ValidApplication vap)
    {
        _validApplicationPartials.add(vap);
    }
}
