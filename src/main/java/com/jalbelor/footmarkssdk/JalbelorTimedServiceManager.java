package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the {@link JalbelorTimedService} instances and, while running, calls each service's
 * update() repeatedly, waiting the service's update interval between calls.
 */

public class JalbelorTimedServiceManager {
    private List<JalbelorTimedService> _timedServices;
    private boolean running;
    private volatile int generation;

    /**
     * When you want to start the service that makes service calls.
     */
    public void start() {
        // The flag must be set before scheduling, because scheduleUpdateCall posts nothing while
        // running is false.
        running = true;
        generation++;
        timedServiceManagerService();
    };

    /**
     * When ever you want to pause the service that makes service calls.
     */
    public void stop() {
        // Pending posts are not cancelled. A run already posted still calls update() once, but its
        // finally block does not schedule another run.
        running = false;
    };

    JalbelorTimedServiceManager() {
        _timedServices = new ArrayList<JalbelorTimedService>();
    }

    /**
     * Add a service that implements FMTimedService, see {@link JalbelorTimedService}
     * @param fmTimedService the service to add
     */
    public void addService(@NonNull JalbelorTimedService fmTimedService) {
        // Services added after start() are not scheduled until start() is called again, because
        // scheduling walks the list only at start.
        _timedServices.add(fmTimedService);
        fmTimedService.added(this);
    }

    /**
     * Get a service by its class name, see {@link JalbelorTimedService}
     * @param serviceName the class name of the service
     * @return the service, or null if none matches
     */
    @Nullable
    public JalbelorTimedService getService(String serviceName) {
        JalbelorTimedService svc = null;
        for (JalbelorTimedService service : _timedServices) {
            // Matches on the fully qualified class name, not on serviceName(). The first
            // registered instance of that class wins.
            if (service.getClass().getName().equals(serviceName)) {
                svc = service;
                break;
            }
        }
        return svc;
    }

    /**
     * Each run posts its own next run from the finally block, so an exception in update() does not
     * end the chain. The interval is read again each time, in seconds: an interval of 1 gives a
     * 1000 ms delay.
     */
    private void scheduleUpdateCall(@NonNull final JalbelorTimedService fmTimedService){
        if (running) {
            final int scheduledGeneration = generation;
            Utils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (scheduledGeneration != generation) {
                        return;
                    }
                    try {
                        fmTimedService.update();
                    } catch(Exception e) {
                        ExceptionProcessor.getInstance().processExeption(e, "timeServices.update() threw an exception");
                    } finally {
                        scheduleUpdateCall(fmTimedService);
                    }
                }
            }, fmTimedService.updateInterval() * 1000);


        }
    }

    private void timedServiceManagerService() {
        if (running) {
            for (JalbelorTimedService fmTimedService : _timedServices) {
                scheduleUpdateCall(fmTimedService);
            }
        }
    }

}
