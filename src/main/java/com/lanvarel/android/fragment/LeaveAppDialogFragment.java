package com.lanvarel.android.fragment;

import com.lanvarel.android.activity.R;

/**
 * Asks before a link of a message opens outside the app; only a yes tells the callback, which opens it.
 */
public class LeaveAppDialogFragment extends YesNoDialogFragment {

    public LeaveAppDialogFragment() {
        super(R.string.leave_app_title, R.string.leave_app_message);
    }
}
