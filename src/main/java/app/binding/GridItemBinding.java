/*
 * Binds the view_holder_grid_item layout. inflate creates the view tree detached, optionally adds
 * it to a parent and passes it to bind. bind looks up two images and an outline view by id in a
 * fixed order; the first one missing ends the search with a NullPointerException naming its
 * resource. Otherwise bind stores the ConstraintLayout root and the three views in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class GridItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView boxArt;

    /**
     * This field is typed only as View, so a view of any class with the focusOutline id passes the
     * lookup.
     */
    @NonNull
    public final View focusOutline;

    @NonNull
    public final ImageView wishListImage;

    private GridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boxArt,
                            @NonNull View focusOutline, @NonNull ImageView wishListImage) {
        this.rootView = rootView;
        this.boxArt = boxArt;
        this.focusOutline = focusOutline;
        this.wishListImage = wishListImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters; when
     * attachToParent is true the view is then added with addView, which needs a non-null parent.
     */
    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_holder_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by resource name.
        int id;
        // The checks run box_art, focusOutline, wish_list_image; if the first two are found and
        // wish_list_image is absent, the break leaves id set to that id for the message below.
        missingId: {
            id = R.id.box_art;
            ImageView boxArt = ViewBindings.findChildViewById(rootView, id);
            if (boxArt == null) {
                break missingId;
            }

            id = R.id.focusOutline;
            View focusOutline = ViewBindings.findChildViewById(rootView, id);
            if (focusOutline == null) {
                break missingId;
            }

            id = R.id.wish_list_image;
            ImageView wishListImage = ViewBindings.findChildViewById(rootView, id);
            if (wishListImage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. The cast runs after all three lookups, so a
            // wrong root type surfaces as a ClassCastException, not as a missing id.
            return new GridItemBinding((ConstraintLayout) rootView, boxArt, focusOutline,
                    wishListImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
