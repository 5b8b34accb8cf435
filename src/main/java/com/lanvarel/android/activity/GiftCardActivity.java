/*
 * Shows the gift card fragment full screen, creating it once and, after recreation, looking it up
 * by tag instead of adding a second copy.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.GiftCardFragment;

public class GiftCardActivity extends RBBaseFragmentActivity {

  private GiftCardFragment mGiftCardFragment;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_activity_container);

    FRAGMENT = "CardLandingFragment";

    if (savedInstanceState == null) {
      mGiftCardFragment = new GiftCardFragment();

      // Passes the intent extras straight through as arguments; this is null when the intent
      // carries no extras.
      mGiftCardFragment.setArguments(getIntent().getExtras());

      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, mGiftCardFragment, FRAGMENT).commit();
    } else {
      mGiftCardFragment =
          (GiftCardFragment) getSupportFragmentManager().findFragmentByTag(
              savedInstanceState.getString(FRAGMENT));
    }

  }

}
