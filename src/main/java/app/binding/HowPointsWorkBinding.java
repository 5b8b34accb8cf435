/*
 * Gives typed access to the how-points-work dialog's views, found in an already inflated content
 * view. bind looks up each required text by id in field order: the earn texts, then the redeem
 * texts, then the used-disks title and description. It passes them to the private constructor.
 * Every field is a plain TextView that is public and final, so callers set its text directly, and
 * the binding fills in no values itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/**
 * Binding for the how-points-work dialog's content, rooted at a LinearLayout: points earned and
 * redeemed per format. Only bind is offered: the dialog inflates its content view itself.
 */
public final class HowPointsWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dvdEarnText;

  @NonNull
  public final TextView blurayEarnText;

  @NonNull
  public final TextView uhdEarnText;

  @NonNull
  public final TextView onDemandEarnText;

  @NonNull
  public final TextView dvdRedeemText;

  @NonNull
  public final TextView blurayRedeemText;

  @NonNull
  public final TextView uhdRedeemText;

  @NonNull
  public final TextView usedDisksTitle;

  @NonNull
  public final TextView usedDisksDescription;

  /**
   * Private, so bind is the only way to get an instance; every field is set once here and never
   * changes.
   */
  private HowPointsWorkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dvdEarnText,
      @NonNull TextView blurayEarnText,
      @NonNull TextView uhdEarnText,
      @NonNull TextView onDemandEarnText,
      @NonNull TextView dvdRedeemText,
      @NonNull TextView blurayRedeemText,
      @NonNull TextView uhdRedeemText,
      @NonNull TextView usedDisksTitle,
      @NonNull TextView usedDisksDescription) {
    this.rootView = rootView;
    this.dvdEarnText = dvdEarnText;
    this.blurayEarnText = blurayEarnText;
    this.uhdEarnText = uhdEarnText;
    this.onDemandEarnText = onDemandEarnText;
    this.dvdRedeemText = dvdRedeemText;
    this.blurayRedeemText = blurayRedeemText;
    this.uhdRedeemText = uhdRedeemText;
    this.usedDisksTitle = usedDisksTitle;
    this.usedDisksDescription = usedDisksDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowPointsWorkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this block, skipping the return, and the throw after it reports
    // id, which still holds that lookup. Only the first gap is reported: if dvd_redeem_text is
    // absent, the message names dvd_redeem_text and the redeem and used-disks ids after it are
    // never searched.
    missingId: {
      id = R.id.dvd_earn_text;
      TextView dvdEarnText = ViewBindings.findChildViewById(rootView, id);
      if (dvdEarnText == null) {
        break missingId;
      }

      id = R.id.bluray_earn_text;
      TextView blurayEarnText = ViewBindings.findChildViewById(rootView, id);
      if (blurayEarnText == null) {
        break missingId;
      }

      id = R.id.uhd_earn_text;
      TextView uhdEarnText = ViewBindings.findChildViewById(rootView, id);
      if (uhdEarnText == null) {
        break missingId;
      }

      id = R.id.on_demand_earn_text;
      TextView onDemandEarnText = ViewBindings.findChildViewById(rootView, id);
      if (onDemandEarnText == null) {
        break missingId;
      }

      id = R.id.dvd_redeem_text;
      TextView dvdRedeemText = ViewBindings.findChildViewById(rootView, id);
      if (dvdRedeemText == null) {
        break missingId;
      }

      id = R.id.bluray_redeem_text;
      TextView blurayRedeemText = ViewBindings.findChildViewById(rootView, id);
      if (blurayRedeemText == null) {
        break missingId;
      }

      id = R.id.uhd_redeem_text;
      TextView uhdRedeemText = ViewBindings.findChildViewById(rootView, id);
      if (uhdRedeemText == null) {
        break missingId;
      }

      // The used-disks pair is looked up last, so a layout lacking both is reported as missing
      // used_disks_title only.
      id = R.id.used_disks_title;
      TextView usedDisksTitle = ViewBindings.findChildViewById(rootView, id);
      if (usedDisksTitle == null) {
        break missingId;
      }

      id = R.id.used_disks_description;
      TextView usedDisksDescription = ViewBindings.findChildViewById(rootView, id);
      if (usedDisksDescription == null) {
        break missingId;
      }

      // The cast requires the content view's root to be a LinearLayout; any other root type fails
      // with a ClassCastException.
      return new HowPointsWorkBinding((LinearLayout) rootView,
          dvdEarnText,
          blurayEarnText,
          uhdEarnText,
          onDemandEarnText,
          dvdRedeemText,
          blurayRedeemText,
          uhdRedeemText,
          usedDisksTitle,
          usedDisksDescription);
    }
    // getResourceName gives the package:id/name form, so the message names the view, for example
    // <package>:id/uhd_earn_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
