/*
 * Builds the rewards details screen from a RedboxRewards object passed in the fragment arguments
 * under "redbox_rewards". onCreateView counts the credits for each expiry string and turns each
 * count into an HTML sentence row. It shows those rows in a ListView with a header and a footer.
 * It then fills the points subtitle and makes the word "here" in the link text tappable through
 * clickify. expirySortKey decides the row order and formatDate renders each expiry string, while
 * onResume reports the page view to the tracker.
 */
package com.lanvarel.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.RedboxRewards;
import com.lanvarel.android.model.RedboxRewardsCredit;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Displays the Rewards Details View
 *
 */
public class RewardsDetailsFragment extends BaseFragment {
	/**
	 * Read from the arguments in onCreateView; the points subtitle is filled from its rewards
	 * summary.
	 */
	private RedboxRewards mRedboxRewards;
	private TextView mPointsSubTextView;
	private TextView mLinkTextView;
	private ListView lv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout root is cast to ListView, so that layout's root must be a ListView;
		// this same view is returned at the end.
		lv = (ListView) inflater.inflate(R.layout.rewards_detail_layout, container, false);
		getSherlockActivity().getSupportActionBar().setTitle(getString(R.string.redbar_title_rewards_details));		

		// Requires arguments holding a RedboxRewards under "redbox_rewards"; a missing bundle or
		// value fails here or on the next line.
		mRedboxRewards = (RedboxRewards) getArguments().getSerializable("redbox_rewards");
		List<RedboxRewardsCredit> credits = mRedboxRewards.getCredits();
		
		// TreeMap keeps the expiry strings in date order (year, then month and day), so the rows
		// below appear in that order and each distinct string gets exactly one row.
		Map<String, Integer> mapExpiry = new TreeMap<String, Integer>(new Comparator<String>() {
			public int compare(String a, String b) {
				// Ties on the sort key fall back to plain string order, so two distinct strings
				// are never merged into one key.
				int c = expirySortKey(a).compareTo(expirySortKey(b));
				return c != 0 ? c : a.compareTo(b);
			}
		});
		
		Iterator<RedboxRewardsCredit> iterator = credits.iterator(); 

		// Create a map of expiry date with credits
		while (iterator.hasNext()) {
			RedboxRewardsCredit credit = iterator.next();
			String datExpiryString = credit.getExpirationDateString();
			// Credits with no expiry string are not counted and get no row.
			if (datExpiryString != null) {
				// Counts credits per exact string, e.g. three credits sharing one expiry string
				// become a single entry with value 3.
				if(mapExpiry.containsKey(datExpiryString)) {
					int nCount = mapExpiry.get(datExpiryString);
					mapExpiry.put(datExpiryString, nCount + 1);
				} else {
					mapExpiry.put(datExpiryString, 1);
				}
			}	
		}
		
		ArrayList<String> strVals = new ArrayList<String> ();

		// Create a list of credits expiring on each expiry date
		if(mapExpiry.size() == 0) {
			strVals.add("You have no credits.");
		} else {
			Iterator<String> keyIterator = mapExpiry.keySet().iterator(); 
			while(keyIterator.hasNext()) {
				String datStringKey = keyIterator.next();
				String strB = "";
				// A count of 1 gives "You have 1 credit expiring: <b>…</b>" and 2 gives "You have
				// 2 credits expiring: …"; Html.fromHtml in getView renders the <b> tags as bold.
				strB += "You have " + mapExpiry.get(datStringKey) + (mapExpiry.get(datStringKey) == 1 ? " credit" : " credits") + " expiring: <b>" + formatDate(datStringKey) + "</b>";
				strVals.add(strB);
			}
		}
		
		final LayoutInflater mInflater = inflater;		
		
		// Inflate header and footer views
		View headerView = mInflater.inflate(R.layout.rewards_detail_header, null);
		headerView.setClickable(false);
		
		View footerView = mInflater.inflate(R.layout.rewards_detail_footer, null);
		
