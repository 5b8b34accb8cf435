/*
 * Turns a click on a storefront title into the title-detail screen. The listener first makes sure
 * the user is logged in, then fetches the product context for the item, merges it with the item's
 * storefront data, and opens the detail activity with the result as JSON. Login goes one of three
 * ways: already logged in, a background persistent login, or the login flow through DigitalUtil.
 * Each way ends by running the same product-context request.
 */
package com.lanvarel.android.digital.util;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseFragmentActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.digital.activity.DigitalTitleDetailActivity;
import com.lanvarel.android.digital.model.CSGProduct;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;
import com.lanvarel.android.digital.model.RedboxMergedProduct;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.services.RetrieveStoreFrontTask;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

/**
 * Manager for what occurs when a user clicks on the TitleDetailIcon
 */
public class TitleDetailClickManager {
    /**
     * Used to show and clear progress dialogs, build the intent and start the detail activity,
     * including from asynchronous callbacks that run after the click.
     */
    RBBaseFragmentActivity mActivity;
    /**
     * Supplies the id for retrieveProductContext and the storefront fields scraped into the detail
     * data.
     */
    CSGProduct mItem;
    /**
     * Constructor
     * @param activity Activity that the fragment was called on
     * @param item CSGProduct to be sent to retrieve product context and to TitleDetail Activity
     */
    public TitleDetailClickManager(RBBaseFragmentActivity activity, CSGProduct item) {
        mActivity = activity;
        mItem = item;
    }

    /**
     * Returns a new click listener that logs in if needed, retrieves the product context and opens the title detail
     * @return the click listener
     */
    public View.OnClickListener getOnClickListener() {
        // Each call returns a new listener, but every listener reads the mActivity and mItem
        // fields at click time, so reassigning those fields also affects listeners already handed
        // out.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            /* Longer loading task, we do not have the product context so we have to retrieve it first */
                AsyncCallback callback = new AsyncCallback() {
                    @Override
                    public void onComplete(Object result) {
                        // The dialog is cleared before the result is checked, so it also goes away
                        // when the call failed. retrieveStoreFrontCallDoesNotHaveError decides
                        // from the map whether to go on, and this callback does nothing further on
                        // error.
                        mActivity.removeProgressDialog();
                        Map<String, Object> storeFrontResults = (Map<String, Object>) result;
                        if (RetrieveStoreFrontTask.retrieveStoreFrontCallDoesNotHaveError(mActivity, storeFrontResults)) {
                            RBLogger.d(this, "THIS IS A RESULT FOM STOREFRONT CLCIK" + storeFrontResults.get("data").toString());
                            // The "data" entry is cast to RedboxMergedProduct, so any other type
                            // there would throw ClassCastException.
                            RedboxMergedProduct mergedProduct = (RedboxMergedProduct) storeFrontResults.get("data");
                            DigitalTitleDetailData.StoreFrontItemBuilder storeFrontItemBuilder = new DigitalTitleDetailData.StoreFrontItemBuilder();
                            /* There is the storeFrontStuff */
                            storeFrontItemBuilder.scrapeStoreFrontItem(mItem);
                            /* Then there is the MergedProduct results of the RetrieveProductContext call */
                            storeFrontItemBuilder.embedMergedProduct(mergedProduct);
                            // DRM state is checked only after the product context has arrived. If
                            // DRM is not initialized, the detail screen is not opened and a toast
                            // is shown instead.
                            boolean isDrmInitialized = Whiteboard.getInstance().isDigitalDRMInitialized();
                            if(isDrmInitialized){
                                Intent i = new Intent(mActivity, DigitalTitleDetailActivity.class);
                                i.putExtra("LockerItemJson", storeFrontItemBuilder.toJson());
                                mActivity.startActivity(i);
                            } else
                                Toast.makeText(mActivity, R.string.digital_unable_to_retrieve_product_context, Toast.LENGTH_LONG).show();

                        }
                    }
                };

                // This is the shared follow-up for the login paths. It is the success action of
                // the background login and of the login flow, and it shows the retrieving dialog
                // before making the request.
                AsyncCallback completeCallbackAction = new AsyncCallback() {
                    @Override
                    public void onComplete(Object result) {
                        mActivity.showProgressDialog(mActivity.getString(R.string.retrieving_product_information));
                        DigitalService.getInstance().retrieveProductContext(mItem.getId(), callback);
                    }
                };

                if (!Whiteboard.getInstance().isLoggedIn()) {
                    if (PersistentLogInUtils.persistentLoginIsDoable()) {
                        mActivity.showProgressDialog(mActivity.getString(R.string.authenticating));
                        // If the background login fails, the authenticating dialog is removed and
                        // the user falls back to the login flow, which still ends in
                        // completeCallbackAction.
                        AsyncCallback fail = new AsyncCallback() {
                            @Override
                            public void onComplete(Object result) {
                                mActivity.removeProgressDialog();
                                DigitalUtil.unpersistentLoginAndAction(mActivity, completeCallbackAction);
                                RBLogger.d(this, "Background login failed");
                            }
                        };
                        PersistentLogInUtils.attemptBackgroundLogIn(completeCallbackAction, fail);
                    } else {
                        RBLogger.d(this, "UNPERSISTENT user, force login page");
                        DigitalUtil.unpersistentLoginAndAction(mActivity, completeCallbackAction);
                    }
                } else {
                    // When the user is already logged in, this runs the same steps as
                    // completeCallbackAction directly.
                    RBLogger.d(this, "NORMAL DIGITAL FLOW, NO LOGIN");
                    mActivity.showProgressDialog(mActivity.getString(R.string.retrieving_product_information));
                    DigitalService.getInstance().retrieveProductContext(mItem.getId(), callback);
                }

            }
        };
        return onClickListener;
    }


}
