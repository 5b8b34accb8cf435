/*
 * Shows a failure dialog for a play-pass API result map. The dialog text is the string form of the
 * map's "msg" entry, or a default resource string when that entry is absent or null.
 */
package com.lanvarel.android.fragment.helper;

import android.support.v4.app.FragmentActivity;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.PlayPassAPIFailureDialogFragment;

import java.util.Map;

public final class PlayPassAPIFailureHandler {

	private PlayPassAPIFailureHandler() {
	}

	public static void show(FragmentActivity activity, Map<String, Object> result) {
		Object message = result.get( "msg" );
		if (null == message ) { 
			message = activity.getResources().getString(R.string.play_pass_api_failure_default_details);
		}
		final PlayPassAPIFailureDialogFragment fragment = PlayPassAPIFailureDialogFragment.newInstance( message.toString() );
		// The dialog is added under the dialog class's simple name as its tag.
		fragment.show(activity.getSupportFragmentManager(), PlayPassAPIFailureDialogFragment.class.getSimpleName() );
	}
}
