/*
 * Changes Back for users who are not logged in. It starts MainActivity with the "Home" screen key,
 * clears the activities above it and finishes this one. Logged-in users get the normal Back
 * behaviour.
 */
package com.lanvarel.android.digital.activity.base;

import android.content.Intent;

import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.model.Whiteboard;

public abstract class RBBaseLoggedinAppCompatActivity extends RBBaseCastAppCompatActivity {
    @Override
    public void onBackPressed() {
        if (!Whiteboard.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("screen_to_open_key", "Home");
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
