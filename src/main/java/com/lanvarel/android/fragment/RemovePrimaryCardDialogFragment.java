package com.lanvarel.android.fragment;

import com.lanvarel.android.activity.R;

/**
 * Asks before the preferred card of an account is removed; only a yes tells the callback, which removes it.
 */
public class RemovePrimaryCardDialogFragment extends YesNoDialogFragment {

    public RemovePrimaryCardDialogFragment() {
        super(R.string.remove_primary_card_title, R.string.remove_primary_card_message);
    }
}
