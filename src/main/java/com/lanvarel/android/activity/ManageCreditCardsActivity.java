/*
 * Shows the saved credit cards fragment and, each time the activity starts while the user is
 * logged out, tries a background persistent login behind a progress dialog. Success records the
 * last login time; failure closes the screen.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.fragment.ManageCreditCardsFragment;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.Util;

public class ManageCreditCardsActivity extends RBBaseFragmentActivity {

  private ManageCreditCardsFragment mManageCreditCardsFragment;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_activity_container);

    FRAGMENT = "ManageCreditCardsFragment";

    if (savedInstanceState == null) {
      mManageCreditCardsFragment = new ManageCreditCardsFragment();
      mManageCreditCardsFragment.setArguments(Util.intentToFragmentArguments(getIntent()));

      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, mManageCreditCardsFragment, FRAGMENT).commit();
    } else {
      mManageCreditCardsFragment =
          (ManageCreditCardsFragment) getSupportFragmentManager().findFragmentByTag(
              savedInstanceState.getString(FRAGMENT));
    }

  }

  @Override
  protected void onStart() {
    super.onStart();

    // Runs from onStart, so it repeats on every return to the foreground until the user is logged
    // in or persistent login is no longer doable.
    if (!Whiteboard.getInstance().isLoggedIn() && PersistentLogInUtils.persistentLoginIsDoable()) {
      showProgressDialog(getString(R.string.authenticating));

      AsyncCallback success = new AsyncCallback() {

        public void onComplete(Object result) {
          removeProgressDialog();
          PersistentLogInUtils.saveForceLoginPageLastLoginTime();
        }

      };

      // Both callbacks dismiss the dialog; only this failure callback also finishes the activity.
      AsyncCallback fail = new AsyncCallback() {

        public void onComplete(Object result) {
          removeProgressDialog();
          finish();
        }

      };

      PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
    }
  }

}
