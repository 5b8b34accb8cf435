/*
 * Binds a small dialog layout holding a divider, an image and a RecyclerView. inflate builds the
 * layout first and then delegates to bind; bind works on an existing root. bind throws if any of
 * the three children is missing, so a returned instance never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/** Layout binding */
public final class DialogStarzOfferTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView redboxStarzJointLogo;

    @NonNull
    public final RecyclerView starzFaqs;

    private DialogStarzOfferTwoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull ImageView redboxStarzJointLogo, @NonNull RecyclerView starzFaqs) {
        this.rootView = rootView;
        this.divider = divider;
        this.redboxStarzJointLogo = redboxStarzJointLogo;
        this.starzFaqs = starzFaqs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false, so parent only supplies layout params, then adds the
     * root itself when asked. Parent must be non-null whenever attachToParent is true, because
     * addView is called on it.
     */
    @NonNull
    public static DialogStarzOfferTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_starz_offer_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStarzOfferTwoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.redbox_starz_joint_logo;
            ImageView redboxStarzJointLogo = ViewBindings.findChildViewById(rootView, id);
            if (redboxStarzJointLogo == null) {
                break missingId;
            }

            // The starzFaqs field is filled from R.id.starz_faqs_id. The field name and the id
            // name differ, so renaming one does not rename the other.
            id = R.id.starz_faqs_id;
            RecyclerView starzFaqs = ViewBindings.findChildViewById(rootView, id);
            if (starzFaqs == null) {
                break missingId;
            }

            // The cast runs after all three lookups succeed, so the dialog layout's top view must
            // be a LinearLayout.
            return new DialogStarzOfferTwoBinding((LinearLayout) rootView, divider,
                    redboxStarzJointLogo, starzFaqs);
        }
        // Reached only through a break, with id naming the first missing child of divider, image
        // and list, in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
