/*
 * Shows the signed-in user's transaction history in a RecyclerView and pages through it on demand.
 * Each resume registers the adapter as a Whiteboard change listener and either loads the first
 * page or, when logged out, opens a LoginFragment; onPause removes that listener and the click
 * listener again. Item and footer clicks are also gated on login, and the blocked step is
 * remembered as an action tag so the login callback can replay it. Fetched pages are stored in the
 * shared Whiteboard, which is also where loadMoreTransactions reads the current page and last id
 * for the next request.
 */
package com.lanvarel.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.activity.TransactionDetailsActivity;
import com.lanvarel.android.adapter.TransactionsAdapter;
import com.lanvarel.android.adapter.VerticalListRecyclerLayoutManager;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Transactions;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

import java.util.Map;

public class TransactionsFragment extends BaseFragment implements TransactionsAdapter.OnRecyclerItemClickListener {

	/**
	 * Extra key under which performTransactionClick puts the clicked invoice id when opening
	 * TransactionDetailsActivity.
	 */
	public static final String INVOICE_EXTRA_KEY = "invoice";

	/**
	 * Action tags are passed into promptForUserLogin and compared with equals in the login
	 * callback to choose which deferred step runs after a successful login.
	 */
	private static final String REFRESH_ACTION = "refresh_click_action";
	private static final String SEE_MORE_CLICK_ACTION = "see_more_click_action";
	private static final String TRANSACTION_CLICK_ACTION = "transaction_click_action";

	/**
	 * Lets only one LoginFragment be added at a time; set in promptForUserLogin and cleared by
	 * either onLogin or onStop of its callbacks.
	 */
	private boolean isLoginProgress;
	private TransactionsAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_transactions, container, false);

		RecyclerView recycler = (RecyclerView) v.findViewById(R.id.transactions_list);
		recycler.setLayoutManager(new VerticalListRecyclerLayoutManager(getActivity()));

		mAdapter = new TransactionsAdapter();
		recycler.setAdapter(mAdapter);

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();

		RBTracker.trackTransactionHistoryPage();

		getSherlockActivity().getSupportActionBar().setTitle(R.string.transactions);

		// Registered on every resume and removed in onPause, so the adapter only gets Whiteboard
		// changes while this fragment is in the foreground.
		Whiteboard.getInstance().setOnWhiteboardChangeListener(mAdapter);

		mAdapter.setOnClickListener(this);

		// Every resume reloads from page 1 when logged in; otherwise the refresh is deferred
		// behind login, with invoice 0 because REFRESH_ACTION ignores it.
		if (!Whiteboard.getInstance().isLoggedIn()) {
			promptForUserLogin(getString(R.string.transactions_login_reminder), REFRESH_ACTION, 0);
		} else {
			loadTransactions();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		RBLogger.d(this, "72304 - onPause()");

		mAdapter.setOnClickListener(null);

		Whiteboard.getInstance().removeOnWhiteboardChangeListener(mAdapter);
	}

	@Override
	public void onItemClicked(final long invoice) {

		if (Whiteboard.getInstance().isLoggedIn()) {
			performTransactionClick(invoice);
		} else {
			// The invoice is captured here so the same detail screen can be opened once login
			// succeeds.
			promptForUserLogin(getString(R.string.transactions_login_transaction_click_msg), TRANSACTION_CLICK_ACTION,
				invoice);
		}
	}

	private void performTransactionClick(long invoice) {

		Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);
		intent.putExtra(INVOICE_EXTRA_KEY, invoice);
		startActivity(intent);
	}

	@Override
	public void onFooterClicked() {

		if (Whiteboard.getInstance().isLoggedIn()) {
			loadMoreTransactions();
		} else {
			promptForUserLogin(getString(R.string.transactions_login_transaction_see_more_msg),
				SEE_MORE_CLICK_ACTION, 0);
		}
	}

	private void promptForUserLogin(String loginPromptMessage, final String action, final long invoice) {

		// A second prompt while one is open is dropped, not queued, so only the first blocked
		// action is replayed.
		if (!isLoginProgress) {

			isLoginProgress = true;

			LoginFragment loginFragment = new LoginFragment();

			// The prompt message is only passed as an argument when non-empty; otherwise
			// LoginFragment gets no arguments bundle.
			if (!TextUtils.isEmpty(loginPromptMessage)) {
				Bundle bundle = new Bundle();
				bundle.putString("extra_prompt_message_key", loginPromptMessage);
				loginFragment.setArguments(bundle);
			}

			loginFragment.setCallbacks(new LoginFragment.Callbacks() {
				@Override
				public void onLogin(boolean isLoginSuccessful) {

					if (isLoginSuccessful) {

						// Store persistent
						PersistentLogInUtils.saveForceLoginPageLastLoginTime();

						if (SEE_MORE_CLICK_ACTION.equals(action)) {
							loadMoreTransactions();
						} else if (REFRESH_ACTION.equals(action)) {
							loadTransactions();
						} else if (TRANSACTION_CLICK_ACTION.equals(action)) {
							performTransactionClick(invoice);
						}

					}

					// Cleared on both success and failure so a later click can prompt again.
					isLoginProgress = false;
				}

				@Override
				public void onStop() {
					isLoginProgress = false;
				}
			});

			if (getActivity() != null) {
				Util.addFragment(getActivity().getSupportFragmentManager(), loginFragment);
			}

		}
	}

	private void loadTransactions() {
		load(1, null);
	}

	/**
	 * Example: with page 3 stored and hasNext true, this requests page 4 with the stored last id;
	 * with nothing stored it behaves like loadTransactions, and when there is no next page it
	 * returns without a request or progress dialog.
	 */
	private void loadMoreTransactions() {

		int startPage;
		Long lastId;
		Transactions transactions = Whiteboard.getInstance().getTransactions();

		if (transactions == null) {
			startPage = 1;
			lastId = null;
		} else {

			if (!transactions.hasNext()) {
				return;
			}

			startPage = transactions.getCurrentPage() + 1;
			lastId = transactions.getLastId();
		}

		load(startPage, lastId);
	}

	/**
	 * The service result is a map read under the keys "error" and "transactions"; the progress
	 * dialog shown first is removed in the callback on both paths.
	 */
	private void load(final int startPage, final Long lastId) {

		final RBBaseActivity activity = (RBBaseActivity) getActivity();

		if (activity != null) {

			activity.showProgressDialog(getString(R.string.transactions_load_message));

			AccountService.getInstance().getTransactions(startPage, lastId, new AsyncCallback() {
				@Override
				public void onComplete(Object result) {

					@SuppressWarnings ("unchecked") Map<String, Object> serviceResult = (Map<String, Object>) result;

					RBError error = (RBError) serviceResult.get("error");

					if (error != null) {
						RBLogger.e(this, error.toString());

						// On an error with the fragment still attached, the error is reported and
						// the method returns before anything is written to the Whiteboard.
						if (getActivity() != null) {
							activity.handleError(error, getString(R.string.transactions_failed_msg));
							activity.removeProgressDialog();
							return;
						}
					}

					Transactions transactions = (Transactions) serviceResult.get("transactions");

					// Stored in the shared Whiteboard, which is where the next
					// loadMoreTransactions reads the current page and last id.
					Whiteboard.getInstance().setTransactions(transactions);

					if (getActivity() != null) {
						activity.removeProgressDialog();
					}

				}
			});

		}
	}


}
