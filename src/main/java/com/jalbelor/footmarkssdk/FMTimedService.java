package com.jalbelor.footmarkssdk;

/**
 * A periodic task registered with JalbelorTimedServiceManager in FMCoreBeaconManager. update() is
 * the work and updateInterval() its period.
 */
public interface FMTimedService {
    int updateInterval();
    String serviceName();
    void  update();
}
