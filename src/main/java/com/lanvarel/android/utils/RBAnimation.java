/*
 * Slides a view sideways by animating between two left-margin offsets, then commits the final
 * margin through new RelativeLayout params so the view stays put once the animation ends.
 * dipToPixels converts dp values into the pixel values these methods take.
 */
package com.lanvarel.android.utils;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class RBAnimation {

    private RBAnimation() {
        // Throws so the class cannot be instantiated, even through reflection.
        throw new AssertionError();
    }

    /**
     * Method for converting dp to pixels
     */
    public static int dipToPixels(int dip, DisplayMetrics displayMetrics) {
        // Example: 10 dp at density 1.5 gives 15.0, which rounds to 15 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                displayMetrics));
    }

    public static TranslateAnimation getSlideAnimation(final View view, final int initialLeftMargin, final int leftMargin) {
        // The X values are pixel offsets, the Y values stay 0, and the slide lasts 250 ms.
        TranslateAnimation animation = new TranslateAnimation(initialLeftMargin, leftMargin, 0,
                0);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Animation ended, now clear the animation and set the
                // left margin of the view to the target value

                view.clearAnimation();
                // Clearing first drops the translated drawing, so the new layout margin alone
                // fixes the position.
                setLeftMarginForView(view, leftMargin);
            }
        });
        return animation;
    }


    @SuppressLint("InlinedApi")
    public static void setLeftMarginForView(View view, int leftMargin) {
        // Fresh params replace the existing ones: other margins and rules are lost, both sizes
        // become MATCH_PARENT, and the parent is assumed to be a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(leftMargin, 0, 0, 0);
        view.setLayoutParams(params);
        view.requestLayout();
    }

}
