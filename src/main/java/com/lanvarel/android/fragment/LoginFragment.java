/*
 * Presents the sign-in form, checks the entered email and password locally, and sends them to
 * AccountService. The callback built by getLoginCallback stores the returned account, wish list,
 * rewards and notification ids in the Whiteboard singleton. It then either sends the user to
 * change a temporary password, or pops the back stack and reports to Callbacks.onLogin. The setup
 * helpers all look up widgets in mView, so they rely on onCreateView inflating it first.
 * mIsLoginSuccessful is written by the callback and read again in onActivityResult once the
 * password change screen returns. While shown, the fragment swaps the action bar title and hides
 * every menu item but signup, restoring both in onStop.
 */
package com.lanvarel.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.ConfirmationActivity;
import com.lanvarel.android.activity.CreateAccountActivity;
import com.lanvarel.android.activity.EditAccountActivity;
import com.lanvarel.android.activity.ForgotPasswordActivity;
import com.lanvarel.android.activity.LoginActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.RedboxRewards;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.utils.InputHelper;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles the login flow
 */
public class LoginFragment extends BaseFragment {

    /** A request code to kick off an intent to the edit account screen */
    protected static final int CHANGE_PASSWORD_REQUEST_CODE = 1111;

    /**
     * An extra key for a prompt message
     */
    public static final String EXTRA_PROMPT_MESSAGE_KEY = "extra_prompt_message_key";

    /**
     * An extra key to hide the create account option
     */
    public static final String EXTRA_HIDE_CREATE_ACCOUNT = "extra_hide_create_account";

    /**
     * The callbacks for the activity using this fragment
     */
    private Callbacks mCallbacks;

    /**
     * The view associated with this fragment
     */
    private View mView;

    /**
     * The RBBaseActivity we are attached to
     */
    private RBBaseActivity mActivity;

    /**
     * The menu containing the signup option
     */
    private Menu mMenu;

    /**
     * the previous title of the action bar
     */
    private CharSequence mPrevTitle;

    /**
     * Whether login is successful after logging in or not.
     */
    private boolean mIsLoginSuccessful;

    /**
     * Sets the callbacks
     * 
     * @param callbacks
     *            The class that calls this login fragment
     */
    public void setCallbacks(final Callbacks callbacks) {
        // Callers may set this at any time; every use of mCallbacks checks for null, so leaving it
        // unset only means the onLogin and onStop notifications are dropped.
        mCallbacks = callbacks;
    }

