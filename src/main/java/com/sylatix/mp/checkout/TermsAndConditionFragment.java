/*
 * Shows a page in a WebView and titles the action bar, taking both the URL and the title from the
 * arguments set by newInstance. The WebView is looked up in onCreateView and loaded in
 * onActivityCreated, once the host activity and its action bar exist.
 */
package com.sylatix.mp.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sylatix.mp.checkout.merchant.R;

public final class TermsAndConditionFragment extends Fragment {
    /**
     * Assigned in onCreateView; onActivityCreated relies on that having run first.
     */
    private WebView webView;

    public static TermsAndConditionFragment newInstance(final String url, final String title) {
        //  Returns a new instance of this fragment
        final TermsAndConditionFragment fragment = new TermsAndConditionFragment();
        final Bundle args = new Bundle();
        // These keys must match the ones read in onActivityCreated.
        args.putString("tncurl", url);
        args.putString("title", title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_terms_and_condition, container, false);
        webView = view.findViewById(R.id.webView_tnc);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, the WebView stays blank and the title is left unchanged.
        if (getArguments() == null) {
            return;
        }
        // The cast requires the host activity to be an AppCompatActivity.
        final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getArguments().getString("title"));

        }

        webView.loadUrl(getArguments().getString("tncurl"));
    }
}
