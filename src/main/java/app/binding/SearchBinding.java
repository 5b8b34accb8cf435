/*
 * Creates or binds the fragment_search layout: a ConstraintLayout root with an edit field, an
 * image view, an error text view, a progress bar and two lists. inflate builds the tree and hands
 * it to bind. bind resolves the six children by ID in order and throws a NullPointerException
 * naming the first ID it cannot find, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the ImageView with ID mic_close_search_button.
   */
  @NonNull
  public final ImageView micCloseButton;

  /**
   * The two RecyclerView fields come from distinct IDs, reelRecyclerView and searchRecyclerView.
   * Both lookups match the same type, so swapping the IDs would still compile and bind without
   * error.
   */
  @NonNull
  public final RecyclerView reelList;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView searchError;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final RecyclerView searchList;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView micCloseButton,
      @NonNull RecyclerView reelRecyclerView, @NonNull EditText searchEditText,
      @NonNull TextView searchErrorTextView, @NonNull ProgressBar searchProgressBar,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.micCloseButton = micCloseButton;
    this.reelList = reelRecyclerView;
    this.searchEdit = searchEditText;
    this.searchError = searchErrorTextView;
    this.searchProgress = searchProgressBar;
    this.searchList = searchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; attachment, if
    // wanted, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mic_close_search_button;
      ImageView micCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (micCloseButton == null) {
        break missingId;
      }

      id = R.id.reelRecyclerView;
      RecyclerView reelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reelRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // findChildViewById's result is cast to the declared type on assignment. A view with this ID
      // that is not an EditText throws ClassCastException here instead of reporting a missing
      // view.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchErrorTextView;
      TextView searchErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorTextView == null) {
        break missingId;
      }

      id = R.id.searchProgressBar;
      ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view. The root cast to ConstraintLayout comes
      // last.
      return new SearchBinding((ConstraintLayout) rootView, micCloseButton, reelRecyclerView,
          searchEditText, searchErrorTextView, searchProgressBar, searchRecyclerView);
    }
    // For example, if searchProgressBar and searchRecyclerView are both absent, only the first is
    // reported, because the block is left at that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
