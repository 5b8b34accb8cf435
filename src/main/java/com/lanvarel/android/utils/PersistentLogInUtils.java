/*
 * Keeps a user logged in across app launches by saving the email in shared preferences and the
 * password as RSA ciphertext, using a key pair held in the Android keystore. A one-time
 * encrypt/decrypt test, run when the class loads and only if a secure lock screen is set, decides
 * whether the device supports this, and nearly every method checks that result together with the
 * user's stored choice. setAccountInfo and updatePersistentPasswordIfNecessary write the encrypted
 * password. attemptBackgroundLogIn reads and decrypts it, logs in through AccountService and on
 * success fills the Whiteboard singleton. Failures reach the caller as instances of the empty
 * marker classes, and all state is shared through SharedPreferencesManager keys.
 */
package com.lanvarel.android.utils;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.RedboxRewards;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.proxies.HttpHelper;
import com.lanvarel.android.utils.SharedPreferencesManager.Keys;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStore.PrivateKeyEntry;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public final class PersistentLogInUtils {
	/**
	 * Private because every member is static and the class is never instantiated.
	 */
	private PersistentLogInUtils() {}// shut the compiler warnings up
	
	/**
	 * Fixed for the life of the process; when false, persistence counts as off whatever the stored
	 * flag says.
	 */
	private static final boolean DEVICE_SUPPORTS_PERSISTENT_LOG_IN;
	static {
		// Runs keystore work during class initialization, so the first touch of any member may
		// generate the key pair and perform an RSA round trip.
		DEVICE_SUPPORTS_PERSISTENT_LOG_IN = testIfDeviceSupportsPersistentLogIn();
	}
	
	/*
	 * public methods
	 */
	public static long getAccountLastUpdated() {
		// Reads 0 when nothing was saved, so callers see the epoch as the last update.
		return SharedPreferencesManager.getLong(Keys.ACCOUNT_LAST_UPDATED, 0L);
	}
	
	public static boolean getPersistEnabled() {
		return SharedPreferencesManager.getBoolean(Keys.PERSIST_LOG_IN, false);
	}
	
	/** this checks to make sure all settings are ready to attempt a background log in
	 *  this does NOT contact servers to make sure the login information is valid */
	public static boolean persistentLoginIsDoable() {
		// Checks only that an encrypted password is stored, not that an email is;
		// attemptBackgroundLogIn can still fail for a missing email or a decryption error.
		return deviceSupportsAndIsTurnedOn() &&
			   SharedPreferencesManager.contains(Keys.SAVED_PASSWORD);
	}
	
	/**
	 * Removes the flag, the ciphertext and the login-page timestamp, but keeps USER_EMAIL and
	 * ACCOUNT_LAST_UPDATED.
	 */
	public static void clearLogInPersistenceValues() {
		SharedPreferencesManager.remove(Keys.PERSIST_LOG_IN);
		SharedPreferencesManager.remove(Keys.SAVED_PASSWORD);
        SharedPreferencesManager.remove(Keys.FORCE_LOGIN_PAGES_LAST_LOG_IN);
	}
	
	public static boolean persistLogInCheckboxShouldBeShown() {
		return DEVICE_SUPPORTS_PERSISTENT_LOG_IN;
	}
	
	/** if checkbox is not set, default to yes */
	public static boolean getUIPersistLogInCheckboxValue() {
		// An unset key reads as true, so the box starts checked; a stored false is returned as
		// false.
		if (SharedPreferencesManager.contains(Keys.PERSIST_LOG_IN)) {
			return SharedPreferencesManager.getBoolean(Keys.PERSIST_LOG_IN, true);
		} else {
			return true;
		}
	}
	
	/** should the hamburger menu show the sign out option? */
	public static boolean hamburgerMenuShouldShowSignOut() {
		// With persistence active, sign out is offered even when Whiteboard holds no logged-in
		// account; otherwise it depends only on the in-memory account.
		if (deviceSupportsAndIsTurnedOn()) {
			return true;
		} else {
			Account acct = Whiteboard.getInstance().getAccount();
			return (acct != null && acct.isLoggedIn());
		}
	}
	
	public static void saveForceLoginPageLastLoginTime() {
		if (deviceSupportsAndIsTurnedOn()) {
			// The timestamp is written only while persistence is active;
			// showLoginBeforeForceLoginPage measures its 15-minute window from it.
			SharedPreferencesManager.putLong(Keys.FORCE_LOGIN_PAGES_LAST_LOG_IN, System.currentTimeMillis());
		}
	}
	
	/** this method returns true if we should show login page to the user
	 *  before continuing to the store pages(i.e., if we're not already logged in) */
	public static boolean showLoginBeforeForceLoginPage() {		
		Whiteboard board = Whiteboard.getInstance();
		
		// Without device support, or with persistence off, the answer depends only on the current
		// session.
		if (!DEVICE_SUPPORTS_PERSISTENT_LOG_IN) {
			return !board.isLoggedIn();
		} else if (!SharedPreferencesManager.getBoolean(Keys.PERSIST_LOG_IN, false)) {
			return !board.isLoggedIn();
		} else if (!SharedPreferencesManager.contains(Keys.FORCE_LOGIN_PAGES_LAST_LOG_IN)) {
			return true;
		} else {
			// 15 mins
			long fifteenMins = 15 * 60 * 1000;
			// Example: stored 1,000,000 and now 1,900,001 give 900,001 > 900,000, so the window
			// has passed; a gap of exactly 900,000 has not.
			long fifteenMinAgo = SharedPreferencesManager.getLong(Keys.FORCE_LOGIN_PAGES_LAST_LOG_IN, 0L);
            long currentTime = System.currentTimeMillis();
            boolean fifteenMinsPast = currentTime - fifteenMinAgo > fifteenMins;
			
			if (fifteenMinsPast) {
				return true;
			} else if (!board.isLoggedIn()) {
				return true;
            }
            else {
                // Last check: only cookies with the session name and an expiry date count; one
                // that expired before now forces login, and if none is found the result is false.
                CookieStore cookieStore = HttpHelper.getCookieStore();
                List<Cookie> cookies = cookieStore.getCookies();

                for (Cookie cookie : cookies) {
                    if(cookie.getName().equals(".Redbox") && cookie.getExpiryDate() != null)  {
                        long cookieExpire = cookie.getExpiryDate().getTime();
                        if(cookieExpire < currentTime) {
                            return true;
                        }
                    }
                }
                return false;
            }
		}
	}
	
	/** attempts a log in with the saved credentials; the outcome is reported through the callbacks */
	public static void attemptBackgroundLogIn(
			final AsyncCallback successCallback,
			final AsyncCallback failureCallback) {
		// Both callbacks are checked before any preference read, so a null argument fails at once
		// rather than after the login request.
		if (successCallback == null) {
			throw new IllegalArgumentException("successCallback cannot be null!");
		}
		if (failureCallback == null) {
			throw new IllegalArgumentException("failureCallback cannot be null!");
		}
		
		// Preconditions are tested in this order, and the first one that fails is reported on the
		// calling thread with its own marker result, before any network call.
		if (!DEVICE_SUPPORTS_PERSISTENT_LOG_IN) {
			failureCallback.onComplete(new NoDeviceSupportFailureResult());
		} else {
			boolean persistLogIn = SharedPreferencesManager.getBoolean(Keys.PERSIST_LOG_IN, false);
			if (!persistLogIn) {
				failureCallback.onComplete(new PersistentLogInDisabledFailureResult());
			} else {
				String email = SharedPreferencesManager.getString(Keys.USER_EMAIL, null);
				if (email == null) {
					failureCallback.onComplete(new NoSavedEmailFailureResult());
				} else {
					String savedPass = SharedPreferencesManager.getString(Keys.SAVED_PASSWORD, null);
					if (savedPass == null) {
						failureCallback.onComplete(new NoSavedPasswordFailureResult());
					} else {
						final String decryptedPassword;
						
						// Any exception from loading the keystore or decrypting ends the attempt
						// with DecryptionExceptionFailureResult, and no login request is sent.
						try {
							KeyStore keyStore = initKeyStoreAndKeys();
							decryptedPassword = decryptData(keyStore, savedPass);

                        } catch (Exception e) {
                            failureCallback.onComplete(new DecryptionExceptionFailureResult(e));
                            return;
						}
						
						// Receives a map from the login call with entries "error", "account",
						// "ids", "wishlist" and "rewards"; an error entry outranks the account.
						AsyncCallback handler = new AsyncCallback() {
							@Override
							public void onComplete(Object result) {
								@SuppressWarnings("unchecked")
								Map<String, Object> callResults = (Map<String, Object>) result;

								RBError error = (RBError) callResults.get("error");
								if (error != null) {
									failureCallback.onComplete(new LoginErrorFailureResult());
								} else {
									Account account = (Account) callResults.get("account");

									// With no error, the account's own logged-in flag decides
									// between success and LoginFailedFailureResult.
									if (!account.isLoggedIn()) {
										failureCallback.onComplete(new LoginFailedFailureResult());
									} else {
										Whiteboard board = Whiteboard.getInstance();
										
										// The timestamp and Whiteboard are filled before
										// successCallback runs, so the success handler sees the
										// restored session; the plain password kept in Whiteboard
										// is what updatePersistentPasswordIfNecessary later
										// encrypts again.
										SharedPreferencesManager.putLong(Keys.ACCOUNT_LAST_UPDATED, System.currentTimeMillis());
										board.setAccount(account);
										board.setPassword(decryptedPassword);
										board.setComingSoonNotifys((ArrayList) callResults.get("ids"));
										board.setWishList((WishList) callResults.get("wishlist"));
										board.setShoppingCartNumberOfCredits((RedboxRewards) callResults.get("rewards"));

                                        // Success carries a null result; the data is reached
                                        // through Whiteboard.
                                        successCallback.onComplete(null);
									}
								}
							}
						};
						
						// The outcome arrives asynchronously through handler.
						AccountService.getInstance().login(email, decryptedPassword, handler);
					}
				}
			}
		}
	}
	
	public static void setAccountInfo(String email, String password) {
		// Reuses the stored persistence choice, which reads false when unset.
		setAccountInfo(
			email,
			password,
			SharedPreferencesManager.getBoolean(Keys.PERSIST_LOG_IN, false)
		);
	}
	
	public static void setAccountInfo(String email, String password, boolean persistentLogInChoice) {
		// The email and timestamp are saved whether or not the device supports persistence.
		SharedPreferencesManager.putString(Keys.USER_EMAIL, email);
		SharedPreferencesManager.putLong(Keys.ACCOUNT_LAST_UPDATED, System.currentTimeMillis());
		
		// A false choice stores the flag but leaves any earlier ciphertext in place; it stays
		// unused because persistentLoginIsDoable requires the flag to be true.
		if (DEVICE_SUPPORTS_PERSISTENT_LOG_IN) {
			SharedPreferencesManager.putBoolean(Keys.PERSIST_LOG_IN, persistentLogInChoice);
			if (persistentLogInChoice) {
				// The flag is written before this call, so if encryption fails, storePassword
				// removes it again.
				PersistentLogInUtils.storePassword(password);
			}
		} else {
			PersistentLogInUtils.clearLogInPersistenceValues();
		}
	}
	
	public static String getEmailAddress() {
		return SharedPreferencesManager.getString(Keys.USER_EMAIL, null);
	}
	
	/** trys to log in only if persistent login is enabled **/
	public static void refreshSessionIfPersistentLoginIsEnabled(final RBBaseActivity activity) {
		boolean userLoggedIn = Whiteboard.getInstance().isLoggedIn();
		
		// Acts only when no session exists and an encrypted password is stored.
		if (!userLoggedIn && persistentLoginIsDoable()) {
			// Failure can be reported synchronously, so the dialog may already be gone by the time
			// this method returns.
			activity.showProgressDialog(activity.getString(R.string.authenticating));
			
			AsyncCallback success = new AsyncCallback() {
				@Override public void onComplete(Object result) {
					activity.removeProgressDialog();
				}
			};
			
			AsyncCallback fail = new AsyncCallback() {
				@Override public void onComplete(Object result) {
					if (result instanceof NoDeviceSupportFailureResult) {
						
					} else if (result instanceof PersistentLogInDisabledFailureResult) {
						
					} else if (result instanceof NoSavedEmailFailureResult) {
						
					} else if (result instanceof NoSavedPasswordFailureResult) {
						
					} else if (result instanceof DecryptionExceptionFailureResult) {
						
					} else if (result instanceof LoginErrorFailureResult) {
						
					} else if (result instanceof LoginFailedFailureResult) {
						
					}

					// Whatever failure type arrives, the dialog is removed after the type checks.
					activity.removeProgressDialog();
				}
			};
			
			PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
		}
	}
	
	public static void refreshSessionforDigital(final RBBaseActivity activity) {
		boolean userLoggedIn = Whiteboard.getInstance().isLoggedIn();
		
		// Same gating as refreshSessionIfPersistentLoginIsEnabled, but with no progress dialog; on
		// success attemptBackgroundLogIn still fills Whiteboard itself.
		if (!userLoggedIn && persistentLoginIsDoable()) {
			
			AsyncCallback success = new AsyncCallback() {
				@Override public void onComplete(Object result) {
					
				}
			};
			
			AsyncCallback fail = new AsyncCallback() {
				@Override public void onComplete(Object result) {
					if (result instanceof NoDeviceSupportFailureResult) {
						
					} else if (result instanceof PersistentLogInDisabledFailureResult) {
						
					} else if (result instanceof NoSavedEmailFailureResult) {
						
					} else if (result instanceof NoSavedPasswordFailureResult) {
						
					} else if (result instanceof DecryptionExceptionFailureResult) {
						
					} else if (result instanceof LoginErrorFailureResult) {
						
					} else if (result instanceof LoginFailedFailureResult) {
						
					}

				}
			};
			
			PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
		}
	}
	
	/** updates password if user chose to persist log in */
	public static void updatePersistentPasswordIfNecessary() {
		// Encrypts the in-memory Whiteboard password again; a null password makes encryptData
		// throw, and storePassword then removes the flag and the ciphertext.
		if (DEVICE_SUPPORTS_PERSISTENT_LOG_IN &&
			SharedPreferencesManager.getBoolean(Keys.PERSIST_LOG_IN, false)) {
			String password = Whiteboard.getInstance().getPassword();
			
			PersistentLogInUtils.storePassword(password);
		}
	}
	
	/*
	 * simple classes for error checking 
	 */
	public static class NoDeviceSupportFailureResult {}
	/**
	 * Like the class above and those below, an empty marker passed to the failure callback;
	 * receivers tell causes apart with instanceof.
	 */
	public static class PersistentLogInDisabledFailureResult {}
	public static class NoSavedEmailFailureResult {}
	public static class NoSavedPasswordFailureResult {}
	public static class DecryptionExceptionFailureResult { public DecryptionExceptionFailureResult(Exception e) {} }
	public static class LoginErrorFailureResult {}
	public static class LoginFailedFailureResult {}
	
	/*
	 * private methods
	 */
	private static boolean deviceSupportsAndIsTurnedOn() {
		// Requires both the one-time device test and the user's stored choice.
		return DEVICE_SUPPORTS_PERSISTENT_LOG_IN &&
			   SharedPreferencesManager.getBoolean(Keys.PERSIST_LOG_IN, false);
	}
	
	private static boolean testIfDeviceSupportsPersistentLogIn() {
		// Starts false, and every Exception or Error path below leaves it false.
		boolean result = false;
		
		// noinspection SimplifiableIfStatement
		if (!passwordOrPinSet()) {
			result = false;
		} else {
			try {
				KeyStore keyStore = initKeyStoreAndKeys();
				// A random value exercises key generation, encryption and decryption end to end;
				// compareTo returning 0 means the round trip matched exactly.
				String original = UUID.randomUUID().toString();
				String encrypted = encryptData(keyStore, original);
				String decrypted = decryptData(keyStore, encrypted);

				result = (original.compareTo(decrypted) == 0);
			} catch (Exception e) {
				// RBLogger writes only in debug mode, so otherwise this failure is silent.
				RBLogger.e(null, "Exception occured testing if device supports persistent login; returning false", e);
			} catch (Error e) {
				// Catching Error too means such failures yield false instead of aborting the
				// class's static initialization.
				RBLogger.e(null, "Error occured testing if device supports persistent login; returning false", e);
			}
		}
		
		return result;
	}
	
	@SuppressLint("NewApi")
	private static boolean passwordOrPinSet() {
		KeyguardManager keyguardManager;
		boolean passwordPinSet = false;
		
		try {
			keyguardManager = (KeyguardManager) ApplicationContext.getAndroidApplicationContext().
					getSystemService(Context.KEYGUARD_SERVICE);
			
			// True when a secure lock such as a PIN, pattern or password is set; any exception,
			// including one from a null context, leaves the result false.
			passwordPinSet = keyguardManager.isKeyguardSecure();
		} catch (Exception e) {
			RBLogger.e(null, "Exception testing if password or pin is set for secure login! turning off persistent login...", e);
		}
		
		return passwordPinSet;
	}
	
	private static void storePassword(String password) {
		try {
			KeyStore keyStore = initKeyStoreAndKeys();
			String encryptedPassword = encryptData(keyStore, password);
			
			SharedPreferencesManager.putString(Keys.SAVED_PASSWORD, encryptedPassword);
		} catch (Exception e) {
			// On failure persistence is switched off, so a half-written state cannot lead to a
			// later background login attempt.
			RBLogger.e(null, "Exception occured storing password!", e);
			
			SharedPreferencesManager.remove(Keys.PERSIST_LOG_IN);
			SharedPreferencesManager.remove(Keys.SAVED_PASSWORD);
		}
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "TrulyRandom" })
	private static KeyStore initKeyStoreAndKeys() throws Exception {
		KeyStore keyStore = KeyStore.getInstance(KEY_STORE_NAME);
		// The keystore is opened by loading with no stream.
		keyStore.load(null);
		
		// The key pair is created only once and then reused under ALIAS, so every ciphertext stays
		// decryptable while the alias exists.
		if (!keyStore.containsAlias(ALIAS)) {
			Date start = new Date();
			// The validity period runs from now to Long.MAX_VALUE milliseconds.
			Date end = new Date(Long.MAX_VALUE);
			
			KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(ApplicationContext.getAndroidApplicationContext()).
				setAlias(ALIAS).
				setSubject(new X500Principal("CN=redbox_persist_login, O=Android Authority")).
				setSerialNumber(BigInteger.ONE).
				setStartDate(start).
				setEndDate(end).
				build();
			
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", KEY_STORE_NAME);
			generator.initialize(spec);
			// The generated pair is stored in the keystore by alias; the returned object is not
			// needed because later reads go through the alias.
			generator.generateKeyPair();
		}

		return keyStore;
	}
	
	private static String encryptData(KeyStore keyStore, String data) throws Exception {
		CipherOutputStream out = null;
		boolean success = false;
		
		try {
			// Read by alias with no protection parameter; the entry is expected to be a
			// private-key entry.
			PrivateKeyEntry privateKeyEntry = (PrivateKeyEntry) keyStore.getEntry(ALIAS, null);
			RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
			
			// The plaintext must fit in one RSA block: the key size in bytes minus 11 bytes of
			// PKCS#1 padding.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", RSA_CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			out = new CipherOutputStream(buffer, cipher);
			out.write(data.getBytes("UTF-8"));
			
			// Closing runs the cipher's final step; the buffer holds the ciphertext only after
			// close.
			out.close();
			success = true;
			
			// DEFAULT Base64 may insert line breaks; decryptData decodes with the same flag.
			return Base64.encodeToString(buffer.toByteArray(), Base64.DEFAULT);
		} finally {
			// Closes only on failure paths, because the normal path has already closed the stream.
			if (out != null && !success) {
				out.close();
			}
		}
	}
	
	private static String decryptData(KeyStore keyStore, String data) throws Exception {
		CipherInputStream cipherInputStream = null;
		boolean success = false;
		
		try {
			PrivateKeyEntry privateKeyEntry = (PrivateKeyEntry) keyStore.getEntry(ALIAS, null);
			
			Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
			
			cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)), output);
			
			ArrayList<Byte> values = new ArrayList<Byte>();
			int nextByte;
			// Reads byte by byte until -1, then copies the boxed bytes into an array.
			while ((nextByte = cipherInputStream.read()) != -1) {
				values.add((byte) nextByte);
			}
			cipherInputStream.close();
			success = true;
			
			byte[] bytes = new byte[values.size()];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = values.get(i);
			}
			
			// Decodes as UTF-8 to mirror the encoding used by encryptData.
			return new String(bytes, 0, bytes.length, "UTF-8");
		} finally {
			if (cipherInputStream != null && !success) {
				cipherInputStream.close();
			}
		}
	}
	
	/*
	 * constants
	 */
	private static final String ALIAS = "persistLogin";
	/**
	 * Provider name used both to open the keystore and to generate the key pair.
	 */
	private static final String KEY_STORE_NAME = "AndroidKeyStore";
	/**
	 * Provider used for encryption only; decryption looks up the cipher without naming a provider.
	 */
	private static final String RSA_CIPHER = "AndroidOpenSSL";
}
