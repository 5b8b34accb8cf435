package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.google.gson.JsonObject;

/**
 * An Experience which contains an html snippet that can be placed in a webview
 */
public class HtmlExp extends BaseExp {

    /**
     * the html for the experience
     * <pre>
     * <code>
     *   htmlEx.getHtmlString()
     * </code>
     * </pre>
     */
    String htmlString;

    /**
     * Get an experience
     * <pre>
     * <code>
     *  HtmlExp htmlEx = new HtmlExp(json);
     * </code>
     * </pre>
     */
    public HtmlExp(@NonNull JsonObject data) {
        // Created with an empty event id.
        super("", data);
    }

    /**
     * Get an experience
     * <pre>
     * <code>
     *  HtmlExp htmlEx = new HtmlExp(eventId, json);
     * </code>
     * </pre>
     */
    public HtmlExp(String eventId, @NonNull JsonObject data) {
        super(eventId, data);
    }

    /**
     * Applies the html to the webview object using the loadDataWithBaseURL call
     * <pre>
     * <code>
     *  htmlEx.presentHtmlInWebView(mWebView);
     * </code>
     * </pre>
     * @param webView the webView that will receive the html string
     */
    public void presentHtmlInWebView(@NonNull WebView webView)  {
        // The html string is given to the WebView with a "text/html" type and "utf-8" encoding.
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
    }

    /**
     * Parse the attributes from the json
     */
    @Override
    protected void parseAttributes() {
        // content is supplied by BaseExp. The html is read from its "text" key.
        htmlString = Utils.getStringElem(content, "text");
    }

    /**
     * The html snippet
     * <pre>
     * <code>
     *  htmlEx.getHtmlString();
     * </code>
     * </pre>
     */
    public String getHtmlString() {
        return htmlString;
    }

}
