/*
 * Builds a binding that holds typed references to the views of the signup options layout. The
 * layout contains name, birthday and zip code inputs with their wrappers, dividers and hint texts,
 * plus buttons, a sign-in switch and their containers. inflate creates the tree from the layout
 * resource and passes its root to bind. bind looks up each required child by id in a fixed order
 * and calls the private constructor only if every one is found. The root must be a
 * ConstraintLayout, and a missing id makes bind throw with that id's resource name instead of
 * returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvarel.android.activity.R;

public final class SignupOptionsBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot. signupOptionsRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TextInputLayout fields are the Material wrappers around the inputs. The editable text
   * itself lives in the matching EditText fields, such as birthdayField, so the wrapper and its
   * EditText are two separate references.
   */
  @NonNull
  public final TextInputLayout birthdayTextInputLayout;

  /**
   * divider1 and divider2 are plain Views, typed only as View, so any subclass in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Found by an id whose name differs from this field's name. To locate the view in the layout,
   * use the id in bind, not this name.
   */
  @NonNull
  public final ImageButton imgBtnKioskSignInInfo;

  /**
   * Also found by an id spelled differently from the field name. Check bind before renaming either
   * the id or the field.
   */
  @NonNull
  public final LinearLayout signPendingReplyLl;

  /**
   * A NestedScrollView in the layout. The binding keeps only its reference and does not reach into
   * its children.
   */
  @NonNull
  public final NestedScrollView signUpDialog;

  /**
   * Set from the signUpDialogBirthday parameter. birthdayField, firstNameField, lastNameField and
   * zipCodeField are all stored under names that differ from their ids.
   */
  @NonNull
  public final EditText birthdayField;

  @NonNull
  public final View signUpDialogBirthdayDivider;

  @NonNull
  public final LinearLayout signUpDialogBirthdayLayoutLl;

  @NonNull
  public final EditText firstNameField;

  @NonNull
  public final View signUpDialogFirstNameDivider;

  @NonNull
  public final TextInputLayout signUpDialogFirstNameLayout;

  @NonNull
  public final EditText lastNameField;

  @NonNull
  public final View signUpDialogLastNameDivider;

  @NonNull
  public final TextInputLayout signUpDialogLastNameLayout;

  @NonNull
  public final EditText zipCodeField;

  @NonNull
  public final TextInputLayout signUpDialogZipCodeLayout;

  @NonNull
  public final View signUpDialogZipcodeDivider;

  /**
   * The four spoiler TextViews are looked up independently of the inputs they sit beside, so each
   * one must exist in the layout or bind fails.
   */
  @NonNull
  public final TextView signUpOptionBirthdaySpoiler;

  @NonNull
  public final TextView signUpOptionFirstNameSpoiler;

  @NonNull
  public final TextView signUpOptionLastNameSpoiler;

  @NonNull
  public final TextView signUpOptionZipcodeSpoiler;

  /**
   * The done and skip controls are both typed Button. A layout change to another widget class must
   * be mirrored in this field type and in bind.
   */
  @NonNull
  public final Button signupDialogDoneBtn;

  @NonNull
  public final Button signupDialogSkipBtn;

  @NonNull
  public final LinearLayout signupOptionFirstNameLl;

  @NonNull
  public final LinearLayout signupOptionLastNameLl;

  /**
   * Unlike the first-name and last-name option containers, the zip code one is a RelativeLayout.
   * bind's declared type must match the layout tag, or the assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout signupOptionZipCodeLl;

  @NonNull
  public final ImageView signupOptionsBackBtn;

  /**
   * The same object as rootView. bind assigns it by casting the root, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout signupOptionsRoot;

  @NonNull
  public final TextView signupOptionsTitle;

  /**
   * Set from the switchBoxSignIn parameter and found by that id, so the field name is the only
   * place the shorter name appears.
   */
  @NonNull
  public final SwitchCompat signInSwitch;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final TextView txtBoxSignin;

  /**
   * A second, separate TextView with its own id. It is not derived from txtBoxSignin.
   */
  @NonNull
  public final TextView txtBoxSignin2;

  /**
   * The container id ends in _ll. The field drops the underscore, following the same renaming as
   * the other _ll ids.
   */
  @NonNull
  public final LinearLayout txtBoxSigninLl;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final LinearLayout zipLl;

  /**
   * Private, so a binding only comes from bind, which has already confirmed that each argument is
   * non-null. The constructor stores references in the order bind passes them and checks nothing
   * itself. A swap of two same-typed arguments at the call site would compile and silently cross
   * the fields.
   */
  private SignupOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout birthdayTextInputLayout, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageButton imgBtnKioskSignInInfo,
      @NonNull LinearLayout signPendingReplyLl, @NonNull NestedScrollView signUpDialog,
      @NonNull EditText signUpDialogBirthday, @NonNull View signUpDialogBirthdayDivider,
      @NonNull LinearLayout signUpDialogBirthdayLayoutLl, @NonNull EditText signUpDialogFirstName,
      @NonNull View signUpDialogFirstNameDivider,
      @NonNull TextInputLayout signUpDialogFirstNameLayout, @NonNull EditText signUpDialogLastName,
      @NonNull View signUpDialogLastNameDivider,
      @NonNull TextInputLayout signUpDialogLastNameLayout, @NonNull EditText signUpDialogZipCode,
      @NonNull TextInputLayout signUpDialogZipCodeLayout, @NonNull View signUpDialogZipcodeDivider,
      @NonNull TextView signUpOptionBirthdaySpoiler, @NonNull TextView signUpOptionFirstNameSpoiler,
      @NonNull TextView signUpOptionLastNameSpoiler,
      @NonNull TextView signUpOptionZipcodeSpoiler, @NonNull Button signupDialogDoneBtn,
      @NonNull Button signupDialogSkipBtn, @NonNull LinearLayout signupOptionFirstNameLl,
      @NonNull LinearLayout signupOptionLastNameLl, @NonNull RelativeLayout signupOptionZipCodeLl,
      @NonNull ImageView signupOptionsBackBtn, @NonNull ConstraintLayout signupOptionsRoot,
      @NonNull TextView signupOptionsTitle, @NonNull SwitchCompat switchBoxSignIn,
      @NonNull LinearLayout titleLl, @NonNull LinearLayout topLl, @NonNull TextView txtBoxSignin,
      @NonNull TextView txtBoxSignin2, @NonNull LinearLayout txtBoxSigninLl,
      @NonNull TextView txtInfo, @NonNull LinearLayout zipLl) {
    this.rootView = rootView;
    this.birthdayTextInputLayout = birthdayTextInputLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imgBtnKioskSignInInfo = imgBtnKioskSignInInfo;
    this.signPendingReplyLl = signPendingReplyLl;
    this.signUpDialog = signUpDialog;
    // Renamed from the parameter signUpDialogBirthday. The first name, last name and zip code
    // fields below follow the same pattern.
    this.birthdayField = signUpDialogBirthday;
    this.signUpDialogBirthdayDivider = signUpDialogBirthdayDivider;
    this.signUpDialogBirthdayLayoutLl = signUpDialogBirthdayLayoutLl;
    this.firstNameField = signUpDialogFirstName;
    this.signUpDialogFirstNameDivider = signUpDialogFirstNameDivider;
    this.signUpDialogFirstNameLayout = signUpDialogFirstNameLayout;
    this.lastNameField = signUpDialogLastName;
    this.signUpDialogLastNameDivider = signUpDialogLastNameDivider;
    this.signUpDialogLastNameLayout = signUpDialogLastNameLayout;
    this.zipCodeField = signUpDialogZipCode;
    this.signUpDialogZipCodeLayout = signUpDialogZipCodeLayout;
    this.signUpDialogZipcodeDivider = signUpDialogZipcodeDivider;
    this.signUpOptionBirthdaySpoiler = signUpOptionBirthdaySpoiler;
    this.signUpOptionFirstNameSpoiler = signUpOptionFirstNameSpoiler;
    this.signUpOptionLastNameSpoiler = signUpOptionLastNameSpoiler;
    this.signUpOptionZipcodeSpoiler = signUpOptionZipcodeSpoiler;
    this.signupDialogDoneBtn = signupDialogDoneBtn;
    this.signupDialogSkipBtn = signupDialogSkipBtn;
    this.signupOptionFirstNameLl = signupOptionFirstNameLl;
    this.signupOptionLastNameLl = signupOptionLastNameLl;
    this.signupOptionZipCodeLl = signupOptionZipCodeLl;
    this.signupOptionsBackBtn = signupOptionsBackBtn;
    this.signupOptionsRoot = signupOptionsRoot;
    this.signupOptionsTitle = signupOptionsTitle;
    // The switch parameter keeps the id's name, while the field uses signInSwitch.
    this.signInSwitch = switchBoxSignIn;
    this.titleLl = titleLl;
    this.topLl = topLl;
    this.txtBoxSignin = txtBoxSignin;
    this.txtBoxSignin2 = txtBoxSignin2;
    this.txtBoxSigninLl = txtBoxSigninLl;
    this.txtInfo = txtInfo;
    this.zipLl = zipLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout that was passed to bind, which is the same object as signupOptionsRoot.
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step dereferences it.
   */
  @NonNull
  public static SignupOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // is what bind needs. parent still supplies the context for the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_signup_options, parent, false);
    if (attachToParent) {
      // Adding the root by hand after inflating keeps the attached object and the bound object
      // identical.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree carrying these ids. rootView must be a ConstraintLayout, or the
   * casts throw ClassCastException.
   */
  @NonNull
  public static SignupOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id holds the id tried last, so when a lookup breaks out, the message below names that exact
    // view. For example, if every view through signUpDialog is found but signUpDialogBirthday is
    // not, id is still R.id.signUpDialogBirthday when the break runs. Later lookups are not
    // attempted, so only the first missing view is reported.
    missingId: {
      id = R.id.birthdayTextInputLayout;
      // findChildViewById searches the views below rootView and returns null when nothing matches.
      // The null check turns that into a break.
      TextInputLayout birthdayTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextInputLayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imgBtnRedboxKioskSignInInfo;
      // The id's name differs from the field's name. If the id is renamed in the layout, only this
      // line needs to change.
      ImageButton imgBtnKioskSignInInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnKioskSignInInfo == null) {
        break missingId;
      }

      id = R.id.reboxSignPendingReply_ll;
      // This id is spelled differently from the field name too, so a search by the field name will
      // not find it in the layout.
      LinearLayout signPendingReplyLl = ViewBindings.findChildViewById(rootView, id);
      if (signPendingReplyLl == null) {
        break missingId;
      }

      id = R.id.signUpDialog;
      NestedScrollView signUpDialog = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialog == null) {
        break missingId;
      }

      id = R.id.signUpDialogBirthday;
      // findChildViewById is generic, so the declared type here is its cast target. A view of
      // another class under this id throws ClassCastException instead of taking the missing-id
      // path.
      EditText signUpDialogBirthday = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogBirthday == null) {
        break missingId;
      }

      id = R.id.signUpDialogBirthdayDivider;
      View signUpDialogBirthdayDivider = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogBirthdayDivider == null) {
        break missingId;
      }

      id = R.id.signUpDialogBirthdayLayout_ll;
      LinearLayout signUpDialogBirthdayLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogBirthdayLayoutLl == null) {
        break missingId;
      }

      id = R.id.signUpDialogFirstName;
      EditText signUpDialogFirstName = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogFirstName == null) {
        break missingId;
      }

      id = R.id.signUpDialogFirstNameDivider;
      View signUpDialogFirstNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogFirstNameDivider == null) {
        break missingId;
      }

      id = R.id.signUpDialogFirstNameLayout;
      TextInputLayout signUpDialogFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.signUpDialogLastName;
      EditText signUpDialogLastName = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogLastName == null) {
        break missingId;
      }

      id = R.id.signUpDialogLastNameDivider;
      View signUpDialogLastNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogLastNameDivider == null) {
        break missingId;
      }

      id = R.id.signUpDialogLastNameLayout;
      TextInputLayout signUpDialogLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogLastNameLayout == null) {
        break missingId;
      }

      id = R.id.signUpDialogZipCode;
      EditText signUpDialogZipCode = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogZipCode == null) {
        break missingId;
      }

      id = R.id.signUpDialogZipCodeLayout;
      TextInputLayout signUpDialogZipCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogZipCodeLayout == null) {
        break missingId;
      }

      id = R.id.signUpDialogZipcodeDivider;
      View signUpDialogZipcodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogZipcodeDivider == null) {
        break missingId;
      }

      id = R.id.signUpOptionBirthdaySpoiler;
      TextView signUpOptionBirthdaySpoiler = ViewBindings.findChildViewById(rootView, id);
      if (signUpOptionBirthdaySpoiler == null) {
        break missingId;
      }

      id = R.id.signUpOptionFirstNameSpoiler;
      TextView signUpOptionFirstNameSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (signUpOptionFirstNameSpoiler == null) {
        break missingId;
      }

      id = R.id.signUpOptionLastNameSpoiler;
      TextView signUpOptionLastNameSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (signUpOptionLastNameSpoiler == null) {
        break missingId;
      }

      id = R.id.signUpOptionZipcodeSpoiler;
      TextView signUpOptionZipcodeSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (signUpOptionZipcodeSpoiler == null) {
        break missingId;
      }

      id = R.id.signupDialogDoneBtn;
      Button signupDialogDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (signupDialogDoneBtn == null) {
        break missingId;
      }

      id = R.id.signupDialogSkipBtn;
      Button signupDialogSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (signupDialogSkipBtn == null) {
        break missingId;
      }

      id = R.id.signup_option_first_name_ll;
      LinearLayout signupOptionFirstNameLl = ViewBindings.findChildViewById(rootView, id);
      if (signupOptionFirstNameLl == null) {
        break missingId;
      }

      id = R.id.signup_option_last_name_ll;
      LinearLayout signupOptionLastNameLl = ViewBindings.findChildViewById(rootView, id);
      if (signupOptionLastNameLl == null) {
        break missingId;
      }

      id = R.id.signup_option_zip_code_ll;
      // Declared as RelativeLayout, matching the field. The other option containers are
      // LinearLayouts.
      RelativeLayout signupOptionZipCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (signupOptionZipCodeLl == null) {
        break missingId;
      }

      id = R.id.signup_options_back_btn;
      ImageView signupOptionsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (signupOptionsBackBtn == null) {
        break missingId;
      }

      // The root is reused instead of being looked up, and id is left untouched. A failure further
      // on therefore still reports its own id.
      ConstraintLayout signupOptionsRoot = (ConstraintLayout) rootView;

      id = R.id.signup_options_title;
      TextView signupOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupOptionsTitle == null) {
        break missingId;
      }

      id = R.id.switchBoxSignIn;
      // SwitchCompat comes from AppCompat, so the layout must use that class or a subclass for
      // this lookup to succeed.
      SwitchCompat switchBoxSignIn = ViewBindings.findChildViewById(rootView, id);
      if (switchBoxSignIn == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.txtBoxSignin;
      TextView txtBoxSignin = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxSignin == null) {
        break missingId;
      }

      id = R.id.txtBoxSignin2;
      TextView txtBoxSignin2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxSignin2 == null) {
        break missingId;
      }

      id = R.id.txtBoxSignin_ll;
      LinearLayout txtBoxSigninLl = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxSigninLl == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.zip_ll;
      LinearLayout zipLl = ViewBindings.findChildViewById(rootView, id);
      if (zipLl == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded. The root is cast again for the rootView
      // argument, alongside signupOptionsRoot.
      return new SignupOptionsBinding((ConstraintLayout) rootView, birthdayTextInputLayout, divider1,
          divider2, imgBtnKioskSignInInfo, signPendingReplyLl, signUpDialog,
          signUpDialogBirthday, signUpDialogBirthdayDivider, signUpDialogBirthdayLayoutLl,
          signUpDialogFirstName, signUpDialogFirstNameDivider, signUpDialogFirstNameLayout,
          signUpDialogLastName, signUpDialogLastNameDivider, signUpDialogLastNameLayout,
          signUpDialogZipCode, signUpDialogZipCodeLayout, signUpDialogZipcodeDivider,
          signUpOptionBirthdaySpoiler, signUpOptionFirstNameSpoiler, signUpOptionLastNameSpoiler,
          signUpOptionZipcodeSpoiler, signupDialogDoneBtn, signupDialogSkipBtn,
          signupOptionFirstNameLl, signupOptionLastNameLl, signupOptionZipCodeLl,
          signupOptionsBackBtn, signupOptionsRoot, signupOptionsTitle, switchBoxSignIn, titleLl,
          topLl, txtBoxSignin, txtBoxSignin2, txtBoxSigninLl, txtInfo, zipLl);
    }
    // getResourceName converts the numeric id left in id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view fails at bind time with the id's name, instead of later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
