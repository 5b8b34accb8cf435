/*
 * TextInputLayout subclass that uses reflection to reach the parent's private
 * collapsingTextHelper, that helper's collapsedBounds Rect and its recalculate method. After every
 * layout pass it moves the collapsed hint's left edge to the edit text's left position plus its
 * left padding. Each constructor looks up the three handles once and realignCollapsedText shares
 * them; if any lookup fails, all three are nulled and realignment does nothing.
 */
package com.sylatix.mp.checkout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CardNumberTextInputLayout extends TextInputLayout {

    public Object collapsingTextHelper;
    public Rect collapsedBounds;
    public Method recalculateMethod;

    public CardNumberTextInputLayout(Context context) {
        super(context, null, 0);
        initReflection();
    }

    public CardNumberTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initReflection();
    }

    public CardNumberTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initReflection();
    }

    /**
     * Calculates the correct placement of the collapsed hint text
     */
    private void realignCollapsedText() {
        // A null helper means reflection failed during construction, so the hint keeps the
        // library's default placement.
        if (collapsingTextHelper == null) {
            return;
        }

        try {
            final int padding = getEditText().getPaddingLeft();
            final int offset = getEditText().getLeft();
            // The edit text's left edge plus its left padding, e.g. an edit text at x 16 with
            // padding 12, puts the collapsed hint at x 28.
            collapsedBounds.left = offset + padding;
            // recalculate runs after the bounds change so the helper recomputes its text positions
            // from the new left edge.
            recalculateMethod.invoke(collapsingTextHelper);
        } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts the CollapsingTextHelper
     */
    private void initReflection() {
        try {
            // The lookup uses TextInputLayout.class rather than getClass(), because
            // getDeclaredField on this subclass would not see the parent's private field.
            final Field collapsingTextHelperField = TextInputLayout.class.getDeclaredField("collapsingTextHelper");
            collapsingTextHelperField.setAccessible(true);
            collapsingTextHelper = collapsingTextHelperField.get(this);
            // The helper's runtime class is used, so the lookup follows whichever helper class the
            // library supplies.
            final Field collapsedBoundsField = collapsingTextHelper.getClass().getDeclaredField("collapsedBounds");
            collapsedBoundsField.setAccessible(true);
            collapsedBounds = (Rect) collapsedBoundsField.get(collapsingTextHelper);
            recalculateMethod = collapsingTextHelper.getClass().getDeclaredMethod("recalculate");
        } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException e) {
            // Even a partial failure resets all three handles, so the single null check on
            // collapsingTextHelper in realignCollapsedText is enough.
            collapsingTextHelper = null;
            collapsedBounds = null;
            recalculateMethod = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout runs first so the edit text's position and the helper's bounds reflect
        // the new layout before the left edge is overwritten.
        super.onLayout(changed, left, top, right, bottom);
        realignCollapsedText();
    }
}
