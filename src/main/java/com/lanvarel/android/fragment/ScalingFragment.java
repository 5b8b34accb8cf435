package com.lanvarel.android.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Shrinks the touched view while a finger drags over it and springs it back to full size on
 * release.
 */
public class ScalingFragment extends BaseFragment implements View.OnTouchListener
{
    // Scale the touched view reaches when dragged the full height of the fragment's view
    private static final float           MIN_SCALE             = 0.95f;

    // Vars used in the scaling animation process
    private float                        mLastScaleFactor      = 0f;
    /**
     * The y-coordinate at ACTION_DOWN; each move measures its drag distance from here.
     */
    private float                        mTouchY;

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Always returning true consumes ACTION_DOWN, which is what keeps the MOVE and UP events
        // coming to this listener.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // Reset the scale factor upon the beginning of another touch interaction
                mLastScaleFactor = 0f;

                // Capture the touch y-coordinate for use in calculating the drag distance
                // (used in the math that scales the "touched" view)
                mTouchY = event.getY();

                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                // Scale the view back up to its original size prior to having been "touched"
                ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
                ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(v, "scaleY", 1f);

                // 250 ms restores the view gradually, while moves below are applied at zero
                // duration so the view tracks the finger.
                scaleUpX.setDuration(250);
                scaleUpY.setDuration(250);

                AnimatorSet scaleUp = new AnimatorSet();

                scaleUp.play(scaleUpX).with(scaleUpY);
                scaleUp.start();

                // Reset the later-used members to 0
                mLastScaleFactor = 0f;
                mTouchY = 0f;

                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                // Capture the view's current location
                int[] viewCoords = new int[2];
                v.getLocationOnScreen(viewCoords);

                // Capture the MotionEvent's y-coordinate
                int touchY = (int) event.getY();

                // Calculate the distance we've dragged our "touch point"
                float yDiff = Math.abs(mTouchY - touchY);

                // Calculate the percentage of the change relative to the height of view
                float dragHeightPercentage = yDiff / getView().getHeight();

                // Using the calculated percentage, reduce the scale factor from 1
                mLastScaleFactor = 1f - (dragHeightPercentage * (1f - MIN_SCALE));

                // Whittle our new scale factor from 1 to the MIN_SCALE
                ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", mLastScaleFactor);
                ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", mLastScaleFactor);

                scaleDownX.setDuration(0);
                scaleDownY.setDuration(0);

                AnimatorSet scaleDown = new AnimatorSet();

                scaleDown.play(scaleDownX).with(scaleDownY);
                scaleDown.start();

                break;
            }
        }

        return true;
    }
}
