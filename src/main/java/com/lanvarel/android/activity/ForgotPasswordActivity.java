/*
 * Hosts the password-reset fragment full screen and closes itself when the fragment reports it is
 * finished, or when an account-creation screen comes back. On first creation it builds the
 * fragment with arguments made from the launching intent. After recreation it recovers the
 * existing fragment by tag instead of adding a new one.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanvarel.android.fragment.ForgotPasswordFragment;
import com.lanvarel.android.utils.Util;

public class ForgotPasswordActivity extends RBBaseFragmentActivity {

  private ForgotPasswordFragment mForgotPasswordFragment;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_activity_container);

    FRAGMENT = "ForgotPasswordFragment";

    if (savedInstanceState == null) {
      mForgotPasswordFragment = new ForgotPasswordFragment();

      mForgotPasswordFragment.setCallbacks(new ForgotPasswordFragment.Callbacks() {

        public void onFinish() {
          finish();
        }

      });

      mForgotPasswordFragment.setArguments(Util.intentToFragmentArguments(getIntent()));

      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, mForgotPasswordFragment, FRAGMENT).commit();
    } else {
      mForgotPasswordFragment =
          (ForgotPasswordFragment) getSupportFragmentManager().findFragmentByTag(
              savedInstanceState.getString(FRAGMENT));
    }

  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

    // Finishes when the result code itself equals CREATE_ACCOUNT_ACTIVITY, or when the request for
    // that screen came back with RESULT_OK; any other result keeps the activity open.
    if (resultCode == CREATE_ACCOUNT_ACTIVITY || (requestCode == CREATE_ACCOUNT_ACTIVITY &&
        resultCode == RESULT_OK)) {
      finish();
    }
  }

}
