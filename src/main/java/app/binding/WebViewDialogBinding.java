/*
 * Binds the web view dialog layout to its close image, WebView, title text and progress bar.
 * inflate builds the view tree from the layout resource and hands the root to bind. bind looks up
 * the four IDs in order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent ID. The root RelativeLayout is returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class WebViewDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  /**
   * The same WebView object that lives in the inflated layout; holding this binding keeps a
   * reference to it for as long as the binding is kept.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView webViewPageTitle;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private WebViewDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeDialog,
      @NonNull WebView webView, @NonNull TextView webViewPageTitle,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.webView = webView;
    this.webViewPageTitle = webViewPageTitle;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only supplies layout params, then attaches by hand on request. A
   * null parent with attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewDialogBinding bind(@NonNull View rootView) {
    // Each step records the ID being looked up so a missing view can be reported by name.
    int id;
    // On a miss, control leaves this block with id at the failing entry, and the checks after it
    // do not run; success returns from inside.
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_page_title;
      TextView webViewPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (webViewPageTitle == null) {
        break missingId;
      }

      id = R.id.web_view_progress_bar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, but only after all four
      // children were found.
      return new WebViewDialogBinding((RelativeLayout) rootView, closeDialog, webView,
          webViewPageTitle, webViewProgressBar);
    }
    // The name has the package:type/entry form, for example the close_dialog entry when the first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
