/*
 * Shows one product cell, a thumbnail and a name. Tapping the thumbnail loads the product's
 * context and opens the title detail screen. The tap first makes sure the user is logged in. A
 * logged-in user goes straight to retrieveProductContext. Otherwise a background login is tried
 * when persistentLoginIsDoable, with DigitalUtil.unpersistentLoginAndAction as the fallback, and
 * both routes are given completeCallbackAction, which does the same retrieval. The result callback
 * hides the progress dialog, checks the result, builds detail data from the bound item and the
 * merged product, and starts DigitalTitleDetailActivity only when DRM is initialized.
 */
package com.lanvarel.android.digital.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.digital.activity.DigitalTitleDetailActivity;
import com.lanvarel.android.digital.model.CSGProduct;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;
import com.lanvarel.android.digital.model.RedboxMergedProduct;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.services.RetrieveStoreFrontTask;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.view.AspectImageView;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class DigitalStoreFrontProductGridViewHolder extends RecyclerView.ViewHolder {
	private final View mLayoutView;
	private CSGProduct mItem;
	private final RBBaseActivity mActivity;

	/**
	 * One listener per holder, shared by every bind; it reads mItem at tap time, so it acts on the
	 * product bound most recently.
	 */
	private final View.OnClickListener mListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			// Handles the retrieveProductContext result, which it expects to be a Map whose "data"
			// entry is a RedboxMergedProduct.
			final AsyncCallback callback = new AsyncCallback() {
				
				@Override
				public void onComplete(Object result) {
					// The dialog is removed before the error check so it closes on failed calls
					// too.
					mActivity.removeProgressDialog();
					Map<String, Object> returnedMap = (Map<String, Object>) result;
					if (RetrieveStoreFrontTask.retrieveStoreFrontCallDoesNotHaveError(mActivity, returnedMap)) {
						RBLogger.d(this, "THIS IS A RESULT FOM STOREFRONT CLCIK" + returnedMap.get("data").toString());
						RedboxMergedProduct mergedProduct = (RedboxMergedProduct) returnedMap.get("data");			
						DigitalTitleDetailData.StoreFrontItemBuilder dataBuild = new DigitalTitleDetailData.StoreFrontItemBuilder();
						// Detail data merges fields scraped from the grid item with the fetched
						// merged product; its JSON goes to the detail screen as the
						// "LockerItemJson" extra.
						dataBuild.scrapeStoreFrontItem(mItem);
						dataBuild.embedMergedProduct(mergedProduct);

						// Without DRM initialized the detail screen is not opened; a long toast
						// shows instead.
						if (Whiteboard.getInstance().isDigitalDRMInitialized()) {
								Intent intent = new Intent(mActivity,
										DigitalTitleDetailActivity.class);
								intent.putExtra("LockerItemJson",dataBuild.toJson());
								mActivity.startActivity(intent);
							} else {
								Toast.makeText(mActivity,
										R.string.digital_drm_init_failure,
										Toast.LENGTH_LONG).show();
							}
					}		
					
				}
			};
			
			// The common continuation once login succeeds by either route: it shows the retrieval
			// dialog, then fetches the product context.
			final AsyncCallback completeCallbackAction = new AsyncCallback() {
				
				@Override
				public void onComplete(Object result) {
					mActivity.showProgressDialog(mActivity.getString(R.string.retrieving_product_information));
					DigitalService.getInstance().retrieveProductContext(mItem.getId(), callback);
				}
			};
			
			if (!Whiteboard.getInstance().isLoggedIn()) {
				if (PersistentLogInUtils.persistentLoginIsDoable()) {
					// The authenticating dialog stays up during the background login; the failure
					// path below removes it.
					mActivity.showProgressDialog(mActivity.getString(
							R.string.authenticating));
					
					AsyncCallback failureCallbackAction = new AsyncCallback() {
						
						@Override
						public void onComplete(Object result) {
							// The dialog is removed before falling back to the login route that is
							// not persistent, which still ends in completeCallbackAction.
							mActivity.removeProgressDialog();						
							DigitalUtil.unpersistentLoginAndAction(mActivity, completeCallbackAction);
							RBLogger.d(this, "Background login failed");									
						}
					};
					
					// completeCallbackAction is the success path and failureCallbackAction the
					// failure path.
					PersistentLogInUtils.attemptBackgroundLogIn(completeCallbackAction, failureCallbackAction);
				} else {
					RBLogger.d(this, "UNPERSISTENT user, force login page");
					DigitalUtil.unpersistentLoginAndAction(mActivity, completeCallbackAction);
				}
			} else { //The user is logged in
				RBLogger.d(this, "NORMAL DIGITAL FLOW, NO LOGIN");
				
				// The same steps as completeCallbackAction, without a login step.
				mActivity.showProgressDialog(mActivity.getString(R.string.retrieving_product_information));
				DigitalService.getInstance().retrieveProductContext(mItem.getId(), callback);
			}
			
		}
	};
	
	private void setName() {
		final TextView name = (TextView) this.mLayoutView
				.findViewById(R.id.digital_storefront_bucket_item_title);
		
		name.setText(this.mItem.getName());
	}
	
	private void setThumbnail() {
		final AspectImageView thumbnail = (AspectImageView) this.mLayoutView
				.findViewById(R.id.digital_storefront_bucket_item_thumbnail);

		// Clears the recycled cell's old image first, so the previous product is not shown while
		// the new thumbnail loads.
		thumbnail.setImageDrawable(null);
		thumbnail.setBackgroundResource(R.drawable.bg_dvd);
		// The movie placeholder shows while loading and stays if the load fails.
		Picasso.with(this.mLayoutView.getContext())
			.load(this.mItem.getThumbnailUrl())
			.placeholder(R.drawable.place_holder_movies)
			.error(R.drawable.place_holder_movies)
			.into(thumbnail);
		// Only the thumbnail is tappable, not the title.
		thumbnail.setOnClickListener(this.mListener);
		
	}

	public DigitalStoreFrontProductGridViewHolder(RBBaseActivity activity, View layoutView) {
		super(layoutView);

		this.mActivity = activity;
		this.mLayoutView = layoutView;
	}
	
	public void bindData(CSGProduct item) {
		// mItem is set before the setters, and the shared listener reads it.
		this.mItem = item;

		this.setThumbnail();
		this.setName();
	}
}
