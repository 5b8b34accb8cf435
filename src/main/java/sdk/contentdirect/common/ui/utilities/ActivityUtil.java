/*
 * Shows a fragment in an activity's container, using a tag built from the fragment's class as its
 * identity.
 */
package sdk.contentdirect.common.ui.utilities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import sdk.contentdirect.common.CDLog;

public class ActivityUtil {

	public ActivityUtil() {

	}

	public static Fragment showFragment(Activity activity,
			int resouryceLayout, Fragment targetFragment, Bundle arguments,
			boolean addToStack) {

		String tag = CDLog.makeLogTag(targetFragment.getClass());
		FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();

		Fragment newFragment = targetFragment;
		boolean isReplace = false;

		// An existing fragment with the same tag is looked up only when addToStack is set. If one
		// is found it is reused and replaces the container's content, and the new arguments are
		// not applied to it.
		if (addToStack) {
			Fragment f = activity.getFragmentManager().findFragmentByTag(tag); 
			if (f != null) {
				newFragment = f;
				isReplace = true;
			}
		}

		if (arguments != null) {
			if (!isReplace) {
				newFragment.setArguments(arguments);
			}
		}

		if (newFragment != null && isReplace) {
			transaction.replace(resouryceLayout, newFragment, tag);
		} else {
			transaction.add(resouryceLayout, newFragment, tag);
		}

		// commit schedules the transaction, so the returned fragment may not be attached yet when
		// this method returns.
		transaction.commit();
		return newFragment;
	}
}
