package com.lanvarel.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class InputHelper {

    private InputHelper() {
        // Throwing here also blocks instantiation through reflection.
        throw new AssertionError();
    }

    /**
     * A View.OnClickListener that allows an {@link EditText} to trigger
     * the soft keyboard on a second click to the {@link EditText}, once it has lost and then
     * regained focus.
     * 
     * 
     */
    private static class FocusClickListener implements View.OnClickListener {
        /**
         * Clicking an EditText that already has focus fires no focus change. Clearing and
         * re-requesting focus forces a false-to-true transition, which shows the keyboard.
         */
        @Override
        public void onClick(View v) {
            // Clear focus so subsequent clicks will trigger the OnFocusChangeListener.
            v.clearFocus();

            // Re-request focus.
            v.requestFocus();
        }
    };

    /**
     * A View.OnFocusChangeListener that can be attached to an {@link EditText} so that the {@link
     * InputMethodManager} will display the soft keyboard on a transition to a focussed state.  It
     * will not currently dismiss soft keyboards.
     * 
     * 
     */
    private static class FocusChangeListener implements View.OnFocusChangeListener {

        private final Activity activity;

        public FocusChangeListener(Activity actv) {
            this.activity = actv;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            InputMethodManager imm = 
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (hasFocus) {
                imm.showSoftInput(v, 0);
            }
        }
    };

    /**
     * Setup a {@link FocusChangeListener} and {@link FocusClickListener} for the given
     * {@link EditText}.
     */
    public static void setupFocusListener(EditText editText, Activity actv) {
        // Replaces any click or focus-change listener already set on the EditText.
        editText.setOnClickListener(new FocusClickListener());
        editText.setOnFocusChangeListener(new FocusChangeListener(actv));
    }

}
