package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.product.buttonpanel.physical.MultiNightChoiceButton;

public final class MultiNightChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  /**
   * The three choice buttons share the type MultiNightChoiceButton. The generic lookup result is
   * assigned to that type, so a view with the right id but another class fails with
   * ClassCastException.
   */
  @NonNull
  public final MultiNightChoiceButton multiNightButton;

  @NonNull
  public final TextView multiNightDescription;

  @NonNull
  public final MultiNightChoiceButton oneNightButton;

  @NonNull
  public final MultiNightChoiceButton ownButton;

  private MultiNightChoiceBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton,
      @NonNull MultiNightChoiceButton multiNightButton,
      @NonNull TextView multiNightDescription, @NonNull MultiNightChoiceButton oneNightButton,
      @NonNull MultiNightChoiceButton ownButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.multiNightButton = multiNightButton;
    this.multiNightDescription = multiNightDescription;
    this.oneNightButton = oneNightButton;
    this.ownButton = ownButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiNightChoiceBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so the code after the labelled block can
    // report exactly which one came back null.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.multi_night_btn;
      MultiNightChoiceButton multiNightButton = ViewBindings.findChildViewById(rootView, id);
      if (multiNightButton == null) {
        break missingId;
      }
      id = R.id.multi_night_choice_desc;
      TextView multiNightDescription = ViewBindings.findChildViewById(rootView, id);
      if (multiNightDescription == null) {
        break missingId;
      }
      id = R.id.one_night_btn;
      MultiNightChoiceButton oneNightButton = ViewBindings.findChildViewById(rootView, id);
      if (oneNightButton == null) {
        break missingId;
      }
      id = R.id.own_btn;
      MultiNightChoiceButton ownButton = ViewBindings.findChildViewById(rootView, id);
      if (ownButton == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all five lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new MultiNightChoiceBinding((LinearLayout) rootView, continueButton, multiNightButton,
          multiNightDescription, oneNightButton, ownButton);
    }
    // getResourceName converts the numeric id held at the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
