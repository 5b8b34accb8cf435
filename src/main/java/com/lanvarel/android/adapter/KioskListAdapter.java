/*
 * Backs a kiosk list split into two segments: favorite stores from the Whiteboard singleton first,
 * then the remaining nearby stores. getStore joins the two on every call. setData keeps a full
 * copy of the incoming list and passes the live list to updateFavoriteStores, which strips
 * favorites out of it. FavoriteClickListener moves a store between the segments and re-sorts the
 * nearby segment by distance. The list mode fixed at construction picks the row layout and which
 * buttons getView wires up, and map clicks are forwarded to the Callbacks listener.
 */
package com.lanvarel.android.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.activity.PurchaseGamesListActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.KioskLocationsFragment;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 *
 * An adapter for Kiosk data
 *
 */
public class KioskListAdapter extends BaseAdapter
{
	/**
	 * Mode 0 shows a favorite star checkbox in the list-item layout. Any mode above 0 uses the
	 * button layout; mode 1 shows the buy-games button and mode 2 hides it.
	 */
	public static int LIST_MODE_STANDARD = 0;
	public static int LIST_MODE_PRODUCTS = 1;
	public static int LIST_MODE_DIRECTIONS = 2;
	
	private KioskLocationsFragment mParent;
	/**
	 * A product id of 0 means no product filter, so isEnabled and displayItem treat every online
	 * store as available.
	 */
	private int mProductID, mListMode = 0;
	/**
	 * mStores is the caller's list with favorites removed, mSourceData is the full copy made in
	 * setData, and mFavStores is the Whiteboard's favorites list. Only mFavStores starts non-null.
	 */
	private List<Store> mStores, mSourceData, mFavStores = new ArrayList<Store>();
	private Callbacks mCallbacks;

	public KioskListAdapter(KioskLocationsFragment parent, int listMode)
	{
		mParent = parent;
		mListMode = listMode;
	}

	/**
	 * Get the callbacks for click of the Vending Machine map on a page.
	 * @return
	 */
	public Callbacks getCallbacks()
	{
		return mCallbacks;
	}

	/**
	 * Set the callbacks for click of the Vending Machine map on a
	 * page.
	 * @param mCallbacks
	 */
	public void setCallbacks(Callbacks mCallbacks)
	{
		this.mCallbacks = mCallbacks;
	}

	public void setProductID(int productID)
	{
		mProductID = productID;
	}

	@Override
	public int getCount()
	{
		// The count is the sum of the nearby and favorite list sizes; for example, 2 favorites and
		// 5 nearby stores give 7 rows.
		if (mStores == null && mFavStores == null) {
            return 0;
        }
		
		int favCount = mStores == null ? 0 : mStores.size();
		int proxCount = mFavStores == null ? 0 : mFavStores.size();
		return favCount + proxCount;
	}

	@Override
	public Store getItem(int position)
	{
		return getStore(position);
	}

	@Override
	public long getItemId(int position)
	{
		return getStore(position).getId();
	}

