/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.richpush;

/** No rich-push user is registered on this device: id and password stay null. */
public class RichPushUser {

    public String getId() { return null; }

    public String getPassword() { return null; }
}
