/*
 * Account screen whose rows each open an account activity and whose button signs the user out. Row
 * listeners and the shown email are refreshed on every resume. When PersistentLogInUtils requires
 * it, a row first stacks a LoginFragment over the content and opens its activity after login.
 * Signing out shows a progress dialog, calls AccountService, and then asks for login again, with
 * MoreActivity as the target.
 */
package com.lanvarel.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.EditAccountActivity;
import com.lanvarel.android.activity.ManageCreditCardsActivity;
import com.lanvarel.android.activity.MoreActivity;
import com.lanvarel.android.activity.PlayPassNotificationActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseFragmentActivity;
import com.lanvarel.android.activity.TransactionsActivity;
import com.lanvarel.android.activity.UpdateEmailActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.Util;

public class MoreFragment extends BaseFragment {

    private View mView;
    private RBBaseFragmentActivity mActivity;
    private Button signOutButton;
   
    @Override
    public void onAttach(Activity activity) {
        // The host must be an RBBaseFragmentActivity or the cast throws ClassCastException.
        // mActivity is used later for the keyboard, the progress dialog and the action bar.
        mActivity = (RBBaseFragmentActivity) activity;
        super.onAttach(activity);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so setupButtons and updateEmailAddress can look up views on each resume.
        mView = inflater.inflate(R.layout.more_layout, container, false);
        
        // Keep the soft keyboard hidden.
        mActivity.hideKeyboard(mView.findViewById(R.id.more_my_account));
        
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached again and the email is refreshed each time the screen comes back,
        // for example after returning from the email update screen.
        setupButtons();
        getSherlockActivity().getSupportActionBar().setTitle("Account");
        // Refresh the displayed email address.
        updateEmailAddress();
    }
    
    /**
     * Each account row gets a StartActivityListener for its activity; the sign-out button gets its
     * own listener.
     */
    private void setupButtons() {
        createListener(mView.findViewById(R.id.more_my_account), UpdateEmailActivity.class);
        createListener(mView.findViewById(R.id.more_manage_cards), ManageCreditCardsActivity.class);
        createListener(mView.findViewById(R.id.more_my_password), EditAccountActivity.class);
        createListener(mView.findViewById(R.id.more_rr_layout), PlayPassNotificationActivity.class);
        createListener(mView.findViewById(R.id.more_transactions), TransactionsActivity.class);

        signOutButton = (Button) mView.findViewById(R.id.sign_out_button);
        signOutButton.setOnClickListener(new SignOutListener());
    }
    
    private void createListener(View view, Class<?> activityClass) {
        view.setOnClickListener(new StartActivityListener(activityClass));
    }
    
    /**
     * If the whiteboard has no account, the email view keeps whatever it showed before.
     */
    private void updateEmailAddress() {
        Account account = Whiteboard.getInstance().getAccount();

        if (account != null) {
            TextView emailTextView = (TextView) mView.findViewById(R.id.my_email2);
            emailTextView.setText(account.getLoginEmailAddress());
        }
    }

    /**
     * Adds the login fragment over android.R.id.content with a slide-up animation and puts it on
     * the back stack, so Back removes it. After login, the callback resets the title, refreshes
     * the email, records the login time and starts the requested activity.
     */
    private void loginForActivity(final Class<?> theClass) {
        final LoginFragment mLoginFragment = new LoginFragment();
        mLoginFragment.setCallbacks(new LoginFragment.Callbacks() {
            @Override
            public void onLogin(boolean isLoginSuccessful) {
                mActivity.getSupportActionBar().setTitle("Account");
                // Refresh the displayed email address.
                updateEmailAddress();

                // Record the last login time.
                PersistentLogInUtils.saveForceLoginPageLastLoginTime();

                Intent intent = new Intent(getActivity(), theClass);
                startActivity(intent);
            }
            
            @Override
            public void onStop() {}
        });
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.sign_in));
        // The login fragment receives the sign-in title and this class's simple name as its
        // referrer.
        bundle.putString("referrer", MoreFragment.class.getSimpleName());
        mLoginFragment.setArguments(bundle);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_from_bottom, 0, R.anim.slide_from_bottom, 0);
        ft.add(android.R.id.content, mLoginFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /**
     * On each click it checks whether login must come first; if so it goes through
     * loginForActivity, and otherwise it starts the activity right away.
     */
    private class StartActivityListener implements View.OnClickListener {
        Class<?> mClass;

        public StartActivityListener(Class<?> activityClass) {
            mClass = activityClass;
        }

        @Override
        public void onClick(View v) {
            if (PersistentLogInUtils.showLoginBeforeForceLoginPage()) {
                loginForActivity(mClass);
            } else {
                Intent intent = new Intent(getActivity(), mClass);
                startActivity(intent);
            }
        }
    }

    private class SignOutListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The progress dialog is shown before the logout request starts.
            mActivity.showProgressDialog(getString(R.string.loading_logout_message));
            AccountService.getInstance().logout(getLogoutCallback());
        }
    }

	/**
	 * Wraps an inner callback in Util's standard logout handling. When the inner callback
	 * completes, it opens the login fragment with MoreActivity as the target.
	 */
	private AsyncCallback getLogoutCallback() {
		return Util.getStandardLogoutCallback(mActivity, new AsyncCallback() {
			
			@Override
			public void onComplete(Object data) {
				loginForActivity(MoreActivity.class);
			}
		});
	}
}
