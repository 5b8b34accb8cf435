// Stand-in for the newer beacon SDK's HTML5 video web view (com.jalbelor.footmarkssdkm2.experiences;
// the SDK is not served): a WebView with JavaScript and media playback without a gesture, which a
// video experience loads its URL into.
package com.jalbelor.footmarkssdkm2.experiences;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class HTML5WebView extends WebView {

    public HTML5WebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new WebChromeClient());
    }
}
