/*
 * Hosts a DigitalSearchFragment in the window's content view and passes the launching intent as
 * fragment arguments. On first creation it adds a new fragment under the tag
 * "DigitalSearchFragment". After recreation it looks up the restored fragment instead of adding a
 * second one.
 */
package com.lanvarel.android.digital.activity;

import android.os.Bundle;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseFragmentActivity;
import com.lanvarel.android.digital.fragment.DigitalSearchFragment;
import com.lanvarel.android.utils.Util;

public class DigitalStoreFrontSearchActivity extends RBBaseFragmentActivity {
    private DigitalSearchFragment mSearchFragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_container);
    
        // FRAGMENT is assigned before either branch uses it as the transaction tag and the bundle
        // key.
        FRAGMENT = "DigitalSearchFragment";
        // A null bundle means first creation; otherwise the FragmentManager has already restored
        // the fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            mSearchFragment = new DigitalSearchFragment();
            Bundle b = Util.intentToFragmentArguments(getIntent());
            mSearchFragment.setArguments(b);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mSearchFragment, FRAGMENT).commit();
        } else {
            mSearchFragment = (DigitalSearchFragment)getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
        }
    }
}
