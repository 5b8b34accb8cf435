/*
 * Binds a CardView-rooted password rules panel: an edit block, a title, and five rule rows held in
 * LinearLayouts, each paired with an ImageView and a TextView. bind looks up all seventeen
 * children one after another, and the private constructor stores them unchanged in public final
 * fields. A missing child aborts with a NullPointerException naming its id, so callers get either
 * every view or an exception. No inflate method exists, so the caller inflates the layout and
 * passes its root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PasswordValidationBinding implements ViewBinding {
  /**
   * This is the card itself; getRoot returns it, and bind fills it by casting rootView to
   * CardView, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout changePasswordEditBlock;

  /**
   * The views come in pairs per rule, one ImageView and one TextView, here for the character
   * count; the same pairing repeats for lowercase, number, special character and upper case.
   */
  @NonNull
  public final ImageView characterCountCheckmark;

  @NonNull
  public final TextView characterCountText;

  /**
   * These are five LinearLayout fields, one per rule name, kept apart from the icon and text views
   * that share that rule name.
   */
  @NonNull
  public final LinearLayout layoutPasswordCharacters;

  @NonNull
  public final LinearLayout layoutPasswordLowercase;

  @NonNull
  public final LinearLayout layoutPasswordNumber;

  @NonNull
  public final LinearLayout layoutPasswordSpecialChar;

  @NonNull
  public final LinearLayout layoutPasswordUpperCase;

  @NonNull
  public final ImageView lowercaseCheckmark;

  @NonNull
  public final TextView lowercasePasswordText;

  @NonNull
  public final ImageView numberCheckmark;

  @NonNull
  public final TextView numberPasswordText;

  @NonNull
  public final TextView paswdValidationTitle;

  @NonNull
  public final ImageView specialCharCheckmark;

  @NonNull
  public final TextView specialCharPasswordText;

  @NonNull
  public final ImageView upperCaseCheckmark;

  @NonNull
  public final TextView upperCasePasswordText;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * its null check.
   */
  private PasswordValidationBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout changePasswordEditBlock, @NonNull ImageView characterCountCheckmark,
      @NonNull TextView characterCountText, @NonNull LinearLayout layoutPasswordCharacters,
      @NonNull LinearLayout layoutPasswordLowercase, @NonNull LinearLayout layoutPasswordNumber,
      @NonNull LinearLayout layoutPasswordSpecialChar, @NonNull LinearLayout layoutPasswordUpperCase,
      @NonNull ImageView lowercaseCheckmark, @NonNull TextView lowercasePasswordText,
      @NonNull ImageView numberCheckmark, @NonNull TextView numberPasswordText,
      @NonNull TextView paswdValidationTitle, @NonNull ImageView specialCharCheckmark,
      @NonNull TextView specialCharPasswordText, @NonNull ImageView upperCaseCheckmark,
      @NonNull TextView upperCasePasswordText) {
    this.rootView = rootView;
    this.changePasswordEditBlock = changePasswordEditBlock;
    this.characterCountCheckmark = characterCountCheckmark;
    this.characterCountText = characterCountText;
    this.layoutPasswordCharacters = layoutPasswordCharacters;
    this.layoutPasswordLowercase = layoutPasswordLowercase;
    this.layoutPasswordNumber = layoutPasswordNumber;
    this.layoutPasswordSpecialChar = layoutPasswordSpecialChar;
    this.layoutPasswordUpperCase = layoutPasswordUpperCase;
    this.lowercaseCheckmark = lowercaseCheckmark;
    this.lowercasePasswordText = lowercasePasswordText;
    this.numberCheckmark = numberCheckmark;
    this.numberPasswordText = numberPasswordText;
    this.paswdValidationTitle = paswdValidationTitle;
    this.specialCharCheckmark = specialCharCheckmark;
    this.specialCharPasswordText = specialCharPasswordText;
    this.upperCaseCheckmark = upperCaseCheckmark;
    this.upperCasePasswordText = upperCasePasswordText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordValidationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Seventeen lookups run in sequence and each sets id first; the first null breaks out and
    // leaves id on that view, and later views are never searched. If only upperCasePasswordText is
    // absent, sixteen lookups succeed and the error names that last id.
    missingId: {
      id = R.id.changePasswordEditBlock;
      RelativeLayout changePasswordEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordEditBlock == null) {
        break missingId;
      }

      id = R.id.characterCountCheckmark;
      // findChildViewById is generic and the type comes from the receiving variable, so a view
      // with this id but a different class fails with a ClassCastException at the assignment
      // instead of yielding null.
      ImageView characterCountCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (characterCountCheckmark == null) {
        break missingId;
      }

      id = R.id.characterCountText;
      TextView characterCountText = ViewBindings.findChildViewById(rootView, id);
      if (characterCountText == null) {
        break missingId;
      }

      id = R.id.layoutPasswordCharacters;
      LinearLayout layoutPasswordCharacters = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCharacters == null) {
        break missingId;
      }

      id = R.id.layoutPasswordLowercase;
      LinearLayout layoutPasswordLowercase = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordLowercase == null) {
        break missingId;
      }

      id = R.id.layoutPasswordNumber;
      LinearLayout layoutPasswordNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordNumber == null) {
        break missingId;
      }

      id = R.id.layoutPasswordSpecialChar;
      LinearLayout layoutPasswordSpecialChar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordSpecialChar == null) {
        break missingId;
      }

      id = R.id.layoutPasswordUpperCase;
      LinearLayout layoutPasswordUpperCase = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordUpperCase == null) {
        break missingId;
      }

      id = R.id.lowercaseCheckmark;
      ImageView lowercaseCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (lowercaseCheckmark == null) {
        break missingId;
      }

      id = R.id.lowercasePasswordText;
      TextView lowercasePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (lowercasePasswordText == null) {
        break missingId;
      }

      id = R.id.numberCheckmark;
      ImageView numberCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (numberCheckmark == null) {
        break missingId;
      }

      id = R.id.numberPasswordText;
      TextView numberPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (numberPasswordText == null) {
        break missingId;
      }

      id = R.id.paswdValidationTitle;
      TextView paswdValidationTitle = ViewBindings.findChildViewById(rootView, id);
      if (paswdValidationTitle == null) {
        break missingId;
      }

      id = R.id.specialCharCheckmark;
      ImageView specialCharCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (specialCharCheckmark == null) {
        break missingId;
      }

      id = R.id.specialCharPasswordText;
      TextView specialCharPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (specialCharPasswordText == null) {
        break missingId;
      }

      id = R.id.upperCaseCheckmark;
      ImageView upperCaseCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (upperCaseCheckmark == null) {
        break missingId;
      }

      id = R.id.upperCasePasswordText;
      TextView upperCasePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (upperCasePasswordText == null) {
        break missingId;
      }

      // Reaching this line means every local is non-null, which keeps the @NonNull fields true;
      // the positional arguments must follow the constructor order, and swapping two arguments of
      // the same type, such as two TextViews, would compile but wire up the wrong views.
      return new PasswordValidationBinding((CardView) rootView, changePasswordEditBlock,
          characterCountCheckmark, characterCountText, layoutPasswordCharacters,
          layoutPasswordLowercase, layoutPasswordNumber, layoutPasswordSpecialChar,
          layoutPasswordUpperCase, lowercaseCheckmark, lowercasePasswordText, numberCheckmark,
          numberPasswordText, paswdValidationTitle, specialCharCheckmark, specialCharPasswordText,
          upperCaseCheckmark, upperCasePasswordText);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so the message shows a
    // readable name such as <package>:id/numberCheckmark instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
