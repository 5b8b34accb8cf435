/*
 * Binds a slideshow layout whose root is a ShimmerFrameLayout wrapping an AspectRatioFrameLayout,
 * a ViewPager2 slider and a LinearLayout for dots. inflate creates the layout and passes it to
 * bind, which finds the three children. The root is stored both as rootView and as
 * shimmerContainer, so both fields refer to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.lanvarel.android.activity.R;

public final class SlideshowBinding implements ViewBinding {

  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout containerImages;

  /**
   * Same object as rootView, assigned from the constructor's slideshow argument.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final LinearLayout slideshowDots;

  @NonNull
  public final ViewPager2 slideshowSlider;

  private SlideshowBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AspectRatioFrameLayout containerImages, @NonNull ShimmerFrameLayout slideshow,
      @NonNull LinearLayout slideshowDots, @NonNull ViewPager2 slideshowSlider) {
    this.rootView = rootView;
    this.containerImages = containerImages;
    this.shimmerContainer = slideshow;
    this.slideshowDots = slideshowDots;
    this.slideshowSlider = slideshowSlider;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching is done separately. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first missing child. The
    // remaining children are then skipped.
    missingId: {
      id = R.id.container_images;
      AspectRatioFrameLayout containerImages = ViewBindings.findChildViewById(rootView, id);
      if (containerImages == null) {
        break missingId;
      }

      // The root is reused as shimmerContainer without a lookup, so id still holds
      // R.id.container_images. A root of any other type throws ClassCastException here.
      ShimmerFrameLayout slideshow = (ShimmerFrameLayout) rootView;

      id = R.id.slideshowDots;
      LinearLayout slideshowDots = ViewBindings.findChildViewById(rootView, id);
      if (slideshowDots == null) {
        break missingId;
      }

      id = R.id.slideshowSlider;
      ViewPager2 slideshowSlider = ViewBindings.findChildViewById(rootView, id);
      if (slideshowSlider == null) {
        break missingId;
      }

      return new SlideshowBinding((ShimmerFrameLayout) rootView, containerImages, slideshow,
          slideshowDots, slideshowSlider);
    }
    // id holds the first missing child's ID. For example, a layout lacking slideshowSlider
    // produces a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
