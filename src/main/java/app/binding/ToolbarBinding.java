/*
 * Wraps a Toolbar and the controls inside it as final fields, each found once: navigation images,
 * close and done buttons, a dropdown, a cast button, and cart and message icons with their count
 * labels. bind is the only factory here, so the caller passes in a view that is already built.
 * bind looks up fifteen children in a fixed order and throws an exception naming the first id that
 * is absent. The root Toolbar is held twice, as the private root returned by getRoot and as the
 * public toolbar field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ToolbarBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; bind fills it by casting the view it was given.
     */
    @NonNull
    private final Toolbar rootToolbar;

    @NonNull
    public final ImageView backImage;

    /**
     * Found under the id btnDone; several fields here have names that differ from their ids, so
     * match them by the id in bind when changing the layout.
     */
    @NonNull
    public final Button doneButton;

    @NonNull
    public final RelativeLayout dropdownLayout;

    @NonNull
    public final View focusOutlineToolbar;

    /**
     * Found under the id imgBtnClose.
     */
    @NonNull
    public final ImageButton closeButton;

    /**
     * Found under the id iv_arrow_dropdown.
     */
    @NonNull
    public final ImageView arrowDropdown;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final ImageView profileIcon;

    @NonNull
    public final ImageButton shoppingCartButton;

    /**
     * The same object as rootToolbar; both come from casting the view passed to bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * A MediaRouteButton from androidx.mediarouter; it is required like every other child, so a
     * toolbar layout without it cannot be bound.
     */
    @NonNull
    public final MediaRouteButton toolbarCastButton;

    /**
     * Found under the id tv_dropdown_text.
     */
    @NonNull
    public final TextView dropdownText;

    /**
     * Found under the id txtCartItemCount, as messageCount is under txtMessageCount.
     */
    @NonNull
    public final TextView cartItemCount;

    @NonNull
    public final TextView messageCount;

    /**
     * Each argument is stored as given; bind, the only caller shown, has already found every one
     * of them.
     */
    private ToolbarBinding(@NonNull Toolbar rootToolbar, @NonNull ImageView backImage,
            @NonNull Button doneButton, @NonNull RelativeLayout dropdownLayout,
            @NonNull View focusOutlineToolbar, @NonNull ImageButton closeButton,
            @NonNull ImageView arrowDropdown, @NonNull ImageView logoImage,
            @NonNull ImageView messageIcon, @NonNull TextView pageTitle,
            @NonNull ImageView profileIcon, @NonNull ImageButton shoppingCartButton,
            @NonNull Toolbar toolbar, @NonNull MediaRouteButton toolbarCastButton,
            @NonNull TextView dropdownText, @NonNull TextView cartItemCount,
            @NonNull TextView messageCount) {
        this.rootToolbar = rootToolbar;
        this.backImage = backImage;
        this.doneButton = doneButton;
        this.dropdownLayout = dropdownLayout;
        this.focusOutlineToolbar = focusOutlineToolbar;
        this.closeButton = closeButton;
        this.arrowDropdown = arrowDropdown;
        this.logoImage = logoImage;
        this.messageIcon = messageIcon;
        this.pageTitle = pageTitle;
        this.profileIcon = profileIcon;
        this.shoppingCartButton = shoppingCartButton;
        this.toolbar = toolbar;
        this.toolbarCastButton = toolbarCastButton;
        this.dropdownText = dropdownText;
        this.cartItemCount = cartItemCount;
        this.messageCount = messageCount;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootToolbar;
    }

    /**
     * The view must be the Toolbar itself, not a parent that contains it, since the children are
     * searched below it and it is cast to Toolbar.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        // Every lookup first stores its id in id, so a break out of this block leaves id naming
        // the view that was absent.
        missingId: {
            id = R.id.backImage;
            // findChildViewById returns null when rootView is not a ViewGroup, so such a view
            // fails on this first id, before any cast.
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.btnDone;
            // A view with this id but of another class fails with ClassCastException at this
            // assignment, not with the missing-id message.
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.dropdownLayout;
            RelativeLayout dropdownLayout = ViewBindings.findChildViewById(rootView, id);
            if (dropdownLayout == null) {
                break missingId;
            }

            id = R.id.focusOutlineToolbar;
            View focusOutlineToolbar = ViewBindings.findChildViewById(rootView, id);
            if (focusOutlineToolbar == null) {
                break missingId;
            }

            id = R.id.imgBtnClose;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv_arrow_dropdown;
            ImageView arrowDropdown = ViewBindings.findChildViewById(rootView, id);
            if (arrowDropdown == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.message_icon;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }

            id = R.id.pageTitle;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.profile_icon;
            ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
            if (profileIcon == null) {
                break missingId;
            }

            id = R.id.shoppingCartButton;
            ImageButton shoppingCartButton = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartButton == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a Toolbar throws
            // ClassCastException here only if the first eleven children were found, and before the
            // cast button is checked.
            Toolbar toolbar = (Toolbar) rootView;

            id = R.id.toolbarCastButton;
            MediaRouteButton toolbarCastButton = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCastButton == null) {
                break missingId;
            }

            id = R.id.tv_dropdown_text;
            TextView dropdownText = ViewBindings.findChildViewById(rootView, id);
            if (dropdownText == null) {
                break missingId;
            }

            id = R.id.txtCartItemCount;
            TextView cartItemCount = ViewBindings.findChildViewById(rootView, id);
            if (cartItemCount == null) {
                break missingId;
            }

            id = R.id.txtMessageCount;
            TextView messageCount = ViewBindings.findChildViewById(rootView, id);
            if (messageCount == null) {
                break missingId;
            }

            // This cast repeats the one above, so getRoot and the toolbar field return the same
            // view.
            return new ToolbarBinding((Toolbar) rootView, backImage, doneButton, dropdownLayout,
                    focusOutlineToolbar, closeButton, arrowDropdown, logoImage, messageIcon,
                    pageTitle, profileIcon, shoppingCartButton, toolbar, toolbarCastButton,
                    dropdownText, cartItemCount, messageCount);
        }
        // For example, if the dropdown label is absent but everything before it was found, id
        // still holds R.id.tv_dropdown_text and the message ends with a name of the form
        // package:id/tv_dropdown_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Views found before the failure are dropped, and the caller gets no partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
