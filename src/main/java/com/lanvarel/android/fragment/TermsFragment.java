/*
 * Shows a terms page in a WebView, taking the HTML either from a bundled asset file or from the
 * shopping cart service. The arguments bundle picks the source: a non-null "rawFileName" loads
 * that asset at once, and otherwise the terms are requested asynchronously. The service callback
 * receives a map holding either an "error" or the "terms" HTML. A shared WebViewClient hides the
 * progress view once any page finishes loading.
 */
package com.lanvarel.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.shoppingcartservices.ShoppingCartService;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

public class TermsFragment extends BaseFragment {
    private View              mView;
    private RBBaseActivity      mActivity;
    private Callbacks           mCallbacks;
    private static final String ASSESTS_PATH         = "file:///android_asset/";

    public TermsFragment() {

    }

    public Callbacks getCallbacks() {
        return mCallbacks;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host activity to be an RBBaseActivity; any other host throws
        // ClassCastException when the fragment is attached.
        this.mActivity = (RBBaseActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.terms_screen, container, false);

        String rawFile = getArguments().getString("rawFileName");
        String rawTitle = getArguments().getString("rawTitle");

        // A present file name takes priority, so the service is only queried when no asset is
        // named.
        if (rawFile != null) {
            setupRawWebView(rawFile);
        }
        else {
            setupWebView();
        }

        // An empty or missing title leaves the action bar title unchanged.
        if(rawTitle != null && rawTitle.length() > 0) {
            getSherlockActivity().getSupportActionBar().setTitle(rawTitle);
        }

        return mView;
    }

    private void setupWebView() {
        WebView webView = (WebView) mView.findViewById(R.id.webview);
        webView.setWebViewClient(new TermsWebViewClient());
        ShoppingCartService.getInstance().getTerms(getTermsCallback(webView));
    }

    private void setupRawWebView(String file) {
        WebView webView = (WebView) mView.findViewById(R.id.webview);
        webView.setWebViewClient(new TermsWebViewClient());
        webView.loadUrl(ASSESTS_PATH + file);
    }


    private AsyncCallback getTermsCallback(final WebView webView) {
        return new AsyncCallback() {

            @Override
            public void onComplete(Object result) {

                // The reply can arrive after the fragment is detached, when getActivity() returns
                // null; the result is then dropped instead of touching a detached fragment.
                if (getActivity() != null) {

                    @SuppressWarnings("unchecked")
                    Map<String, Object> errorMap = (Map<String, Object>) result;
                    RBError error = (RBError) errorMap.get("error");
                    if (error != null) {
                        RBLogger.e(this, error.toString());
                        mActivity.handleError(error, getString(R.string.movies_db_error));
                        // Each error shows the finishing alert dialog after handleError.
                        mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
                    } else {
                        String terms = (String) errorMap.get("terms");
                        // The HTML is loaded as a string with no base URL, so any relative links
                        // in it have nothing to resolve against.
                        webView.loadDataWithBaseURL(null, terms, "text/html", "utf-8", null);
                    }
                }
            }

        };
    }

    private class TermsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this same view and returning true keeps links inside the WebView
            // instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // When loads finish hide progress View
            mView.findViewById(R.id.terms_progress_view).setVisibility(View.GONE);
        }
    }

    public interface Callbacks {

        public void onFinish();

    }

}
