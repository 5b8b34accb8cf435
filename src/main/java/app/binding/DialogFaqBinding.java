/*
 * Holds typed references to the views of the dialog_fragment_faq layout so callers skip repeated
 * id lookups. inflate builds the view tree from that layout and hands its root to bind. bind finds
 * each required child by id and returns a binding whose fields all point at live views, or it
 * throws naming the first id it could not find. Instances never change after construction, and
 * getRoot returns the LinearLayout at the top of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class DialogFaqBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout, which is the type bind
   * casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView faqStaticContent;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final ScrollView scrollFragmentContainer;

  @NonNull
  public final TextView titleFaq;

  private DialogFaqBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogClose,
      @NonNull TextView faqStaticContent, @NonNull LinearLayout fragmentContainer,
      @NonNull ScrollView scrollFragmentContainer, @NonNull TextView titleFaq) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.faqStaticContent = faqStaticContent;
    this.fragmentContainer = fragmentContainer;
    this.scrollFragmentContainer = scrollFragmentContainer;
    this.titleFaq = titleFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only, because attachToRoot is false here;
    // when attachToParent is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaqBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order, so if faq_static_content and title_faq are both absent the
    // message names only faq_static_content.
    missingId: {
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, R.id.dialog_close);
      if (dialogClose == null) {
        id = R.id.dialog_close;
        break missingId;
      }

      TextView faqStaticContent = ViewBindings.findChildViewById(rootView, R.id.faq_static_content);
      if (faqStaticContent == null) {
        id = R.id.faq_static_content;
        break missingId;
      }

      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        id = R.id.fragment_container;
        break missingId;
      }

      ScrollView scrollFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.scroll_fragment_container);
      if (scrollFragmentContainer == null) {
        id = R.id.scroll_fragment_container;
        break missingId;
      }

      TextView titleFaq = ViewBindings.findChildViewById(rootView, R.id.title_faq);
      if (titleFaq == null) {
        id = R.id.title_faq;
        break missingId;
      }

      // The root view must itself be a LinearLayout; any other type throws ClassCastException here
      // even when all five children were found.
      return new DialogFaqBinding((LinearLayout) rootView, dialogClose, faqStaticContent,
          fragmentContainer, scrollFragmentContainer, titleFaq);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
