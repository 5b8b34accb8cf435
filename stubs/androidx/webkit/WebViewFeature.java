// Stand-in for androidx.webkit:webkit (WebViewFeature), which no registry here serves.
// Only the members the app calls: a feature counts as supported when the platform has it.
package androidx.webkit;

import android.os.Build;

public final class WebViewFeature {
    public static final String FORCE_DARK = "FORCE_DARK";

    private WebViewFeature() {
    }

    /** FORCE_DARK is a platform setting from API 29; other features are not known here. */
    public static boolean isFeatureSupported(String feature) {
        return FORCE_DARK.equals(feature) && Build.VERSION.SDK_INT >= 29;
    }
}
