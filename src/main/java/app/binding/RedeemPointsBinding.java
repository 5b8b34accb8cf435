/*
 * Gives typed access to a points redemption layout under a ConstraintLayout root: a progress bar,
 * a recycler view, a redeem button and a points text. bind checks the four ids in order and
 * throws, naming the first missing one. There is no inflate, so the view must already exist.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class RedeemPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from id redeem_btn, through the constructor parameter redeemBtn.
   */
  @NonNull
  public final Button redeemButton;

  @NonNull
  public final TextView userPoints;

  private RedeemPointsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Button redeemBtn,
      @NonNull TextView userPoints) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.redeemButton = redeemBtn;
    this.userPoints = userPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemPointsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported one, so these ids come from the
      // same set as the two before.
      id =  com.lanvarel.android.activity.R.id.redeem_btn;
      Button redeemBtn = ViewBindings.findChildViewById(rootView, id);
      if (redeemBtn == null) {
        break missingId;
      }

      id =  com.lanvarel.android.activity.R.id.user_points;
      TextView userPoints = ViewBindings.findChildViewById(rootView, id);
      if (userPoints == null) {
        break missingId;
      }

      // The cast happens only after all four views are found, so a root of another type gives
      // ClassCastException instead of the missing-view message.
      return new RedeemPointsBinding((ConstraintLayout) rootView, progressBar, recyclerView,
          redeemBtn, userPoints);
    }
    // For example, if only user_points is missing, id is R.id.user_points here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
