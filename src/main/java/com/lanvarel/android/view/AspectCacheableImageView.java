/*
 * Sizes an image view from its drawable's intrinsic aspect ratio while measuring, scaling from the
 * offered width or, with height restriction on, from the offered height. The restriction flag
 * comes from the XML attribute in the attribute constructors or from setRestrictHeight, and is
 * read on each measure pass.
 */
package com.lanvarel.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lanvarel.android.activity.R;

import uk.co.senab.bitmapcache.CacheableImageView;

/**
 * ImageView that maintains aspect ratio using a rectangle and scaling appropriately.
 */
public class AspectCacheableImageView extends CacheableImageView{

    /**
     * Stays false for views built with only a Context until setRestrictHeight is called.
     */
    private boolean mRestrictHeight;
    public AspectCacheableImageView(Context context) {
        super(context);
    }

    public AspectCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AspectCacheableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Example: a 400x600 drawable with restriction on and a height spec size of 300 gives width
     * 300*400/600 = 200, measured as 200x294; with restriction off and width 300 it gives height
     * 450, measured as 300x444. Without a drawable, or with no positive dimension to divide by,
     * default measuring is used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Override code to supply original images dimensions
        Drawable d = getDrawable();
        if (d != null) {
            int diw = d.getIntrinsicWidth();
            int dih = d.getIntrinsicHeight();
            if (dih > 0 && mRestrictHeight) {
            	int height = MeasureSpec.getSize(heightMeasureSpec);
                int newWidth = height * diw / dih;
                setMeasuredDimension(newWidth, height - 6);
            } else if (diw > 0) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int newHeight = width * dih / diw;
                setMeasuredDimension(width, newHeight - 6);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    /**
     * if set to true uses height passed in instead of width 
     */
    public void setRestrictHeight(boolean restrict) {
    	mRestrictHeight = restrict;
    }
    
    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AspectCacheableImageView);
        mRestrictHeight = a.getBoolean(0, false);
        a.recycle();
        
    }
    
    

}
