/*
 * Collects the views of a reel row into one object with final fields: a title, a see-more control,
 * a RecyclerView of product tiles, a shimmer placeholder and a focus outline. inflate builds the
 * layout and passes its root to bind. bind checks each required child in order and either returns
 * a complete binding or throws, naming the first missing id. The root view fills two fields: the
 * private root and the public reelContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.widget.SeeMoreButton;

public final class ReelLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View focusOutline;

    @NonNull
    public final RecyclerView productTiles;

    /**
     * The same object as the private root; bind fills it by casting rootView, not by a lookup.
     */
    @NonNull
    public final ConstraintLayout reelContainer;

    @NonNull
    public final TextView reelTitle;

    @NonNull
    public final SeeMoreButton seeMoreLink;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ReelLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View focusOutline,
            @NonNull RecyclerView productTiles, @NonNull ConstraintLayout reelContainer,
            @NonNull TextView reelTitle, @NonNull SeeMoreButton seeMoreLink,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.focusOutline = focusOutline;
        this.productTiles = productTiles;
        this.reelContainer = reelContainer;
        this.reelTitle = reelTitle;
        this.seeMoreLink = seeMoreLink;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReelLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the layout's own root; when requested,
        // the root is added to the parent afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_reel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReelLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        // The id of each lookup is kept in id so that the code after this block can report which
        // view was absent.
        missingId: {
            id = R.id.focusOutline;
            // A child with this id but of another class fails with ClassCastException at the
            // assignment, not with the missing-id message.
            View focusOutline = ViewBindings.findChildViewById(rootView, id);
            if (focusOutline == null) {
                break missingId;
            }

            id = R.id.productTiles;
            RecyclerView productTiles = ViewBindings.findChildViewById(rootView, id);
            if (productTiles == null) {
                break missingId;
            }

            // Taken by cast because findChildViewById only searches below rootView; the cast runs
            // before reelTitle is checked, so a root of another type throws ClassCastException
            // even when later children are missing.
            ConstraintLayout reelContainer = (ConstraintLayout) rootView;

            id = R.id.reelTitle;
            TextView reelTitle = ViewBindings.findChildViewById(rootView, id);
            if (reelTitle == null) {
                break missingId;
            }

            id = R.id.seeMoreLink;
            SeeMoreButton seeMoreLink = ViewBindings.findChildViewById(rootView, id);
            if (seeMoreLink == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // This cast repeats the one above, so the root and reelContainer refer to the same
            // view.
            return new ReelLayoutBinding((ConstraintLayout) rootView, focusOutline, productTiles,
                    reelContainer, reelTitle, seeMoreLink, shimmerLayout);
        }
        // For example, a layout without the see-more control leaves id at R.id.seeMoreLink, and
        // the message ends with a name of the form package:id/seeMoreLink.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
