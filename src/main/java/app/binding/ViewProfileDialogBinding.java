/*
 * Binds the view-profile dialog layout: a LinearLayout root with an edit Button, a back
 * ImageButton, a profile ImageView and TextViews for the profile fields and page title. inflate
 * creates the layout and calls bind. bind looks up every child in a fixed order, reuses the root
 * as llEditProfileMainLayout, and only then builds the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ViewProfileDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditProfile;

  @NonNull
  public final ImageButton imgBtnViewProfileBack;

  @NonNull
  public final ImageView impProfileGraphic;

  /**
   * Same object as rootView; bind fills it from the root, not by searching for an ID.
   */
  @NonNull
  public final LinearLayout llEditProfileMainLayout;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtCitySateZip;

  @NonNull
  public final TextView txtMobileNum;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView txtViewProfilePageTitle;

  /**
   * The seven TextView parameters share a type, so swapping two of them here or at the call site
   * still compiles but points fields at the wrong views.
   */
  private ViewProfileDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditProfile,
      @NonNull ImageButton imgBtnViewProfileBack, @NonNull ImageView impProfileGraphic,
      @NonNull LinearLayout llEditProfileMainLayout, @NonNull TextView txtAddress,
      @NonNull TextView txtBirthday, @NonNull TextView txtCitySateZip,
      @NonNull TextView txtMobileNum, @NonNull TextView txtName, @NonNull TextView txtUsername,
      @NonNull TextView txtViewProfilePageTitle) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.imgBtnViewProfileBack = imgBtnViewProfileBack;
    this.impProfileGraphic = impProfileGraphic;
    this.llEditProfileMainLayout = llEditProfileMainLayout;
    this.txtAddress = txtAddress;
    this.txtBirthday = txtBirthday;
    this.txtCitySateZip = txtCitySateZip;
    this.txtMobileNum = txtMobileNum;
    this.txtName = txtName;
    this.txtUsername = txtUsername;
    this.txtViewProfilePageTitle = txtViewProfilePageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and the root is attached afterwards when
    // attachToParent is true. Attaching needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so leaving the block by break means id names the first
    // missing view. The later views are not looked up.
    missingId: {
      id = R.id.btnEditProfile;
      Button btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.imgBtnViewProfileBack;
      ImageButton imgBtnViewProfileBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnViewProfileBack == null) {
        break missingId;
      }

      id = R.id.impProfileGraphic;
      ImageView impProfileGraphic = ViewBindings.findChildViewById(rootView, id);
      if (impProfileGraphic == null) {
        break missingId;
      }

      // The root is cast rather than searched, so id still holds R.id.impProfileGraphic. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llEditProfileMainLayout = (LinearLayout) rootView;

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtBirthday;
      TextView txtBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthday == null) {
        break missingId;
      }

      id = R.id.txtCitySateZip;
      TextView txtCitySateZip = ViewBindings.findChildViewById(rootView, id);
      if (txtCitySateZip == null) {
        break missingId;
      }

      id = R.id.txtMobileNum;
      TextView txtMobileNum = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNum == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txtViewProfilePageTitle;
      TextView txtViewProfilePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtViewProfilePageTitle == null) {
        break missingId;
      }

      return new ViewProfileDialogBinding((LinearLayout) rootView, btnEditProfile,
          imgBtnViewProfileBack, impProfileGraphic, llEditProfileMainLayout, txtAddress, txtBirthday,
          txtCitySateZip, txtMobileNum, txtName, txtUsername, txtViewProfilePageTitle);
    }
    // For example, with every view through txtCitySateZip found but txtMobileNum missing, id is
    // R.id.txtMobileNum and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
