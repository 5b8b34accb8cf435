/*
 * Binds the views of the wishlist layout to typed final fields, so callers can reach them without
 * their own lookups. inflate inflates the layout and passes the new root to bind, and a caller
 * with an already inflated root can call bind directly. bind fills most fields by id lookups, run
 * in a fixed order, and fills the scrollView field by casting the root itself. The first id that
 * cannot be found ends the search and is reported by its resource name in a NullPointerException.
 * The root stays private and is returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.widget.SeeMoreButton;

/**
 * ViewBinding for fragment_my_redbox_wishlist.xml
 */
public final class MyRedboxWishlistBinding implements ViewBinding {
    /**
     * The view that bind was given, cast to NestedScrollView; getRoot returns it.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button browseWishListButton;

    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public final TextView emptyWishListHeader;

    @NonNull
    public final ImageView emptyWishListIcon;

    @NonNull
    public final TextView emptyWishListInfo;

    @NonNull
    public final RelativeLayout notEmptyWishlistLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView bundlesRecycler;

    @NonNull
    public final RecyclerView myRedboxMoviesRecycler;

    @NonNull
    public final RecyclerView myRedboxTvRecycler;

    @NonNull
    public final SeeMoreButton seeMoreButton;

    @NonNull
    public final SeeMoreButton seeMoreTvButton;

    @NonNull
    public final TextView bundlesHeaderText;

    @NonNull
    public final SeeMoreButton bundlesSeeMoreButton;

    @NonNull
    public final TextView moviesText;

    @NonNull
    public final TextView myRedboxLowerPadding;

    @NonNull
    public final TextView tvText;

    /**
     * This is the same object as rootView, because bind fills it by casting the root rather than
     * by a lookup, so scrollView and getRoot() always return one instance.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The arguments must follow this order, not the field order. scrollView sits between
     * moviesText and myRedboxLowerPadding, and bind passes the root in both the first position and
     * that one. Many parameters share TextView, RecyclerView or SeeMoreButton types, so a swap
     * among them still compiles but misassigns a field.
     */
    private MyRedboxWishlistBinding(@NonNull NestedScrollView rootView, @NonNull Button browseWishListButton,
                                    @NonNull RelativeLayout emptyView,
                                    @NonNull TextView emptyWishListHeader,
                                    @NonNull ImageView emptyWishListIcon,
                                    @NonNull TextView emptyWishListInfo, @NonNull TextView moviesText,
                                    @NonNull NestedScrollView scrollView,
                                    @NonNull TextView myRedboxLowerPadding,
                                    @NonNull RecyclerView myRedboxMoviesRecycler,
                                    @NonNull RecyclerView myRedboxTvRecycler,
                                    @NonNull RelativeLayout notEmptyWishlistLayout,
                                    @NonNull ProgressBar progressBar, @NonNull RecyclerView bundlesRecycler,
                                    @NonNull SeeMoreButton seeMoreButton, @NonNull SeeMoreButton seeMoreTvButton,
                                    @NonNull TextView bundlesHeaderText, @NonNull SeeMoreButton bundlesSeeMoreButton,
                                    @NonNull TextView tvText) {
        this.rootView = rootView;
        this.browseWishListButton = browseWishListButton;
        this.emptyView = emptyView;
        this.emptyWishListHeader = emptyWishListHeader;
        this.emptyWishListIcon = emptyWishListIcon;
        this.emptyWishListInfo = emptyWishListInfo;
        this.moviesText = moviesText;
        this.scrollView = scrollView;
        this.myRedboxLowerPadding = myRedboxLowerPadding;
        this.myRedboxMoviesRecycler = myRedboxMoviesRecycler;
        this.myRedboxTvRecycler = myRedboxTvRecycler;
        this.notEmptyWishlistLayout = notEmptyWishlistLayout;
        this.progressBar = progressBar;
        this.bundlesRecycler = bundlesRecycler;
        this.seeMoreButton = seeMoreButton;
        this.seeMoreTvButton = seeMoreTvButton;
        this.bundlesHeaderText = bundlesHeaderText;
        this.bundlesSeeMoreButton = bundlesSeeMoreButton;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so a non-null parent only supplies the layout parameters. When
     * attachToParent is true the view is added with addView before binding, which needs a non-null
     * parent.
     */
    @NonNull
    public static MyRedboxWishlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_redbox_wishlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs seventeen id lookups plus one cast of the root. The root must be a NestedScrollView,
     * because it is cast both for scrollView partway through the lookups and again for the root
     * field.
     */
    @NonNull
    public static MyRedboxWishlistBinding bind(@NonNull View rootView) {
        // id tracks the most recent lookup, so after a break it still names the view that was
        // missing.
        int id;
        // A break jumps past the return to the exception below. For example, if empty_view is
        // absent, browse_wish_list_button has already been found, id holds empty_view's id, and no
        // later lookup runs.
        missingId: {
            id = R.id.browse_wish_list_button;
            // ViewBindings.findChildViewById searches only below the root and returns null on no
            // match. A view of the wrong class fails with ClassCastException on assignment.
            Button browseWishListButton = ViewBindings.findChildViewById(rootView, id);
            if (browseWishListButton == null) {
                break missingId;
            }

            id = R.id.empty_view;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.empty_wish_list_header;
            TextView emptyWishListHeader = ViewBindings.findChildViewById(rootView, id);
            if (emptyWishListHeader == null) {
                break missingId;
            }

            id = R.id.empty_wish_list_icon;
            ImageView emptyWishListIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyWishListIcon == null) {
                break missingId;
            }

            id = R.id.empty_wish_list_info;
            TextView emptyWishListInfo = ViewBindings.findChildViewById(rootView, id);
            if (emptyWishListInfo == null) {
                break missingId;
            }

            id = R.id.movies_tv;
            TextView moviesText = ViewBindings.findChildViewById(rootView, id);
            if (moviesText == null) {
                break missingId;
            }

            // This step is not a lookup, so id is not updated. If the root is not a
            // NestedScrollView, this cast throws ClassCastException after the first six lookups
            // have succeeded, and the later ones never run.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.myredbox_lowerpading;
            TextView myRedboxLowerPadding = ViewBindings.findChildViewById(rootView, id);
            if (myRedboxLowerPadding == null) {
                break missingId;
            }

            id = R.id.myredbox_movies_rv;
            RecyclerView myRedboxMoviesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (myRedboxMoviesRecycler == null) {
                break missingId;
            }

            id = R.id.myredbox_tv_rv;
            RecyclerView myRedboxTvRecycler = ViewBindings.findChildViewById(rootView, id);
            if (myRedboxTvRecycler == null) {
                break missingId;
            }

            id = R.id.not_empty_wishlist_rl;
            RelativeLayout notEmptyWishlistLayout = ViewBindings.findChildViewById(rootView, id);
            if (notEmptyWishlistLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_bundles_list;
            RecyclerView bundlesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (bundlesRecycler == null) {
                break missingId;
            }

            id = R.id.see_more;
            // Three fields use SeeMoreButton, and each of these ids must resolve to that class, or
            // the assignment fails with ClassCastException.
            SeeMoreButton seeMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (seeMoreButton == null) {
                break missingId;
            }

            id = R.id.see_more_tv_tv;
            SeeMoreButton seeMoreTvButton = ViewBindings.findChildViewById(rootView, id);
            if (seeMoreTvButton == null) {
                break missingId;
            }

            id = R.id.text_bundles_header;
            TextView bundlesHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (bundlesHeaderText == null) {
                break missingId;
            }

            id = R.id.text_bundles_see_more;
            SeeMoreButton bundlesSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (bundlesSeeMoreButton == null) {
                break missingId;
            }

            id = R.id.tv_tv;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Reached only when all lookups have found a view, so the holder never contains a null
            // field.
            return new MyRedboxWishlistBinding((NestedScrollView) rootView, browseWishListButton, emptyView,
                    emptyWishListHeader, emptyWishListIcon, emptyWishListInfo, moviesText, scrollView,
                    myRedboxLowerPadding, myRedboxMoviesRecycler, myRedboxTvRecycler,
                    notEmptyWishlistLayout, progressBar, bundlesRecycler, seeMoreButton, seeMoreTvButton,
                    bundlesHeaderText, bundlesSeeMoreButton, tvText);
        }
        // getResourceName converts the numeric id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
