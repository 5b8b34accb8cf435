/*
 * Wraps the support ViewPager so that one flag, which can be changed at any time through
 * setPagingEnabled, decides whether touches reach the base paging logic.
 */
package com.lanvarel.android.myredbox.welsabex.badges.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

// ViewPager whose swiping can be turned off; touch events are ignored while paging is disabled.
class CustomViewPager(context: Context,
                 attrs: AttributeSet
 ) : ViewPager(context, attrs) {
    /**
     * Starts true, so the pager swipes normally until it is switched off.
     */
    private var pagingEnabled = true
    override fun onTouchEvent(event: MotionEvent): Boolean {
         return when(pagingEnabled){
             true -> super.onTouchEvent(event)
             false -> false
         }
    }
    /**
     * Returning false here too means the pager never takes drags away from its children while
     * disabled; setCurrentItem still changes pages.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when(pagingEnabled){
            true -> super.onInterceptTouchEvent(event)
            false -> false
        }
    }

    fun setPagingEnabled(pagingEnabled: Boolean) {
        this.pagingEnabled = pagingEnabled
    }
}
