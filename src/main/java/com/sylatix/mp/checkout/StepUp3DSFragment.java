/*
 * Hosts a step-up verification page in a WebView and reports its outcome to the target fragment
 * through onActivityResult. onCreateView sets up the WebView, shows a progress dialog and, through
 * the presenter's view, loads the URL stored in the fragment arguments. Every page start, page
 * finish and intercepted navigation passes its URL to handleRedirectUrl, which looks for success
 * or failure markers and reports the first match once. That single report is guarded by
 * stepUpCompleted and the presenter's redirectHandled flag. If the fragment detaches before either
 * outcome, a cancelled result is sent instead.
 */
package com.sylatix.mp.checkout;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sylatix.mp.checkout.merchant.R;

public final class StepUp3DSFragment extends Fragment implements StepUpView {

    private static final String TAG = StepUp3DSFragment.class.getName();

    /**
     * Argument key written by newInstance and read back by getViewModel.
     */
    private static final String KEY_CARDINAL_URL = "KEY_CARDINAL_URL";

    private final LocalizedStrings strings = LocalizedStrings.getInstance();

    private WebView webView;

    private StepUpPresenter presenter;

    /**
     * Set by stepUpSuccess and stepUpFailed; while it is false, onDetach reports a cancellation
     * and handleRedirectUrl keeps checking URLs.
     */
    private boolean stepUpCompleted;

    /**
     * The URL goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment. The caller must also set a target fragment, because every outcome is delivered to
     * getTargetFragment().
     */
    static Fragment newInstance(String cardinalUrl) {
        final Fragment fragment = new StepUp3DSFragment();
        final Bundle args = new Bundle();
        args.putString(KEY_CARDINAL_URL, cardinalUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView dereferences the presenter straight away.
        presenter = new StepUpPresenter(this);
        final FragmentActivity activity = getActivity();
        new OverlayHelper(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_3ds_handling, container, false);
        webView = view.findViewById(R.id.webView_3ds);
        // The client is installed before the first loadUrl so that even the first page's callbacks
        // reach handleRedirectUrl.
        webView.setWebViewClient(new StepUpWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // This dialog stays up until the first onPageFinished or a recognised redirect calls
        // hideProgress.
        presenter.view.showProgress();
        // Reads the URL back out of the arguments through getViewModel and loads it into the
        // WebView.
        presenter.view.navigateToNext(presenter.view.getViewModel());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final View rootView = OverlayHelper.rootView;
        // Runs only when OverlayHelper holds a root view.
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                }
            });
            // Restore the full-size layout of the overlaid view
            OverlayHelper.rootView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            OverlayHelper.rootView.requestLayout();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reached when the fragment is removed before a success or failure redirect, so the target
        // receives RESULT_CANCELED with no data.
        if(!stepUpCompleted){
            webView.stopLoading();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pan mode shifts the window so a focused field in the page stays visible above the soft
        // keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(strings.get(R.string.textTitle_stepUp3DS_actionBar));
        }
    }

    @Override
    public void showProgress() {
        ProgressDialogFragment.show(getFragmentManager());
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.dismiss();
    }

    @Override
    public StepUpViewModel getViewModel() {
        final Bundle args = getArguments();
        // Returns a model with a null URL if the key was never stored.
        return new StepUpViewModel(args.getString(KEY_CARDINAL_URL));
    }

    @Override
    public void navigateToNext(StepUpViewModel viewModel) {
        webView.loadUrl(viewModel.url);
    }

    @Override
    public void stepUpSuccess(@Nullable String transactionId, @Nullable String checkoutResourceUrl, @Nullable String pairingTransactionId) {
        // The flag is set before popBackStack so the onDetach that follows does not also send a
        // cancellation.
        stepUpCompleted = true;
        webView.stopLoading();

        if(getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
            // For example, a redirect carrying mpstatus=success without transactionId or
            // pairingTransactionId yields RESULT_OK with null data. If either ID is present, an
            // Intent carries all three values, and any of them may still be null.
            if (transactionId == null && pairingTransactionId == null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            }
            else {
                // The Intent serves only as a carrier for the query values as extras.
                final Intent intent = new Intent(getActivity(), RegisterNewAccountFragment.class);
                intent.putExtra("pairingTransactionId", pairingTransactionId);
                intent.putExtra("transactionId", transactionId);
                intent.putExtra("checkoutResourceUrl", checkoutResourceUrl);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        }
    }

    @Override
    public void stepUpFailed() {
        stepUpCompleted = true;
        webView.stopLoading();
        if(getActivity() != null) {
            // Failure is reported with result code 501 and no data; here the result is sent before
            // the back stack is popped.
            getTargetFragment().onActivityResult(getTargetRequestCode(), 501, null);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showError(String message) {
    }

    private final class StepUpWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the dialog for every finished page, whether or not its URL carries a status
            // marker.
            hideProgress();
            handleRedirectUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Checked before super so a redirect is caught as soon as loading begins.
            handleRedirectUrl(url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "Webview: onReceivedError : " + errorCode + ", " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e(TAG, "Webview: onReceivedError: " + error.toString() + "\n URL : " + request.getUrl().toString());
            Log.e(TAG, "Webview: onReceivedError Request: " + request.toString());
            super.onReceivedError(view, request, error);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.e(TAG, "Webview: onReceivedHttpError : " + errorResponse.toString() + "\n URL : " + request.getUrl().toString());
            Log.e(TAG, "Webview: onReceivedHttpError Request: " + request.toString());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation is loaded in this same WebView, and returning true keeps it from
            // being handed to another app. The URL is checked before it loads.
            handleRedirectUrl(request.getUrl().toString());
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            handleRedirectUrl(url);
            view.loadUrl(url);
            return true;
        }

        // Reports the step-up result once, based on the status markers in the redirect URL
        private void handleRedirectUrl(String url) {
            // Either flag stops a repeat report, because later callbacks for the same URL (page
            // started, then finished) would otherwise match again.
            if(!stepUpCompleted) {
                final StepUpPresenter stepUpPresenter = presenter;
                if (stepUpPresenter.redirectHandled) {
                    return;
                }
                // Markers are plain substring matches anywhere in the URL. The success test runs
                // first, so a URL containing both kinds of marker counts as a success. For
                // example, ".../return?mpstatus=success&transactionId=42" calls
                // stepUpSuccess("42", null, null).
                if (url.contains("mpstatus=success") || url.contains("success=true")) {
                    stepUpPresenter.view.hideProgress();
                    final Uri uri = Uri.parse(url);
                    stepUpPresenter.view.stepUpSuccess(uri.getQueryParameter("transactionId"),
                            uri.getQueryParameter("checkoutResourceUrl"),
                            uri.getQueryParameter("pairingTransactionId"));
                    stepUpPresenter.redirectHandled = true;
                } else if (url.contains("mpstatus=failure") || url.contains("success=false") || url.contains("/tp/web/null")) {
                    stepUpPresenter.view.hideProgress();
                    stepUpPresenter.view.stepUpFailed();
                    stepUpPresenter.redirectHandled = true;
                }
            }
        }
    }
}
