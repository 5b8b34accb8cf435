package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

/**
 * Base class for services that are updated periodically by a {@link JalbelorTimedServiceManager}.
 * Subclasses override {@link #update()} and {@link #updateInterval()}, then are registered with
 * {@link JalbelorTimedServiceManager#addService(JalbelorTimedService)}.
 */

public abstract class JalbelorTimedService implements FMTimedService {
     public long lastUpdate;
     public JalbelorTimedServiceManager manager;

    @Override
    public void update() {
        // To Override
    }
    /**
     * An interval of 0 makes the manager repost update() with no delay. A subclass that does not
     * override this runs back-to-back on the main thread.
     */
    @Override
    public int updateInterval() {
        // To Override
        return 0;
    }

    /**
     * The name of the service
     * @return the service name
     */
    @Override
    @NonNull
    public String serviceName() {
        // To Override
        return "";
    }

    /**
     * Called by addService, so each service keeps a back-reference to the manager that holds it.
     */
    public void added(JalbelorTimedServiceManager manager) {
        this.manager = manager;
    }

}
