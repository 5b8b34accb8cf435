/*
 * Runs the email change in the background. It reads email, validation email and password from the
 * first parameter map and calls the proxy's updateEmail. When handledApiCallError does not flag
 * the reply, it saves the new email and password through PersistentLogInUtils and puts "success"
 * true in the result.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

public class AccountUpdateEmailTask extends AccountBaseTask {
	public AccountUpdateEmailTask(AsyncCallback cb) {
		super(cb);
	}
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> taskResult = new HashMap<String, Object>();
		Map<String, Object> proxyResult;
		
		try {
			RBLogger.d(this, "BEGIN email update request");
			Map<String, Object> parameters = params[0];
			String email = (String)parameters.get(AccountService.ParameterKeys.EMAIL);
			String validationEmail = (String)parameters.get(AccountService.ParameterKeys.VALIDATION_EMAIL);
			String password = (String)parameters.get(AccountService.ParameterKeys.PASSWORD);
			proxyResult = proxyInstance().updateEmail(email, validationEmail, password);
			// A cancelled task returns null rather than a map, and the new credentials are not
			// saved.
			if (isCancelled()) {
				taskResult = null;
			}
			else if (!handledApiCallError(proxyResult, taskResult)) {
				PersistentLogInUtils.setAccountInfo(email, password);
				taskResult.put("success", true);
			}
		} catch (Exception ex) {
			// Exceptions, including a ClassCastException from a wrongly typed parameter, are
			// recorded into the same taskResult, which is still returned.
			handleGeneralException(ex, taskResult);
		}
		return taskResult;
	}
}
