package com.lanvarel.android.activity;

import android.content.Intent;

import com.lanvarel.android.model.Whiteboard;

/**
 * This is the base class for any screens that can only be accessed while logged in to 
 * Redbox. On back press it returns users who are not logged in to the home screen.
 *
 */
public class RBBaseLoggedinActivity extends RBBaseFragmentActivity {
    
    /**
     * Logged-out users are sent to the existing MainActivity on Home, with everything above it
     * cleared, instead of to the previous screen.
     */
    @Override
    public void onBackPressed() {
        // if the user isn't logged in return them to the home screen
        if (Whiteboard.getInstance().isLoggedIn()) {
            super.onBackPressed();
        } 
        else {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("screen_to_open_key", "Home");
            
            startActivity(intent);
            finish();
        }
    }
}
