/*
 * Binds a recommendations block, a title text and a RecyclerView under a LinearLayout root.
 * ProductDetailsBinding calls bind on the view it finds under layout_more_like_this and stores the
 * result. If either child is absent, bind throws with that child's ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class RecommendationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recommendationsTitle;

  @NonNull
  public final RecyclerView recommendedProducts;

  private RecommendationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendationsTitle, @NonNull RecyclerView recommendedProducts) {
    this.rootView = rootView;
    this.recommendationsTitle = recommendationsTitle;
    this.recommendedProducts = recommendedProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is limited to rootView's subtree, so only views inside this block can match
      // these IDs, even if other parts of the screen use them too.
      id = R.id.recommendations_title_TitleDetails;
      TextView recommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsTitle == null) {
        break missingId;
      }

      id = R.id.recommendedProducts_TitleDetails;
      RecyclerView recommendedProducts = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProducts == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException
      // instead of producing a binding.
      return new RecommendationsBinding((LinearLayout) rootView, recommendationsTitle,
          recommendedProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
