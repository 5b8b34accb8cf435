/*
 * Draws a header view over the top of a ListView and keeps it pinned there while the list scrolls.
 * setPinnedHeaderView supplies the view, and setAdapter keeps the adapter only when it implements
 * StickyListHeaderAdapter; without both, configureHeaderView does nothing. The header is never
 * added as a child, so onMeasure sizes it, onLayout places it and asks the adapter for the state
 * at the first visible position, and dispatchDraw paints it over the rows while mHeaderViewVisible
 * is set.
 */
package com.lanvarel.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanvarel.android.adapter.StickyListHeaderAdapter;

/**
 * A list whose current section header stays pinned at its top while the list scrolls, and is
 * pushed up by the next section's header (StickyListHeaderAdapter says which).
 */
public class AsyncStickyListHeadersListView extends ListView {

    private static final int MAX_ALPHA = 255;

    /**
     * Null when the adapter does not implement StickyListHeaderAdapter.
     */
    private StickyListHeaderAdapter mAdapter;
    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public AsyncStickyListHeadersListView(Context context) {
        super(context);
    }

    public AsyncStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves mAdapter null, so no header is shown.
        mAdapter = adapter instanceof StickyListHeaderAdapter ? (StickyListHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with the list's own specs after the list is measured.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            // This runs again on every layout so the header matches the current first visible
            // position.
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /** Shows, hides or pushes up the pinned header for the first visible position. */
    public void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        switch (mAdapter.getPinnedHeaderState(position)) {
            case StickyListHeaderAdapter.PINNED_HEADER_GONE:
                // This only stops dispatchDraw from painting the header; its layout is left as it
                // was.
                mHeaderViewVisible = false;
                break;
            case StickyListHeaderAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
                // The header is laid out again only if it was moved, for example by an earlier
                // push up, which puts it back at the top.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case StickyListHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                if (firstView != null) {
                    int bottom = firstView.getBottom();
                    // While the first row's bottom is above the header height, the header slides
                    // up by the difference and fades in step. For example, with height 40 and
                    // bottom 30, y is -10 and alpha is 255*30/40, which is 191.
                    int y = bottom < mHeaderViewHeight ? bottom - mHeaderViewHeight : 0;
                    int alpha = bottom < mHeaderViewHeight ? MAX_ALPHA * (mHeaderViewHeight + y) / mHeaderViewHeight : MAX_ALPHA;
                    mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                    if (mHeaderView.getTop() != y) {
                        mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                    }
                    // With no first child, mHeaderViewVisible keeps its earlier value.
                    mHeaderViewVisible = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // The header is drawn after the rows so that it lies on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
