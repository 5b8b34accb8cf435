/*
 * Shows the most popular fragment full screen, building it with arguments made from the launching
 * intent on first creation.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.MostPopularFragment;
import com.lanvarel.android.utils.Util;

public class MostPopularActivity extends RBBaseFragmentActivity {

  private MostPopularFragment mMostPopularFragment;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_activity_container);

    FRAGMENT = "MostPopularFragment";

    if (savedInstanceState == null) {
      mMostPopularFragment = new MostPopularFragment();
      mMostPopularFragment.setArguments(Util.intentToFragmentArguments(getIntent()));

      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, mMostPopularFragment, FRAGMENT).commit();
    } else {
      // On recreation the fragment manager has already restored the fragment, so it is found by
      // the tag saved under the FRAGMENT key rather than created again.
      mMostPopularFragment =
          (MostPopularFragment) getSupportFragmentManager().findFragmentByTag(
              savedInstanceState.getString(FRAGMENT));
    }

  }

}
