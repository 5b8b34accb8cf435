/*
 * Shows a fixed empty-library layout under the digital library title and loads no data.
 */
package com.lanvarel.android.digital.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;

/**
 * The digital library when the account owns no movie yet.
 */
public class DigitalLibraryEmptyFragment extends DigitalAppCompatFragment {

    /**
     * Holds the class's simple name, for adding and finding this fragment by tag.
     */
    public static final String TAG = DigitalLibraryEmptyFragment.class.getSimpleName();

    @Override
    protected int getTitleResourceId() {
        return R.string.digital_library_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set on each view build, so it comes back whenever the view is rebuilt.
        setTitle();
        return inflater.inflate(R.layout.digital_library_empty_fragment, container, false);
    }
}
