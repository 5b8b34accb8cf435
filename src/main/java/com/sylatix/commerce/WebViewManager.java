/*
 * Builds and tracks the WebViews of one host screen. createRootWebView makes the first view. After
 * that, each popup request from a page creates a child WebView, adds it inside the requesting view
 * and appends it to the shared webViews list, so the list follows creation order. onCloseWindow
 * and onCreateWindow both rely on that order and treat the entry before a window as its parent.
 * Page callbacks call the host's loading methods. intent: links and some anchor popups go to the
 * host instead of a WebView, and destroyWebViews tears down every tracked view.
 */
package com.sylatix.commerce;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import app.ui.ScreenNavigator;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

class WebViewManager {
    private static final String TAG = "a";
    /**
     * Every WebView made by createWebView, in creation order. The close and create-window
     * callbacks look up neighbours by index.
     */
    private List<WebView> webViews;
    private Context context;
    private ScreenNavigator host;

    WebViewManager(ScreenNavigator host, Context context) {
        this.host = host;
        this.context = context;
        webViews = new ArrayList<>();
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Configures a WebView for script-driven popups, with multiple windows and automatic window
     * opening on, and page zoom off. It adds the view to webViews before attaching its clients and
     * returns it without placing it in any layout. The root flag only changes which page callback
     * calls host.showLoading.
     */
    private WebView createWebView(final boolean root) {
        host.hideLoading();
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webViews.add(webView);
        // Third-party cookies are enabled per view, so every popup view gets this call as well as
        // the root.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                // Only child windows take this branch; a root view calls host.showLoading from
                // onPageStarted instead.
                if (!root) {
                    webView.setBackgroundColor(Color.WHITE);
                    host.showLoading();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                if (root) {
                    host.showLoading();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // Any certificate error cancels the load; no error is ever allowed to proceed.
                handler.cancel();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                // Newer WebView versions call this overload; forwarding the URL string makes both
                // overloads apply the same rule.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                String scheme = Uri.parse(url).getScheme();
                // intent: links are handed over to the host instead of being loaded
                if ("intent".equals(scheme)) {
                    host.showMessage(url);
                    return true;
                }
                // Returning false lets the WebView load every URL whose scheme is not intent, such
                // as an ordinary https page.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(final WebView window) {
                // The root is never removed. A close request removes the window that asked to
                // close from its parent, destroys it and drops it from the list.
                int i = webViews.indexOf(window);
                // Index 0 is the root and -1 means the window is not tracked; in both cases
                // nothing is removed.
                if (i > 0) {
                    WebView t = webViews.get(i - 1);
                    WebView c = webViews.get(i);
                    t.removeView(c);
                    c.destroy();
                    webViews.remove(c);
                }
            }

            @Override
            public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
                WebView newWebView;
                WebView.HitTestResult childResult =
                        view.getHitTestResult();

                // A popup started from a link whose URL is known and does not end in '#' is opened
                // through an ACTION_VIEW intent instead. Returning false tells the WebView that no
                // window was created. A URL ending in '#' goes on to create a child window.
                if (childResult.getExtra() != null && childResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE &&
                        !childResult.getExtra().endsWith("#")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(childResult.getExtra()));
                    host.startActivity(intent);
                    return false;
                }
                // The new view is nested inside the requester and handed back through the
                // WebViewTransport in resultMsg. sendToTarget must come after setWebView so that
                // the page's new window is bound to this view.
                newWebView = createWebView(false);
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                if (webViews.size() > 1) {
                    // After the append, the second-to-last entry is the window created just before
                    // this one, and it is scrolled to its top.
                    WebView parentWebView = webViews.get(webViews.size() - 2);
                    parentWebView.scrollTo(0, 0);
                }
                return true;
            }
        });
        return webView;


    }

    /**
     * Clears, blanks, pauses and destroys each tracked view in turn. History, cache and the
     * about:blank load are handled before destroy, because a destroyed WebView can no longer be
     * used.
     */
    void destroyWebViews() {
        for (WebView w : webViews) {
            w.clearHistory();
            w.clearCache(true);
            w.loadUrl("about:blank");
            w.onPause();
            w.removeAllViews();
            w.destroyDrawingCache();
            w.pauseTimers();
            w.destroy();
        }
    }


    /**
     * onCloseWindow never removes index 0, so the first view created, normally this root, stays in
     * place until destroyWebViews.
     */
    WebView createRootWebView() {
        return createWebView(true);
    }


}
