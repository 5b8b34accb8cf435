/*
 * A layout holding a spinner and a text line, with three states: a fixed loading message, a custom
 * message with the spinner, or the message alone. The constructor inflates a separate layout,
 * takes its spinner and text, and adopts them as its own children, so later lookups by id find
 * them here.
 */
package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvarel.android.activity.R;

public class ProgressView extends RelativeLayout {

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		RelativeLayout content = (RelativeLayout) inflater.inflate(R.layout.progress_view, null);
		View spinner = content.findViewById(R.id.progress_spinner);
		View text =content.findViewById(R.id.progress_text);
		
		// Views must leave their inflated parent before addView, which rejects a child that
		// already has one. The inflated wrapper is then discarded.
		content.removeAllViews();
		
		addView(spinner);
		addView(text);
	}
	
	public void showLoading() {
		View spinner = findViewById(R.id.progress_spinner);
		TextView text = (TextView) findViewById(R.id.progress_text);
		
		spinner.setVisibility(View.VISIBLE);
		text.setText("Loading...");
	}
	
	public void showSpinnerAndText(String message) {
		View spinner = findViewById(R.id.progress_spinner);
		TextView text = (TextView) findViewById(R.id.progress_text);
		
		spinner.setVisibility(View.VISIBLE);
		text.setText(message);
	}
	
	/**
	 * GONE frees the spinner's space; the other two methods make it visible again.
	 */
	public void showText(String message) {
		View spinner = findViewById(R.id.progress_spinner);
		TextView text = (TextView) findViewById(R.id.progress_text);
		
		spinner.setVisibility(View.GONE);
		text.setText(message);

	}
}
