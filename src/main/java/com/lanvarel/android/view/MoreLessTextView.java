/*
 * Shows text clipped to a fixed number of characters, with an underlined link that swaps between
 * the clipped and full text. setText decides whether clipping is needed. Two click listeners then
 * hand control back and forth, each installing the other on the link. Both strings are kept in
 * fields so either listener can restore its version.
 */
package com.lanvarel.android.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvarel.android.activity.R;

public class MoreLessTextView extends FrameLayout {
	private static final String ELLIPSE_STRING = "...";
	/**
	 * Longer text is cut to exactly this many characters plus the ellipsis, so a 130-character
	 * text becomes its first 120 characters followed by "...".
	 */
	private static final int CHARACTERS_TO_DISPLAY = 120;

	private TextView mBody;
	private TextView mLink;

	private SpannableString mLinkReadMore;
	private SpannableString mLinkShowLess;

	private String mFullText;
	private String mEllipsedText;

	private final OnClickListener mReadMoreClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			mBody.setText(mFullText);
			mLink.setVisibility(View.VISIBLE);
			mLink.setText(mLinkShowLess);
			mLink.setOnClickListener(mShowLessClickListener);
		}
	};

	/**
	 * Never reads its View argument, which lets setText call it with null to set the collapsed
	 * state. It leaves link visibility to setText.
	 */
	private final OnClickListener mShowLessClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			mBody.setText(mEllipsedText);
			mLink.setText(mLinkReadMore);
			mLink.setOnClickListener(mReadMoreClickListener);
		}
	};

	public MoreLessTextView(Context context) {
		this(context, null);
	}

	public MoreLessTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MoreLessTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Pre-create spannable copies of link texts
		mLinkReadMore = createSpannableString(context, R.string.more_less_text_view_read_more);
		mLinkShowLess = createSpannableString(context, R.string.more_less_text_view_show_less);

		// Inflate UI
		View content = LayoutInflater.from(context).inflate(R.layout.more_less_text_view, this, true);

		// Extract required views instances
		mBody = (TextView) content.findViewById(R.id.more_less_text_view_body);
		mLink = (TextView) content.findViewById(R.id.more_less_text_view_link);
	}

	private static SpannableString createSpannableString(Context context, int id) {
		String text = context.getString(id);

		SpannableString result = new SpannableString(text);
		// The underline spans the whole string.
		result.setSpan(new UnderlineSpan(), 0, result.length(), 0);

		return result;
	}

	private static String clipText(String source) {
		return source.length() > CHARACTERS_TO_DISPLAY ? source.substring(0, CHARACTERS_TO_DISPLAY) + ELLIPSE_STRING : source;
	}

	/**
	 * Text of 120 characters or fewer comes back unchanged, so the equals test means no clipping
	 * happened. The body then shows it directly, the link is hidden, and the stored full and
	 * clipped strings keep their old values.
	 */
	public void setText(String text) {
		// Clip text
		String ellipsedText = clipText(text);

		// Check if text is 'longer'
		if (ellipsedText.equals(text)) {
			mBody.setText(text);
			mLink.setVisibility(View.GONE);
		} else {
			mFullText = text;
			mEllipsedText = ellipsedText;

			// The link may have been hidden by a previous short text
			mLink.setVisibility(View.VISIBLE);
			// Every longer text starts collapsed.
			mShowLessClickListener.onClick(null);
		}
	}
}
