// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served). Serves the
// defaults XML (<defaultsMap><entry><key/><value/></entry>) and the values of a fetched template:
// fetch() reads a JSON object of key/value pairs by HTTP GET from the URL in the system property
// "firebase.remoteconfig.url" (a server on this machine); with no URL set, the fetch fails.
// activate() makes the fetched values the active ones.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    public static final String FETCH_URL_PROPERTY = "firebase.remoteconfig.url";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> defaults = new HashMap<>();
    private volatile Map<String, String> active = new HashMap<>();
    private volatile Map<String, String> fetched;
    private volatile long lastFetchMillis;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Map<String, String> parsed = parseDefaults(context.getResources().getXml(resourceId));
            synchronized (defaults) {
                defaults.putAll(parsed);
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    /** Values fetched within the interval are kept; otherwise the template is read again. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        if (fetched != null && System.currentTimeMillis() - lastFetchMillis < minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(null);
        }
        return Tasks.call(executor, () -> {
            fetched = download();
            lastFetchMillis = System.currentTimeMillis();
            return null;
        });
    }

    /** Answers true when fetched values were made active. */
    public Task<Boolean> activate() {
        Map<String, String> values = fetched;
        if (values == null || values.equals(active)) {
            return Tasks.forResult(false);
        }
        active = values;
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            synchronized (defaults) {
                value = defaults.get(key);
            }
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("1") || value.equals("true") || value.equals("t") || value.equals("yes")
                || value.equals("y") || value.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Map<String, String> download() throws IOException {
        String url = System.getProperty(FETCH_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            throw new IOException("No remote config server is set (" + FETCH_URL_PROPERTY + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("Remote config fetch failed: HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                Map<String, String> values = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    JsonElement value = entry.getValue();
                    values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
                return values;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, String> parseDefaults(XmlResourceParser parser) throws Exception {
        Map<String, String> values = new HashMap<>();
        String tag = null, key = null, value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT) {
                if ("key".equals(tag)) key = parser.getText();
                else if ("value".equals(tag)) value = parser.getText();
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName()) && key != null) {
                    values.put(key, value == null ? "" : value);
                    key = null;
                    value = null;
                }
                tag = null;
            }
        }
        return values;
    }
}
