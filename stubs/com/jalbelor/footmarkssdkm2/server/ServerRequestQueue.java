// Stand-in for the newer beacon SDK's queue of requests waiting to be sent (com.jalbelor.footmarkssdkm2.server;
// the SDK is not served): the SDK's calls here go out at once, so none is ever pending.
package com.jalbelor.footmarkssdkm2.server;

public final class ServerRequestQueue {

    private static final ServerRequestQueue INSTANCE = new ServerRequestQueue();

    public static ServerRequestQueue getInstance() {
        return INSTANCE;
    }

    public void sendPending() {
    }
}
