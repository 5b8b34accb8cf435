// Stand-in for androidx.mediarouter:mediarouter (MediaRouteButton), which no registry here serves.
// Only the members the app calls: a plain button that shows the cast icon it is given.
package androidx.mediarouter.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** The toolbar's cast button; with no cast devices around it only shows its icon. */
public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoteIndicatorDrawable(Drawable drawable) {
        setBackground(drawable);
    }
}
