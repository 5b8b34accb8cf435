// Stand-in for the newer beacon SDK's experiences event (com.jalbelor.footmarkssdkm2.events; the SDK is
// not served): the beacon, if any, and the experiences a pulse answer brought, posted on the event bus.
package com.jalbelor.footmarkssdkm2.events;

import com.jalbelor.footmarkssdkm2.Beacon;
import com.jalbelor.footmarkssdkm2.experiences.Experience;

import java.util.List;

public class DidCompleteExperiencesEvent {

    private final Beacon beacon;
    private final List<Experience> experiences;

    public DidCompleteExperiencesEvent(Beacon beacon, List<Experience> experiences) {
        this.beacon = beacon;
        this.experiences = experiences;
    }

    public Beacon getBeacon() {
        return beacon;
    }

    public List<Experience> getExperiences() {
        return experiences;
    }
}
