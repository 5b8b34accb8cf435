package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.MoreFragment;
import com.lanvarel.android.utils.Util;

/**
 * This activity class is to display a list of items representing the more options.
 */
public class MoreActivity extends RBBaseLoggedinActivity {

  /**
   * The MoreFragment instance associated with this activity.
   */
  private MoreFragment mMoreFragment;

  /**
   * On a fresh start the fragment is created from the intent extras. After recreation the restored
   * fragment is found by tag instead.
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_activity_container);

    FRAGMENT = "MoreFragment";

    if (savedInstanceState == null) {
      mMoreFragment = new MoreFragment();
      // The intent extras become the fragment arguments.
      mMoreFragment.setArguments(Util.intentToFragmentArguments(getIntent()));

      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, mMoreFragment, FRAGMENT).commit();
    } else {
      mMoreFragment =
          (MoreFragment) getSupportFragmentManager().findFragmentByTag(
              savedInstanceState.getString(FRAGMENT));
    }

  }
}
