/* Stand-in for play-services-cast's MediaQueueItem (not served): the value type the older cast callbacks
 * receive; no cast device is found here, so none is ever made. */
package com.google.android.gms.cast;

public class MediaQueueItem {
}
