/* Stand-in for Android-BitmapCache (uk.co.senab.bitmapcache, not served): only the members the
 * older version calls. A memory cache of decoded bitmaps in front of a folder of the fetched
 * image bytes, one file a URL. */
package uk.co.senab.bitmapcache;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CacheableImageView extends ImageView {

    public CacheableImageView(Context context) {
        super(context);
    }

    public CacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CacheableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
