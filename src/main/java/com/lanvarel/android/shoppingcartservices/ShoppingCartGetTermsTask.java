/*
 * Downloads the checkout terms page through ShoppingCartProxy on a background thread and returns
 * only the text between the mobile start and end markers under "terms". Proxy errors, missing
 * data, missing markers or any exception yield an "error" RBError instead, and a cancelled task
 * returns null.
 */
package com.lanvarel.android.shoppingcartservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.proxies.ShoppingCartProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCartGetTermsTask extends BaseAsyncTask {
	@SuppressWarnings("unchecked")
	public ShoppingCartGetTermsTask(AsyncCallback callback) {
		super(callback);
	}

	/**
	 * Both markers must appear in the page; the text between them, with the markers themselves
	 * left out, becomes the terms.
	 */
	private static final String BEGIN_MOBILE_TERMS = "<!-- Mobile Start -->";
	private static final String END_MOBILE_TERMS = "<!-- Mobile End -->";

	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... args) {
		Map<String, Object> taskResult = new HashMap<String, Object>();
		try {
			Map<String, Object> params = args[0];
			ShoppingCartProxy proxy = new ShoppingCartProxy(
					(String) params.get("url"));
			RBLogger.d(this, "BEGIN terms request");
			Map<String, Object> result = proxy.getTerms();
			RBLogger.d(this, "END  terms request");
			if (this.isCancelled()) {
				taskResult = null;
			} else {
				RBError error = (RBError) result.get("error");
				if (error != null) {
					taskResult.put("error", error);
				} else {
					String termsHTML = (String) result.get("data");
					if (termsHTML == null) {
						error = new RBError("Proxy did not return data", -999);
						taskResult.put("error", error);
					} else {
						int termsStart = termsHTML
								.indexOf(ShoppingCartGetTermsTask.BEGIN_MOBILE_TERMS);
						int termsEnd = termsHTML
								.indexOf(ShoppingCartGetTermsTask.END_MOBILE_TERMS);
						// If the end marker comes before the end of the start marker, substring
						// throws and the catch turns that into an "error" entry.
						if (termsStart != -1 && termsEnd != -1) {
							// Extract just the mobile-terms part of the page.
							String mobileTerms = termsHTML.substring(
									termsStart + ShoppingCartGetTermsTask.BEGIN_MOBILE_TERMS.length(), termsEnd);
							taskResult.put("terms", mobileTerms);
						} else {
							// we may not have received a valid terms page,
							// return the error
							error = new RBError(
									"Mobile terms delimiters not found", -999);
							taskResult.put("error", error);
						}
					}
				}

			}
		} catch (Exception ex) {
			RBError error = new RBError(ex);
			taskResult.put("error", error);
		}
		return taskResult;
	}
}
