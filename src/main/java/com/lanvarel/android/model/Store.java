/*
 * Models one store for Jackson mapping, with profile, inventory, proximity and status parts plus
 * local flags for favorite, enabled and selected. Getters marked JsonIgnore build display strings
 * from the profile and answer stock questions from the inventory, and Jackson leaves them out of
 * serialization. needsRefresh compares lastUpdated with MAX_AGE to decide whether the data is
 * stale. A missing profile yields empty text instead of an exception, and a missing or empty
 * product list makes the stock queries return null or false.
 */
package com.lanvarel.android.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Store {
	private static final long MAX_AGE = 1000 * 60 * 5;        // 5 minutes
	private Integer id;
	private Inventory inventory;
	private Profile profile;
	private Proximity proximity;
	private Status status;
	private String user;
	private boolean favorite;
	/**
	 * New stores start enabled and unselected.
	 */
	private boolean enabled = true;
	private boolean selected = false;
	private String inventoryProducts;

	/**
	 * Serialized as a string in the Date.toString layout with an English locale, so weekday and month
	 * names stay in English.
	 */
	@JsonFormat(locale = "en", pattern = "EEE MMM dd HH:mm:ss zzz yyyy", shape = JsonFormat.Shape.STRING)
	private Date lastUpdated;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setInventory(Inventory inventory) {
		this.inventory = inventory;
	}

	public Profile getProfile() {
		return profile;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;
	}

	public Proximity getProximity() {
		return proximity;
	}

	public void setProximity(Proximity proximity) {
		this.proximity = proximity;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setSelected(final boolean selected) {
		this.selected = selected;
	}

	public String getInventoryProducts() {
		return inventoryProducts;
	}

	public void setInventoryProducts(final String inventoryProducts) {
		this.inventoryProducts = inventoryProducts;
	}

	@JsonIgnore
	public String getSearchHeader() {
		return getDescription() + " " + getFullAddress();
	}

	@JsonIgnore
	public String getDescription() {
		return ((getProfile() == null) ? "" : getProfile().getVendor() + " " + getMachineName());
	}

	@JsonIgnore
	public CharSequence getHeader() {
		// With no profile this still returns "Browsing:  - ", since only the vendor part is
		// guarded and getMachineName then gives an empty string.
		return "Browsing: " + ((getProfile() == null) ? "" : getProfile().getVendor()) + " - " + getMachineName();
	}

	@JsonIgnore
	public String getFullAddress() {
		return ((getProfile() == null) ? ""
				: getProfile().getAddr() + ", " + getProfile().getCity() + ", " + getProfile().getState() + " " + getProfile().getZip());
	}

	@JsonIgnore
	public String getFormattedFullAddress() {
		return ((getProfile() == null) ? ""
				: getProfile().getAddr() + "\n" + getProfile().getCity() + ", " + getProfile().getState() + " " + getProfile().getZip());
	}

	@JsonIgnore
	public String getMachineName() {
		// Example: an indoor profile named "Lobby" gives "Indoor - Lobby"; a null or empty name
		// leaves just "Indoor".
		String ret = (getProfile() == null ? "" : (getProfile().getIndoor() ? "Indoor" : "Outdoor"));
		if (getProfile() != null && getProfile().getName() != null && getProfile().getName().length() > 0) {
			ret += " - " + getProfile().getName();
		}
		return (ret);
	}

	@JsonIgnore
	public List<Integer> getAvailableProductIDs() {
		List<Integer> ret = null;

		// Returns null, not an empty list, when there is no inventory at all; otherwise it returns
		// the IDs of products whose stock flag is true, which may be an empty list.
		if (!productsExist()) {
			ret = new ArrayList<>();

			if (getInventory() != null && getInventory().getProducts() != null) {
				for (Products p : getInventory().getProducts()) {
					if (p.getStock()) {
						ret.add(p.getId());
					}
				}
			}
		}

		return (ret);
	}

	@JsonIgnore
	public boolean isProductAvailable(int productID) {
		boolean ret = false;

		if (!productsExist()) {
			if (getInventory() != null && getInventory().getProducts() != null) {
				for (Products p : getInventory().getProducts()) {
					// Stops at the first product with this ID and reports its stock flag; an ID
					// that is not found leaves the result false.
					if (p.getId() == productID) {
						ret = p.getStock();
						break;
					}
				}
			}
		}

		return (ret);
	}

	@JsonIgnore
	public boolean needsRefresh() {
		// Stale when never updated or when more than MAX_AGE (300,000 ms) has passed; an age of
		// exactly five minutes still counts as fresh.
		return (lastUpdated == null || ((new Date().getTime()) - lastUpdated.getTime()) > MAX_AGE);
	}

	// True when there is no product inventory at all
	@JsonIgnore
	private boolean productsExist() {
		return (getInventory() == null || getInventory().getProducts() == null || getInventory().getProducts().isEmpty());
	}
}
