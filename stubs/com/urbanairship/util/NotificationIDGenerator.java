/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.util;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationIDGenerator {

    private static final AtomicInteger NEXT = new AtomicInteger(1000);

    public static int nextID() {
        return NEXT.getAndIncrement();
    }
}