    @Override
    public void onAttach(final Activity activity) {
        // The cast ties this fragment to RBBaseActivity subclasses; any other host throws
        // ClassCastException here. The stored reference is used for dialogs, the progress spinner
        // and the validation helpers.
        mActivity = (RBBaseActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu and onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every helper called below looks up its widgets in mView, so it must be inflated before
        // them.
        mView = inflater.inflate(R.layout.login_activity_layout, container, false);

        TextView loginPromptTextView = (TextView) mView.findViewById(R.id.login_prompt_message);

        // The prompt shows only when the arguments carry a non-empty string under
        // EXTRA_PROMPT_MESSAGE_KEY; with no arguments or an empty message the view is removed from
        // layout with GONE.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(EXTRA_PROMPT_MESSAGE_KEY))) {
            loginPromptTextView.setText(getArguments().getString(EXTRA_PROMPT_MESSAGE_KEY));
            loginPromptTextView.setVisibility(View.VISIBLE);
        } else {
            loginPromptTextView.setVisibility(View.GONE);
        }

        // autoFillEmail may move focus to the password box and sets the remember-me checkbox that
        // the login button reads later.
        autoFillEmail();
        setupEmailListeners();
        setupLogin();
        setupForgotPassword();

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // keep the previous title so it can be restored in onStop
        mPrevTitle = getSherlockActivity().getSupportActionBar().getTitle();
        getSherlockActivity().getSupportActionBar().setTitle(getString(R.string.sign_in));

        // If the user is already logged in on start and came from the shopping cart ("referer"
        // equals ShoppingCartFragment's simple name), this screen is popped and checkout resumes.
        // A non-empty cart goes to ConfirmationActivity; an empty or missing cart shows a
        // session-expired alert using DIALOG_ALERT_FINISH.
        if (getArguments() != null) {
            String referer = getArguments().getString("referer");

            Whiteboard board = Whiteboard.getInstance();
            if (board.isLoggedIn()) {
                if (referer != null && referer.equals(ShoppingCartFragment.class.getSimpleName())) {
                    getFragmentManager().popBackStack();
                    ShoppingCart cart = board.getShoppingCart();
                    if (cart != null && !cart.getItems().isEmpty()) {
                        Intent i = new Intent(getActivity(), ConfirmationActivity.class);
                        startActivityForResult(i, RBBaseActivity.CONFIRMATION_ACTIVITY);
                    } else {
                        mActivity.mAlertBoxMsg = "Your session has expired. Please try adding the titles back to your cart.";
                        mActivity.showDialog(RBBaseActivity.DIALOG_ALERT_FINISH);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Puts back the title saved in onStart and re-shows the menu items hidden in
        // onPrepareOptionsMenu before telling the host that the fragment stopped.
        getSherlockActivity().getSupportActionBar().setTitle(mPrevTitle);
        showSignupMenu();
        if (mCallbacks != null) {
            mCallbacks.onStop();
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The menu is kept so onStop can re-enable the items hidden here; every item except signup
        // is hidden while the login form shows.
        mMenu = menu;
        hideSignupMenu();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        Bundle bundle = getArguments();
        
        // The signup menu is added only when arguments exist and EXTRA_HIDE_CREATE_ACCOUNT is
        // absent or false; with null arguments no menu is inflated at all.
        if(bundle != null && (!bundle.containsKey(EXTRA_HIDE_CREATE_ACCOUNT) || !bundle.getBoolean(EXTRA_HIDE_CREATE_ACCOUNT))) {
            inflater.inflate(R.menu.fragment_login, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Choosing signup pops this fragment and opens CreateAccountActivity with the same
        // arguments. It also finishes the host when the "referrer" argument names MoreFragment.
        switch (item.getItemId()) {
            case R.id.menu_signup:
                getFragmentManager().popBackStackImmediate();
                Intent intent = new Intent(mActivity, CreateAccountActivity.class);
                intent.putExtras(getArguments());
                mActivity.startActivity(intent);

                String referrer = getArguments().getString("referrer");

                if (referrer != null && referrer.equals(MoreFragment.class.getSimpleName())) {
                    mActivity.finish();
                }

                break;
        }

        // This runs for any selected item, not only signup: when the host is LoginActivity, that
        // activity is finished.
        Activity activity = getActivity();
        if (activity != null && activity instanceof LoginActivity) {
            activity.finish();
        }

        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        RBTracker.trackLoginPage();
    }

    /**
     * Setup email listeners e.g., set the focus listener for the text boxes
     * together with the soft keyboard "Done" buttons.
     */
    private void setupEmailListeners() {
        EditText emailView = (EditText) mView.findViewById(R.id.txt_box_email_address);
        EditText passView = (EditText) mView.findViewById(R.id.txt_box_password);

        // Both fields get the shared focus listener. Only the password box handles the Done
        // action, which hides the keyboard and returns true so the default IME handling is
        // skipped; other actions return false.
        InputHelper.setupFocusListener(emailView, mActivity);
        InputHelper.setupFocusListener(passView, mActivity);

        passView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                boolean editionHandled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mActivity.hideKeyboard(v);
                    editionHandled = true;
                }
                return editionHandled;
            }
        });
    }

    /**
     * Set the email and "remember me" checkbox value
     */
    private void autoFillEmail() {
        // A stored email is prefilled and focus moves to the password box, so the user only has to
        // type the password.
        String email = PersistentLogInUtils.getEmailAddress();
        int visibility;

        if (!TextUtils.isEmpty(email)) {
            EditText emailText = (EditText) mView.findViewById(R.id.txt_box_email_address);
            emailText.setText(email);

            mView.findViewById(R.id.txt_box_password).requestFocus();
        }

        CheckBox persistCheckBox = (CheckBox) mView.findViewById(R.id.persist_login_checkbox);

        // When the remember-me option applies, it is shown and pre-checked. Otherwise it is hidden
        // and unchecked, so the login click reads false.
        if (PersistentLogInUtils.persistLogInCheckboxShouldBeShown()) {
            visibility = View.VISIBLE;
            persistCheckBox.setChecked(true);
        } else {
            visibility = View.GONE;
            persistCheckBox.setChecked(false);
        }
        persistCheckBox.setVisibility(visibility);
    }

    /**
     * Setup login button
     */
    private void setupLogin() {
        View loginButton = mView.findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((RBBaseActivity) getActivity()).hideKeyboard(v);
                // The email is trimmed but the password is taken as typed, so surrounding spaces
                // count as part of the password.
                String email = ((TextView) mView.findViewById(R.id.txt_box_email_address)).getText().toString().trim();
                String password = ((TextView) mView.findViewById(R.id.txt_box_password)).getText().toString();
                // Nothing is sent unless the format checks pass. The progress dialog shown next is
                // removed by the login callback in its error, failed and success paths.
                if (confirmCredentialsFormat(email, password)) {
                    CheckBox persistCheckBox = (CheckBox) mView.findViewById(R.id.persist_login_checkbox);
                    boolean persistLogin = persistCheckBox.isChecked();
                    mActivity.showProgressDialog(getString(R.string.loading_login_message));
                    // The email, password and remember-me choice are captured now so the callback
                    // can save them once the server accepts the login.
                    AccountService.getInstance().login(email, password, getLoginCallback(email, password, persistLogin));
                }
            }
        });
    }

