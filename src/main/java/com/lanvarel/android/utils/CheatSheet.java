/*
 * Shows a short toast with a view's label when the view is long-pressed, placing it just above the
 * view, or below it when the view sits too near the top of the screen. Each setup overload
 * installs a long-click listener that hands some text to showCheatSheet, which computes the
 * position and returns whether the press was consumed. remove clears whatever long-click listener
 * the view has, including one not set here.
 */
package com.lanvarel.android.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class CheatSheet {

    /**
     * Reads the content description at press time, so later changes to it are picked up without
     * calling setup again.
     */
    public static void setup(View v) {
        v.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return showCheatSheet(v, v.getContentDescription());
            }
        });
    }

    public static void setup(final View v, final int textResId) {
        v.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The resource is resolved on every press through the view's own context.
                return showCheatSheet(v, v.getContext().getString(textResId));
            }
        });
    }

    public static void setup(View v, final CharSequence text) {
        v.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return showCheatSheet(v, text);
            }
        });
    }

    public static void remove(View v) {
        v.setOnLongClickListener(null);
    }

    private static final int ESTIMATED_TOAST_HEIGHT_DIPS = 48;

    private static boolean showCheatSheet(View view, CharSequence text) {
        boolean result = false;
        // Null or empty text returns false, so the long press is not consumed and falls through to
        // normal handling.
        if (!TextUtils.isEmpty(text)) {
            final int[] screenPos = new int[2]; // origin is device display
            final Rect displayFrame = new Rect();
            view.getLocationOnScreen(screenPos);
            view.getWindowVisibleDisplayFrame(displayFrame);

            final Context context = view.getContext();
            final int viewWidth = view.getWidth();
            final int viewHeight = view.getHeight();
            final int viewCenterX = screenPos[0] + viewWidth / 2;
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            final int estimatedToastHeight = (int) (ESTIMATED_TOAST_HEIGHT_DIPS * context
                    .getResources().getDisplayMetrics().density);

            Toast cheatSheet = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            // Below is chosen when the view's top is closer to the screen top than one estimated
            // toast height; at density 2.0 that is 96 px, so a view at y 80 gets its toast below.
            final boolean showBelow = screenPos[1] < estimatedToastHeight;
            // The horizontal offset centres the toast on the view: a view centred at x 300 on a
            // 1080 px screen gives 300 - 540 = -240. Below, y runs from the visible frame top to
            // the view's bottom edge; above, it is the distance from the frame bottom up to the
            // view's top, so the toast's bottom edge meets the view.
            if (showBelow) {
                // Show below
                // Offsets are after decorations (e.g. status bar) are factored
                // in
                cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, viewCenterX
                        - screenWidth / 2, screenPos[1] - displayFrame.top + viewHeight);
            } else {
                // Show above
                // Offsets are after decorations (e.g. status bar) are factored
                // in
                cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, viewCenterX
                        - screenWidth / 2, displayFrame.bottom - screenPos[1]);
            }
            cheatSheet.show();
            result = true;
        }
        return result;
    }
}
