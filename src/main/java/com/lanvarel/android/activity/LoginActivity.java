/*
 * Hosts the login fragment and, after a successful login, routes the user by the NEXT_ACTIVITY
 * string extra: it opens a follow-up screen, returns a result, or shows a dialog, usually
 * finishing itself. Several routes record the last login time through PersistentLogInUtils before
 * closing. When the extra is absent no callbacks are set, so the fragment is shown without this
 * routing. After recreation the existing fragment is recovered by tag.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvarel.android.digital.activity.UserSettingsDeviceRegistrationActivity;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.fragment.AddCreditCardFragment;
import com.lanvarel.android.fragment.EditAccountFragment;
import com.lanvarel.android.fragment.LoginFragment;
import com.lanvarel.android.fragment.NoPlayPassDialogFragment;
import com.lanvarel.android.fragment.UpdateEmailFragment;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.Util;

public class LoginActivity extends RBBaseFragmentActivity {

  /**
   * Intent extra key whose value picks the post-login route; most values are simple class names of
   * the target activity.
   */
  public final static String NEXT_ACTIVITY = "nextAct";
  /**
   * Route value meaning close and go back to whatever screen opened login.
   */
  public final static String GO_TO_PREVIOUS_ACTIVITY = "goToPrevious";

  private LoginFragment mLoginFragment;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_activity_container);

    FRAGMENT = "LoginFragment";

    if (savedInstanceState == null) {
      mLoginFragment = new LoginFragment();

      final String nextAct = getIntent().getStringExtra(NEXT_ACTIVITY);
      if (nextAct != null) {
        mLoginFragment.setCallbacks(new LoginFragment.Callbacks() {

          // Only a successful login is acted on; a failed one leaves this activity as it is.
          public void onLogin(boolean isLoginSuccessful) {
            Log.d("TAG", "onLogin");
            if (isLoginSuccessful) {
              if (nextAct.equals("RewardsCreditsActivity")) {
                // Rewards credits open only for members whose membership is active; otherwise a
                // dialog is shown, and the activity finishes when its neutral button is pressed.
                if (Whiteboard.getInstance().isRewardsMember()
                    && Whiteboard.getInstance().isRewardsMemberActive()) {
                  startActivity(new Intent(LoginActivity.this, RewardsCreditsActivity.class));
                  finish();
                } else {
                  NoPlayPassDialogFragment f = new NoPlayPassDialogFragment();
                  f.setCallbacks(new NoPlayPassDialogFragment.Callbacks() {

                    public void onNeutralBtnClick() {
                      finish();
                    }
                  });
                  f.show(LoginActivity.this.getSupportFragmentManager(),
                      "NoPlayPassDialogFragment");
                }
              } else if (nextAct.equals(PlayPassNotificationActivity.class.getSimpleName())) {
                PlayPassNotificationActivity.reorderToFrontOrCreate(LoginActivity.this);
                finish();
              } else if (nextAct.equals(MainActivity.class.getSimpleName())) {
                // Reports RESULT_OK to the caller rather than starting a new screen.
                setResult(RESULT_OK);
                finish();
              } else if (nextAct.equals(GO_TO_PREVIOUS_ACTIVITY)) {
                final String referer = getIntent().getStringExtra("referer");
                // The login time is saved only for the listed referers. For example, a referer of
                // from_menu_nav_workflow saves it, while a missing referer only finishes.
                if (referer != null &&
                    (referer.equals(AddCreditCardFragment.class.getSimpleName())
                        || referer.equals(UpdateEmailFragment.class.getSimpleName())
                        || referer.equals(EditAccountFragment.class.getSimpleName())
                        || referer.equals("from_menu_nav_workflow")
                        || referer.equals("from_create_account_workflow"))) {
                  PersistentLogInUtils.saveForceLoginPageLastLoginTime();
                }
                finish();
              } else if (nextAct.equals(ManageCreditCardsActivity.class.getSimpleName())) {
                final Intent i = new Intent(LoginActivity.this, ManageCreditCardsActivity.class);
                startActivity(i);
                PersistentLogInUtils.saveForceLoginPageLastLoginTime();
                finish();
              } else if (nextAct.equals(MoreActivity.class.getSimpleName())) {
                final Intent i = new Intent(LoginActivity.this, MoreActivity.class);
                startActivity(i);
                PersistentLogInUtils.saveForceLoginPageLastLoginTime();
                finish();
              } else if (nextAct.equals(AddCreditCardActivity.class.getSimpleName())) {
                final Intent i = new Intent(LoginActivity.this, AddCreditCardActivity.class);
                // The card id is forwarded only when present; -1 is just the required default,
                // since hasExtra was checked first.
                if (getIntent().hasExtra("cardID")) {
                  int cardID = getIntent().getIntExtra("cardID", -1);
                  i.putExtra("cardID", cardID);
                }
                startActivity(i);
                PersistentLogInUtils.saveForceLoginPageLastLoginTime();
                finish();
              } else if (nextAct.equals("continueDeepLinkingWorkflow")) {
                // Users who cannot view digital features go home with an error message. Those who
                // can either load the title directly when an authentication key exists, or
                // register the device first with the product id carried along.
                if (Whiteboard.getInstance().isDigitalFeaturesViewable()) {
                  if (DigitalUtil.AuthenticationKey.exists()) {
                    DigitalUtil.callProductContextAndLoadDigitalTitleDetail(LoginActivity.this,
                        getIntent().getIntExtra("digitalProductId", -1));
                  } else {
                    final Intent i =
                        new Intent(LoginActivity.this, UserSettingsDeviceRegistrationActivity.class);
                    i.putExtra("next_step", "continueDeepLinkingWorkflow");
                    // -1 is passed on when the launching intent had no digitalProductId.
                    i.putExtra("digitalProductId",
                        getIntent().getIntExtra("digitalProductId", -1));
                    startActivity(i);
                    finish();
                  }
                } else {
                  final Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                  // CLEAR_TOP brings an existing MainActivity forward and drops the activities
                  // above it; screen_to_open_key selects the Home screen.
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  intent.putExtra("screen_to_open_key", "Home");
                  intent.putExtra("digital_deep_link_error_message",
                      R.string.not_a_digital_user);
                  startActivity(intent);
                  finish();
                }
              } else {
                // Any unrecognised route opens MoreActivity, without saving the login time.
                final Intent i = new Intent(LoginActivity.this, MoreActivity.class);
                startActivity(i);
                finish();
              }
            }
          }


          // Nothing to do when the fragment stops.
          public void onStop() {}
        });
      }

      mLoginFragment.setArguments(Util.intentToFragmentArguments(getIntent()));

      // The fragment fills the content area, and slide_from_bottom is set as the enter and
      // pop-enter animation.
      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, mLoginFragment, FRAGMENT)
          .setCustomAnimations(R.anim.slide_from_bottom, 0, R.anim.slide_from_bottom, 0)
          .commit();
    } else {
      mLoginFragment =
          (LoginFragment) getSupportFragmentManager().findFragmentByTag(
              savedInstanceState.getString(FRAGMENT));
    }

  }

}
