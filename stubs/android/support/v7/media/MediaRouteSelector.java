/* Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served
 * at 28.0.0): only the members the older version calls. No cast device is ever found here. */
package android.support.v7.media;

public final class MediaRouteSelector {
}
