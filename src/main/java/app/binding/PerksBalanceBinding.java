/*
 * Binds a view tree rooted in a RelativeLayout to typed fields for a ConstraintLayout container
 * and five text views. inflate creates the tree from a fixed layout and calls bind. bind resolves
 * each child by id and stops with a NullPointerException naming the first missing id; otherwise it
 * builds the instance through the private constructor. The root appears both as content and as the
 * result of getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PerksBalanceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout balanceContainer;

    @NonNull
    public final TextView howPointsWork;

    @NonNull
    public final TextView howToUsePerksPoints;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final TextView perksBalance;

    @NonNull
    public final TextView perksPointsTextView;

    @NonNull
    public final TextView pointsTextView;

    @NonNull
    private final RelativeLayout rootLayout;

    private PerksBalanceBinding(@NonNull RelativeLayout rootLayout, @NonNull ConstraintLayout balanceContainer,
                                @NonNull TextView howPointsWork, @NonNull TextView howToUsePerksPoints,
                                @NonNull RelativeLayout content, @NonNull TextView perksBalance,
                                @NonNull TextView perksPointsTextView, @NonNull TextView pointsTextView) {
        this.rootLayout = rootLayout;
        this.balanceContainer = balanceContainer;
        this.howPointsWork = howPointsWork;
        this.howToUsePerksPoints = howToUsePerksPoints;
        this.content = content;
        this.perksBalance = perksBalance;
        this.perksPointsTextView = perksPointsTextView;
        this.pointsTextView = pointsTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflating detached and then calling addView lets a given parent shape the root's layout
     * parameters without attaching it early. A null parent with attachToParent true fails on
     * addView before any binding happens.
     */
    @NonNull
    public static PerksBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_perks_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PerksBalanceBinding bind(@NonNull View rootView) {
        int id;
        // Five required lookups share this block. The first null result jumps to the throw below,
        // with id still naming that lookup.
        missingId: {
            id = R.id.balance_container;
            ConstraintLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (balanceContainer == null) {
                break missingId;
            }

            id = R.id.how_points_work;
            TextView howPointsWork = ViewBindings.findChildViewById(rootView, id);
            if (howPointsWork == null) {
                break missingId;
            }

            id = R.id.how_to_use_perks_points;
            TextView howToUsePerksPoints = ViewBindings.findChildViewById(rootView, id);
            if (howToUsePerksPoints == null) {
                break missingId;
            }

            // The root comes from a cast, since the child lookup never examines rootView itself.
            // The cast runs after three lookups, so an earlier missing view reports a
            // NullPointerException before any ClassCastException can occur.
            RelativeLayout content = (RelativeLayout) rootView;

            id = R.id.perks_balance;
            TextView perksBalance = ViewBindings.findChildViewById(rootView, id);
            if (perksBalance == null) {
                break missingId;
            }

            id = R.id.perks_points_text_view;
            TextView perksPointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (perksPointsTextView == null) {
                break missingId;
            }

            id = R.id.points_text_view;
            TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (pointsTextView == null) {
                break missingId;
            }

            // Constructed only after every lookup returned a view, so none of the NonNull fields
            // can be null.
            return new PerksBalanceBinding((RelativeLayout) rootView, balanceContainer, howPointsWork, howToUsePerksPoints,
                    content, perksBalance, perksPointsTextView, pointsTextView);
        }
        // Example: without the points_text_view child, every earlier lookup succeeds and id is set
        // to R.id.points_text_view. The check then breaks, and the message ends with
        // id/points_text_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
