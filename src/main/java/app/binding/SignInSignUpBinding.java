/*
 * Binds an already-inflated sign-in/sign-up layout, whose root is a RelativeLayout. It exposes two
 * buttons, their focus outline views, a title and four numbered bullet and item text pairs. bind
 * is the only factory: it finds thirteen required children in a fixed order and throws
 * NullPointerException naming the first id that is absent. There is no inflate method here, so the
 * caller inflates the layout and passes its root in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SignInSignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from id button_sign_in; several field names in this class differ from their ids, so
   * search by id when tracing a layout change.
   */
  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button signUpButton;

  /**
   * A plain View from focus_outline_button_sign_in; bind checks only that it exists, not its
   * class.
   */
  @NonNull
  public final View signInFocusOutline;

  @NonNull
  public final View signUpFocusOutline;

  @NonNull
  public final TextView signInSomethingAwesomeTitle;

  /**
   * Bullet and item fields form four pairs, textViewBulletN and textViewBulletItemN with the same
   * N; bind checks all four bullets before any item.
   */
  @NonNull
  public final TextView textViewBullet1;

  @NonNull
  public final TextView textViewBullet2;

  @NonNull
  public final TextView textViewBullet3;

  @NonNull
  public final TextView textViewBullet4;

  @NonNull
  public final TextView textViewBulletItem1;

  @NonNull
  public final TextView textViewBulletItem2;

  @NonNull
  public final TextView textViewBulletItem3;

  @NonNull
  public final TextView textViewBulletItem4;

  /**
   * Parameter names follow the layout ids and are assigned to the renamed fields; the argument
   * order matches the lookup order in bind.
   */
  private SignInSignUpBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSignIn,
      @NonNull Button buttonSignUp, @NonNull View focusOutlineButtonSignIn,
      @NonNull View focusOutlineButtonSignUp, @NonNull TextView signInSomethingAwesomeTitle,
      @NonNull TextView textViewBullet1, @NonNull TextView textViewBullet2,
      @NonNull TextView textViewBullet3, @NonNull TextView textViewBullet4,
      @NonNull TextView textViewBulletItem1, @NonNull TextView textViewBulletItem2,
      @NonNull TextView textViewBulletItem3, @NonNull TextView textViewBulletItem4) {
    this.rootView = rootView;
    this.signInButton = buttonSignIn;
    this.signUpButton = buttonSignUp;
    this.signInFocusOutline = focusOutlineButtonSignIn;
    this.signUpFocusOutline = focusOutlineButtonSignUp;
    this.signInSomethingAwesomeTitle = signInSomethingAwesomeTitle;
    this.textViewBullet1 = textViewBullet1;
    this.textViewBullet2 = textViewBullet2;
    this.textViewBullet3 = textViewBullet3;
    this.textViewBullet4 = textViewBullet4;
    this.textViewBulletItem1 = textViewBulletItem1;
    this.textViewBulletItem2 = textViewBulletItem2;
    this.textViewBulletItem3 = textViewBulletItem3;
    this.textViewBulletItem4 = textViewBulletItem4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout cast made in bind, so this is the same view that was passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static SignInSignUpBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the id of the first missing one is reported.
    int id;
    // A break leaves id at the lookup that failed; the return is reached only when all thirteen
    // children exist.
    missingId: {
      id = R.id.button_sign_in;
      // findChildViewById yields null when no view under rootView has this id; a view of a
      // different class under this id throws ClassCastException at this assignment rather than
      // reaching the null check.
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.button_sign_up;
      Button buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.focus_outline_button_sign_in;
      View focusOutlineButtonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (focusOutlineButtonSignIn == null) {
        break missingId;
      }

      id = R.id.focus_outline_button_sign_up;
      View focusOutlineButtonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (focusOutlineButtonSignUp == null) {
        break missingId;
      }

      id = R.id.signInSomethingAwesomeTitle;
      TextView signInSomethingAwesomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInSomethingAwesomeTitle == null) {
        break missingId;
      }

      id = R.id.textViewBullet1;
      TextView textViewBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBullet1 == null) {
        break missingId;
      }

      id = R.id.textViewBullet2;
      TextView textViewBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBullet2 == null) {
        break missingId;
      }

      id = R.id.textViewBullet3;
      TextView textViewBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBullet3 == null) {
        break missingId;
      }

      id = R.id.textViewBullet4;
      TextView textViewBullet4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBullet4 == null) {
        break missingId;
      }

      // Items are looked up after all four bullets, so a layout missing both textViewBullet3 and
      // textViewBulletItem1 reports textViewBullet3.
      id = R.id.textViewBulletItem1;
      TextView textViewBulletItem1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBulletItem1 == null) {
        break missingId;
      }

      id = R.id.textViewBulletItem2;
      TextView textViewBulletItem2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBulletItem2 == null) {
        break missingId;
      }

      id = R.id.textViewBulletItem3;
      TextView textViewBulletItem3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBulletItem3 == null) {
        break missingId;
      }

      id = R.id.textViewBulletItem4;
      TextView textViewBulletItem4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBulletItem4 == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child is found, so a wrong root class
      // surfaces as ClassCastException, not as a missing-id error.
      return new SignInSignUpBinding((RelativeLayout) rootView, buttonSignIn, buttonSignUp,
          focusOutlineButtonSignIn, focusOutlineButtonSignUp, signInSomethingAwesomeTitle,
          textViewBullet1, textViewBullet2, textViewBullet3, textViewBullet4, textViewBulletItem1,
          textViewBulletItem2, textViewBulletItem3, textViewBulletItem4);
    }
    // getResourceName turns the failed id back into its package:type/entry name; for example, a
    // failure at R.id.button_sign_up gives a name ending in id/button_sign_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
