/*
 * Creates or binds the widget_tdp_trailer layout, a LinearLayout holding one ImageView and one
 * TextView. inflate creates the tree and calls bind. bind checks the image first and the label
 * second, and throws a NullPointerException naming whichever ID is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class TrailerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTrailer;

  @NonNull
  public final TextView textTrailerLabel;

  private TrailerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTrailer,
      @NonNull TextView textTrailerLabel) {
    this.rootView = rootView;
    this.imageTrailer = imageTrailer;
    this.textTrailerLabel = textTrailerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrailerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent only as the source of layout params; adding
    // to parent happens below, and only on request.
    View root = inflater.inflate(R.layout.widget_tdp_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrailerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_trailer;
      ImageView imageTrailer = ViewBindings.findChildViewById(rootView, id);
      if (imageTrailer == null) {
        break missingId;
      }

      id = R.id.text_trailer_label;
      TextView textTrailerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTrailerLabel == null) {
        break missingId;
      }

      // The LinearLayout cast follows both lookups, so a wrong root type surfaces as
      // ClassCastException only when both children exist.
      return new TrailerItemBinding((LinearLayout) rootView, imageTrailer, textTrailerLabel);
    }
    // If both children are missing, the message names image_trailer, since the lookup for
    // text_trailer_label is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
