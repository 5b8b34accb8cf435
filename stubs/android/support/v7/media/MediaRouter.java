/* Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served
 * at 28.0.0): only the members the older version calls. No cast device is ever found here. */
package android.support.v7.media;

import android.content.Context;

public final class MediaRouter {

    public static final int AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE = 1;
    public static final int AVAILABILITY_FLAG_REQUIRE_MATCH = 2;

    private static MediaRouter sInstance;

    public static class RouteInfo {
    }

    private MediaRouter() {
    }

    public static synchronized MediaRouter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MediaRouter();
        }
        return sInstance;
    }

    /** No route of any selector is available: there is no cast device here. */
    public boolean isRouteAvailable(MediaRouteSelector selector, int flags) {
        return false;
    }
}
