package com.lanvarel.android.shoppingcartservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.StringHelper;

import java.util.Map;

/**
 * A callback object for async shopping cart operations. 
 */
public class ShoppingCartCallback implements AsyncCallback
{
	final Activity			activity;
	final Dialog			progressDialog;
	
	final int				titleId;
	
	final boolean 			isNewCart;
	
	final String			productFindingMethod;
	
	public ShoppingCartCallback(Activity activity,			
								Dialog progressDialog, 
								int titleId, 
								boolean isNewCart, 
								String productFindingMethod)
	{
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.titleId = titleId;
		this.isNewCart = isNewCart;
		this.productFindingMethod = productFindingMethod;
	}	

	/** 
	 * Called when the async operation is complete.
	 * 
	 * @param asyncTaskResult Result map holding either an "error" or a "shopping_cart" entry.
	 */
	@Override
	public void onComplete(Object asyncTaskResult) 
	{
		// Close progress dialog
		closeProgressDialog();		
		
		// The progress dialog is closed first, so it is gone even when an alert follows. The tasks
		// shown always put either "error" or "shopping_cart".
		Map<String, Object> result = (Map<String, Object>) asyncTaskResult;		
		RBError error = (RBError) result.get("error");
		
		// Check if task completed with error
		if (error != null)
		{						
			RBLogger.e(this, error.toString());
			
			// Only an offline error finishes the activity after OK. Other errors keep the screen
			// open.
			if(error.isAppOffline())
			{
				showAlertDialog(activity.getString(R.string.app_offline), true);	
			}
			else
			{
				showAlertDialog(activity.getString(R.string.shopping_cart_add_item_error), false);
			}
		}
		else
		{		
			// Get shopping cart item
			ShoppingCart shoppingCart = (ShoppingCart) result.get("shopping_cart");
		
			// Check if shopping cart has errors
			if (shoppingCart.hasError())
			{
				// Cart errors are shown without HTML. Nothing is tracked or saved in that case.
				showAlertDialog(StringHelper.removeHTMLFormatting(shoppingCart.getFirstError()), false);
			}
			else
			{
				// Fire tracking and set shopping cart object with recent add
				fireTrackingAndSaveShoppingCart(shoppingCart);					
			}
		}		
	}
	
	protected void closeProgressDialog()
	{
		if (progressDialog != null) 
		{
			// cancel, unlike dismiss, also fires the dialog's cancel listener.
			progressDialog.cancel();
		}		
	}
	
	/**
	 * Tags, tracks and then stores the cart on Whiteboard, only after a cart without errors.
	 */
	protected void fireTrackingAndSaveShoppingCart(ShoppingCart shoppingCart)
	{				
		// Add customer tag
		TagService.addTag(12, String.valueOf(titleId));
		
		// Fire tracking action
		RBTracker.trackAddToCartAction(titleId, isNewCart, productFindingMethod);

		// Save shopping cart to white board
		Whiteboard.getInstance().setShoppingCart(shoppingCart);
	}
	
	/**
	 * The alert cannot be cancelled, so the user must press OK. If finishOnConfirm is set, the
	 * activity finishes then.
	 */
	protected void showAlertDialog(String errorMsg, boolean finishOnConfirm)
	{
		AlertDialog.Builder alertbuilder = new AlertDialog.Builder(activity);		
		alertbuilder
	        .setMessage(errorMsg)
	        .setCancelable(false)
	        .setNeutralButton("OK", new DialogInterface.OnClickListener() 
	        {
	            @Override
	            public void onClick(DialogInterface dialog, int id) 
	            {
					dialog.dismiss();
					
					if(finishOnConfirm)
						activity.finish();
	            }
	        });
		
		alertbuilder.create().show();		
    }
}
