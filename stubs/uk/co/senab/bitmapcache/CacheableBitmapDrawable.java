/* Stand-in for Android-BitmapCache (uk.co.senab.bitmapcache, not served): only the members the
 * older version calls. A memory cache of decoded bitmaps in front of a folder of the fetched
 * image bytes, one file a URL. */
package uk.co.senab.bitmapcache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class CacheableBitmapDrawable extends BitmapDrawable {

    private final String mUrl;

    public CacheableBitmapDrawable(String url, Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
