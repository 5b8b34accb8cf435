/*
 * Entry point for account requests. Each public method packs its arguments into a new string-keyed
 * map, always including the host URL from the shared Whiteboard configuration under "url". It then
 * starts a dedicated background task bound to the caller's callback and returns that task so it
 * can be cancelled. The tasks read the values back using the ParameterKeys names, so a key renamed
 * here must be renamed in the task too. Any exception while building or starting a task goes to
 * handleError, which fires the callback at once with an "error" entry, and the method then returns
 * null instead of a task.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.model.Whiteboard;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton.
 * 
 */
public final class AccountService {
	/**
	 * Created eagerly during class initialization, so getInstance needs no locking and every
	 * caller shares this one instance.
	 */
	private static final AccountService m_instance = new AccountService();
	
	/**
	 * Result-map key names; ACCOUNT is not referenced anywhere within this class.
	 */
	public static class ResultKeys {
		public static final String ACCOUNT = "account";
	}
	
	/**
	 * Keys shared between the map built here and the task that reads it; for example updateEmail
	 * stores the new address under EMAIL and AccountUpdateEmailTask reads it back with the same
	 * constant. The "url" key is written as a literal in every method rather than through this
	 * class.
	 */
	public static final class ParameterKeys {
		public static final String USERNAME = "username";
		public static final String PASSWORD = "password";
		public static final String NEW_PASSWORD_1 = "newPassword1";
		public static final String NEW_PASSWORD_2 = "newPassword2";
		public static final String VALIDATION = "validation";
		public static final String VALIDATION_EMAIL = "validationEmail";
		public static final String FIRSTNAME = "firstName";
		public static final String LASTNAME = "lastName";
		public static final String ZIPCODE = "zipcode";
		public static final String EMAIL = "email";
		public static final String CREDIT_CARD = "creditCard";
		public static final String CREDIT_CARD_ID = "creditCardId";
		public static final String START_PAGE = "startPage";
		public static final String LAST_ID = "lastId";
		public static final String INVOICE = "invoice";
	}
	
	public static AccountService getInstance() {
		 return m_instance;
	 }

	/**
	 * Private, so the static instance is the only one.
	 */
	private AccountService() {
	 }

