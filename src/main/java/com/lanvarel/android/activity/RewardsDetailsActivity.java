/*
 * Hosts the rewards details fragment in the content root. A new instance gets the intent's extras
 * as arguments, while after recreation the instance the fragment manager restored is looked up by
 * the tag saved in state.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.R;
import com.lanvarel.android.fragment.RewardsDetailsFragment;

public class RewardsDetailsActivity extends RBBaseFragmentActivity {

    private RewardsDetailsFragment mDetailsFragment;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fragment_activity_container);
        
        // Assigned before the saved state is read, so getString(FRAGMENT) uses this activity's tag
        // as the key.
        FRAGMENT = "RewardsDetailsFragment";
        
        if (savedInstanceState == null) {
            mDetailsFragment = new RewardsDetailsFragment();
            mDetailsFragment.setArguments(getIntent().getExtras());
            
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mDetailsFragment, FRAGMENT).commit();
        } else {
            mDetailsFragment = (RewardsDetailsFragment) getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
        }
    }
}
