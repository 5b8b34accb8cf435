package com.lanvarel.android.utils;

import android.widget.RadioGroup;
import android.widget.ToggleButton;

/**
 * This class is used for toggling {@link ToggleButton} within {@link RadioGroup}
 */
public final class ToggleHelper
{
	/**
	 * Toggle button in {@link RadioGroup} by specified id.
	 * @param toggleGroup The {@link RadioGroup} in which specified button will be toggled
	 * @param id The id of {@link ToggleButton} that will be pressed.
	 */
	public static void toggleById(final RadioGroup toggleGroup, int id)
	{
		// Check the button with the given id and turn off all others
		for(int toggleIndex = 0; toggleIndex < toggleGroup.getChildCount(); toggleIndex++)
		{
			// Children that are not ToggleButtons are skipped and left as they are.
			if(toggleGroup.getChildAt(toggleIndex) instanceof ToggleButton)
			{
				final ToggleButton toggle = (ToggleButton) toggleGroup.getChildAt(toggleIndex);
				// Every other ToggleButton is unchecked, so if no child has this id, all of them
				// end up unchecked.
				toggle.setChecked(toggle.getId() == id);
			}
		}
	}
}
