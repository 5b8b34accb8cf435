package com.lanvarel.android.utils;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Makes a small view easier to tap: its parent passes it the touches that fall within the view
 * grown on each side by a fraction of its own size (RectF(0, 0, 2, 2) adds twice its width on the
 * right and twice its height below). The area follows the view whenever it is laid out again.
 */
public final class FractionalTouchDelegate {

    private FractionalTouchDelegate() {
    }

    public static void setupDelegate(final View parent, final View delegateView, final RectF fractions) {
        delegateView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int height = bottom - top;
                Rect area = new Rect(
                        (int) (left - width * fractions.left),
                        (int) (top - height * fractions.top),
                        (int) (right + width * fractions.right),
                        (int) (bottom + height * fractions.bottom));
                parent.setTouchDelegate(new TouchDelegate(area, delegateView));
            }
        });
    }
}
