/*
 * Wraps the views of the perks promo codes layout, whose root is a ConstraintLayout: a container
 * and a recycler view for promo entries, an expandable section, and an included toggle header
 * exposed through its own binding. inflate creates the tree from fragment_perks_promo_codes and
 * passes it to bind. bind checks four ids in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PerksPromoCodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout promoAutoStoreLayout;

  @NonNull
  public final RecyclerView promoAutoStoreRecyclerView;

  @NonNull
  public final ExpandableLayout promosExpandLayout;

  /**
   * A nested binding, not a raw view; bind creates it from the view with id promos_top_layout.
   */
  @NonNull
  public final ToggleArrowBinding promosTopLayout;

  private PerksPromoCodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout promoAutoStoreLayout,
      @NonNull RecyclerView promoAutoStoreRecyclerView,
      @NonNull ExpandableLayout promosExpandLayout,
      @NonNull ToggleArrowBinding promosTopLayout) {
    this.rootView = rootView;
    this.promoAutoStoreLayout = promoAutoStoreLayout;
    this.promoAutoStoreRecyclerView = promoAutoStoreRecyclerView;
    this.promosExpandLayout = promosExpandLayout;
    this.promosTopLayout = promosTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerksPromoCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. Adding happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_perks_promo_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerksPromoCodesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id =  R.id.promoAutoStoreLayout;
      LinearLayout promoAutoStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoAutoStoreLayout == null) {
        break missingId;
      }

      id =  R.id.promoAutoStoreRecyclerView;
      RecyclerView promoAutoStoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promoAutoStoreRecyclerView == null) {
        break missingId;
      }

      id =  R.id.promos_expand_layout;
      ExpandableLayout promosExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (promosExpandLayout == null) {
        break missingId;
      }

      id =  R.id.promos_top_layout;
      View promosTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (promosTopLayout == null) {
        break missingId;
      }
      // Built after the null check, so the nested bind only ever receives a view that was found.
      ToggleArrowBinding binding_promosTopLayout = ToggleArrowBinding.bind(promosTopLayout);

      return new PerksPromoCodesBinding((ConstraintLayout) rootView, promoAutoStoreLayout,
          promoAutoStoreRecyclerView, promosExpandLayout, binding_promosTopLayout);
    }
    // For example, if promos_expand_layout is absent, the first two lookups succeed, id holds
    // R.id.promos_expand_layout, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
