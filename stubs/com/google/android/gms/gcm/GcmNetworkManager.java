// Stand-in for Google Cloud Messaging's GcmNetworkManager (play-services-gcm, not served): keeps
// the scheduled tasks by service and tag; there is no Play services scheduler to hand them to.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class GcmNetworkManager {
    private static GcmNetworkManager instance;
    private final Map<String, OneoffTask> scheduled = new LinkedHashMap<>();

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager();
        }
        return instance;
    }

    public synchronized void schedule(OneoffTask task) {
        String key = task.service.getName() + "/" + task.tag;
        if (task.updateCurrent || !scheduled.containsKey(key)) {
            scheduled.put(key, task);
        }
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        scheduled.remove(service.getName() + "/" + tag);
    }
}
