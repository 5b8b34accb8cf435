/*
 * Wraps the view tree of one inflated layout in an object whose final fields give typed access to
 * each named child, so callers reach them without repeated lookups. inflate builds the tree from
 * the layout resource, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each required child by id and stops at the first one not found, throwing with that id's resource
 * name; only when all are found does it call the private constructor. The root must be a
 * LinearLayout, since it is cast and exposed through both getRoot and rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class EditProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also published as rootLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Every public field is final and set once by the private constructor, which bind calls only
   * after each lookup has returned a non-null view, so the NonNull marks hold for any instance.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteTxtViewState;

  @NonNull
  public final Button btnCancelEditProfile;

  @NonNull
  public final Button btnSaveEditProfile;

  /**
   * The divider fields are typed only as View, so callers get the base View API and need a cast
   * for anything more specific.
   */
  @NonNull
  public final View dividerAddress;

  @NonNull
  public final View dividerAddress2;

  @NonNull
  public final View dividerBirthday;

  @NonNull
  public final View dividerCity;

  @NonNull
  public final View dividerFirstName;

  @NonNull
  public final View dividerLastName;

  @NonNull
  public final View dividerMobileNumber;

  @NonNull
  public final View dividerScreenName;

  @NonNull
  public final View dividerState;

  @NonNull
  public final View dividerZipCode;

  /**
   * The EditText fields are the plain platform type; this class only holds the references, and
   * reading or writing their text is left to callers.
   */
  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtAddress2;

  @NonNull
  public final EditText edtBirthday;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final EditText edtScreenName;

  @NonNull
  public final EditText edtZipCode;

  @NonNull
  public final ImageButton imgBtnCloseEditProfile;

  @NonNull
  public final ImageButton imgBtnMobileNumberInfo;

  @NonNull
  public final ImageButton imgBtnScreenNameInfo;

  /**
   * The error layouts are LinearLayouts found by id like any other child; nothing in this class
   * sets their visibility or content.
   */
  @NonNull
  public final LinearLayout layoutErrorFirstNameRequired;

  @NonNull
  public final LinearLayout layoutErrorLastNameRequired;

  @NonNull
  public final LinearLayout layoutErrorScreenNameRequired;

  @NonNull
  public final LinearLayout layoutErrorZipCodeRequired;

  /**
   * Same object as root: bind fills it by casting the root view, not by a child lookup, so no
   * separate id is needed for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView txtEditProfilePageTitle;

  /**
   * Each TextInputLayout is located by its own id; bind does not check which input view it wraps,
   * so the layout file alone decides that pairing.
   */
  @NonNull
  public final TextInputLayout txtLayoutAddress;

  @NonNull
  public final TextInputLayout txtLayoutAddress2;

  @NonNull
  public final TextInputLayout txtLayoutBirthday;

  @NonNull
  public final TextInputLayout txtLayoutCity;

  @NonNull
  public final TextInputLayout txtLayoutFirstName;

  @NonNull
  public final TextInputLayout txtLayoutLastName;

  @NonNull
  public final TextInputLayout txtLayoutMobNumber;

  @NonNull
  public final TextInputLayout txtLayoutScreenName;

  @NonNull
  public final TextInputLayout txtLayoutState;

  @NonNull
  public final TextInputLayout txtLayoutZipCode;

  @NonNull
  public final TextView txtRequiredNotation;

  /**
   * Private so that bind is the only way to build an instance; the arguments arrive in the fixed
   * order bind passes them, and since many share a type, swapping two in either place would
   * compile but bind the wrong views.
   */
  private EditProfileBinding(@NonNull LinearLayout root,
      @NonNull AutoCompleteTextView autoCompleteTxtViewState,
      @NonNull Button btnCancelEditProfile, @NonNull Button btnSaveEditProfile,
      @NonNull View dividerAddress, @NonNull View dividerAddress2, @NonNull View dividerBirthday,
      @NonNull View dividerCity, @NonNull View dividerFirstName, @NonNull View dividerLastName,
      @NonNull View dividerMobileNumber, @NonNull View dividerScreenName,
      @NonNull View dividerState, @NonNull View dividerZipCode, @NonNull EditText edtAddress,
      @NonNull EditText edtAddress2, @NonNull EditText edtBirthday, @NonNull EditText edtCity,
      @NonNull EditText edtFirstName, @NonNull EditText edtLastName,
      @NonNull EditText edtMobileNumber, @NonNull EditText edtScreenName,
      @NonNull EditText edtZipCode, @NonNull ImageButton imgBtnCloseEditProfile,
      @NonNull ImageButton imgBtnMobileNumberInfo, @NonNull ImageButton imgBtnScreenNameInfo,
      @NonNull LinearLayout layoutErrorFirstNameRequired,
      @NonNull LinearLayout layoutErrorLastNameRequired,
      @NonNull LinearLayout layoutErrorScreenNameRequired,
      @NonNull LinearLayout layoutErrorZipCodeRequired, @NonNull LinearLayout rootLayout,
      @NonNull TextView txtEditProfilePageTitle, @NonNull TextInputLayout txtLayoutAddress,
      @NonNull TextInputLayout txtLayoutAddress2, @NonNull TextInputLayout txtLayoutBirthday,
      @NonNull TextInputLayout txtLayoutCity, @NonNull TextInputLayout txtLayoutFirstName,
      @NonNull TextInputLayout txtLayoutLastName, @NonNull TextInputLayout txtLayoutMobNumber,
      @NonNull TextInputLayout txtLayoutScreenName, @NonNull TextInputLayout txtLayoutState,
      @NonNull TextInputLayout txtLayoutZipCode, @NonNull TextView txtRequiredNotation) {
    // Plain assignments with no copying or checks; the non-null guarantee comes entirely from
    // bind.
    this.root = root;
    this.autoCompleteTxtViewState = autoCompleteTxtViewState;
    this.btnCancelEditProfile = btnCancelEditProfile;
    this.btnSaveEditProfile = btnSaveEditProfile;
    this.dividerAddress = dividerAddress;
    this.dividerAddress2 = dividerAddress2;
    this.dividerBirthday = dividerBirthday;
    this.dividerCity = dividerCity;
    this.dividerFirstName = dividerFirstName;
    this.dividerLastName = dividerLastName;
    this.dividerMobileNumber = dividerMobileNumber;
    this.dividerScreenName = dividerScreenName;
    this.dividerState = dividerState;
    this.dividerZipCode = dividerZipCode;
    this.edtAddress = edtAddress;
    this.edtAddress2 = edtAddress2;
    this.edtBirthday = edtBirthday;
    this.edtCity = edtCity;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtMobileNumber = edtMobileNumber;
    this.edtScreenName = edtScreenName;
    this.edtZipCode = edtZipCode;
    this.imgBtnCloseEditProfile = imgBtnCloseEditProfile;
    this.imgBtnMobileNumberInfo = imgBtnMobileNumberInfo;
    this.imgBtnScreenNameInfo = imgBtnScreenNameInfo;
    this.layoutErrorFirstNameRequired = layoutErrorFirstNameRequired;
    this.layoutErrorLastNameRequired = layoutErrorLastNameRequired;
    this.layoutErrorScreenNameRequired = layoutErrorScreenNameRequired;
    this.layoutErrorZipCodeRequired = layoutErrorZipCodeRequired;
    this.rootLayout = rootLayout;
    this.txtEditProfilePageTitle = txtEditProfilePageTitle;
    this.txtLayoutAddress = txtLayoutAddress;
    this.txtLayoutAddress2 = txtLayoutAddress2;
    this.txtLayoutBirthday = txtLayoutBirthday;
    this.txtLayoutCity = txtLayoutCity;
    this.txtLayoutFirstName = txtLayoutFirstName;
    this.txtLayoutLastName = txtLayoutLastName;
    this.txtLayoutMobNumber = txtLayoutMobNumber;
    this.txtLayoutScreenName = txtLayoutScreenName;
    this.txtLayoutState = txtLayoutState;
    this.txtLayoutZipCode = txtLayoutZipCode;
    this.txtRequiredNotation = txtRequiredNotation;
  }

  /**
   * Satisfies ViewBinding by returning the outermost view, narrowed to LinearLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Creates the view tree and binds it in one step. When attachToParent is true the parent must be
   * non-null, because the new view is added through parent.addView and a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but false
    // keeps the inflater from attaching; with true the inflater would return the parent instead,
    // and bind needs the inflated root itself.
    View root = inflater.inflate(com.lanvarel.android.activity.R.layout.fragment_edit_profile, parent, false);
    // Attaching after inflation gives the same tree as letting the inflater attach, while keeping
    // root pointed at the new view rather than the parent.
    if (attachToParent) {
      // addView appends the root as the parent's last child, using the layout parameters set
      // during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from the matching layout, not only one made by
   * inflate. Throws NullPointerException naming the first absent id, or ClassCastException if a
   * found view or the root has an unexpected type.
   */
  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup leave with a single break; control then skips the
    // return and falls through to the throw below, with id still holding the id of the lookup that
    // failed.
    missingId: {
      id = com.lanvarel.android.activity.R.id.autoCompleteTxtViewState;
      // findChildViewById searches the children of rootView and returns null when none has the id;
      // its generic result is cast to the declared local type, so a view of another class under
      // this id throws ClassCastException on assignment.
      AutoCompleteTextView autoCompleteTxtViewState = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTxtViewState == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent the one reported is the
      // earliest: with both buttons missing and the first view present, the message names
      // btnCancelEditProfile.
      id = com.lanvarel.android.activity.R.id.btnCancelEditProfile;
      Button btnCancelEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEditProfile == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.btnSaveEditProfile;
      Button btnSaveEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEditProfile == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerAddress;
      View dividerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddress == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerAddress2;
      View dividerAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddress2 == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerBirthday;
      View dividerBirthday = ViewBindings.findChildViewById(rootView, id);
      if (dividerBirthday == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerCity;
      View dividerCity = ViewBindings.findChildViewById(rootView, id);
      if (dividerCity == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerFirstName;
      View dividerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirstName == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerLastName;
      View dividerLastName = ViewBindings.findChildViewById(rootView, id);
      if (dividerLastName == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerMobileNumber;
      View dividerMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (dividerMobileNumber == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerScreenName;
      View dividerScreenName = ViewBindings.findChildViewById(rootView, id);
      if (dividerScreenName == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerState;
      View dividerState = ViewBindings.findChildViewById(rootView, id);
      if (dividerState == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.dividerZipCode;
      View dividerZipCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerZipCode == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.edtAddress;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.edtAddress2;
      EditText edtAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress2 == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.edtBirthday;
      EditText edtBirthday = ViewBindings.findChildViewById(rootView, id);
      if (edtBirthday == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.edtCity;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.edtMobileNumber;
      EditText edtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNumber == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.edtScreenName;
      EditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (edtScreenName == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.edtZipCode;
      EditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.imgBtnCloseEditProfile;
      ImageButton imgBtnCloseEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnCloseEditProfile == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.imgBtnMobileNumberInfo;
      ImageButton imgBtnMobileNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnMobileNumberInfo == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.imgBtnScreenNameInfo;
      ImageButton imgBtnScreenNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnScreenNameInfo == null) {
        break missingId;
      }

      // The four error layouts are required too, so a layout variant lacking any of them cannot be
      // bound even if all its inputs are present.
      id = com.lanvarel.android.activity.R.id.layoutErrorFirstNameRequired;
      LinearLayout layoutErrorFirstNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorFirstNameRequired == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.layoutErrorLastNameRequired;
      LinearLayout layoutErrorLastNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorLastNameRequired == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.layoutErrorScreenNameRequired;
      LinearLayout layoutErrorScreenNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorScreenNameRequired == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.layoutErrorZipCodeRequired;
      LinearLayout layoutErrorZipCodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorZipCodeRequired == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another ViewGroup type passes the
      // earlier lookups and then throws ClassCastException here instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = com.lanvarel.android.activity.R.id.txtEditProfilePageTitle;
      TextView txtEditProfilePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEditProfilePageTitle == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutAddress;
      TextInputLayout txtLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutAddress == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutAddress2;
      TextInputLayout txtLayoutAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutAddress2 == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutBirthday;
      TextInputLayout txtLayoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutBirthday == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutCity;
      TextInputLayout txtLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutCity == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutFirstName;
      TextInputLayout txtLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutFirstName == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutLastName;
      TextInputLayout txtLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutLastName == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutMobNumber;
      TextInputLayout txtLayoutMobNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutMobNumber == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutScreenName;
      TextInputLayout txtLayoutScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutScreenName == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutState;
      TextInputLayout txtLayoutState = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutState == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.txtLayoutZipCode;
      TextInputLayout txtLayoutZipCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutZipCode == null) {
        break missingId;
      }

      // Last lookup; its failure is reported only if every earlier view was found.
      id = com.lanvarel.android.activity.R.id.txtRequiredNotation;
      TextView txtRequiredNotation = ViewBindings.findChildViewById(rootView, id);
      if (txtRequiredNotation == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for the root
      // argument, so root and rootLayout end up as the same reference.
      return new EditProfileBinding((LinearLayout) rootView, autoCompleteTxtViewState,
          btnCancelEditProfile, btnSaveEditProfile, dividerAddress, dividerAddress2,
          dividerBirthday, dividerCity, dividerFirstName, dividerLastName, dividerMobileNumber,
          dividerScreenName, dividerState, dividerZipCode, edtAddress, edtAddress2, edtBirthday,
          edtCity, edtFirstName, edtLastName, edtMobileNumber, edtScreenName, edtZipCode,
          imgBtnCloseEditProfile, imgBtnMobileNumberInfo, imgBtnScreenNameInfo,
          layoutErrorFirstNameRequired, layoutErrorLastNameRequired, layoutErrorScreenNameRequired,
          layoutErrorZipCodeRequired, rootLayout, txtEditProfilePageTitle, txtLayoutAddress,
          txtLayoutAddress2, txtLayoutBirthday, txtLayoutCity, txtLayoutFirstName,
          txtLayoutLastName, txtLayoutMobNumber, txtLayoutScreenName, txtLayoutState,
          txtLayoutZipCode, txtRequiredNotation);
    }
    // Only reached through a break, so id is the failing lookup's id; getResourceName turns it
    // into the package:type/entry form, so a missing edtCity yields a message ending in id/edtCity
    // after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance ever exists with a null field, so callers need no null
    // checks on the public views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
