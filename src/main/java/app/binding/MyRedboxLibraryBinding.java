/*
 * Binds a screen whose root is a SwipeRefreshLayout holding a progress bar, a RecyclerView, a
 * NestedScrollView, empty and offline text views, a how-to text and a shader view. inflate creates
 * the layout from its resource and passes the root to bind. bind finds the seven children in
 * order, stops at the first missing one, and otherwise constructs the binding. The root also
 * serves as the swipeRefreshLayout field, so the two refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class MyRedboxLibraryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View browseButtonShader;

  @NonNull
  public final ProgressBar libraryProgressBar;

  @NonNull
  public final RecyclerView libraryRecyclerView;

  @NonNull
  public final TextView libraryTabEmpty;

  @NonNull
  public final TextView libraryTabOffline;

  @NonNull
  public final NestedScrollView myRedboxLibraryNestedScrollView;

  @NonNull
  public final TextView ondemandLayoutHowToLibrary;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MyRedboxLibraryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull View browseButtonShader, @NonNull ProgressBar libraryProgressBar,
      @NonNull RecyclerView libraryRecyclerView, @NonNull TextView libraryTabEmpty,
      @NonNull TextView libraryTabOffline, @NonNull NestedScrollView myRedboxLibraryNestedScrollView,
      @NonNull TextView ondemandLayoutHowToLibrary,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.browseButtonShader = browseButtonShader;
    this.libraryProgressBar = libraryProgressBar;
    this.libraryRecyclerView = libraryRecyclerView;
    this.libraryTabEmpty = libraryTabEmpty;
    this.libraryTabOffline = libraryTabOffline;
    this.myRedboxLibraryNestedScrollView = myRedboxLibraryNestedScrollView;
    this.ondemandLayoutHowToLibrary = ondemandLayoutHowToLibrary;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout parameters, then adds the
   * view itself when asked. With attachToParent true, parent must be non-null or addView throws
   * NullPointerException; with false, a null parent is allowed.
   */
  @NonNull
  public static MyRedboxLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_redbox_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown even though
    // the view has already been added to parent.
    return bind(root);
  }

  /**
   * The seven child lookups below run in a fixed order, and the first null result decides which ID
   * the exception names.
   */
  @NonNull
  public static MyRedboxLibraryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.browse_button_shader;
      View browseButtonShader = ViewBindings.findChildViewById(rootView, id);
      if (browseButtonShader == null) {
        break missingId;
      }

      id = R.id.library_progress_bar;
      ProgressBar libraryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (libraryProgressBar == null) {
        break missingId;
      }

      id = R.id.library_recycler_view;
      RecyclerView libraryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (libraryRecyclerView == null) {
        break missingId;
      }

      id = R.id.library_tab_empty;
      TextView libraryTabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (libraryTabEmpty == null) {
        break missingId;
      }

      id = R.id.library_tab_offline;
      TextView libraryTabOffline = ViewBindings.findChildViewById(rootView, id);
      if (libraryTabOffline == null) {
        break missingId;
      }

      id = R.id.my_redbox_library_nested_scroll_view;
      NestedScrollView myRedboxLibraryNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myRedboxLibraryNestedScrollView == null) {
        break missingId;
      }

      id = R.id.ondemand_layout_how_to_library;
      TextView ondemandLayoutHowToLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ondemandLayoutHowToLibrary == null) {
        break missingId;
      }

      // The refresh layout is the root itself rather than a child, so it is taken by a cast
      // instead of a lookup; a root of another type throws ClassCastException here, after all
      // seven children were found.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new MyRedboxLibraryBinding((SwipeRefreshLayout) rootView, browseButtonShader,
          libraryProgressBar, libraryRecyclerView, libraryTabEmpty, libraryTabOffline,
          myRedboxLibraryNestedScrollView, ondemandLayoutHowToLibrary, swipeRefreshLayout);
    }
    // Only the seven child lookups can lead here; a failing cast above throws its own exception
    // and never reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
