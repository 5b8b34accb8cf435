/*
 * Builds the kiosk list from its arguments: purchase mode picks the adapter's products mode, the
 * title id (0 when absent) goes to the adapter, and enableMyLocation starts a search near the
 * device. Searches near the device or near a typed address report through StoresCallback, which
 * either fills the adapter or shows the empty text. The selected kiosk lives on the Whiteboard.
 * Every tap first goes through the cart check, which may hand the change to a dialog.
 */
package com.lanvarel.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvarel.android.activity.KioskLocationsActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.KioskListAdapter;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.interfaces.ICartLocationChange;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.storeservices.StoreService;

import java.util.List;
import java.util.Map;

/**
 * The older version's kiosk locator: the kiosks near the device (or near an address typed in),
 * favourites first. Tapping one makes it the selected kiosk; with a title it shows whether each
 * kiosk has the title, and in purchase mode a kiosk opens its games for sale. A kiosk change
 * with items in the cart of another kiosk asks first, as the cart is kept per kiosk.
 */
public class KioskLocationsFragment extends BaseFragment implements ICartLocationChange {

    private KioskListAdapter mAdapter;
    private TextView mEmptyText;
    private EditText mSearchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_kiosk_locations, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();

        int mode = args.getBoolean(KioskLocationsActivity.EXTRA_PURCHASE_MODE)
                ? KioskListAdapter.LIST_MODE_PRODUCTS : KioskListAdapter.LIST_MODE_STANDARD;
        mAdapter = new KioskListAdapter(this, mode);
        mAdapter.setProductID(args.getInt(KioskLocationsActivity.EXTRA_TITLE_ID, 0));
        mAdapter.setCallbacks(new KioskListAdapter.Callbacks() {
            @Override
            public void onNavigationButtonClick(View view) {
                // Navigates to the Whiteboard's selected kiosk, since the callback passes no
                // store; with none selected, nothing happens.
                Store store = Whiteboard.getInstance().getSelectedStore();
                if (store != null) {
                    // A geo URI with 0,0 coordinates and a query asks a maps app to search the
                    // encoded address, for example geo:0,0?q=1%20Main%20St.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("geo:0,0?q=" + Uri.encode(store.getFullAddress()))));
                }
            }
        });

        ListView list = (ListView) v.findViewById(R.id.kiosk_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Store store = mAdapter.getStore(position);
                // A true result means a dialog now owns the change, so the tap selects nothing
                // yet.
                if (!checkItemsInCartOnStoreChange(store)) {
                    setStore(store);
                }
            }
        });
        mEmptyText = (TextView) v.findViewById(R.id.kiosk_empty_text);
        mSearchText = (EditText) v.findViewById(R.id.kiosk_search_text);
        v.findViewById(R.id.kiosk_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = mSearchText.getText().toString().trim();
                // A blank or spaces-only entry trims to empty and starts no search.
                if (address.length() > 0) {
                    StoreService.getInstance().findStoresNearAddress(address, new StoresCallback());
                }
            }
        });

        // Without this argument, the list stays empty until an address is searched.
        if (args.getBoolean("enableMyLocation")) {
            StoreService.getInstance().findStoresFromCurrentLocation(new StoresCallback());
        }
        return v;
    }

    /** Makes the kiosk the selected one. */
    public void setStore(Store store) {
        Whiteboard.getInstance().setSelectedStore(store);
        // Both the shared selection and the adapter's own mark are updated, and then the list
        // redraws to show the change.
        mAdapter.selectStore(store);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True when the cart holds items of another kiosk: the user is asked first, and on OK the cart
     * is emptied and the kiosk selected. False when the kiosk can change at once.
     */
    @Override
    public boolean checkItemsInCartOnStoreChange(final Store store) {
        ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();
        Store selected = Whiteboard.getInstance().getSelectedStore();
        // No cart, an empty cart, no current kiosk or the same kiosk id lets the change through at
        // once; the ids are compared as int values, because == on boxed Integers compares
        // references.
        if (cart == null || cart.hasNoItems() || selected == null
                || selected.getId().intValue() == store.getId().intValue()) {
            return false;
        }
        ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.kiosk_change_title));
        args.putString("message", getString(R.string.kiosk_change_message));
        dialog.setArguments(args);
        dialog.setCallbacks(new ConfirmationDialogFragment.Callbacks() {
            @Override
            public void onPositiveBtnClick() {
                // On OK the cart is dropped before the new kiosk is set, so no items of the old
                // kiosk stay with it.
                Whiteboard.getInstance().setShoppingCart(null);
                setStore(store);
            }

            // Cancel keeps both the cart and the current kiosk.
            @Override
            public void onNegativeBtnClick() {
            }
        });
        dialog.show(getFragmentManager(), "KioskChangeDialog");
        // This is returned at once, before the user answers.
        return true;
    }

    private class StoresCallback implements AsyncCallback {
        @Override
        @SuppressWarnings("unchecked")
        public void onComplete(Object result) {
            // A null result, or one that arrives after the fragment has left its activity, is
            // ignored.
            if (getActivity() == null || result == null) {
                return;
            }
            // The service result is a map holding an error and a store list under the keys error
            // and stores.
            Map<String, Object> serviceResult = (Map<String, Object>) result;
            RBError error = (RBError) serviceResult.get("error");
            List<Store> stores = (List<Store>) serviceResult.get("stores");
            // An error, a missing list or an empty one shows the empty text and keeps the
            // adapter's previous stores.
            if (error != null || stores == null || stores.isEmpty()) {
                mEmptyText.setVisibility(View.VISIBLE);
            } else {
                mEmptyText.setVisibility(View.GONE);
                mAdapter.setData(stores);
            }
        }
    }
}
