/*
 * Inflates a sign-in prompt whose button launches LoginActivity for a result, with extras naming
 * MainActivity as both the referer and the next activity.
 */
package com.lanvarel.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.LoginActivity;
import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.utils.ApplicationContext;

public class WishListNotLoggedInFragment extends BaseFragment {

	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.wish_list_not_logged_in_fragment_layout, container, false);
		
		mView.findViewById(R.id.wish_list_sign_in_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ApplicationContext.getAndroidApplicationContext(), LoginActivity.class);
				intent.putExtra("referer", MainActivity.class.getSimpleName());
				intent.putExtra("nextAct", MainActivity.class.getSimpleName());
				// Started through the fragment, so the result comes back to this fragment with
				// request code 100.
				WishListNotLoggedInFragment.this.startActivityForResult(intent, 100);				
			}
		});

		return mView;
	}	
}
