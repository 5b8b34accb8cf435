/*
 * Binds the fragment_perks_my_level layout, a ConstraintLayout root holding level and points text,
 * a progress SeekBar, two TableLayouts and an ExpandableLayout, with a toggle-arrow header wrapped
 * in its own ToggleArrowBinding. inflate builds the layout and passes its root to bind. bind
 * treats the root itself as the container field, looks up the other children in a fixed order,
 * binds the header's nested layout as soon as it is found, and either returns a complete binding
 * or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class MyLevelPerksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under this name; it is not a separate child
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView earnMore;

  @NonNull
  public final TextView earnMoreInfo;

  @NonNull
  public final TableLayout earnMoreTable;

  @NonNull
  public final ExpandableLayout myLevelExpandLayout;

  /**
   * A nested ToggleArrowBinding built from the my_level_top_layout view, not the view itself.
   */
  @NonNull
  public final ToggleArrowBinding myLevelTopLayout;

  @NonNull
  public final TextView perksLevelPoints;

  /**
   * A SeekBar, so it accepts user drags unless code elsewhere disables that.
   */
  @NonNull
  public final SeekBar perksLevelProgress;

  @NonNull
  public final TextView perksLevelTip;

  @NonNull
  public final ConstraintLayout userPerksInfo;

  @NonNull
  public final TextView userPerksLevel;

  @NonNull
  public final TextView yourPerks;

  @NonNull
  public final TableLayout yourPerksTable;

  private MyLevelPerksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView earnMore,
      @NonNull TextView earnMoreInfo, @NonNull TableLayout earnMoreTable,
      @NonNull ExpandableLayout myLevelExpandLayout, @NonNull ToggleArrowBinding myLevelTopLayout,
      @NonNull TextView perksLevelPoints, @NonNull SeekBar perksLevelProgress,
      @NonNull TextView perksLevelTip, @NonNull ConstraintLayout userPerksInfo,
      @NonNull TextView userPerksLevel, @NonNull TextView yourPerks,
      @NonNull TableLayout yourPerksTable) {
    this.rootView = rootView;
    this.container = container;
    this.earnMore = earnMore;
    this.earnMoreInfo = earnMoreInfo;
    this.earnMoreTable = earnMoreTable;
    this.myLevelExpandLayout = myLevelExpandLayout;
    this.myLevelTopLayout = myLevelTopLayout;
    this.perksLevelPoints = perksLevelPoints;
    this.perksLevelProgress = perksLevelProgress;
    this.perksLevelTip = perksLevelTip;
    this.userPerksInfo = userPerksInfo;
    this.userPerksLevel = userPerksLevel;
    this.yourPerks = yourPerks;
    this.yourPerksTable = yourPerksTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the root
   * itself; a true flag with a null parent throws at addView.
   */
  @NonNull
  public static MyLevelPerksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_perks_my_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLevelPerksBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    missingId: {
      // Taken straight from the root rather than looked up, since findChildViewById searches only
      // the root's descendants. The cast runs before any lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.earn_more;
      TextView earnMore = ViewBindings.findChildViewById(rootView, id);
      if (earnMore == null) {
        break missingId;
      }

      id = R.id.earn_more_info;
      TextView earnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (earnMoreInfo == null) {
        break missingId;
      }

      id = R.id.earn_more_table;
      TableLayout earnMoreTable = ViewBindings.findChildViewById(rootView, id);
      if (earnMoreTable == null) {
        break missingId;
      }

      id = R.id.my_level_expand_layout;
      ExpandableLayout myLevelExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLevelExpandLayout == null) {
        break missingId;
      }

      id = R.id.my_level_top_layout;
      // Found as a plain View because ToggleArrowBinding.bind resolves the header's own children.
      View myLevelTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLevelTopLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, and nothing catches what it throws, so a failure inside
      // the header binding surfaces before any later ID here is checked.
      ToggleArrowBinding binding_myLevelTopLayout = ToggleArrowBinding.bind(myLevelTopLayout);

      id = R.id.perks_level_points;
      TextView perksLevelPoints = ViewBindings.findChildViewById(rootView, id);
      if (perksLevelPoints == null) {
        break missingId;
      }

      id = R.id.perks_level_progress;
      SeekBar perksLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (perksLevelProgress == null) {
        break missingId;
      }

      id = R.id.perks_level_tip;
      TextView perksLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (perksLevelTip == null) {
        break missingId;
      }

      id = R.id.user_perks_info;
      ConstraintLayout userPerksInfo = ViewBindings.findChildViewById(rootView, id);
      if (userPerksInfo == null) {
        break missingId;
      }

      id = R.id.user_perks_level;
      TextView userPerksLevel = ViewBindings.findChildViewById(rootView, id);
      if (userPerksLevel == null) {
        break missingId;
      }

      id = R.id.your_perks;
      TextView yourPerks = ViewBindings.findChildViewById(rootView, id);
      if (yourPerks == null) {
        break missingId;
      }

      id = R.id.your_perks_table;
      TableLayout yourPerksTable = ViewBindings.findChildViewById(rootView, id);
      if (yourPerksTable == null) {
        break missingId;
      }

      // The root is cast again here, so the stored rootView and container fields point to the same
      // view.
      return new MyLevelPerksBinding((ConstraintLayout) rootView, container, earnMore, earnMoreInfo,
          earnMoreTable, myLevelExpandLayout, binding_myLevelTopLayout, perksLevelPoints,
          perksLevelProgress, perksLevelTip, userPerksInfo, userPerksLevel, yourPerks,
          yourPerksTable);
    }
    // Reached only by a break; id holds the first ID in the lookup order that was not found,
    // turned into package:id/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
