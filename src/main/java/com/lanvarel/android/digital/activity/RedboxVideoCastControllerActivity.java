package com.lanvarel.android.digital.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvarel.android.digital.util.CastManagerInstance;

/**
 * The cast controller screen the cast manager opens for a title playing on a cast device
 * (CastManagerInstance names it in the cast configuration). Without a connected cast device
 * there is nothing to control, and it closes.
 */
public class RedboxVideoCastControllerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CastManagerInstance.get().isConnected()) {
            finish();
        }
    }
}
