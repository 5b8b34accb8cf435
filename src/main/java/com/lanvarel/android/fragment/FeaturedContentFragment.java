/*
 * Hosts a FeaturedContentView carousel with left and right arrow buttons. onStart hides the arrows
 * and registers callbacks: these reveal the arrows once the carousel initializes or loads an
 * image, and detach this fragment if the carousel reports an error. onStart then calls init.
 * Tapping an arrow moves the carousel and resets its timer, and onPause and onResume each toggle
 * its slideshow.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.view.FeaturedContentView;

/**
 * Featured Content
 */
public class FeaturedContentFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.featured_content_layout, container, false);
        return v;
    }

    @Override
    public void onStart() {
        // Runs before super.onStart, after onCreateView has produced the view that getView returns
        // here; because onStart runs on each start, the callbacks, listeners and init are applied
        // again every time.
        initFeaturedContetnView();
        super.onStart();
    }

    @Override
    public void onPause() {
        toggleSlideShow();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleSlideShow();
    }

    /**
     * Start/stop slideshow of featured content
     */
    private void toggleSlideShow() {
        // Called from both onPause and onResume; the null check skips the toggle when the layout
        // lacks the carousel.
        View featuredContentView = getView().findViewById(R.id.featured_content_view);
        if (featuredContentView != null) {
            ((FeaturedContentView) featuredContentView).toggleSlideShow();
        }
    }

    /**
     * Initializes FeaturedContentView in UI
     */
    private void initFeaturedContetnView() {
        final View mSliderLeftButton    = getView().findViewById(R.id.left_slider_button);
        final View mSliderRightButton   = getView().findViewById(R.id.right_slider_button);

        // The arrows stay hidden, and so take no taps, until the carousel reports init or an image
        // load.
        mSliderLeftButton.setVisibility(View.INVISIBLE);
        mSliderRightButton.setVisibility(View.INVISIBLE);

        final FeaturedContentView mFeaturedContentView = ((FeaturedContentView) getView()
                .findViewById(R.id.featured_content_view));
        mFeaturedContentView.setCallbacks(new FeaturedContentView.Callbacks() {
            @Override
            public void onInitComplete() {
                if (mSliderLeftButton != null && mSliderRightButton != null) {
                    mSliderLeftButton.setVisibility(View.VISIBLE);
                    mSliderRightButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onImageLoadComplete() {
                mSliderLeftButton.setVisibility(View.VISIBLE);
                mSliderRightButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCarouselErrored() {
                // Detaching removes this fragment's view when the carousel fails, while the
                // fragment itself stays in the manager.
                getFragmentManager().beginTransaction().detach(FeaturedContentFragment.this)
                        .commit();
            }
        });
        mFeaturedContentView.init();

        // Enlarges each arrow's touch target within its parent before its click handler is
        // attached.
        Util.createLargerTouchAreaAroundView((View) mSliderLeftButton.getParent(),
                mSliderLeftButton);
        mSliderLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFeaturedContentView.moveLeft();
                mFeaturedContentView.resetTimer();
            }
        });
        Util.createLargerTouchAreaAroundView((View) mSliderRightButton.getParent(),
                mSliderRightButton);
        mSliderRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFeaturedContentView.moveRight();
                mFeaturedContentView.resetTimer();
            }
        });
    }
}
