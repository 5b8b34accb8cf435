/* Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served
 * at 28.0.0): only the members the older version calls. No cast device is ever found here. */
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
