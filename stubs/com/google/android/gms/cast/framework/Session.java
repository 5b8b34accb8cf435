// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast.framework;

/** A session with a receiver. */
public abstract class Session {
    public abstract boolean isConnected();
}
