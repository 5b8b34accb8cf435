/*
 * Sends account requests to the server for login, logout, registration, email and password
 * changes, password reset, profile, saved cards, credits summary and rental history. Each method
 * with arguments puts them into a HashMap under the key constants below, wraps the map in a
 * JSONObject, and passes it to the inherited executeAPIRequest. The path comes from
 * ACCOUNT_RESOURCE plus an endpoint name, and the map that call returns is handed back unchanged.
 * The logout, card list and credits summary methods pass null as the body. Only saveCreditCard
 * catches exceptions itself and turns them into an "error" entry.
 */
package com.lanvarel.android.proxies;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.model.CreditCard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountProxy extends RBProxy {

	public static final String PASSWORD_KEY = "password";
	public static final String USER_NAME_KEY = "userName";
	/**
	 * Differs from USER_NAME_KEY only in letter case; updateEmail sends this lowercase "username",
	 * while login, createAccount and resetPassword send "userName", so the two are not
	 * interchangeable.
	 */
	public static final String USER_NAME_KEY2 = "username";
	public static final String LOGGED_IN_KEY = "loggedIn";
	public static final String LOGIN_EMAIL_KEY = "loginEmail";
	public static final String CARD_DATA_KEY = "cardData";
	public static final String CREDIT_DATA_KEY = "creditData";
	public static final String WISHLIST_DATA_KEY = "wishListData";
	public static final String COMING_SOON_REQUEST_KEY = "comingSoonData";
	public static final String USER_CARDS_KEY = "cards";
	public static final String VALIDATION_CODE_KEY = "validationCode";
	public static final String FIRST_NAME_KEY = "fname";
	public static final String LAST_NAME_KEY = "lname";
	public static final String ZIPCODE_KEY = "zip";
	public static final String VALIDATE_KEY = "validate";
	public static final String RECEIPT_EMAIL_KEY = "receiptEmail";
	public static final String PASSWORD1_KEY = "password1";
	public static final String PASSWORD2_KEY = "password2";
	public static final String CURRENT_PASSWORD_KEY = "currentPassword";
	/**
	 * USER_ID_KEY, CARD_ID_KEY and TRANSACTIONS_ID_KEY all hold "id"; each request puts at most
	 * one of them into its own fresh map, so they never collide.
	 */
	public static final String USER_ID_KEY = "id";
	public static final String USER_FIRST_NAME_KEY = "firstName";
	public static final String USER_LAST_NAME_KEY = "lastName";
	public static final String MOBILE_KEY = "mobile";
	public static final String CREATE_COOKIE_KEY = "createPersistentCookie";
	public static final String CARD_KEY = "card";
	public static final String CARD_ID_KEY = "id";
	public static final String CARD_ALIAS_KEY = "alias";
	public static final String CARD_NUMBER_KEY = "num";
	public static final String CARD_EXP_MONTH_KEY = "month";
	public static final String CARD_EXP_YEAR_KEY = "year";
	public static final String CARD_HOLDER_NAME_KEY = "name";
	public static final String CARD_PREFERED_KEY = "pref";

	/**
	 * The single %s takes an endpoint name with a trailing slash, e.g. "Logout/" gives
	 * "api/Account/Logout/".
	 */
	public static final String ACCOUNT_RESOURCE = "api/Account/%s";
	public static final String SUCCESS_KEY = "success";
	public static final String USER_STORES_KEY = "userStores";
	public static final String TRANSACTIONS_DIRECTION_KEY = "direction";
	public static final String TRANSACTIONS_PAGE_KEY = "page";
	public static final String TRANSACTIONS_PAGE_SIZE_KEY = "pageSize";
	public static final String TRANSACTIONS_ID_KEY = "id";
	
	public static final String COMING_SOON_RESPONSE_KEY = "comingSoon";
	public static final String CREDITS_RESPONSE_KEY = "credits";

	public static final String PASSWORD_MUST_CHANGE_KEY = "mustChange";

	/**
	 * Creates a new AccountProxy
	 * 
	 * @param hostName
	 *            is the hostname to access account services for
	 */
	public AccountProxy(String hostName) {
		super(hostName);
	}

	/**
	 * Creates a new AccountProxy
	 * 
	 * @param hostName
	 *            is the hostname to access account services for
	 */
	public AccountProxy(String hostName, RBProxyListener listener) {
		super(hostName, listener);
	}

	/**
	 * executes a login request
	 * 
	 * @param username
	 *            the username to login
	 * @param pwd
	 *            the password to login
	 * @returns a map containing the login result
	 */
	public Map<String, Object> login(String username, String pwd, boolean cardData) {
		// Only the card data flag follows the caller; the persistent cookie, mobile, credit, wish
		// list and coming-soon flags are always sent as true, and "PhysicalDevice" carries the
		// object built by DigitalUtil.
		Map<String, Object> credials = new HashMap<String, Object>();
		credials.put(USER_NAME_KEY, username);
		credials.put(PASSWORD_KEY, pwd);
		credials.put("PhysicalDevice", DigitalUtil.buildPhysicalDeviceJSONObject());
		credials.put(CREATE_COOKIE_KEY, true);
		credials.put(MOBILE_KEY, true);
		credials.put(CARD_DATA_KEY, cardData);
		credials.put(CREDIT_DATA_KEY, true);
		credials.put(WISHLIST_DATA_KEY, true);
		credials.put(COMING_SOON_REQUEST_KEY, true);
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "LoginForMobile/"), new JSONObject(credials));
	}

	/**
	 * Logs out the logged in account
	 * 
	 * @returns a map containing the logout result
	 */
	public Map<String, Object> logout() {
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "Logout/"), null);
	}

	/**
	 * First and last names go under "firstName" and "lastName" (the USER_ constants), not the
	 * "fname" and "lname" constants.
	 */
	public Map<String, Object> createAccount(String username, String pwd, String validationCode, String firstName,
			String lastName, String zipcode) {
		Map<String, Object> credials = new HashMap<String, Object>();
		credials.put(USER_NAME_KEY, username);
		credials.put(PASSWORD_KEY, pwd);
		credials.put(VALIDATION_CODE_KEY, validationCode);
		credials.put(USER_FIRST_NAME_KEY, firstName);
		credials.put(USER_LAST_NAME_KEY, lastName);
		credials.put(ZIPCODE_KEY, zipcode);
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "Register/"), new JSONObject(credials));
	}

	/**
	 * The new email is sent under "username" and the confirmation value under "validate",
	 * alongside the password.
	 */
	public Map<String, Object> updateEmail(String email, String validationEmail, String pwd) {
		Map<String, Object> credials = new HashMap<String, Object>();
		credials.put(USER_NAME_KEY2, email);
		credials.put(VALIDATE_KEY, validationEmail);
		credials.put(PASSWORD_KEY, pwd);
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "UpdateUsername/"), new JSONObject(credials));
	}

	/**
	 * Both new password entries and the current password are sent as given; nothing here compares
	 * pwd1 with pwd2.
	 */
	public Map<String, Object> changePassword(String pwd1, String pwd2, String currentPwd) {
		Map<String, Object> credials = new HashMap<String, Object>();
		credials.put(PASSWORD1_KEY, pwd1);
		credials.put(PASSWORD2_KEY, pwd2);
		credials.put(CURRENT_PASSWORD_KEY, currentPwd);
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "ChangePassword/"), new JSONObject(credials));
	}

	public Map<String, Object> resetPassword(String username, String validationCode) {
		Map<String, Object> credials = new HashMap<String, Object>();
		credials.put(USER_NAME_KEY, username);
		credials.put(VALIDATION_CODE_KEY, validationCode);
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "ResetPassword/"), new JSONObject(credials));
	}

	/**
	 * loadCards is sent under "cardData", the same flag login uses to ask for card data.
	 */
	public Map<String, Object> getAccount(boolean loadCards) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put(CARD_DATA_KEY, loadCards);
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "GetUser/"), new JSONObject(values));
	}

	public Map<String, Object> getCreditCards() {
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "GetCards/"), null);
	}

	public Map<String, Object> saveCreditCard(CreditCard creditCard) {
		Map<String, Object> values = new HashMap<String, Object>();
		// values starts as an empty map, so if toJSONObject or the request throws (a null
		// creditCard throws NullPointerException), the result holds only an "error" key with the
		// wrapped exception.
		try {
			values = executeAPIRequest(String.format(ACCOUNT_RESOURCE, "SaveCard/"), creditCard.toJSONObject());
		} catch (Exception e) {
			RBError error = new RBError(e);
			values.put("error", error);
		}
		return values;
	}

	public Map<String, Object> removeCard(int id) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put(CARD_ID_KEY, id);
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "RemoveCard/"), new JSONObject(values));
	}

	public Map<String, Object> getRedboxRewards() {
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "GetCreditsSummary/"), null);
	}
	
	public Map<String, Object> getTransactions(Integer startPage, Long lastId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(TRANSACTIONS_PAGE_KEY, startPage);
		// The page size is fixed at 10 and the direction at -1; startPage and lastId are sent
		// exactly as passed.
		params.put(TRANSACTIONS_PAGE_SIZE_KEY, 10);
		params.put(TRANSACTIONS_DIRECTION_KEY, -1);
		params.put(TRANSACTIONS_ID_KEY, lastId);
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "GetRentalHistory/"), new JSONObject(params));
	}
	
	public Map<String, Object> getTransactionDetails(Long invoice) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The invoice number travels under the generic "id" key.
		params.put(TRANSACTIONS_ID_KEY, invoice);
		return executeAPIRequest(String.format(ACCOUNT_RESOURCE, "GetInvoiceDetail/"), new JSONObject(params));
	}
}
