/*
 * Binds the two buttons of an already inflated layout whose root must be a LinearLayout. bind
 * looks up each button by id in order and, if either is absent, throws with the resource name of
 * the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class GotItMoreInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton buttonGotIt;

    @NonNull
    public final AppCompatButton buttonMoreInfo;

    private GotItMoreInfoBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton buttonGotIt, @NonNull AppCompatButton buttonMoreInfo) {
        this.rootView = rootView;
        this.buttonGotIt = buttonGotIt;
        this.buttonMoreInfo = buttonMoreInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GotItMoreInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // If both buttons are missing, only button_got_it is named: it is checked first, and the
        // break skips the rest.
        missingId: {
            id = R.id.button_got_it;
            AppCompatButton buttonGotIt = ViewBindings.findChildViewById(rootView, id);
            if (buttonGotIt == null) {
                break missingId;
            }

            id = R.id.button_more_info;
            AppCompatButton buttonMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonMoreInfo == null) {
                break missingId;
            }

            // The cast is unguarded, so a root of another type throws ClassCastException here.
            return new GotItMoreInfoBinding((LinearLayout) rootView, buttonGotIt, buttonMoreInfo);
        }
        // id still holds the id of the failed lookup, and it is turned into a readable resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
