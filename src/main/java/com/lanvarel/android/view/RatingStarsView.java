package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanvarel.android.activity.R;

/**
 * A row of five stars showing an average or a single review's rating (0 to 5), rounded to whole
 * stars; each star is a plain square, filled or empty.
 */
public class RatingStarsView extends LinearLayout {
	private static final int STARS = 5;

	public RatingStarsView(Context context) {
		this(context, null);
	}

	public RatingStarsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int size = getResources().getDimensionPixelSize(R.dimen.rating_star_size);
		for (int i = 0; i < STARS; i++) {
			View star = new View(context);
			LayoutParams params = new LayoutParams(size, size);
			params.setMarginEnd(size / 4);
			addView(star, params);
		}
		setRating(0f);
	}

	/** A null rating shows five empty stars. */
	public void setRating(Float rating) {
		int filled = rating == null ? 0 : Math.round(Math.max(0f, Math.min(STARS, rating)));
		for (int i = 0; i < STARS; i++) {
			getChildAt(i).setBackgroundColor(ContextCompat.getColor(getContext(),
					i < filled ? R.color.rating_star_filled : R.color.rating_star_empty));
		}
		setContentDescription(String.valueOf(filled));
	}
}
