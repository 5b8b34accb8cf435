/*
 * Shows the reservation confirmation screen from the cart and selected store held in the shared
 * Whiteboard. onCreateView inflates the layout, turns the rewards line into a link, and shows the
 * rewards section only for active members. onResume wires the directions and done buttons, fills
 * one image slot per cart item, and then calls updateView for pickup time, prices and store
 * address. onStop sets the Whiteboard cart to null, so a later onResume finds no cart, skips the
 * item loop and updateView, and does not refill the screen.
 */
package com.lanvarel.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RewardsCreditsActivity;
import com.lanvarel.android.model.IUnrolledTitle;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.ShoppingCartItem;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReservationCompleteFragment extends BaseFragment {

    public interface Callbacks {
        public void onFinish();
    }

    private Callbacks mCallbacks;
    private TextView mRewardsTextView;

    public Callbacks getCallbacks() {
        return mCallbacks;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.reservation_complete_layout, container, false);
        mRewardsTextView = (TextView) v.findViewById(R.id.rc_text3);
        // The HTML underlines and colours only "here", but the listener is on the whole TextView,
        // so a tap anywhere on the line opens the rewards screen.
        String t = "Tap <font color=#0066cc> <u> here </u> </font> to see your points.";
        mRewardsTextView.setText(Html.fromHtml(t));
        mRewardsTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RewardsCreditsActivity.class);
                startActivity(intent);
            }
        });
        // Hide/Show redbox rewards
        showHideRewards(Whiteboard.getInstance().isRewardsMember(), Whiteboard.getInstance().isRewardsMemberActive(), v);

        return v;
    }

    @Override
    public void onResume() {
        getSherlockActivity().getSupportActionBar().setTitle("Confirmation");

        // Listeners are set again on each resume and replace the earlier ones, so the buttons
        // never carry two handlers.
        Button directionBtn = (Button) getView().findViewById(R.id.conf_button);
        directionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // show dialog to select the map provider
                Store store = Whiteboard.getInstance().getSelectedStore();
                // Coordinates are read when the button is tapped, so they come from the store
                // selected at that moment; the store, its profile and its location must all be
                // non-null.
                DirectionsTypeFragment dialog = DirectionsTypeFragment.newInstance(
                        store.getProfile().getLoc().getLat(),
                        store.getProfile().getLoc().getLng());
                dialog.show(getFragmentManager(), "dialog");
            }
        });

        View cartItemsFrame = this.getView().findViewById(R.id.conf_images_layout);
        // Repeating the bitmap on both axes tiles the cover-art background across a frame of any
        // size.
        BitmapDrawable bd = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), R.drawable.cover_art_bg));
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // Apply the new background (tiled) to the container
        cartItemsFrame.setBackgroundDrawable(bd);

        ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();
        // A null cart becomes an empty list, so the loop below does nothing.
        List<ShoppingCartItem> items = (cart != null ? cart.getItems() : new ArrayList<ShoppingCartItem>());

        // Setup movie selections
        Resources r = getResources();
        Activity parentActivity = getActivity();
        String parentPackageName = parentActivity.getPackageName();

        Titles allTitles = Whiteboard.getInstance().getAllTitles();
        // Each cart item maps to layout ids built from its index; for i = 0 they are
        // confirmation_item_image_frame0, confirmation_item_image0, confirmation_item_name_0 and
        // confirmation_item_format_0. The layout must define a slot for every index up to
        // items.size() - 1, and every title ID must resolve in allTitles.
        for (int i = 0 ; i < items.size(); i++) {
            int titleId = items.get(i).getTitleID();
            IUnrolledTitle ut = allTitles.getIUnrolledTitle(titleId);

            // Set frame visible
            int resId = r.getIdentifier("confirmation_item_image_frame" + i, "id", parentPackageName);
            LinearLayout itemFrame = (LinearLayout) this.getView().findViewById(resId);
            itemFrame.setVisibility(View.VISIBLE);

            // Set thumb image
            resId = r.getIdentifier("confirmation_item_image" + i, "id", parentPackageName);
            ImageView thumbImageView = (ImageView) this.getView().findViewById(resId);
            thumbImageView.setBackgroundResource(R.drawable.bg_dvd);
            // Picasso loads the thumbnail asynchronously and shows the empty placeholder both
            // while loading and if the load fails.
            Picasso.with(parentActivity)
                .load(ut.getThumbImagePath())
                .placeholder(R.drawable.place_holder_empty)
                .error(R.drawable.place_holder_empty)
                .into(thumbImageView);

            // Set title
            resId = r.getIdentifier("confirmation_item_name_" + i, "id", parentPackageName);
            TextView titleTextView = (TextView) this.getView().findViewById(resId);
            titleTextView.setText(ut.getName());

            // Set format
            resId = r.getIdentifier("confirmation_item_format_" + i, "id", parentPackageName);
            TextView formatTextView = (TextView) this.getView().findViewById(resId);
            formatTextView.setText(ut.getFormatName());
        }

        Button doneBtn = (Button) getView().findViewById(R.id.done_button);
        doneBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity, and the extras
                // ask it to open Home and reload inventory; this screen's activity is then
                // finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("screen_to_open_key", "Home");
                intent.putExtra("reload_inventory", true);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });

        // updateView runs after the item slots are filled and before super.onResume.
        updateView();
        super.onResume();
    }

    /**
     * The rewards section is shown only when both flags are true; any other combination hides it.
     */
    private void showHideRewards(boolean bRewardsMember, boolean bEnrolled, View vwxMaster) {
        View  vwxTable = vwxMaster.findViewById(R.id.res_complete_rr);

        if (bRewardsMember && bEnrolled) {
            vwxTable.setVisibility(View.VISIBLE);
        } else
            vwxTable.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        // Reset shopping cart to null
        Whiteboard.getInstance().setShoppingCart(null);
        super.onStop();
    }

    /**
     * With a null cart nothing is written. Otherwise the selected store must be non-null, because
     * its profile fills the address fields.
     */
    public void updateView() {
        ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();
        if (cart == null) {
            // Do nothing
        } else {
            Store store = Whiteboard.getInstance().getSelectedStore();
            TextView confPickupTime = (TextView) getView().findViewById(R.id.conf_pickup_time);
            TextView confPickupTime2 = (TextView) getView().findViewById(R.id.conf_pickup_time2);
            TextView confPrice = (TextView) getView().findViewById(R.id.conf_price);
            TextView confTax = (TextView) getView().findViewById(R.id.conf_tax);
            TextView confDiscount = (TextView) getView().findViewById(R.id.conf_discount);
            TextView confSubtotal = (TextView) getView().findViewById(R.id.conf_subtotal);
            TextView confTaxLabel = (TextView) getView().findViewById(R.id.conf_tax_label);
            TextView confTotal = (TextView) getView().findViewById(R.id.conf_total);
            TextView confStore = (TextView) getView().findViewById(R.id.conf_store);
            TextView confMachineName = (TextView) getView().findViewById(R.id.conf_machine_name);
            TextView confStreet = (TextView) getView().findViewById(R.id.conf_store_street);
            TextView confCityStateZip = (TextView) getView().findViewById(R.id.conf_store_citystatezip);
            TextView taxDisclaimer = (TextView) getView().findViewById(R.id.conf_tax_disclaimer);

            View vwxUnlimitedSpoiler = getView().findViewById(R.id.mdv_big_spoiler);
            // The MDV spoiler is shown only when the cart reports hasMDV.
            vwxUnlimitedSpoiler.setVisibility(cart.hasMDV() ? View.VISIBLE : View.GONE);

            confPickupTime.setText("Pick up by: ");
            confPickupTime2.setText(Util.formatReservationPeriod(cart.getPickupBy()));

            confPrice.setText(cart.getSubTotal());

            confDiscount.setText(cart.getDiscount());
            confSubtotal.setText(cart.getDiscountedSubtotal());
            // When tax is hidden, the tax label and value are removed and the disclaimer shows the
            // cart's tax text, or is removed if that text is empty. When tax is shown, only the
            // value is set and the disclaimer is not touched.
            if (cart.hideTax()) {
                confTaxLabel.setVisibility(View.GONE);
                confTax.setVisibility(View.GONE);
                // Set tax disclaimer field if disclaimer contains text
                if (TextUtils.isEmpty(cart.getTaxText())) {
                    taxDisclaimer.setVisibility(View.GONE);
                } else {
                    taxDisclaimer.setText(cart.getTaxText());
                }
            } else {
                confTax.setText(cart.getTax());
            }
            confTotal.setText(cart.getGrandTotal());
            confStore.setText(store.getProfile().getVendor());

            // A null or empty machine name hides its field instead of leaving a blank line.
            if (store.getMachineName() != null &&
                    store.getMachineName().length() > 0) {
                confMachineName.setVisibility(View.VISIBLE);
                confMachineName.setText(store.getMachineName());
            } else {
                confMachineName.setVisibility(View.GONE);
            }

            confStreet.setText(store.getProfile().getAddr());
            // Builds a single line such as city "Springfield", state "IL" and zip Z giving
            // "Springfield, IL " followed by Util.formatZipcode(Z).
            confCityStateZip.setText(store.getProfile().getCity() + ", " + store.getProfile().getState() + " " + Util.formatZipcode(store.getProfile().getZip()));

            // Copy to rewards details
            TextView conf2Store = (TextView) getView().findViewById(R.id.conf_store2);
            TextView conf2MachineName = (TextView) getView().findViewById(R.id.conf_machine_name2);
            TextView conf2Street = (TextView) getView().findViewById(R.id.conf_store_street2);
            TextView conf2CityStateZip = (TextView) getView().findViewById(R.id.conf_store_citystatezip2);

            // The rewards block copies the text already set above, so it must run after those
            // fields are filled. The machine name is copied even when its field was hidden, and
            // the copy's visibility is not changed.
            conf2Store.setText(confStore.getText());
            conf2MachineName.setText(confMachineName.getText());
            conf2Street.setText(confStreet.getText());
            conf2CityStateZip.setText(confCityStateZip.getText());
        }
    }
}
