/*
 * A progress bar with a labelled pointer that slides along it and counts up to the reached value,
 * between a bold 0 label and a bold max label. setMaxProgressValue sets the max label and a
 * multiplier that scales values onto a 0 to 1000 range used for the bar and for pointer travel. It
 * must be called with a non-zero max before setProgress, since the multiplier starts at 0.
 * setProgress either animates up from zero after a 200 ms delay or resets everything at once and
 * signals completion to the listener immediately.
 */
package com.lanvarel.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;
import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.utils.Util;

public class PlayPassProgressBar extends FrameLayout {
	private ProgressBar mBar;
	private View mPointer;
    private View mPointerHolder;

	private TextView mPointerTextView;
    private TextView mMaxProgressTextView;

    private int mMaxValue = 100;
    private int mMultiplier = 0;

	public PlayPassProgressBar(Context context) {
		this(context, null);
	}

	public PlayPassProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayPassProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater inflater = LayoutInflater.from(context);
		View content = inflater.inflate(R.layout.play_pass_progress_bar, this, true);

		TextView textView = (TextView) findViewById(R.id.play_pass_zero_progress);
		textView.setText(Html.fromHtml("<b>0</b>"));

		mMaxProgressTextView = (TextView) findViewById(R.id.play_pass_max_progress);
		mBar = (ProgressBar) content.findViewById(R.id.play_pass_progress_bar);
		mPointer = content.findViewById(R.id.play_pass_pointer);
        mPointerHolder = content.findViewById(R.id.play_pass_pointer_holder);

        mPointerTextView = (TextView) content.findViewById(R.id.play_pass_pointer_value);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Insets the bar by half the pointer's measured width on each side, so the track spans the
		// same range as the pointer's centre.
		mBar.setPadding(mPointer.getMeasuredWidth()/2, 0, mPointer.getMeasuredWidth()/2, 0);
	}

    public void setMaxProgressValue(int max) {
        mMaxValue = max;

        mMaxProgressTextView.setText(Html.fromHtml("<b>" + mMaxValue + "</b>"));

        // Integer division: a max of 300 gives 1000/300 = 3, so a full value reaches 900; a max
        // above 1000 gives 0.
        if (max != 0) mMultiplier = 1000/max;
    }

	@SuppressLint("NewApi")
	public void setProgress(final int progress, final Animator.AnimatorListener listener) {
		// Only positive values animate; zero or negative resets synchronously.
		if (progress > 0) {
			// Schedule progress bar fill after a short delay
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Prepare fill animation
					ObjectAnimator animationProgress = ObjectAnimator.ofInt(mBar, "progress", new int[] {-100, progress * mMultiplier - 100});
					ObjectAnimator animationSecondaryProgress = ObjectAnimator.ofInt(mBar, "secondaryProgress", new int[] {0, progress * mMultiplier});
					ValueAnimator animationPointsValue = ValueAnimator.ofInt(0, progress);

					animationPointsValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							mPointerTextView.setText(animation.getAnimatedValue().toString());
				        }
					});

                    // shift is 5% of the pointer's travel width. Example: bar 600 and pointer 40
                    // give travel 560 and shift 28; progress 50 with multiplier 10 ends at
                    // 500*560/1000 - 28 = 252, with the integer division done before subtracting.
                    float shift = (mBar.getMeasuredWidth() - mPointer.getMeasuredWidth()) * 0.05f;

					ValueAnimator animationPointsPosition = ValueAnimator.ofFloat(-shift, progress * mMultiplier * (mBar.getMeasuredWidth() - mPointer.getMeasuredWidth()) / 1000 - shift);
					animationPointsPosition.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float transition = (Float) animation.getAnimatedValue();
                            // Negative positions early in the animation are skipped, so the
                            // pointer holds its place until the value passes zero.
                            if (transition > 0) {

                                if (Util.isAtLeastHoneycomb()) {
                                    mPointer.setTranslationX(transition);
                                }
                                else {
                                    // Without setTranslationX, the pointer moves by left padding
                                    // on its holder instead.
                                    mPointerHolder.setPadding(Math.round(transition), mPointer.getPaddingTop(), mPointer.getPaddingRight(), mPointer.getPaddingBottom());
                                }
                            }
				        }
					});

					// The listener is attached to the primary animation only. All four animations
					// share one duration and interpolator and start together.
					if (listener != null) {
						animationProgress.addListener(listener);
					}

					Interpolator interpolator = new DecelerateInterpolator();
					animationProgress.setInterpolator(interpolator);
					animationSecondaryProgress.setInterpolator(interpolator);
					animationPointsValue.setInterpolator(interpolator);
					animationPointsPosition.setInterpolator(interpolator);

					// Integer division before cbrt: a scaled value of 500 gives 5, cbrt 1.71, so
					// the duration is 1710 ms. Scaled values under 100 give 0 ms.
					long duration = Math.round(1000 * Math.cbrt(progress * mMultiplier / 100));

					animationProgress.setDuration(duration);
					animationSecondaryProgress.setDuration(duration);
					animationPointsValue.setDuration(duration);
					animationPointsPosition.setDuration(duration);

					// Start animation
					animationProgress.start();
					animationSecondaryProgress.start();
					animationPointsValue.start();
					animationPointsPosition.start();
				}
			}, 200);
		} else {
			mBar.setProgress(0);
			mBar.setSecondaryProgress(0);

			mPointerTextView.setText("0");

           if(Util.isAtLeastHoneycomb()) {
               // Adjust pointer
               mPointer.setTranslationX(0);
           }
           else {
               mPointerHolder.setPadding(0, mPointer.getPaddingTop(), mPointer.getPaddingRight(), mPointer.getPaddingBottom());
           }

			// Process listener
			if (listener != null) {
				// Passed null because no animator ran, so listeners must accept a null animation.
				listener.onAnimationEnd(null);
			}
		}
	}
}
