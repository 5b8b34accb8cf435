package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Inflates each binding's layout through the binding class, so a missing or mistyped view fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingInflateTest {
    @Test
    public void gridItemBindsItsViews() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        context.setTheme(com.lanvarel.android.activity.R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        GridItemBinding binding = GridItemBinding.inflate(LayoutInflater.from(context), parent, true);
        assertSame(parent.getChildAt(0), binding.getRoot());
        assertNotNull(binding.boxArt);
        assertNotNull(binding.wishListImage);
    }
}
