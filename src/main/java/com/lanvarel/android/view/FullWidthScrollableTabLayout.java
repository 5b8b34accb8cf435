package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import logging.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is a bit of a hack (it uses reflection as the mode variable is private)
 * and has two simple roads it attempts to provide.
 * <p>
 * <b>Road 1:</b>
 * <p>A tab layout can only be set to one mode, Fixed or Scrollable.
 * The mode does quite a bit more than set how the tabs look, it also decides the layout of the views.
 * This ensures it is always set to scrollable, which will cause the tab items to always be left aligned.
 * <p>
 * <b>Road 2:</b>
 * <p>When the tabs do not fill the entire viewport, after the view is measured (we need the measured width)
 * the tabs not wider than an even split of the width are widened so that they share the remaining space equally.
 */
public final class FullWidthScrollableTabLayout extends TabLayout {

    private final List<View> measuredTabs = new ArrayList<>();
    private final List<View> fillTabs = new ArrayList<>();

    public FullWidthScrollableTabLayout(Context context) {
        this(context, null);
    }

    public FullWidthScrollableTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullWidthScrollableTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            final Field field = TabLayout.class.getDeclaredField("mode");
            field.setAccessible(true);
            field.setInt(this, MODE_SCROLLABLE);
        } catch (Exception e) {
            Logger.INSTANCE.errorWithThrowable("FullWidthScrollableTabLayout", "Exception forcing FullWidthScrollableTabLayout mode to scrollable!", e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int tabsCount = getTabCount();
        measuredTabs.clear();
        int totalMeasuredWidth = 0;
        for (int i = 0; i < tabsCount; i++) {
            final Tab tab = getTabAt(i);
            //noinspection ConstantConditions
            if (tab != null && tab.view != null && tab.view.getWidth() != 0) {
                totalMeasuredWidth += tab.view.getWidth();
                measuredTabs.add(tab.view);
            }
        }
        if (totalMeasuredWidth > 0 && totalMeasuredWidth < getMeasuredWidth()) {
            fillTabs.clear();
            int freeSpace = getMeasuredWidth();
            final int evenSplit = freeSpace / tabsCount;
            for (View view : measuredTabs) {
                if (view.getWidth() > evenSplit) {
                    freeSpace -= view.getWidth();
                } else {
                    fillTabs.add(view);
                }
            }
            if (!fillTabs.isEmpty()) {
                final int trueSplit = Math.round(freeSpace / fillTabs.size());
                for (View fillTab : fillTabs) {
                    if (fillTab.getWidth() < trueSplit) {
                        fillTab.getLayoutParams().width = trueSplit;
                        fillTab.setLayoutParams(fillTab.getLayoutParams());
                    }
                }
            }
        }
    }
}