		// Headers and footers are added before setAdapter, which older ListView versions require.
		lv.addHeaderView(headerView);
		lv.addFooterView(footerView);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.rb_rewards_list_row, strVals) {
			@Override
			public boolean isEnabled(int position) {
				// Rows are display-only, so taps on them do nothing and they cannot be selected.
				return false;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView;
				
				// Reuses the recycled row when one is passed in and inflates a fresh row only
				// otherwise.
				if (row == null) {
					row = mInflater.inflate(R.layout.rb_rewards_list_row, null);
				}
				
				TextView tv =  (TextView) row.findViewById(R.id.rb_row_tv);
				tv.setText(Html.fromHtml(getItem(position)));
				
				return row;
			}
		};
		
		lv.setAdapter(adapter);	
		
		// ListView's view lookup also searches its header and footer views.
		mPointsSubTextView = (TextView)lv.findViewById(R.id.rd_points_subtitle);
		if (mRedboxRewards != null && mRedboxRewards.getRewardsSummary() != null) {
			// The point count picks the plural form and is also passed as the format argument.
			mPointsSubTextView.setText(getResources().getQuantityString(R.plurals.play_pass_point_until_next_movie_night,
					mRedboxRewards.getRewardsSummary().getPointsRequiredToRedeemCredit().intValue(),
					mRedboxRewards.getRewardsSummary().getPointsRequiredToRedeemCredit()));
		}	
		
		// Create Clickable Link
		mLinkTextView = (TextView)lv.findViewById(R.id.rd_how_link);
		// Only the first occurrence of "here" becomes clickable; the listener opens the terms page
		// URL with an ACTION_VIEW intent.
		clickify(mLinkTextView, "here", new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.kiosk-rentals.example/terms"));
				startActivity(myIntent);
			}
		});

		return lv;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	      // Runs on every resume, so each return to the screen reports another view.
	      RBTracker.trackRedboxRewardsDetailPage();
	}	
	
	/**
	 * Reorder a "MMddyyyy" string as "yyyyMMdd" so it sorts by date
	 */
	private static String expirySortKey(String s) {
		// For an 8-character "MMddyyyy" string, characters 4 to 7 (the year) move ahead of
		// characters 0 to 3 (month and day), giving "yyyyMMdd", whose string order is date order;
		// strings of other lengths are compared as given.
		return s.length() == 8 ? s.substring(4) + s.substring(0, 4) : s;
	}

	/**
	 * Convert date string to format "MMMMMMMMMM d, yyyy"
	 */
	private String formatDate(String dateString) {
		// Parses with the "MMddyyyy" pattern, the same layout expirySortKey assumes.
		Date date = Util.getDateFromDateString(dateString, "MMddyyyy");
		return Util.getDateStringFromDate(date, "MMMMMMMMMM d, yyyy");
	}
	
	/**
	 * Create clickable link in Rewards Activity Text
	 */
	private void clickify(TextView view, final String clickableText, final View.OnClickListener listener) {
	    CharSequence text = view.getText();
	    String string = text.toString();
	    ClickSpan span = new ClickSpan(listener);

	    int start = string.indexOf(clickableText);
	    int end = start + clickableText.length();
	    // If clickableText is absent the view is left unchanged.
	    if (start == -1) return;

	    // Text that is already spannable is marked in place; otherwise a SpannableString copy
	    // receives the span and replaces text for setText below.
	    if (text instanceof Spannable) {
	        ((Spannable) text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    } else {
	        SpannableString s = SpannableString.valueOf(text);
	        s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        text = s;
	    }

		((Spannable) text).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	    // The click span and a blue ForegroundColorSpan cover the same start to end range; setting
	    // the text applies both.
	    view.setText(text);
	    final MovementMethod m = view.getMovementMethod();
	    // A ClickableSpan only receives taps when the TextView uses a LinkMovementMethod, so one
	    // is installed unless the view already has one.
	    if ((m == null) || !(m instanceof LinkMovementMethod)) {
	        view.setMovementMethod(LinkMovementMethod.getInstance());
	    }
	}	
	
	/**
	 * Span that forwards clicks to a listener
	 */
	private class ClickSpan extends ClickableSpan {
	    private final View.OnClickListener mListener;
	    public ClickSpan(View.OnClickListener listener) {
	        mListener = listener;
	    }
	    public void onClick(View widget) {
	        // A null listener makes the span do nothing when tapped.
	        if (mListener != null) mListener.onClick(widget);
	    }
	}	
}
