/*
 * Binds a layout checkbox to a stored boolean preference. The box starts from the saved value, or
 * false when none is stored, and each click writes the new state back and shows a confirmation
 * toast.
 */
package com.lanvarel.android.digital.activity.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseLoggedinActivity;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.SharedPreferencesManager;

/**
 * Class is handles digital user settings
 *
 */
public abstract class UserSettingsDigitalActivity extends RBBaseLoggedinActivity {

    /**
     * @param viewId           the id of the view in the layout
     * @param checkBoxSettings the text key of the setting
     */
    protected void initializeCellularDataCheckbox(int viewId, final String checkBoxSettings) {
        final CheckBox checkBox = (CheckBox) findViewById(viewId);
        // A missing view is only logged at debug level and the method returns, so no preference
        // binding happens for that id.
        if (checkBox == null) {
            RBLogger.d(this, "Could not find control with id of '" + viewId + "' for activity!");
            return;
        }

        // A key that has never been saved reads as false, so the box starts unchecked.
        boolean checked = SharedPreferencesManager.getBoolean(checkBoxSettings, false);
        checkBox.setChecked(checked);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so isChecked gives
                // the new value that is saved.
                SharedPreferencesManager.lazyPutBoolean(checkBoxSettings, checkBox.isChecked());
                Toast.makeText(UserSettingsDigitalActivity.this, getString(R.string.user_settings_toast), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
