// Stand-in for Google Mobile Ads' AdManagerAdView (play-services-ads, not served): an empty
// banner view that shows no ad and only follows the lifecycle calls.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

public class AdManagerAdView extends FrameLayout {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