	/**
	 * The task reference is taken before execute runs, so a normal call returns the started task.
	 * If construction or execute throws, the return value becomes handleError's null and the
	 * callback receives the error instead.
	 */
	public CancellableTask login(String username, String password, AsyncCallback cb) {
		CancellableTask task;
		
		try {
			AccountLoginTask loginTask = new AccountLoginTask(cb);
			task = loginTask;
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			parameters.put(ParameterKeys.USERNAME, username);
			parameters.put(ParameterKeys.PASSWORD, password);
			loginTask.execute(parameters);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	/**
	 * Sends only the host URL; the logout task gets no other input.
	 */
	public CancellableTask logout(AsyncCallback cb) {
		CancellableTask task;
		
		try {
			AccountLogoutTask logoutTask = new AccountLogoutTask(cb);
			task = logoutTask;
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			logoutTask.execute(parameters);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	/**
	 * All six values go in under their ParameterKeys names; null arguments are stored as null
	 * values rather than rejected, since HashMap accepts them.
	 */
	public CancellableTask createAccount(String username,
			String pwd,
			String validationCode,
			String firstName,
			String lastName,
			String zipcode,
			AsyncCallback cb) {
		CancellableTask task;
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			params.put(ParameterKeys.USERNAME, username);
			params.put(ParameterKeys.PASSWORD, pwd);
			params.put(ParameterKeys.VALIDATION, validationCode);
			params.put(ParameterKeys.FIRSTNAME, firstName);
			params.put(ParameterKeys.LASTNAME, lastName);
			params.put(ParameterKeys.ZIPCODE, zipcode);
			AccountCreateTask createTask = new AccountCreateTask(cb);
			task = createTask;
			createTask.execute(params);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	/**
	 * Carries the user name and validation code; no new password is sent by this method.
	 */
	public CancellableTask resetPassword(String username, String validationCode, AsyncCallback cb) {
		CancellableTask task;
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			params.put(ParameterKeys.USERNAME, username);
			params.put(ParameterKeys.VALIDATION, validationCode);
			AccountResetPasswordTask resetTask = new AccountResetPasswordTask(cb);
			task = resetTask;
			resetTask.execute(params);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	/**
	 * validationEmail is passed alongside email under a separate key; the email task later saves
	 * the email and this password locally only when the server call reports no error.
	 */
	public CancellableTask updateEmail(String email, String validationEmail, String pwd, AsyncCallback cb) {
		CancellableTask task;
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			params.put(ParameterKeys.EMAIL, email);
			params.put(ParameterKeys.VALIDATION_EMAIL, validationEmail);
			params.put(ParameterKeys.PASSWORD, pwd);
			AccountUpdateEmailTask updateTask = new AccountUpdateEmailTask(cb);
			task = updateTask;
			updateTask.execute(params);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	/**
	 * Both new-password entries are sent exactly as given, with no comparison between them here,
	 * plus the current password under PASSWORD.
	 */
	public CancellableTask changePassword(String password1, String password2, String currentPassword, AsyncCallback cb) {
		CancellableTask task;
	
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			params.put(ParameterKeys.NEW_PASSWORD_1, password1);
			params.put(ParameterKeys.NEW_PASSWORD_2, password2);
			params.put(ParameterKeys.PASSWORD, currentPassword);
			AccountChangePasswordTask changeTask = new AccountChangePasswordTask(cb);
			task = changeTask;
			changeTask.execute(params);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
	
		return task;
	}
	/**
	 * The CreditCard object is placed in the map as is, so the task works on the caller's
	 * instance.
	 */
	public CancellableTask saveCreditCard(CreditCard card, AsyncCallback cb) {
		CancellableTask task;
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			params.put(ParameterKeys.CREDIT_CARD, card);
			AccountSaveCreditCardTask saveTask = new AccountSaveCreditCardTask(cb);
			task = saveTask;
			saveTask.execute(params);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	/**
	 * The card id is stored under CREDIT_CARD_ID as the boxed Integer passed in.
	 */
	public CancellableTask removeCreditCard(Integer cardId, AsyncCallback cb) {
		CancellableTask task;
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			params.put(ParameterKeys.CREDIT_CARD_ID, cardId);
			AccountRemoveCreditCardTask removeTask = new AccountRemoveCreditCardTask(cb);
			task = removeTask;
			removeTask.execute(params);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	/**
	 * The rewards request needs only the host URL.
	 */
	public CancellableTask getRedboxRewards(AsyncCallback cb) {
		CancellableTask task;
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			AccountGetRedboxRewardsTask rewardsTask = new AccountGetRedboxRewardsTask(cb);
			task = rewardsTask;
			rewardsTask.execute(params);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	/**
	 * startPage is autoboxed to an Integer; lastId is stored as the Long passed in and may be
	 * null.
	 */
	public CancellableTask getTransactions(int startPage, Long lastId, AsyncCallback cb) {
		CancellableTask task;
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			params.put(ParameterKeys.START_PAGE, startPage);
			params.put(ParameterKeys.LAST_ID, lastId);
			AccountGetTransactions transactions = new AccountGetTransactions(cb);
			task = transactions;
			transactions.execute(params);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	/**
	 * The primitive invoice number is autoboxed to a Long under INVOICE.
	 */
	public CancellableTask getTransactionDetails(long invoice, AsyncCallback cb) {
		CancellableTask task;
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("url", Whiteboard.getInstance().getConfig().getHostURL());
			params.put(ParameterKeys.INVOICE, invoice);
			AccountGetTransactionDetails details = new AccountGetTransactionDetails(cb);
			task = details;
			details.execute(params);
		} catch (Exception ex) {
			task = handleError(ex, cb);
		}
		
		return task;
	}
	
	/**
	 * Wraps the exception in an RBError and reports it through callback.onComplete as a map whose
	 * single key is "error", synchronously, before the public method returns. It then returns
	 * null, which each public method passes back as its task. With a null callback the error is
	 * dropped and only null is returned.
	 */
	private static CancellableTask handleError(Exception ex, AsyncCallback callback) {
		RBError error = new RBError(ex);
		Map<String, Object> result = new HashMap<String, Object>();
		
		if (result != null) {
			result.put("error", error);
		}
		
		if (callback != null) {
			callback.onComplete(result);
		}
		return null;
	}
}
