/*
 * Wraps a list of SideloadedCaption objects, keeping the reference the constructor receives and
 * returning that same reference from the getter.
 */
package com.cd.sdk.lib.models.playback;

import java.util.List;

public class SideloadedCaptions {

    private List<SideloadedCaption> mSideloadedCaptions;

    public SideloadedCaptions(List<SideloadedCaption> captions) {
        mSideloadedCaptions = captions;
    }

    public List<SideloadedCaption> getSideloadedCaptions() {
        return mSideloadedCaptions;
    }
}
