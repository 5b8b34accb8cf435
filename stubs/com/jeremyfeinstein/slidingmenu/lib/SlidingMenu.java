/* Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib, not served): only the members
 * the older version calls. A frame laid over the activity's content that shows its menu view
 * in place of the content while open, without sliding animation. */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCH_MODE_MARGIN = 0;
    public static final int TOUCH_MODE_FULLSCREEN = 1;
    public static final int TOUCH_MODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private View mMenu;
    private boolean mShowing;
    private int mMode = LEFT;
    private int mTouchModeAbove;
    private int mBehindOffset;
    private float mBehindScrollScale;
    private float mFadeDegree;
    private OnOpenListener mOpenListener;
    private OnClosedListener mClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /** Lays the menu frame over the activity's content view. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    public void setMenu(View menu) {
        removeAllViews();
        mMenu = menu;
        addView(menu);
    }

    public View getMenu() { return mMenu; }
    public void setMode(int mode) { mMode = mode; }
    public int getMode() { return mMode; }
    public void setTouchModeAbove(int mode) { mTouchModeAbove = mode; }
    public void setBehindOffsetRes(int resId) { mBehindOffset = getResources().getDimensionPixelSize(resId); }
    public void setBehindScrollScale(float scale) { mBehindScrollScale = scale; }
    public void setFadeDegree(float degree) { mFadeDegree = degree; }
    public void setOnClosedListener(OnClosedListener listener) { mClosedListener = listener; }
    public void setSecondaryOnOpenListner(OnOpenListener listener) { mOpenListener = listener; }

    public boolean isMenuShowing() { return mShowing; }

    /** The menu of a RIGHT-mode menu is its secondary one. */
    public boolean isSecondaryMenuShowing() { return mShowing && mMode == RIGHT; }

    public void showMenu() {
        if (!mShowing) {
            mShowing = true;
            setVisibility(VISIBLE);
            if (mOpenListener != null) {
                mOpenListener.onOpen();
            }
        }
    }

    public void showContent() {
        if (mShowing) {
            mShowing = false;
            setVisibility(GONE);
            if (mClosedListener != null) {
                mClosedListener.onClosed();
            }
        }
    }

    public void toggle() {
        if (mShowing) {
            showContent();
        } else {
            showMenu();
        }
    }
}
