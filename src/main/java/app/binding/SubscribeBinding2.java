/*
 * Binds the subscribe and supported-devices buttons, the logo image, a FAQ RecyclerView and the
 * info text found under an already inflated ScrollView root. There is no inflate method, so bind
 * receives the root from the caller. bind looks up the five children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SubscribeBinding2 implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button subscribeButton;

    @NonNull
    public final Button supportedDevicesButton;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RecyclerView faqsRecycler;

    @NonNull
    public final TextView subscribeInfoText;

    /**
     * The parameter order differs from the field order, with logoImage and faqsRecycler placed
     * between the two Button parameters. Swapping subscribeButton and supportedDevicesButton would
     * still compile but exchange the buttons' roles.
     */
    private SubscribeBinding2(@NonNull ScrollView rootView, @NonNull Button subscribeButton,
                              @NonNull ImageView logoImage, @NonNull RecyclerView faqsRecycler,
                              @NonNull Button supportedDevicesButton, @NonNull TextView subscribeInfoText) {
        this.rootView = rootView;
        this.subscribeButton = subscribeButton;
        this.logoImage = logoImage;
        this.faqsRecycler = faqsRecycler;
        this.supportedDevicesButton = supportedDevicesButton;
        this.subscribeInfoText = subscribeInfoText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The root must be a ScrollView. Each lookup stops the sequence on a miss, and id then names
     * that view in the exception.
     */
    @NonNull
    public static SubscribeBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_subscribe;
            // ViewBindings.findChildViewById searches below the root only and returns null on no
            // match; a view of another class fails with ClassCastException on assignment.
            Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.ic_logo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.starz_faqs_id;
            // This id must resolve to a RecyclerView.
            RecyclerView faqsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (faqsRecycler == null) {
                break missingId;
            }

            id = R.id.supported_devices;
            Button supportedDevicesButton = ViewBindings.findChildViewById(rootView, id);
            if (supportedDevicesButton == null) {
                break missingId;
            }

            id = R.id.text_subscribe_info;
            TextView subscribeInfoText = ViewBindings.findChildViewById(rootView, id);
            if (subscribeInfoText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed, and then the root is cast to ScrollView;
            // a root of another type throws ClassCastException here.
            return new SubscribeBinding2((ScrollView) rootView, subscribeButton, logoImage, faqsRecycler,
                    supportedDevicesButton, subscribeInfoText);
        }
        // getResourceName turns the missing id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
