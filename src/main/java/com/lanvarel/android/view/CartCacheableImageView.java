package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.bitmapcache.CacheableImageView;

/**
 * ImageView that maintains aspect ratio using a rectangle and scaling appropriately.
 */
public class CartCacheableImageView extends CacheableImageView {

	public CartCacheableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CartCacheableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CartCacheableImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//Override code to supply original images dimensions
	   	  int height = MeasureSpec.getSize(heightMeasureSpec);
	   	  // Uses a fixed 238:343 width-to-height ratio from the height spec and ignores the
	   	  // drawable and the width spec. For example, a height of 343 gives a width of 238 and a
	   	  // measured height of 337.
	   	  int newWidth = height * 238 / 343;
	   	  setMeasuredDimension(newWidth, height - 6);
	}
}
