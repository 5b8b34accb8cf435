package com.lanvarel.android.digital.activity.base;

import com.lanvarel.android.activity.RBBaseLoggedinActivity;

/**
 * Base class for all Digital Activities that need to allow the user to register for digital.
 */
public abstract class RBDigitalRegistrationActivity extends RBBaseLoggedinActivity {
    /**
     * To be overriden by derived class and implement the actual reloading of the main content of the
     * view.
     */
    public abstract void reload();
}
