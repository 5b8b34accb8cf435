/*
 * HTML experience: it reads its markup from the content key "text" during construction and can
 * render that markup into a WebView.
 */
package com.jalbelor.footmarkssdkm2.experiences;

import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.gson.JsonObject;

@Keep
public class HtmlExp extends BaseExp {

    private String htmlString;

    HtmlExp(@NonNull JsonObject response) {
        super("", response);
    }

    HtmlExp(String eventId, @NonNull JsonObject response) {
        super(eventId, response);
    }

    @Override
    protected void parseAttributes(@NonNull JsonObject jsonObject) {
        JsonObject content = this.content;
        if (content != null) {
            // Without content, htmlString stays null.
            htmlString = Utils.getStringElem(content, "text");
        }
    }

    public String getHtmlString() {
        return htmlString;
    }

    public void presentHtmlInWebView(@NonNull WebView wv) {
        // With a null base URL the page loads as about:blank, so relative links and resource paths
        // in the markup do not resolve.
        wv.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
    }
}
