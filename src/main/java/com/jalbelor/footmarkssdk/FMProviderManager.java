/*
 * Loads whichever provider classes from a fixed key-to-class-name table are present, keeps one
 * instance of each, and starts or stops them together with FMCoreBeaconManager. The constructor
 * creates and initializes each provider and records its key in installedProviders, which
 * getThirdPartyPlugins filters. startProviders starts the core manager before the providers, and
 * stopProviders stops the providers before shutting the core manager down.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FMProviderManager {
    /**
     * Keys are the names recorded in installedProviders, and values are full class names tried
     * with Class.forName. Because this is a HashMap, the order in which providers are created and
     * started is not fixed.
     */
    public static Map<String, String> _possibleProviders = new HashMap<String, String>();
    static private volatile FMProviderManager instance;
    /**
     * Static, but filled by the constructor, so it is set only once getInstance() has run.
     */
    static private List<FMProvider> _providers;
    public JsonArray installedProviders = new JsonArray();

    /**************************************************************
     ** supported providers, loaded by class name if present
     */
    static {
        _possibleProviders.put("fm_beacon", "com.jalbelor.footmarkssdk.JalbelorBeaconScanner");
        _possibleProviders.put("sensoro", "com.jalbelor.footmarkssdk.pluginsensoro.SensoroBeaconScanner");
        _possibleProviders.put("skyhook", "com.jalbelor.footmarkssdk.pluginskyhook.SkyhookGeozoneScanner");
        _possibleProviders.put("fm_location", "com.jalbelor.footmarkssdk.LastLocationProvider");
    }

    /**************************************************************
     ** return FMProviderManager instance
     */
    public static FMProviderManager getInstance() {
        if (instance == null) {
            instance = new FMProviderManager();
        }
        return instance;
    }

    /**************************************************************
     ** return scanner from a given class
     */
    @Nullable
    public FMProvider getScanner(@NonNull Class<?> clazz) {
        FMProvider found = null;

        // Matches on the exact class name, so a subclass of clazz is not found; returns null if
        // that provider was not loaded.
        for (FMProvider p : _providers) {
            if (p.getClass().getName().equals(clazz.getName())) {
                found = p;
                break;
            }
        }

        return found;
    }

    /**************************************************************
     ** private constructor initializing supported providers
     */
    private FMProviderManager() {
        _providers = new ArrayList<FMProvider>();

        for (Map.Entry<String, String> pEntry : _possibleProviders.entrySet()) {
            try {
                // Each class needs a public no-argument constructor and must extend FMProvider. A
                // class that is absent, or that fails at any step, is reported at INFO severity
                // and skipped. A provider whose init() throws has already been added to the list,
                // but its key is not recorded.
                Class<?> pClass = Class.forName(pEntry.getValue());
                FMProvider provider = (FMProvider) pClass.newInstance();
                _providers.add(provider);
                provider.init();
                // The key is parsed into a JSON element so that getAsString() later returns it
                // unchanged.
                installedProviders.add(new JsonParser().parse(pEntry.getKey()));
                Log.i("providers", pEntry.getKey() + " added");
            } catch (Exception ex) {
                ExceptionProcessor.getInstance(ExceptionProcessor.Severity.INFO)
                        .processExeption(ex, "Provider missing", (pEntry == null) ? "null" : pEntry.getKey());
            }
        }
    }

    /**************************************************************
     ** start all providers
     */
    public void startProviders() {

        // start core manager
        FMCoreBeaconManager.getInstance().start();

        // start all providers
        for (FMProvider fmProvider : _providers) {
            fmProvider.start();
        }

    }

    /**************************************************************
     ** stop all providers
     */
    public void stopProviders() {

        for (FMProvider fmProvider : _providers) {
            fmProvider.stop();
            Log.i("providers", fmProvider.getClass().getName() + " stopped");
        }
        // Shutting down the core manager also clears the saved keep-scanning preference and
        // empties the beacon list.
        FMCoreBeaconManager.getInstance().shutdown();
    }

    /**************************************************************
     ** return all third party plugins and remove Jalbelor plugins
     */
    @NonNull
    public JsonArray getThirdPartyPlugins() {
        JsonArray ret = new JsonArray();

        for (JsonElement elem: installedProviders) {
            // Any key containing "fm_" is left out, so of the four known keys only "sensoro" and
            // "skyhook" can appear, and only when their classes loaded.
            if (!elem.getAsString().contains("fm_")) {
                ret.add(elem);
            }
        }
        return ret;
    }
}
