/*
 * Wraps an already inflated view tree in typed, final references to its child views, so callers
 * reach each widget through a field instead of repeated id lookups. The static bind method is the
 * only caller of the private constructor. It looks up every child by resource id, checks each
 * required one, then passes them all to the constructor in one call. Three lookups may return null
 * and are stored as they are; any other missing view ends binding with a NullPointerException
 * naming its id. The root view is kept twice, as container and as the value getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.NonScrollableListView;

public final class CartBinding implements ViewBinding {
    @NonNull
    public final Button addMoreButton;

    @NonNull
    public final TextView applyPromosTextView;

    @NonNull
    public final TextView applyPromosTextView2;

    @NonNull
    public final Button browseButton;

    @NonNull
    public final View browseButtonShader;

    /**
     * Same instance as the view getRoot returns. bind fills it by casting rootView, not by a child
     * lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final Button continueButton2;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final LinearLayout layoutEmptyCart;

    /**
     * May be null, because bind stores whatever the lookup returns without checking it. Callers
     * must test it before use; the same holds for perksMessagingImage and textPerksPoints.
     */
    @Nullable
    public final LinearLayout layoutPerks;

    @Nullable
    public final ImageView perksMessagingImage;

    @NonNull
    public final TextView pickUpSpot;

    @NonNull
    public final NonScrollableListView productsReelCart;

    @NonNull
    public final TextView recommendedForYouTextView;

    @NonNull
    public final RecyclerView recyclerRecommendationsReelList;

    @NonNull
    public final ScrollView scrollViewCart;

    @Nullable
    public final TextView textPerksPoints;

    @NonNull
    public final TextView textPickUpAddress;

    @NonNull
    public final TextView yourPicks;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Only stores its arguments. All null checks run in bind before this is called, so every
     * NonNull field is non-null whenever an instance exists.
     */
    private CartBinding(@NonNull RelativeLayout rootLayout, @NonNull Button addMoreButton, @NonNull TextView
            applyPromosTextView, @NonNull TextView applyPromosTextView2, @NonNull Button browseButton, @NonNull View
            browseButtonShader, @NonNull RelativeLayout container, @NonNull Button continueButton, @NonNull Button
            continueButton2, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull View
            divider4, @NonNull LinearLayout layoutEmptyCart, @Nullable LinearLayout layoutPerks, @Nullable ImageView
            perksMessagingImage, @NonNull TextView pickUpSpot, @NonNull NonScrollableListView productsReelCart, @NonNull
            TextView recommendedForYouTextView, @NonNull RecyclerView recyclerRecommendationsReelList, @NonNull ScrollView
            scrollViewCart, @Nullable TextView textPerksPoints, @NonNull TextView textPickUpAddress, @NonNull TextView
            yourPicks) {
        this.rootLayout = rootLayout;
        this.addMoreButton = addMoreButton;
        this.applyPromosTextView = applyPromosTextView;
        this.applyPromosTextView2 = applyPromosTextView2;
        this.browseButton = browseButton;
        this.browseButtonShader = browseButtonShader;
        this.container = container;
        this.continueButton = continueButton;
        this.continueButton2 = continueButton2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.layoutEmptyCart = layoutEmptyCart;
        this.layoutPerks = layoutPerks;
        this.perksMessagingImage = perksMessagingImage;
        this.pickUpSpot = pickUpSpot;
        this.productsReelCart = productsReelCart;
        this.recommendedForYouTextView = recommendedForYouTextView;
        this.recyclerRecommendationsReelList = recyclerRecommendationsReelList;
        this.scrollViewCart = scrollViewCart;
        this.textPerksPoints = textPerksPoints;
        this.textPickUpAddress = textPickUpAddress;
        this.yourPicks = yourPicks;
    }

    /**
     * Returns the view passed to bind, which container also holds.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Requires rootView to be a RelativeLayout holding every required child. Each lookup returns
     * the first matching descendant, and assigning it to a typed local casts it. A view of another
     * class under the same id therefore throws ClassCastException rather than
     * NullPointerException.
     */
    @NonNull
    public static CartBinding bind(@NonNull View rootView) {
        // Set before each required lookup, so that after a break it still holds the id that failed
        // and the throw below can name it.
        int id;
        // Labeled block: any break skips the return and lands on the throw, so one error path
        // serves every required view.
        missingId: {
            id = R.id.add_more_button;
            Button addMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (addMoreButton == null) {
                break missingId;
            }

            id = R.id.apply_promos_textview;
            TextView applyPromosTextView = ViewBindings.findChildViewById(rootView, id);
            if (applyPromosTextView == null) {
                break missingId;
            }

            id = R.id.apply_promos_textview_2;
            TextView applyPromosTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (applyPromosTextView2 == null) {
                break missingId;
            }

            id = R.id.browse_button;
            Button browseButton = ViewBindings.findChildViewById(rootView, id);
            if (browseButton == null) {
                break missingId;
            }

            id = R.id.browse_button_shader;
            View browseButtonShader = ViewBindings.findChildViewById(rootView, id);
            if (browseButtonShader == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root itself comes from a
            // cast. A root that is not a RelativeLayout fails here with ClassCastException, after
            // the first five lookups have passed.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.continue_button_2;
            Button continueButton2 = ViewBindings.findChildViewById(rootView, id);
            if (continueButton2 == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.layout_empty_cart;
            LinearLayout layoutEmptyCart = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyCart == null) {
                break missingId;
            }

            // Optional views: absent in some layout variants
            LinearLayout layoutPerks = ViewBindings.findChildViewById(rootView, R.id.layout_perks);

            // Like layoutPerks, this lookup passes R.id directly without updating id. That does no
            // harm, because no break follows an optional lookup.
            ImageView perksMessagingImage = ViewBindings.findChildViewById(rootView, R.id.perks_messaging_image);

            id = R.id.pick_up_spot;
            TextView pickUpSpot = ViewBindings.findChildViewById(rootView, id);
            if (pickUpSpot == null) {
                break missingId;
            }

            id = R.id.products_reel_cart;
            NonScrollableListView productsReelCart = ViewBindings.findChildViewById(rootView, id);
            if (productsReelCart == null) {
                break missingId;
            }

            id = R.id.recomended_for_you_textview;
            TextView recommendedForYouTextView = ViewBindings.findChildViewById(rootView, id);
            if (recommendedForYouTextView == null) {
                break missingId;
            }

            id = R.id.recycler_recommendations_reel_list;
            RecyclerView recyclerRecommendationsReelList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRecommendationsReelList == null) {
                break missingId;
            }

            id = R.id.scrollViewCart;
            ScrollView scrollViewCart = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewCart == null) {
                break missingId;
            }

            // Third optional view: a null result is kept and handed to the constructor unchanged.
            TextView textPerksPoints = ViewBindings.findChildViewById(rootView, R.id.text_perks_points);

            id = R.id.text_pick_up_address;
            TextView textPickUpAddress = ViewBindings.findChildViewById(rootView, id);
            if (textPickUpAddress == null) {
                break missingId;
            }

            id = R.id.your_picks;
            TextView yourPicks = ViewBindings.findChildViewById(rootView, id);
            if (yourPicks == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded. rootView is cast again for the
            // root field, so rootLayout and container end up as the same object.
            return new CartBinding((RelativeLayout) rootView, addMoreButton, applyPromosTextView, applyPromosTextView2,
                    browseButton, browseButtonShader, container, continueButton, continueButton2, divider1, divider2,
                    divider3, divider4, layoutEmptyCart, layoutPerks, perksMessagingImage, pickUpSpot, productsReelCart,
                    recommendedForYouTextView, recyclerRecommendationsReelList, scrollViewCart, textPerksPoints,
                    textPickUpAddress, yourPicks);
        }
        // Runs only after a break. Example: if the divider2 lookup returns null, id holds
        // R.id.divider2 and getResourceName returns its full name in package:id/entry form, so the
        // message ends with id/divider2.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
