/*
 * Holds an experience whose content carries a URL and can load it into a WebView. parseAttributes
 * fills url from the content's "url" string, which is null when that key is missing, null or
 * empty.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.google.gson.JsonObject;

/*******************************************************************************
 * UrlExp
 *
 * Description
 * -----------
 * This class models a URL experience element
 ******************************************************************************/
public class UrlExp extends BaseExp {
	
	String url;
	
	public UrlExp(JsonObject data) {
		// An empty string stands in for the event id when none is given.
		super("", data);
	}

	public UrlExp(String eventId, JsonObject data) {
		super(eventId, data);
	}
	
	public void presentUrlInWebView(@NonNull WebView webView) {
        webView.loadUrl(url);
	}

	public String getUrl() {
		return url;
	}
	
	@Override
	protected void parseAttributes() {
		this.url = Utils.getStringElem(this.content, "url");
	}
}