    /**
     * Setup the forgot password link
     */
    private void setupForgotPassword() {
        View forgotPassword = mView.findViewById(R.id.login_forgot_password);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(mActivity, ForgotPasswordActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Check the proper has a valid email and password entered
     * 
     * @param email
     *            Users email
     * @param password
     *            Users current entered password (could be real password or
     *            temporary password)
     * @return <code>true</code> if password is in a valid format else
     *         <code>false</code>
     */
    private boolean confirmCredentialsFormat(final String email, final String password) {
        // Checks run in a fixed order: empty email, email format, empty password, then password
        // format. Only the first failure is reported; for example, an empty email with an empty
        // password shows only the no-email alert. Format rules come from the activity's
        // isEmailValid and isPassValid.
        boolean isValid = false;

        if (email.length() < 1) {
            mActivity.mAlertBoxMsg = getString(R.string.noEmailMessage);
            mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
            return isValid;
        } else if (!mActivity.isEmailValid(email)) {
            mActivity.mAlertBoxMsg = getString(R.string.invalidEmailMessage);
            mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
            return isValid;
        } else if (password.length() < 1) {
            mActivity.mAlertBoxMsg = getString(R.string.noPasswordMessage).toString();
            mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
            return isValid;
        } else if (!mActivity.isPassValid(password)) {
            mActivity.mAlertBoxMsg = getString(R.string.invalidPassMessage);
            mActivity.showDialog(RBBaseActivity.DIALOG_ALERT);
            return isValid;
        }

        isValid = true;
        return isValid;
    }

    /**
     * Handles callback logic. Called from login service
     * 
     * @return Callback with account
     * @param email
     *            Users email
     * @param password
     *            Password
     * @param persistLogin
     *            <code>true</code> if the user should stay logged in
     *            indefinitely
     */
    private AsyncCallback getLoginCallback(final String email, final String password, final boolean persistLogin) {
        return new AsyncCallback() {
            @Override
            public void onComplete(final Object result) {
                // The result may arrive after the fragment has left its activity; it is then
                // dropped without touching views or dialogs.
                if (getActivity() == null) {
                    return;
                }

                // Reset first so a failed attempt after an earlier success does not report success
                // through onLogin or onActivityResult.
                mIsLoginSuccessful = false;
                @SuppressWarnings("unchecked")
                Map<String, Object> serviceResult = (Map<String, Object>) result;
                if (loginErrorHandled(serviceResult)) {
                    return;
                }
                Account account = (Account) serviceResult.get("account");
                if (loginFailedHandled(account)) {
                    return;
                }
                // Credentials are saved only after both failure checks have passed.
                PersistentLogInUtils.setAccountInfo(email, password, persistLogin);

                Whiteboard board = Whiteboard.getInstance();
                // The account, the device registration for its cpID and the password go into
                // shared state before the extra data from the result map.
                board.setAccount(account);
                Util.updateRegisteredDevice(mActivity, account.getCpID());
                board.setPassword(password);
 
                mIsLoginSuccessful = true;
                board.setComingSoonNotifys((ArrayList) serviceResult.get("ids"));
                board.setWishList((WishList) serviceResult.get("wishlist"));
                board.setShoppingCartNumberOfCredits((RedboxRewards) serviceResult.get("rewards"));
                RBTracker.trackLoginAction(persistLogin);

                // With remember-me, the last login time is saved; without it, the persistence
                // values are cleared right after setAccountInfo stored them.
                if (persistLogin) {
                    PersistentLogInUtils.saveForceLoginPageLastLoginTime();
                } else {
                    PersistentLogInUtils.clearLogInPersistenceValues();
                }

                // The spinner is removed before any navigation so it does not linger over the next
                // screen.
                mActivity.removeProgressDialog();

                // An account flagged to change its password is sent to EditAccountActivity with
                // the temporary password. onLogin is then delayed until onActivityResult receives
                // CHANGE_PASSWORD_REQUEST_CODE.
                if (account.isPasswordMustChange()) {
                    Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.password_change_required),
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mActivity, EditAccountActivity.class);
                    intent.putExtra("mustChange", true);
                    intent.putExtra("tempPassword", password);
                    startActivityForResult(intent, CHANGE_PASSWORD_REQUEST_CODE);
                } else {
                    // The back stack is popped only when this fragment sits in another activity
                    // that is not finishing; inside LoginActivity, the stack is left as is.
                    if (getActivity() != null && !(getActivity() instanceof LoginActivity) && !getActivity().isFinishing()) {
                        getFragmentManager().popBackStackImmediate();
                    }

                    if (mCallbacks != null) {
                        mCallbacks.onLogin(mIsLoginSuccessful);
                    }
                }
            }
        };
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultIntent) {
        // Any result code from the password change screen, including a cancel, completes the login
        // the same way as the normal success path and reports the mIsLoginSuccessful value set by
        // the callback.
        if (CHANGE_PASSWORD_REQUEST_CODE == requestCode) {

            if (getActivity() != null && !(getActivity() instanceof LoginActivity) && !getActivity().isFinishing()) {
                getFragmentManager().popBackStackImmediate();
            }

            if (mCallbacks != null) {
                mCallbacks.onLogin(mIsLoginSuccessful);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, resultIntent);
        }
    }

