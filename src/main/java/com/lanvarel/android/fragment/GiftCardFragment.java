/*
 * Shows three gift-card buttons, and each one leads to a confirmation dialog before a web page is
 * opened outside the app. When a button is clicked, its URL goes to fireAlert, which builds the
 * dialog text from a trimmed form of that URL and starts a view intent only if the user confirms.
 * A tracking call is made on every resume.
 */
package com.lanvarel.android.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.utils.RBTracker;

public class GiftCardFragment extends BaseFragment {

	private Button mButtonManage;
	private Button mButtonPurchase;
	private Button mButtonUse;
	private View mView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.gift_card_layout, container, false);
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.gift_card_fragment_title);
		
		mButtonManage = (Button) mView.findViewById(R.id.card_manage);
		mButtonPurchase = (Button) mView.findViewById(R.id.card_purchase);
		mButtonUse = (Button) mView.findViewById(R.id.card_use);
		
		mButtonManage.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The click does not open the browser at once; fireAlert asks the user first and
				// opens the URL only if they confirm.
				GiftCardFragment.this.fireAlert("https://www.kioskrental.example/account/cards?cid=mobile:androidapp:card:manage:11:15:2013");				
			}
		});
		
		mButtonPurchase.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				GiftCardFragment.this.fireAlert("https://www.kioskrental.example/gifts?cid=mobile:androidapp:card:purchase:11:15:2013");				
			}
		});
		
		mButtonUse.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				GiftCardFragment.this.fireAlert("https://www.kioskrental.example/movies?cid=mobile:androidapp:card:use:11:15:2013");				
			}
		});
	
		
		return mView;
			 
	}
	
	@Override
	public void onResume() { 
		super.onResume();  
		// The tracking call is in onResume, so it runs every time the page comes back to the
		// foreground, not only when the view is first created.
		RBTracker.trackRedboxCardPage();
	}

	

	private String formatStringForDialog(String url){
		
		//Drops the leading 'https://www.' and the query string, leaving host and path
		String trimmed =  url.substring(12);
		// All three URLs passed from the buttons contain a query string, and the substring call
		// depends on that, because it cuts the text at the first '?'.
		int queryPos = trimmed.indexOf("?");
		trimmed = trimmed.substring(0, queryPos);
		
		return trimmed;
	}
	
	private void fireAlert(final String url){

		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The view is inflated with no parent, because the dialog becomes its container once
		// setView is called.
		View alertLayout = inflater.inflate(R.layout.card_dialog, null);
		
		TextView txtView = (TextView)alertLayout.findViewById(R.id.card_dialog_text);
		Button btnGo = (Button)alertLayout.findViewById(R.id.gift_btn_go);
		Button btnCancel = (Button)alertLayout.findViewById(R.id.gift_btn_cancel);
		
		AlertDialog.Builder popupAlert = new AlertDialog.Builder(getActivity());
		popupAlert.setView(alertLayout);
				
		String htmlString = "<center>You are now leaving the KioskRental app. You will be redirected to "+formatStringForDialog(url)+". <br> <br> Would you like to " +
				"continue?</center>" ;
		
		// Html.fromHtml turns the markup into styled text, so the br tags appear as line breaks in
		// the dialog.
		txtView.setText(Html.fromHtml(htmlString));
		
		// The dialog is created before the button listeners are set, so both listeners can hold
		// the final reference and dismiss it.
		final AlertDialog alertDialog = popupAlert.create();

		btnGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View hv) {
				// An ACTION_VIEW intent with the original, untrimmed URL, including its query
				// string, lets the system choose an app that can open the link.
				Intent i = new Intent(android.content.Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				alertDialog.dismiss();

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View hv) {
				alertDialog.dismiss();
			}
		});
		
		alertDialog.show();
	}

}
