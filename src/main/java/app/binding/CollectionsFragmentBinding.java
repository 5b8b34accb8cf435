/*
 * Binds the collections screen layout, whose root is a SwipeRefreshLayout holding an empty-state
 * TextView, a RecyclerView and a ConstraintLayout. inflate creates the layout and passes it to
 * bind. bind finds the three children and stores the root both as rootView and as content.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class CollectionsFragmentBinding implements ViewBinding {

  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView reelsListVert;

  /**
   * Same object as rootView; bind passes the root in for both.
   */
  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final ConstraintLayout tabLayout;

  private CollectionsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView emptyView, @NonNull RecyclerView reelsListVert,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ConstraintLayout tabLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.reelsListVert = reelsListVert;
    this.content = swipeRefresh;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout parameters can be resolved, and attaching happens in the
    // next step when asked. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.reelsListVert;
      RecyclerView reelsListVert = ViewBindings.findChildViewById(rootView, id);
      if (reelsListVert == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.reelsListVert. The cast fails with
      // ClassCastException if the root is a different type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tabLayout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new CollectionsFragmentBinding((SwipeRefreshLayout) rootView, emptyView,
          reelsListVert, swipeRefresh, tabLayout);
    }
    // id names the first view not found. For example, with emptyView and reelsListVert present but
    // tabLayout absent, the message names tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
