/*
 * Binds the mobile pass screen: a button, a FAQ text view, an aspect-ratio container, a thumbnail
 * image and an ExoPlayer StyledPlayerView. inflate builds the layout from its resource and passes
 * it to bind. bind looks up the five children in a fixed order and builds the binding only if
 * every one is found; otherwise it throws, naming the first missing id. The fields are final, so a
 * binding keeps pointing at the same views for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.lanvarel.android.activity.R;

public final class MobilePassFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addToGooglePayButton;

    @NonNull
    public final TextView mobilePassFaqButton;

    @NonNull
    public final AspectRatioFrameLayout playerContainer;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final StyledPlayerView playerView;

    /**
     * Only assigns the views; bind has already checked each one for null.
     */
    private MobilePassFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull Button addToGooglePayButton, @NonNull TextView mobilePassFaqButton,
            @NonNull AspectRatioFrameLayout playerContainer, @NonNull ImageView thumbnailImage,
            @NonNull StyledPlayerView playerView) {
        this.rootView = rootView;
        this.addToGooglePayButton = addToGooglePayButton;
        this.mobilePassFaqButton = mobilePassFaqButton;
        this.playerContainer = playerContainer;
        this.thumbnailImage = thumbnailImage;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobilePassFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets it supply layout parameters without adding
        // the view; adding happens only below, when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_redbox_mobile_pass, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobilePassFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in this order, so if both button_add_to_google_pay and player_view are
        // missing, the message names button_add_to_google_pay.
        missingId: {
            id = R.id.button_add_to_google_pay;
            Button addToGooglePayButton = ViewBindings.findChildViewById(rootView, id);
            if (addToGooglePayButton == null) {
                break missingId;
            }

            id = R.id.button_redbox_mobile_pass_faq;
            TextView mobilePassFaqButton = ViewBindings.findChildViewById(rootView, id);
            if (mobilePassFaqButton == null) {
                break missingId;
            }

            id = R.id.container_player_view;
            AspectRatioFrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.image_video_mobile_pass;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.player_view;
            StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another type throws ClassCastException here after
            // all lookups pass.
            return new MobilePassFragmentBinding((LinearLayout) rootView, addToGooglePayButton,
                    mobilePassFaqButton, playerContainer, thumbnailImage, playerView);
        }
        // Maps the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
