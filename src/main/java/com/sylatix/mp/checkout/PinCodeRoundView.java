/*
 * Draws a row of dot images that shows how many PIN digits have been entered. initAttributes reads
 * the empty and full dot drawables from the PinCodeView styleable, falling back to built-in
 * drawables, inflates the dot container and creates an empty dot list. setPinLength then adds one
 * dot per digit, and updateDots fills the first N. The view must be built with attributes outside
 * edit mode before setPinLength or updateDots are called.
 */
package com.sylatix.mp.checkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PinCodeRoundView extends RelativeLayout {
    public Context context;
    public List<ImageView> dotViews;

    public ViewGroup dotContainer;

    // Attributes
    public Drawable emptyDotDrawable;
    public Drawable fullDotDrawable;

    /**
     * This holds the last value passed to updateDots, unclamped, so it can exceed the dot count or
     * be negative.
     */
    public int currentLength;

    public PinCodeRoundView(Context context) {
        super(context, null, 0);
        this.context = context;
        initAttributes(null, 0);
    }

    public PinCodeRoundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initAttributes(attrs, 0);
    }

    public PinCodeRoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Without attributes, or in the layout editor, nothing is inflated. dotContainer and
        // dotViews stay null, so setPinLength and updateDots need an instance created with
        // attributes.
        if (attrs == null || isInEditMode()) {
            return;
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PinCodeView, defStyle, 0);
        emptyDotDrawable = a.getDrawable(R.styleable.PinCodeView_lp_empty_pin_dot);
        if (emptyDotDrawable == null) {
            emptyDotDrawable = getResources().getDrawable(R.drawable.pin_code_round_empty_white);
        }
        fullDotDrawable = a.getDrawable(R.styleable.PinCodeView_lp_full_pin_dot);
        if (fullDotDrawable == null) {
            fullDotDrawable = getResources().getDrawable(R.drawable.pin_code_round_fill_orange);
        }
        // The drawables are read first because the TypedArray must not be used after recycle.
        a.recycle();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // findViewById searches the newly added children.
        View view = inflater.inflate(R.layout.view_container_round_pin_code, this);
        dotContainer = (ViewGroup) view.findViewById(R.id.round_container);
        dotViews = new ArrayList<>();
    }

    public void updateDots(int length) {
        currentLength = length;
        for (int i = 0; i < dotViews.size(); i++) {
            // This is the same as i < length. For example, with 6 dots and length 2, dots 0 and 1
            // show full and dots 2 to 5 show empty. A length of 0 or less empties every dot, and a
            // length of 6 or more fills them all.
            if (length - 1 >= i) {
                dotViews.get(i).setImageDrawable(fullDotDrawable);
            } else {
                dotViews.get(i).setImageDrawable(emptyDotDrawable);
            }
        }
    }

    public int getCurrentLength() {
        return currentLength;
    }

    /**
     * The drawable setters only change the stored drawables. Dots already on screen keep their old
     * image until the next updateDots call.
     */
    public void setEmptyDotDrawable(int resId) {
        emptyDotDrawable = getResources().getDrawable(resId);
    }

    public void setEmptyDotDrawable(Drawable emptyDotDrawable) {
        this.emptyDotDrawable = emptyDotDrawable;
    }

    public void setFullDotDrawable(int resId) {
        fullDotDrawable = getResources().getDrawable(resId);
    }

    public void setFullDotDrawable(Drawable fullDotDrawable) {
        this.fullDotDrawable = fullDotDrawable;
    }

    public void setPinLength(int pinLength) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Dots are appended, not replaced, so calling setPinLength twice with 4 leaves 8 dots.
        for (int i = 0; i < pinLength; i++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.view_round, dotContainer, false);
            dotContainer.addView(imageView);
            dotViews.add(imageView);
        }
        // Resetting to 0 shows every dot, old and new, as empty, and sets currentLength to 0.
        updateDots(0);
    }
}
