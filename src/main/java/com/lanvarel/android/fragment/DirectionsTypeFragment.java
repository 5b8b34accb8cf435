/*
 * Shows a dialog offering driving or walking directions to a coordinate pair. newInstance stores
 * the latitude and longitude in the fragment arguments, and each option reads them back, dismisses
 * the dialog and launches an ACTION_VIEW intent with a navigation URI built from them.
 */
package com.lanvarel.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lanvarel.android.activity.R;

public class DirectionsTypeFragment extends DialogFragment {
	private static final String LAT = "lat";
	private static final String LON = "lon";

	public static DirectionsTypeFragment newInstance(double lat, double lon) {
		DirectionsTypeFragment f = new DirectionsTypeFragment();

		Bundle args = new Bundle();
		args.putDouble(LAT, lat);
		args.putDouble(LON, lon);
		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title feature is requested here because window features must be requested before the
		// dialog's content is set.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.directions_type_dialog, container, false);

		// Driving selection
		View drivingSelection = v.findViewById(R.id.driving);
		drivingSelection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double lat = getArguments().getDouble(LAT);
				double lon = getArguments().getDouble(LON);
				// The dialog is dismissed before the navigation activity starts.
				dismiss();
				// The doubles are concatenated as they are, e.g. 10.5 and -20.25 give
				// "ll=10.5,-20.25".
				String uri = "google.navigation:ll=" + lat + "," + lon;
				Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(i);
			}
		});

		// Walking selection
		View walkingSelection = v.findViewById(R.id.walking);
		walkingSelection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double lat = getArguments().getDouble(LAT);
				double lon = getArguments().getDouble(LON);
				dismiss();
				// Identical to the driving URI except for the "&mode=w" suffix that selects
				// walking.
				String uri = "google.navigation:ll=" + lat + "," + lon + "&mode=w";
				Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(i);
			}
		});

		return v;
	}
}
