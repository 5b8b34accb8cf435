/*
 * Gives typed access to the message list screen: a back icon, an empty-state text, the
 * RecyclerView and a title bar with its title text. inflate creates the fragment_message_list tree
 * and passes its root to bind. bind resolves the five required children in a fixed order and
 * either returns a binding that never changes afterwards or throws NullPointerException naming the
 * first absent id. getRoot returns the ConstraintLayout at the top of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMessageBack;

  @NonNull
  public final TextView messageListEmpty;

  @NonNull
  public final RecyclerView messageListRecycler;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView txtViewMessagePageTitle;

  private FragmentMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMessageBack, @NonNull TextView messageListEmpty,
      @NonNull RecyclerView messageListRecycler, @NonNull RelativeLayout titleContainer,
      @NonNull TextView txtViewMessagePageTitle) {
    this.rootView = rootView;
    this.imgMessageBack = imgMessageBack;
    this.messageListEmpty = messageListEmpty;
    this.messageListRecycler = messageListRecycler;
    this.titleContainer = titleContainer;
    this.txtViewMessagePageTitle = txtViewMessagePageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens below through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each found view lives in a local inside the labelled block; break leaves the block with id
    // set, while the success path returns before reaching the throw.
    missingId: {
      ImageView imgMessageBack = ViewBindings.findChildViewById(rootView, R.id.imgMessageBack);
      // Checking stops at the first gap, so if both imgMessageBack and messageListRecycler are
      // missing only imgMessageBack is reported.
      if (imgMessageBack == null) {
        id = R.id.imgMessageBack;
        break missingId;
      }

      TextView messageListEmpty = ViewBindings.findChildViewById(rootView, R.id.messageListEmpty);
      if (messageListEmpty == null) {
        id = R.id.messageListEmpty;
        break missingId;
      }

      RecyclerView messageListRecycler = ViewBindings.findChildViewById(rootView, R.id.messageListRecycler);
      if (messageListRecycler == null) {
        id = R.id.messageListRecycler;
        break missingId;
      }

      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.title_container);
      if (titleContainer == null) {
        id = R.id.title_container;
        break missingId;
      }

      TextView txtViewMessagePageTitle = ViewBindings.findChildViewById(rootView, R.id.txtViewMessagePageTitle);
      if (txtViewMessagePageTitle == null) {
        id = R.id.txtViewMessagePageTitle;
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentMessageListBinding((ConstraintLayout) rootView, imgMessageBack,
          messageListEmpty, messageListRecycler, titleContainer, txtViewMessagePageTitle);
    }
    // For example, a missing messageListEmpty yields "Missing required view with ID: " followed by
    // the full resource name ending in id/messageListEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
