/*
 * Reports problems to the log and to the APP analytics tracker at a severity chosen per call
 * through getInstance. processExeption first replaces null format arguments with the string
 * "null". It then routes to doException when a throwable is given and to doError otherwise. Both
 * format the description with String.format. For any severity other than INFO they log an error
 * and send an analytics exception hit, while INFO only logs a warning.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.HitBuilders;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionProcessor {

    public enum Severity {
        FATAL, ERROR, WARNING, INFO;
    }

    private Severity severity = Severity.ERROR;

    @NonNull
    public static ExceptionProcessor getInstance() {
        // There is no shared instance, and every call returns a fresh processor at the default
        // ERROR severity.
        return new ExceptionProcessor();
    }

    @NonNull
    public static ExceptionProcessor getInstance(Severity severity) {
        ExceptionProcessor eProc = new ExceptionProcessor();
        eProc.severity = severity;
        return eProc;
    }

    /**
     * args is changed in place, so a caller that passes its own array sees its nulls replaced.
     */
    public void processExeption(@Nullable Throwable t, @NonNull String description, Object ... args) {
        processParams(args);
        if (t != null) {
            doException(t, description, args);
        } else {
            doError(description, args);
        }
    }

    public void processExeption(@NonNull String description, Object ... args) {
        processExeption(null, description, args);
    }

    private void doException(@NonNull Throwable t, @NonNull String description, Object[] args) {
        String baseDesc = "EXCEPTION:" + severity.toString();
        String fullDesc = String.format(description, args);
        if (severity != Severity.INFO) {
            // The try keeps a logging failure from stopping the stack trace print and the
            // analytics hit that follow.
            try {

                Log.e(t, baseDesc, fullDesc);

            } catch (Throwable t2) {
                //Ignore
            }
            t.printStackTrace();

            //Go to analytics
            String fullDescriptionString = baseDesc + "\n " + fullDesc + "\n " + getExceptionDescription(t);
            // The hit's description joins the severity tag, the formatted message and the full
            // stack trace text, and only FATAL severity marks it fatal.
            AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP)
                .send(new HitBuilders.ExceptionBuilder()
                    .setDescription(fullDescriptionString)
                    .setFatal(severity == Severity.FATAL)
                    .build());
        } else {
            Log.w(baseDesc, fullDesc);
        }
    }

    private void processParams(@Nullable Object[] args) {
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                Object obj = args[i];
                if (obj == null) {
                    args[i] = "null";
                }
            }
        }
    }

    private void doError(@NonNull String description, Object[] args) {
        String baseDesc = "ERROR:" + severity.toString();
        String fullDesc = String.format(description, args);
        if (severity != Severity.INFO) {
            Log.e(baseDesc, fullDesc);

            //Go to analytics
            String fullDescriptionString = baseDesc + "\n " + fullDesc;
            // Unlike doException, this hit sets no fatal flag and carries no stack trace.
            AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP)
                    .send(new HitBuilders.ExceptionBuilder().setDescription(fullDescriptionString).build());
        } else {
            Log.w(baseDesc, fullDesc);
        }
    }

    /**
     * Renders the throwable's printStackTrace output, including any causes, into a string.
     */
    public String getExceptionDescription(@NonNull Throwable t) {

        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        t.printStackTrace(pw);
        pw.flush();
        String errorTxt = errors.toString();
        pw.close();

        return errorTxt;
    }
}