    /**
     * Enables and shows, or disables and hides, every action bar item except
     * the signup option
     */
    private void setSignupMenu(boolean v) {
        // Items are walked by index. The signup item keeps its state, and every other non-null
        // item gets the same enabled and visible value. Before onPrepareOptionsMenu has stored a
        // menu, the call does nothing.
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                MenuItem item = mMenu.getItem(i);
                if (item != null) {
                    if (item.getItemId() != R.id.menu_signup) {
                        item.setEnabled(v);
                        item.setVisible(v);
                    }
                }
            }
        }
    }
    
    /**
     * Shows the action bar items other than the signup option
     */
    private void showSignupMenu() {
        setSignupMenu(true);
    }    

    /**
     * Hides the action bar items other than the signup option
     */
    private void hideSignupMenu() {
        setSignupMenu(false);
    }

    /**
     * Basic callbacks that another activity should implement
     */
    public interface Callbacks {

        /**
         * On login complete
         * 
         * @param isLoginSuccess
         *            Indicate if the login is successful or not.
         */
        void onLogin(boolean isLoginSuccess);

        /**
         * Called from this fragment's onStop, after the title and menu items have been restored.
         */
        void onStop();
    }

    private boolean loginErrorHandled(Map<String, Object> serviceResult) {
    	// Returns true when the service reported an error. The error is logged, passed to
    	// handleError together with the login-failed message, and the spinner is removed.
    	RBError error = (RBError) serviceResult.get("error");
        if (error == null) return false;
        RBLogger.e(this, error.toString());
        mActivity.handleError(error, mActivity.getString(R.string.login_failed_msg));
        mActivity.removeProgressDialog();
        return true;
    }

    private boolean loginFailedHandled(Account account) {
        // A null account and an account whose isLoggedIn is false both show the invalid-login
        // alert and stop the callback.
        if (account == null || !account.isLoggedIn()) {
            mActivity.showAlertDialog(getString(R.string.login_invalid));
            mActivity.removeProgressDialog();
            return true;
        } else {
            return false;
        }
    }
}
