/*
 * Shows the kiosk locations fragment full screen, building its arguments from the launching intent
 * plus an enableMyLocation flag set to true.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.KioskLocationsFragment;
import com.lanvarel.android.utils.Util;

public class KioskLocationsActivity extends RBBaseFragmentActivity {

  /**
   * Public intent extra key names for this screen's title and purchase details.
   */
  public final static String EXTRA_TITLE_ID = "extra_title_id";
  public final static String EXTRA_TITLE_NAME = "extra_title_name";
  public final static String EXTRA_TITLE_MDV = "extra_title_mdv";
  public final static String EXTRA_PURCHASE_MODE = "extra_purchase_mode";
  public final static String EXTRA_PURCHASE_PRODUCT = "extre_purchase_product";

  private KioskLocationsFragment mKioskListLocationsFragment;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_activity_container);

    FRAGMENT = "KioskListLocationsFragment";

    if (savedInstanceState == null) {
      mKioskListLocationsFragment = new KioskLocationsFragment();

      Bundle arguments = Util.intentToFragmentArguments(getIntent());
      // The flag is added on every fresh creation, whatever the intent holds; on recreation the
      // fragment keeps the arguments it was first created with.
      arguments.putBoolean("enableMyLocation", true);

      mKioskListLocationsFragment.setArguments(arguments);

      getSupportFragmentManager()
          .beginTransaction()
          .replace(android.R.id.content, mKioskListLocationsFragment, FRAGMENT)
          .commit();
    } else {
      // After a configuration change or process restore the fragment manager already holds the
      // fragment, so it is only looked up by tag.
      mKioskListLocationsFragment =
          (KioskLocationsFragment) getSupportFragmentManager().findFragmentByTag(
              savedInstanceState.getString(FRAGMENT));
    }

  }

}
