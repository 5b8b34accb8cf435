/*
 * Gathers thirty-five views from one location screen layout into final fields, checked up front so
 * later code can use them without null checks. inflate builds the layout and hands its root to
 * bind, and bind looks up each view by ID in a fixed order and passes them all to the private
 * constructor. The first lookup that comes back null stops the chain and becomes a
 * NullPointerException naming that ID, so a binding is either complete or never built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.SplitPaneLayout;

public final class FragmentLocationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, narrowed
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, found by ID under the root. The lookup's generic result is cast to the
   * declared type on assignment in bind, so a view of another class under that ID fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button buttonBrowseBoxes;

  @NonNull
  public final TextView buttonBrowseBoxesTextView;

  @NonNull
  public final ProgressBar detailsSelectButtonProgress;

  /**
   * Each field name here matches its ID with underscores dropped and the following letter raised,
   * as turn_on_location_settings_textView becomes turnOnLocationSettingsTextView. IDs already in
   * camel case, like this one, keep their form.
   */
  @NonNull
  public final Button goToLocationSettingsBtn;

  @NonNull
  public final LinearLayout layoutLocationDetail;

  @NonNull
  public final RelativeLayout layoutLocationItem;

  /**
   * Declared as plain View, so any view class under locationFragmentDivider is accepted without a
   * type mismatch.
   */
  @NonNull
  public final View locationFragmentDivider;

  /**
   * Typed as TextView, so the view under this ID must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView locationFragmentLocationDetailsLocationDistanceDivider;

  /**
   * Three separate RelativeLayout fields cover the top bar and its selected and unselected forms.
   * Each is looked up on its own, so all three must exist in the layout at once.
   */
  @NonNull
  public final RelativeLayout locationFragmentTopBar;

  @NonNull
  public final RelativeLayout locationFragmentTopBarSelected;

  @NonNull
  public final RelativeLayout locationFragmentTopBarUnselected;

  /**
   * Bound as a bare RecyclerView; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView locationRecyclerView;

  @NonNull
  public final RelativeLayout locationSettingsLayout;

  /**
   * Typed with the app's own SplitPaneLayout class, so the element under location_split_pane must
   * be that class or a subclass of it.
   */
  @NonNull
  public final SplitPaneLayout locationSplitPane;

  @NonNull
  public final TextView locationsFragmentLocationCityState;

  @NonNull
  public final LinearLayout locationsFragmentLocationDetails;

  @NonNull
  public final TextView locationsFragmentLocationDetailsABE;

  @NonNull
  public final TextView locationsFragmentLocationDetailsAddress;

  @NonNull
  public final ImageButton locationsFragmentLocationDetailsClose;

  @NonNull
  public final Button locationsFragmentLocationDetailsDirections;

  @NonNull
  public final TextView locationsFragmentLocationDetailsDistance;

  @NonNull
  public final ImageButton locationsFragmentLocationDetailsHeart;

  @NonNull
  public final TextView locationsFragmentLocationDetailsLocation;

  @NonNull
  public final TextView locationsFragmentLocationDetailsName;

  @NonNull
  public final Button locationsFragmentLocationDetailsSelect;

  /**
   * Typed as FrameLayout; the binding holds the frame only, not anything later placed inside it.
   */
  @NonNull
  public final FrameLayout locationsFragmentMapFrame;

  @NonNull
  public final TextView locationsFragmentNoResultsTextView;

  /**
   * The no-results container and its text view are both required fields, so the layout must
   * include them whatever state the screen starts in.
   */
  @NonNull
  public final RelativeLayout locationsFragmentSearchNoResults;

  @NonNull
  public final ProgressBar locationsFragmentSearchProgress;

  @NonNull
  public final EditText locationsFragmentTopBarSearchEdit;

  /**
   * Typed as ImageView even though named as a button, so only ImageView members are available
   * without a cast.
   */
  @NonNull
  public final ImageView myLocationButton;

  @NonNull
  public final ImageView searchMapIcon;

  @NonNull
  public final RelativeLayout transparentView;

  @NonNull
  public final TextView turnOnLocationSettingsTextView;

  /**
   * Last in the lookup order, so it is reported as missing only when every earlier ID was found.
   */
  @NonNull
  public final TextView visualyImparedTop;

  /**
   * Private, so bind is the only way to obtain an instance, and it stores the references without
   * checks because bind has already rejected nulls. Many parameters share a type, so arguments
   * swapped in the call at the end of bind would still compile yet wire the wrong views.
   */
  private FragmentLocationBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBrowseBoxes,
      @NonNull TextView buttonBrowseBoxesTextView, @NonNull ProgressBar detailsSelectButtonProgress,
      @NonNull Button goToLocationSettingsBtn, @NonNull LinearLayout layoutLocationDetail,
      @NonNull RelativeLayout layoutLocationItem, @NonNull View locationFragmentDivider,
      @NonNull TextView locationFragmentLocationDetailsLocationDistanceDivider,
      @NonNull RelativeLayout locationFragmentTopBar,
      @NonNull RelativeLayout locationFragmentTopBarSelected,
      @NonNull RelativeLayout locationFragmentTopBarUnselected,
      @NonNull RecyclerView locationRecyclerView,
      @NonNull RelativeLayout locationSettingsLayout, @NonNull SplitPaneLayout locationSplitPane,
      @NonNull TextView locationsFragmentLocationCityState,
      @NonNull LinearLayout locationsFragmentLocationDetails,
      @NonNull TextView locationsFragmentLocationDetailsABE,
      @NonNull TextView locationsFragmentLocationDetailsAddress,
      @NonNull ImageButton locationsFragmentLocationDetailsClose,
      @NonNull Button locationsFragmentLocationDetailsDirections,
      @NonNull TextView locationsFragmentLocationDetailsDistance,
      @NonNull ImageButton locationsFragmentLocationDetailsHeart,
      @NonNull TextView locationsFragmentLocationDetailsLocation,
      @NonNull TextView locationsFragmentLocationDetailsName,
      @NonNull Button locationsFragmentLocationDetailsSelect,
      @NonNull FrameLayout locationsFragmentMapFrame,
      @NonNull TextView locationsFragmentNoResultsTextView,
      @NonNull RelativeLayout locationsFragmentSearchNoResults,
      @NonNull ProgressBar locationsFragmentSearchProgress,
      @NonNull EditText locationsFragmentTopBarSearchEdit, @NonNull ImageView myLocationButton,
      @NonNull ImageView searchMapIcon, @NonNull RelativeLayout transparentView,
      @NonNull TextView turnOnLocationSettingsTextView, @NonNull TextView visualyImparedTop) {
    this.rootView = rootView;
    this.buttonBrowseBoxes = buttonBrowseBoxes;
    this.buttonBrowseBoxesTextView = buttonBrowseBoxesTextView;
    this.detailsSelectButtonProgress = detailsSelectButtonProgress;
    this.goToLocationSettingsBtn = goToLocationSettingsBtn;
    this.layoutLocationDetail = layoutLocationDetail;
    this.layoutLocationItem = layoutLocationItem;
    this.locationFragmentDivider = locationFragmentDivider;
    this.locationFragmentLocationDetailsLocationDistanceDivider = locationFragmentLocationDetailsLocationDistanceDivider;
    this.locationFragmentTopBar = locationFragmentTopBar;
    this.locationFragmentTopBarSelected = locationFragmentTopBarSelected;
    this.locationFragmentTopBarUnselected = locationFragmentTopBarUnselected;
    this.locationRecyclerView = locationRecyclerView;
    this.locationSettingsLayout = locationSettingsLayout;
    this.locationSplitPane = locationSplitPane;
    this.locationsFragmentLocationCityState = locationsFragmentLocationCityState;
    this.locationsFragmentLocationDetails = locationsFragmentLocationDetails;
    this.locationsFragmentLocationDetailsABE = locationsFragmentLocationDetailsABE;
    this.locationsFragmentLocationDetailsAddress = locationsFragmentLocationDetailsAddress;
    this.locationsFragmentLocationDetailsClose = locationsFragmentLocationDetailsClose;
    this.locationsFragmentLocationDetailsDirections = locationsFragmentLocationDetailsDirections;
    this.locationsFragmentLocationDetailsDistance = locationsFragmentLocationDetailsDistance;
    this.locationsFragmentLocationDetailsHeart = locationsFragmentLocationDetailsHeart;
    this.locationsFragmentLocationDetailsLocation = locationsFragmentLocationDetailsLocation;
    this.locationsFragmentLocationDetailsName = locationsFragmentLocationDetailsName;
    this.locationsFragmentLocationDetailsSelect = locationsFragmentLocationDetailsSelect;
    this.locationsFragmentMapFrame = locationsFragmentMapFrame;
    this.locationsFragmentNoResultsTextView = locationsFragmentNoResultsTextView;
    this.locationsFragmentSearchNoResults = locationsFragmentSearchNoResults;
    this.locationsFragmentSearchProgress = locationsFragmentSearchProgress;
    this.locationsFragmentTopBarSearchEdit = locationsFragmentTopBarSearchEdit;
    this.myLocationButton = myLocationButton;
    this.searchMapIcon = searchMapIcon;
    this.transparentView = transparentView;
    this.turnOnLocationSettingsTextView = turnOnLocationSettingsTextView;
    this.visualyImparedTop = visualyImparedTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding's View-returning getRoot with a LinearLayout return, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent instead of the new root. Parent is still passed so the root receives
    // layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the inflated view stays added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required ID. The root must be a LinearLayout or the
   * final cast throws ClassCastException, and that cast is checked only after all thirty-five
   * lookups succeed.
   */
  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It must be assigned before each lookup so that,
    // after a break, it still names the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below. Leaving the block any
    // other way is impossible because it ends in a return.
    missingId: {
      id = R.id.button_browse_boxes;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself. It returns null when no match exists or when the root is not a ViewGroup.
      Button buttonBrowseBoxes = ViewBindings.findChildViewById(rootView, id);
      if (buttonBrowseBoxes == null) {
        break missingId;
      }

      // Example: if button_browse_boxes is found but this ID is not, id still holds
      // button_browse_boxes_text_view at the break, and the exception names it.
      id = R.id.button_browse_boxes_text_view;
      TextView buttonBrowseBoxesTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonBrowseBoxesTextView == null) {
        break missingId;
      }

      id = R.id.details_select_button_progress;
      ProgressBar detailsSelectButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (detailsSelectButtonProgress == null) {
        break missingId;
      }

      id = R.id.goToLocationSettingsBtn;
      // IDs are matched by resource integer, so a layout variant that drops any of these views
      // makes bind throw for that configuration.
      Button goToLocationSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToLocationSettingsBtn == null) {
        break missingId;
      }

      id = R.id.layout_location_detail;
      LinearLayout layoutLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationDetail == null) {
        break missingId;
      }

      id = R.id.layout_location_item;
      RelativeLayout layoutLocationItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationItem == null) {
        break missingId;
      }

      id = R.id.locationFragmentDivider;
      View locationFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationFragmentDivider == null) {
        break missingId;
      }

      id = R.id.locationFragmentLocationDetailsLocationDistanceDivider;
      // The generic lookup infers TextView from the assignment target; the lookup itself does not
      // check the type.
      TextView locationFragmentLocationDetailsLocationDistanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationFragmentLocationDetailsLocationDistanceDivider == null) {
        break missingId;
      }

      id = R.id.locationFragmentTopBar;
      RelativeLayout locationFragmentTopBar = ViewBindings.findChildViewById(rootView, id);
      if (locationFragmentTopBar == null) {
        break missingId;
      }

      id = R.id.locationFragmentTopBarSelected;
      RelativeLayout locationFragmentTopBarSelected = ViewBindings.findChildViewById(rootView, id);
      if (locationFragmentTopBarSelected == null) {
        break missingId;
      }

      id = R.id.locationFragmentTopBarUnselected;
      RelativeLayout locationFragmentTopBarUnselected = ViewBindings.findChildViewById(rootView, id);
      if (locationFragmentTopBarUnselected == null) {
        break missingId;
      }

      id = R.id.locationRecyclerView;
      RecyclerView locationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationRecyclerView == null) {
        break missingId;
      }

      id = R.id.location_settings_layout;
      RelativeLayout locationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.location_split_pane;
      // SplitPaneLayout comes from the app's own view package; this step only locates and casts
      // it.
      SplitPaneLayout locationSplitPane = ViewBindings.findChildViewById(rootView, id);
      if (locationSplitPane == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationCityState;
      TextView locationsFragmentLocationCityState = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationCityState == null) {
        break missingId;
      }

      // The container and the views named after it are each looked up separately from the root.
      // The search covers the whole tree, so nesting depth does not matter.
      id = R.id.locationsFragmentLocationDetails;
      LinearLayout locationsFragmentLocationDetails = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetails == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationDetailsABE;
      TextView locationsFragmentLocationDetailsABE = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetailsABE == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationDetailsAddress;
      TextView locationsFragmentLocationDetailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetailsAddress == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationDetailsClose;
      ImageButton locationsFragmentLocationDetailsClose = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetailsClose == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationDetailsDirections;
      Button locationsFragmentLocationDetailsDirections = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetailsDirections == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationDetailsDistance;
      TextView locationsFragmentLocationDetailsDistance = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetailsDistance == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationDetailsHeart;
      ImageButton locationsFragmentLocationDetailsHeart = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetailsHeart == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationDetailsLocation;
      TextView locationsFragmentLocationDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetailsLocation == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationDetailsName;
      TextView locationsFragmentLocationDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetailsName == null) {
        break missingId;
      }

      id = R.id.locationsFragmentLocationDetailsSelect;
      Button locationsFragmentLocationDetailsSelect = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentLocationDetailsSelect == null) {
        break missingId;
      }

      id = R.id.locationsFragmentMapFrame;
      FrameLayout locationsFragmentMapFrame = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentMapFrame == null) {
        break missingId;
      }

      id = R.id.locationsFragmentNoResultsTextView;
      TextView locationsFragmentNoResultsTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentNoResultsTextView == null) {
        break missingId;
      }

      id = R.id.locationsFragmentSearchNoResults;
      RelativeLayout locationsFragmentSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentSearchNoResults == null) {
        break missingId;
      }

      id = R.id.locationsFragmentSearchProgress;
      ProgressBar locationsFragmentSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentSearchProgress == null) {
        break missingId;
      }

      id = R.id.locationsFragmentTopBarSearchEdit;
      // The EditText is bound as found; binding leaves its current text and listeners untouched.
      EditText locationsFragmentTopBarSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (locationsFragmentTopBarSearchEdit == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      ImageView myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.search_map_icon;
      ImageView searchMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchMapIcon == null) {
        break missingId;
      }

      id = R.id.transparent_view;
      RelativeLayout transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      id = R.id.turn_on_location_settings_textView;
      TextView turnOnLocationSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (turnOnLocationSettingsTextView == null) {
        break missingId;
      }

      id = R.id.visualyImparedTop;
      TextView visualyImparedTop = ViewBindings.findChildViewById(rootView, id);
      if (visualyImparedTop == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list one for one. The root cast to
      // LinearLayout happens here, after every lookup has passed.
      return new FragmentLocationBinding((LinearLayout) rootView, buttonBrowseBoxes,
          buttonBrowseBoxesTextView, detailsSelectButtonProgress, goToLocationSettingsBtn,
          layoutLocationDetail, layoutLocationItem, locationFragmentDivider,
          locationFragmentLocationDetailsLocationDistanceDivider, locationFragmentTopBar,
          locationFragmentTopBarSelected, locationFragmentTopBarUnselected, locationRecyclerView,
          locationSettingsLayout, locationSplitPane, locationsFragmentLocationCityState,
          locationsFragmentLocationDetails, locationsFragmentLocationDetailsABE,
          locationsFragmentLocationDetailsAddress, locationsFragmentLocationDetailsClose,
          locationsFragmentLocationDetailsDirections, locationsFragmentLocationDetailsDistance,
          locationsFragmentLocationDetailsHeart, locationsFragmentLocationDetailsLocation,
          locationsFragmentLocationDetailsName, locationsFragmentLocationDetailsSelect,
          locationsFragmentMapFrame, locationsFragmentNoResultsTextView,
          locationsFragmentSearchNoResults, locationsFragmentSearchProgress,
          locationsFragmentTopBarSearchEdit, myLocationButton, searchMapIcon, transparentView,
          turnOnLocationSettingsTextView, visualyImparedTop);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, signals the missing view, so callers are
    // not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