	@Override
	public boolean isEnabled(int position)
	{
		// A row is clickable only when its store is online and either no product filter is set or
		// the store has the product.
		Store store = getStore(position);
		boolean available =  mProductID == 0 || store.isProductAvailable(mProductID);
		boolean online = store.getStatus().getOnline();
		
		return available && online;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		ViewHolder holder = null;
		
		// The layout depends only on mListMode, which is fixed for this adapter, so a recycled row
		// always has the right layout. Buttons are looked up per mode, so favoriteButton stays
		// null outside standard mode and directionsGamesButton stays null in standard mode.
		if (convertView == null) {
			int theLayout = R.layout.kiosk_list_item;
			if (mListMode > 0) {
                theLayout = R.layout.kiosk_button_item;
            }
			vi = LayoutInflater.from(parent.getContext()).inflate(theLayout, null);
			
			holder = new ViewHolder();
			holder.map = vi.findViewById(R.id.kiosk_location_layout);
			holder.name = (TextView) vi.findViewById(R.id.kiosk_name);
			holder.distance = (TextView) vi.findViewById(R.id.storedistance);
			holder.machineName = (TextView) vi.findViewById(R.id.machine_name);
			holder.address = (TextView) vi.findViewById(R.id.kiosk_address);
			holder.cityStateZip = (TextView) vi.findViewById(R.id.kiosk_state_zip);
			holder.statusText = (TextView) vi.findViewById(R.id.kiosk_status);
			holder.header = (TextView) vi.findViewById(R.id.kiosk_header);
			holder.headerFrame = vi.findViewById(R.id.kiosk_header_frame);
			holder.directionsFrame = vi.findViewById(R.id.directions_frame);
			
			if (mListMode == LIST_MODE_STANDARD)
			{
				holder.favoriteButton = (CheckBox) vi.findViewById(R.id.kiosk_star);
				holder.kioskStarFrame = (ViewGroup) vi.findViewById(R.id.kiosk_star_frame);
				
				
			} else {
				holder.directionsGamesButton = (Button)vi.findViewById(R.id.directionsBuyGamesButton);
				
				if (mListMode == LIST_MODE_PRODUCTS) {
                    holder.directionsGamesButton.setText(mParent.getString(R.string.prg_buy_games));
                } else {
                    holder.directionsGamesButton.setVisibility(View.GONE);
                }
			}
			vi.setTag(holder);
		} else
		{
			holder = (ViewHolder) vi.getTag();
		}
		
		if(mListMode == LIST_MODE_PRODUCTS)
		{
			// The listener is replaced on every bind so that a recycled row acts on its current
			// position. The purchase screen opens only when checkItemsInCartOnStoreChange returns
			// false, and it receives the store id as the "purchase_games_location" extra.
			holder.directionsGamesButton.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Store store = getStore(position);
					// make sure where they want to navigate to
					boolean confirmed = mParent.checkItemsInCartOnStoreChange(store);
					if (!confirmed)
					{
						mParent.setStore(store);
						Intent intent = new Intent(mParent.getActivity(), PurchaseGamesListActivity.class);
						RBLogger.d(this, "SEEALL LOCATION: " + store.getId());
						intent.putExtra("purchase_games_location", store.getId());
						mParent.getActivity().startActivity(intent);
					}						
				}
			});
		}

		final Store store = getStore(position);

		// With 2 favorites, row 0 gets "Favorite Locations" and row 2 (the first nearby store)
		// gets "Nearby Locations". With no favorites, row 0 gets "Nearby Locations". Every other
		// row hides the header, because a recycled row may still be showing one.
		if(position == 0 && store.isFavorite() && mListMode == LIST_MODE_STANDARD)
		{
			holder.headerFrame.setVisibility(View.VISIBLE);
			holder.header.setText("Favorite Locations");
		} else if (mListMode == LIST_MODE_STANDARD && (position == 0 || (mFavStores.size() > 0 && mFavStores.size() == position)))
		{
			holder.headerFrame.setVisibility(View.VISIBLE);
			holder.header.setText("Nearby Locations");
		} else
		{
			holder.headerFrame.setVisibility(View.GONE);
		}

		displayItem(holder, store, mProductID, vi);
		
		if(mListMode == LIST_MODE_STANDARD)
		{
			// The checked state is set explicitly on every bind, because a recycled checkbox keeps
			// whatever state it had for its previous store.
			holder.favoriteButton.setOnClickListener(new FavoriteClickListener(store));
			if(store.isFavorite()) {
                holder.favoriteButton.setChecked(true);
            } else {
                holder.favoriteButton.setChecked(false);
            }
		}
		
		// The map click is ignored when no Callbacks listener is set.
		holder.map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbacks != null) {
                    mCallbacks.onNavigationButtonClick(v);
                }
            }
        });

		return vi;
	}

	/**
	 * Stores are matched by id value, so every store with the kiosk's id is selected and all
	 * others are cleared. Each getStore call rebuilds the combined list, so this loop grows
	 * quadratically with the store count.
	 */
	public void selectStore(Store kiosk) {
		for (int i = 0; i < getCount(); i++) {
			Store k = getStore(i);
			if (kiosk.getId().intValue() == k.getId().intValue()) {
                k.setSelected(true);
            } else
			{
				k.setSelected(false);
			}

		}
	}

	public void deselectStores() {
		for (int i = 0; i < getCount(); i++) {
			Store kiosk = getStore(i);
			kiosk.setSelected(false);
		}
	}

	
	/**
	 * Toggles the favorite state of the store that was bound when the listener was created, then
	 * refreshes both segments and the list.
	 */
	private class FavoriteClickListener implements View.OnClickListener
	{
		private Store mStore;

		public FavoriteClickListener(Store store)
		{
			mStore = store;
		}

		@Override
		public void onClick(View v)
		{
			// Unfavoriting looks up the same id in mSourceData, so setData must have run first.
			// The match is put back into the nearby list unless it is the Whiteboard's selected
			// store.
			if(mStore.isFavorite()) {
				mStore.setFavorite(false);
				Whiteboard.getInstance().removeFavoriteStore(mStore);
				
				//add favorite back to standard locations
				Store sourceStore = null;

				int mStoreId = mStore.getId().intValue();
				for (Store store : mSourceData)
				{
					if (store.getId().intValue() == mStoreId)
					{
						sourceStore = store;
						break;
					}
				}
				
				if (sourceStore != null && mStores != null) {
					
					//is it selected?
					int selectedId = -1;
					Store selected = Whiteboard.getInstance().getSelectedStore();
					if (selected != null) {
						selectedId = selected.getId();
					}
					
					if (selectedId != sourceStore.getId()) {
						mStores.add(sourceStore);
						// Sorts the nearby list by ascending getDist, so a store at 0.8 comes
						// before one at 2.3.
						Collections.sort(mStores, new Comparator<Store>() {

							@Override
							public int compare(Store lhs, Store rhs) {
								return lhs.getProximity().getDist().compareTo(rhs.getProximity().getDist());
							}
						});
					}
				}

			} else
			{
				// The favorited store is not removed from mStores here; updateFavoriteStores below
				// does that by id.
				mStore.setFavorite(true);
				Whiteboard.getInstance().addFavoriteStore(mStore);

				RBTracker.trackAddFavoriteLocationAction(mStore, mProductID);
			}
			updateFavoriteStores();
			notifyDataSetChanged();
		}
	}

	/**
	 * Sets the underlying data for the list this represents.
	 * @param data
	 */
	public void setData(List<Store> data)
	{
		// The copy keeps favorites, so an unfavorited store can be found again later. mStores is
		// the caller's own list, so the removals made by updateFavoriteStores change it in place.
		mSourceData = new ArrayList<Store>(data);
		mStores = data;
		updateFavoriteStores();
		
		// Reapplies the Whiteboard's current selection to the new data.
		if(Whiteboard.getInstance().getSelectedStore() != null) {
			selectStore(Whiteboard.getInstance().getSelectedStore());
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the kiosk represented by a particular list item.
	 * @param position
	 * @return
	 */
	public Store getStore(int position)
	{
		// Favorites come first, then nearby stores. With favorites [A, B] and nearby [C], position
		// 2 returns C. A position outside the combined size throws IndexOutOfBoundsException.
		List<Store> tempStores = new ArrayList<Store>();
		
		if (mFavStores != null && !mFavStores.isEmpty())
		{
			tempStores.addAll(mFavStores);
		}
		if (mStores != null && !mStores.isEmpty())
		{
			tempStores.addAll(mStores);
		}
		return tempStores.get(position);
	}

	/**
	 * Remove a store from our items.
	 * @param store
	 */
	public boolean removeStore(Store store)
	{
		// Searches only the nearby segment and removes the first store with a matching id, so
		// favorites are never removed here. Returns whether a store was removed.
		if(mStores == null) {
            return false;
        }
		
		for (Iterator<Store> i = mStores.iterator(); i.hasNext();)
		{
			Store mStoreTemp = i.next();
			if (mStoreTemp.getId().intValue() == store.getId().intValue())
			{
				i.remove();
				return true;
			}
		}
		return false;
	}

	public void updateFavoriteStores() {
		
		// Takes the Whiteboard's list itself and removes from mStores every store whose id matches
		// a favorite. If either list is null, mFavStores becomes an empty list, even when the
		// Whiteboard list is non-null.
		mFavStores = Whiteboard.getInstance().getFavoriteStores();
		
		if(mFavStores != null && mStores != null) {
			
			for(Store f : mFavStores) {
				
				for (Iterator<Store> i = mStores.iterator(); i.hasNext();)
				{
					if (i.next().getId().intValue() == f.getId().intValue())
					{
						i.remove();
					}
				}
			}
			
		} else
		{
			mFavStores = new ArrayList<Store>();
		}
	}

	@SuppressWarnings("deprecation")
	private void displayItem(final ViewHolder holder, final Store store, int productId, final View vi)
	{
		// In non-standard modes both arguments are null, since they are only looked up in standard
		// mode.
		Util.createLargerTouchAreaAroundView(holder.kioskStarFrame, holder.favoriteButton);
		
		holder.name.setText(store.getProfile().getVendor());
		holder.address.setText(store.getProfile().getAddr());
		// The zip is cut at its first dash, so "98101-1234" becomes "98101". A zip without a dash
		// is kept whole, and a null zip gives an empty string.
		String shortZip = "";
		if(store.getProfile() != null && store.getProfile().getZip() != null)
		{
			int indexOfDash = store.getProfile().getZip().indexOf("-");

			shortZip = store.getProfile().getZip().substring(0, (indexOfDash == -1 ? store.getProfile().getZip().length() : indexOfDash));
		}

		holder.cityStateZip.setText(store.getProfile().getCity() + ", " + store.getProfile().getState() + " " + shortZip);

		String location;
		if(store.getProfile().getIndoor()) {
            location = "Indoor";
        } else {
            location = "Outdoor";
        }
		if(store.getProfile().getName() != null && store.getProfile().getName().length() > 0) {
            holder.machineName.setText(location + " - " + store.getProfile().getName());
        } else {
            holder.machineName.setText(location);
        }
		
		// An offline store, or one missing the filtered product, shows its status text with
		// distance and map hidden. Otherwise the distance is shown.
		boolean available = true;
		holder.distance.setVisibility(View.GONE);
		
		if (!store.getStatus().getOnline()) {
			setStatus(holder,true);
			available = false;
		} else if (mProductID != 0 && !store.isProductAvailable(mProductID)) {
			setStatus(holder,true);
			available = false;
		} else {
			setStatus(holder,false);
			double distance = getDistanceFromKiosk(store);
			// The distance is formatted to one decimal in the default locale, so 1.234 shows as
			// "1.2 mi".
			holder.distance.setText(String.format("%.1f mi", distance));
			holder.distance.setVisibility(View.VISIBLE);
		}

		// Available rows get the tiled background image and unavailable rows get a flat color. The
		// text views are disabled together with the row.
		if(available) {
			BitmapDrawable bg = new BitmapDrawable(vi.getResources(),
					BitmapFactory.decodeResource(vi.getResources(), R.drawable.background));
			bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			
			vi.setBackgroundDrawable(bg);
		} else {
			vi.setBackgroundColor(vi.getResources().getColor(R.color.unavailable_bg));
		}

		holder.name.setEnabled(available);
		holder.machineName.setEnabled(available);
		holder.address.setEnabled(available);
		holder.cityStateZip.setEnabled(available);
		holder.distance.setEnabled(available);
		holder.statusText.setEnabled(available);
	}

	 /**
	  * Location.distanceBetween writes meters into distance[0], and the factor converts meters to
	  * miles, so 1609.344 m gives 1.0. When the profile, the store location or the current
	  * position is missing, the result is 0 and the row shows "0.0 mi".
	  */
	 private double getDistanceFromKiosk(Store store) {
		 // Find the distance between current location and this kiosk
		 if(store.getProfile() != null && store.getProfile().getLoc() != null && RedboxApplication.currentLatLng != null) {
			 float[] distance = new float[1];
			 Location.distanceBetween(RedboxApplication.currentLatLng.latitude, RedboxApplication.currentLatLng.longitude, store.getProfile().getLoc().getLat(), store.getProfile().getLoc().getLng(), distance);
			 return distance[0] * 0.000621371192;
		 }
		 return 0;
	}
	 
	/*
	 * A method to show statusText and hide other stuff if not available.
	 */
	private void setStatus(final ViewHolder holder,boolean showStatus) {
		// Status text and the map/directions views are always shown in opposite states.
		holder.statusText.setVisibility(showStatus ? View.VISIBLE : View.GONE);
		holder.map.setVisibility(showStatus ? View.GONE : View.VISIBLE);
		holder.directionsFrame.setVisibility(!showStatus ? View.VISIBLE : View.GONE);
	}

	/**
	 * Call back functions for when user clicked on the Vending Machine Map omn a page.
	 */
	public interface Callbacks
	{
		/**
		 * Clicked on Vending Machine map.
		 */
		public void onNavigationButtonClick(View view);
	}

	private class ViewHolder
	{
		TextView name;
		TextView machineName;
		TextView distance;
		CheckBox favoriteButton;
		TextView address;
		TextView cityStateZip;
		TextView statusText;
		View map;
		TextView header;
		View headerFrame;
		View directionsFrame;
		ViewGroup kioskStarFrame;

		Button directionsGamesButton;
	}
}
