/*
 * Shows the failure dialog from a bare FragmentActivity, re-creates that activity and looks up the
 * dialog fragment by tag in the new activity's fragment manager. The main looper is idled after
 * each step, so the show transaction and the re-creation have both finished before anything is
 * read. The message must therefore come from state that the fragment carries across re-creation.
 */
package com.lanvarel.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.lanvarel.android.fragment.helper.PlayPassAPIFailureHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The older version's Play Pass failure dialog: the server's message stays in the dialog when
 * the screen is re-created, e.g. after a rotation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayPassFailureDialogTest {

    @Test
    public void failureMessageStaysAfterRotation() {
        ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        // The server's message is passed as a map entry under the key "msg".
        PlayPassAPIFailureHandler.show(controller.get(),
                Collections.<String, Object>singletonMap("msg", "Play Pass is down for maintenance"));
        shadowOf(Looper.getMainLooper()).idle();

        // After recreate(), controller.get() returns the new activity instance, not the one the
        // dialog was first shown on.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // The tag is the fragment class's simple name, so this lookup relies on the handler using
        // that tag; a null result would fail at getDialog().
        DialogFragment fragment = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(PlayPassAPIFailureDialogFragment.class.getSimpleName());
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is the message view of the platform's alert dialog layout.
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals("Play Pass is down for maintenance", message.getText().toString());
    }
}
