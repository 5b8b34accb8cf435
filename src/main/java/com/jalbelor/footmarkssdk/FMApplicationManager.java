/*
 * Tracks whether the app is in the foreground and which non-blacklisted activity started last,
 * using one lifecycle listener registered by init. A start marks the app Foreground at once. A
 * pause schedules a check PAUSED_CHECK_TIMEOUT_MS later that switches to Background only if paused
 * is still set, so moving between activities keeps the state Foreground. The state, the current
 * activity and the stack are static and shared, while paused and isInit belong to the instance
 * from getInstance. shutdown and resetStack drop the current activity and the stack.
 */
package com.jalbelor.footmarkssdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FMApplicationManager
{
    /**
     * Gives the next activity's onActivityStarted time to clear paused after the previous activity
     * pauses.
     */
    protected static final int PAUSED_CHECK_TIMEOUT_MS = 500;

    private static volatile FMApplicationManager instance = null;
    /**
     * Null until first read, when getApplicationState stores Background in it.
     */
    private static ApplicationState      _applicationState;
    @Nullable
    private static ArrayDeque<Class<?>>  stack;
    @Nullable
    private static Activity  currentFullscreenActivity;

    protected boolean paused;

    /**
     * Classes named here are never recorded as the current fullscreen activity.
     */
    private static final List<String> blackListConstant = Arrays.asList(
            "com.jalbelor.footmarkssdk.ExperiencePopup",
            "com.jalbelor.footmarkssdk.AboutActivity",
            "com.jalbelor.footmarkssdk.demoscustomexperiences.CustomExperience"
    );

    /**
     * Built lazily by getBlacklist as a mutable copy of blackListConstant.
     */
    private static List<String> blackList = null;
    private boolean isInit = false;

    @NonNull
    Application.ActivityLifecycleCallbacks activityListener = new Application.ActivityLifecycleCallbacks()
    {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle)
        {

        }

        @Override
        public void onActivityStarted(Activity activity)
        {
            // Clearing paused makes any pending check from onActivityPaused do nothing when it
            // runs.
            paused = false;

            add(activity);

            if (FMApplicationManager.this.getApplicationState() == ApplicationState.Background || FMApplicationManager.this.getApplicationState() == ApplicationState.Untracked)
            {
                FMApplicationManager.this.setApplicationState(ApplicationState.Foreground);

                Log.i("actManager", "became foreground");
            }
        }

        @Override
        public void onActivityResumed(Activity activity)
        {

        }

        @Override
        public void onActivityPaused(Activity activity)
        {
            // paused is a single flag, so a pause followed by a start within the delay leaves it
            // false when the delayed check runs.
            paused = true;
            // switch to background only if no activity was started within the timeout
            Utils.runOnMainThread(new Runnable() {
                @Override
                public void run()
                {
                    if (paused && (FMApplicationManager.this.getApplicationState() == ApplicationState.Foreground || FMApplicationManager.this.getApplicationState() == ApplicationState.Untracked))
                    {

                        FMApplicationManager.this.setApplicationState(ApplicationState.Background);

                        Log.i("actManager", "became background");
                    }
                }
            }, PAUSED_CHECK_TIMEOUT_MS);
        }

        @Override
        public void onActivityStopped(Activity activity)
        {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
        {

        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {
            // The comparison is by reference, so the field is cleared only when that exact
            // instance is destroyed, and no earlier activity takes its place.
            if (currentFullscreenActivity == activity) {
                currentFullscreenActivity = null;
            }
        }
    };

    public static FMApplicationManager getInstance() {
        if (instance == null) {
            instance = new FMApplicationManager();
        }

        return instance;
    }

    /**
     * Reading the state before any set stores and returns Background, so the first
     * onActivityStarted moves it to Foreground.
     */
    public ApplicationState getApplicationState() {
        if (_applicationState == null) {
            _applicationState = ApplicationState.Background;
        }

        return _applicationState;
    }

    public void setApplicationState(@NonNull ApplicationState appState) {
        Log.d("actManager", "set app state " + appState.toString());
        _applicationState = appState;
    }

    boolean needsInit() {
        return !isInit;
    }

    void shutdown() {
        currentFullscreenActivity = null;
        stack = null;
    }

    List<String> getBlacklist() {
        if (blackList == null) {
            List<String> list = new ArrayList<>(blackListConstant);
            blackList = list;
        }
        return blackList;
    }

    void add(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        List<String> list = getBlacklist();
        // Matching is by fully qualified class name, so a subclass of a listed activity is still
        // recorded.
        if (!list.contains(activity.getClass().getName())) {
            currentFullscreenActivity = activity;
        }
    }

    public void remove(@NonNull Activity activity) {
        Log.d("actManager", "remove " + activity.getClass().getName());
        if (stack != null) {
            // stack is null before init and after shutdown, and in those cases nothing happens.
            stack.removeLastOccurrence(activity.getClass());
        }
    }

    @Nullable
    public Activity getCurrentFullscreenActivity() {
        return currentFullscreenActivity;
    }

    void init(@NonNull Application application)
    {
        // isInit makes repeat calls do nothing. shutdown does not reset isInit, so stack stays
        // null after a later init call.
        if (!isInit) {
            Log.i("actManager", "register lifecycle callbacks");
            stack = new ArrayDeque<>();

            // Unregistering first keeps the same listener from being registered twice on this
            // application.
            application.unregisterActivityLifecycleCallbacks(activityListener);

            application.registerActivityLifecycleCallbacks(activityListener);

            Log.i("actManager", "init finished");

            isInit = true;
        }
    }

    public void resetStack() {
        shutdown();
    }
}
