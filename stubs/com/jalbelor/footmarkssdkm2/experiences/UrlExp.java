// Stand-in for the newer beacon SDK's URL experience (com.jalbelor.footmarkssdkm2.experiences; the SDK
// is not served), as the older SDK generation's UrlExp has it: the "url" of its content, shown in a
// web view.
package com.jalbelor.footmarkssdkm2.experiences;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jalbelor.footmarkssdkm2.util.Utils;

public class UrlExp extends BaseExp {

    private String url;

    public UrlExp(@NonNull JsonObject data) {
        super("", data);
    }

    public UrlExp(String eventId, @NonNull JsonObject data) {
        super(eventId, data);
    }

    @Override
    protected void parseAttributes(@NonNull JsonObject expResponse) {
        url = Utils.getStringElem(this.content, "url");
    }

    public String getUrl() {
        return url;
    }

    public void presentUrlInWebView(@NonNull WebView webView) {
        webView.loadUrl(url);
    }
}
