/*
 * Binds the transaction history screen, a LinearLayout root holding a top ConstraintLayout, a
 * title text, a back button, a TabLayout and a ViewPager2. inflate builds the layout without
 * attaching it, adds the root to parent only when attachToParent is true, and then calls bind.
 * bind checks the five children in a fixed order and either returns a binding whose fields are all
 * non-null or throws a NullPointerException naming the first missing ID. The binding only holds
 * the views; it does not connect the tabs to the pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanvarel.android.activity.R;

public final class TransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TextView invoiceTitle;

  @NonNull
  public final ImageButton transactionHistoryBackBtn;

  @NonNull
  public final TabLayout transactionTabLayout;

  @NonNull
  public final ViewPager2 transactionViewPager;

  private TransactionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull TextView invoiceTitle,
      @NonNull ImageButton transactionHistoryBackBtn, @NonNull TabLayout transactionTabLayout,
      @NonNull ViewPager2 transactionViewPager) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.invoiceTitle = invoiceTitle;
    this.transactionHistoryBackBtn = transactionHistoryBackBtn;
    this.transactionTabLayout = transactionTabLayout;
    this.transactionViewPager = transactionViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the screen's root rather than parent, and bind
    // needs that root. Passing parent still lets the root get layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves the ID that failed. For
    // example, if cl_top and invoice_title are found but the back button is not, id holds
    // R.id.transaction_history_back_btn when control reaches the throw.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.invoice_title;
      TextView invoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitle == null) {
        break missingId;
      }

      id = R.id.transaction_history_back_btn;
      ImageButton transactionHistoryBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryBackBtn == null) {
        break missingId;
      }

      id = R.id.transaction_tab_layout;
      TabLayout transactionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionTabLayout == null) {
        break missingId;
      }

      id = R.id.transaction_view_pager;
      ViewPager2 transactionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (transactionViewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups have returned views. The cast to LinearLayout throws
      // ClassCastException if bind was given a root of another class.
      return new TransactionHistoryBinding((LinearLayout) rootView, clTop, invoiceTitle,
          transactionHistoryBackBtn, transactionTabLayout, transactionViewPager);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message reads
    // like Missing required view with ID: <package>:id/transaction_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
