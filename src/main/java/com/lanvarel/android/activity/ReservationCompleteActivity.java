/*
 * Shows the reservation-complete fragment in the content root and clears the shared shopping cart
 * on the Whiteboard on the back key, on the home item and on any call to finish.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.actionbarsherlock.view.MenuItem;
import com.lanvarel.android.R;
import com.lanvarel.android.fragment.ReservationCompleteFragment;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.Util;

public class ReservationCompleteActivity extends RBBaseFragmentActivity {

    private ReservationCompleteFragment mReservationCompleteFragment;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fragment_activity_container);
        
        // Set after super.onCreate so the base onPostCreate copies this tag; it serves both as the
        // fragment's tag and as the key under which the tag is saved and read back below.
        FRAGMENT = "ReservationCompleteFragment";
        
        if (savedInstanceState == null) {
            mReservationCompleteFragment = new ReservationCompleteFragment();
            mReservationCompleteFragment.setCallbacks(new ReservationCompleteFragment.Callbacks() {
                @Override
                public void onFinish() {
                    ReservationCompleteActivity.this.finish();
                }
            });
            mReservationCompleteFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
            getSupportFragmentManager().beginTransaction().replace(
                    android.R.id.content, mReservationCompleteFragment, FRAGMENT).commit();
        }
        else {
            // On recreation the fragment manager has restored the fragment itself, so it is looked
            // up by the tag saved in RBBaseFragmentActivity.onSaveInstanceState instead of being
            // created again.
            mReservationCompleteFragment = (ReservationCompleteFragment) getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
        }
        
        
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Whiteboard.getInstance().setShoppingCart(null);
                final Intent intent = new Intent(this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            break;
        }
        // Falls through to the default key handling, so the back press is still handled as usual
        // after MainActivity is started.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void finish() {
        Whiteboard.getInstance().setShoppingCart(null);
        super.finish();
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Whiteboard.getInstance().setShoppingCart(null);
        }
        // For the home item, the base handler then starts MainActivity and finishes this activity.
        return super.onOptionsItemSelected(item);
    }
}
