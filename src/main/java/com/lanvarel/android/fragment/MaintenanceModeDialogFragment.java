/*
 * Shows a title-less maintenance dialog with a close button and tells a Callbacks listener when
 * the user closes or cancels it. display is the entry point: it builds the fragment with the
 * listener and shows it on the listener's own fragment manager. When the listener is a Fragment,
 * display also records it as the target fragment. If the framework recreates the dialog through
 * the public no-argument constructor, onCreate recovers the listener from that target.
 */
package com.lanvarel.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.lanvarel.android.activity.R;

public class MaintenanceModeDialogFragment extends SherlockDialogFragment {
    private final View.OnClickListener mButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            // Dismisses first, so the listener is notified with the dialog already closing.
            dismiss();
            if (mCallbacks != null) {
                mCallbacks.onCloseClicked();
            }
        }
    };

    /**
     * The callbacks for the caller using this fragment
     */
    private Callbacks mCallbacks;

    public MaintenanceModeDialogFragment() {
        this(null);
    }

    private MaintenanceModeDialogFragment(final Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a target fragment that implements Callbacks is picked up; otherwise no close
        // notifications are sent.
        if (mCallbacks == null && getTargetFragment() instanceof Callbacks) {
            mCallbacks = (Callbacks) getTargetFragment();
        }
    }

    /**
     * Displays the maintenance mode dialog
     * @param callbacks The callbacks for the caller using this fragment
     */
    public static void display(final Callbacks callbacks) {
        final MaintenanceModeDialogFragment fragment = new MaintenanceModeDialogFragment(callbacks);
        if (callbacks instanceof Fragment) {
            fragment.setTargetFragment((Fragment) callbacks, 0);
        }
        fragment.show(
                callbacks.getFragmentManager(), MaintenanceModeDialogFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // Has to run before the window content is set, because requestFeature fails after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_maintenance_mode, container, false);
        View close = v.findViewById(R.id.maintenance_mode_close);
        close.setOnClickListener(mButtonListener);
        return v;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Back press or an outside touch reports the same onCloseClicked as the button.
        super.onCancel(dialog);
        if (mCallbacks != null) {
            mCallbacks.onCloseClicked();
        }
    }

    /**
     * The callbacks
     */
    public interface Callbacks {

        /**
         * Called when the close button is clicked
         */
        void onCloseClicked();

        /**
         * Lets display show the dialog on the listener's own fragment manager.
         */
        FragmentManager getFragmentManager();

    }
}
