/*
 * Wraps one kiosk location read by Gson, made of a profile, a server-computed proximity, an
 * inventory and an online status. It turns these into UI strings, map icons and availability
 * answers. Missing nested objects are tolerated: string getters fall back to "", numeric ones to
 * null, and stock checks answer "cannot sell" or "no inventory". Identity rests on the numeric id
 * alone. Favorite and selected-store state is read from injected singletons and StorePreferences
 * at call time, so icon results can change while the store itself does not.
 */
package com.lanvarel.android.model.store;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.location.RedboxLocationManager;
import com.lanvarel.android.model.BaseModel;
import com.lanvarel.android.singletons.ApplicationRepository;
import com.lanvarel.android.singletons.SharedPreferencesManager;

import app.data.store.preferences.Preferences;
import app.data.store.preferences.StorePreferences;

import org.koin.java.KoinJavaComponent;

import java.util.Locale;

import kotlin.Lazy;

public class Store extends BaseModel {
    /**
     * Koin resolves these lazy injections on the first getValue() call. Being transient keeps them
     * out of Gson.
     */
    private final transient Lazy<SharedPreferencesManager> sharedPreferencesManager = KoinJavaComponent.inject(SharedPreferencesManager.class);
    private final transient Lazy<ApplicationRepository> applicationRepository = KoinJavaComponent.inject(ApplicationRepository.class);
    @SerializedName("profile")
    private StoreProfile storeProfile;
    @SerializedName("proximity")
    private StoreProximity storeProximity;
    @SerializedName("inventory")
    private Inventory inventory;
    @SerializedName("status")
    private Status status;
    @SerializedName("id")
    private int id;

    private Float profileDistanceFrom(LatLng location) {
        if (storeProfile == null)
            return null;
        return storeProfile.distanceFrom(location);
    }

    private Float serverProximityDistance() {
        if (storeProximity == null)
            return null;
        return storeProximity.distance();
    }

    public String address() {
        return (storeProfile == null) ? "" : storeProfile.address();
    }

    public boolean cannotSellMovies() {
        return (storeProfile == null || storeProfile.cannotSellMovies());
    }

    /**
     * True when there is no inventory, or when the product is missing, out of stock, or lacks a
     * positive purchase price.
     */
    public boolean cannotSellThisFormatSpecificId(int formatSpecificId) {
        return (inventory == null || !inventory.isPhysicalFormatAvailableForPurchase(formatSpecificId));
    }

    public String city() {
        return (storeProfile == null) ? "" : storeProfile.city();
    }

    public String displayName() {
        return (storeProfile == null) ? "" : storeProfile.displayName();
    }

    /**
     * Equality and hash both use only id, so instances with different profiles but the same id are
     * equal, and hash-based sets keep one store per id.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof Store) && id == ((Store) o).getId();
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * The distance is computed on the device from the profile coordinates. For example, 3.14159
     * becomes "3.1 mi", and a missing profile or location gives "".
     */
    public String formattedProfileDistanceFrom(LatLng location) {
        final Float distance = profileDistanceFrom(location);
        return (distance == null) ? "" : String.format(Locale.US, "%.1f mi", distance);
    }

    public String formattedServerProximityDistance() {
        final Float distance = serverProximityDistance();
        return (distance == null) ? "" : String.format(Locale.US, "%.1f mi", distance);
    }

    public String fullAddress() {
        return (storeProfile == null) ? "" : storeProfile.fullAddress();
    }

    /**
     * Appends the full address, then the indoor or outdoor label after its city line, then an
     * optional distance, giving for example "A - B\nX, CA 90001\nIndoor | 2.4 mi". Server
     * proximity takes priority over device location. If a proximity object exists but its distance
     * is null, nothing is appended and device location is not tried.
     */
    public String getCartUiAddress(@Nullable RedboxLocationManager locationManager) {
        StringBuilder addressBuilder = new StringBuilder();

        addressBuilder.append(fullAddress()).append("\n");
        addressBuilder.append(this.getLocation());

        if (hasAServerProximity()) {
            String serverDistance = formattedServerProximityDistance();
            if (!serverDistance.isEmpty()) {
                addressBuilder.append(" | ").append(serverDistance);
            }
        } else if (locationManager != null && locationManager.hasLocation()) {
            String distance = getFormattedDistanceInMilesFrom(locationManager.getCurrentLocation());
            if (!distance.isEmpty()) {
                addressBuilder.append(" | ").append(distance);
            }
        }

        return addressBuilder.toString();
    }

    public String getCityStateZip() {
        return (storeProfile == null) ? "" : storeProfile.cityStateZip();
    }

    /**
     * Unlike address(), this also turns a null address in the profile into "".
     */
    public String getDisplayAddress() {
        final String displayAddress = (storeProfile == null) ? null : storeProfile.address();
        return (displayAddress == null) ? "" : displayAddress;
    }

    public Float getFindNearbyLocationPurchasePrice() {
        return (inventory == null) ? null : inventory.getFindNearbyLocationPurchasePrice();
    }

    public Float getFindNearbyLocationRentalPrice() {
        return (inventory == null) ? null : inventory.getFindNearbyLocationRentalPrice();
    }

    /**
     * A null location or missing store coordinates give ""; otherwise the result has the same
     * "%.1f mi" form as the other distance strings.
     */
    public String getFormattedDistanceInMilesFrom(LatLng location) {
        if (location == null)
            return "";
        LatLng storeLocation = getLatLng();
        if (storeLocation == null)
            return "";
        Float distance = RedboxLocationManager.distanceInMiles(location, storeLocation);
        return String.format(Locale.US, "%.1f mi", distance);
    }

    public int getId() {
        return id;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public LatLng getLatLng() {
        return (storeProfile == null) ? null : storeProfile.getLatLng();
    }

    /**
     * Reads the label through the injected application context, choosing the indoor or outdoor
     * string by the profile flag.
     */
    public String getLocation() {
        if (storeProfile != null && applicationRepository != null)
            return applicationRepository.getValue().getAppContext().getString(storeProfile.isIndoor() ? R.string.indoor : R.string.outdoor);
        return "";
    }

    /**
     * Favorite takes priority over selection. A logged-in user's favorite gets the filled heart.
     * Otherwise the selected store gets the dark outline, but only on the tab bar. Every other
     * case gets the plain outline.
     */
    @DrawableRes
    public int getLocationHeart(boolean isTabBar) {
        if (sharedPreferencesManager != null && sharedPreferencesManager.getValue().isLoggedIn() && sharedPreferencesManager.getValue().getUser().hasThisFavorite(this)) {
            return R.drawable.ic_heart_filled_location;
        } else if (StorePreferences.INSTANCE.getSelectedStore().hasStoreId(id) && isTabBar) {
            return R.drawable.ic_heart_outline_location_dark;
        }
        return R.drawable.ic_heart_outline_location;
    }

    /**
     * Chooses one of four icons from two flags. Favorite and selected gives
     * kiosk_selected_favorite; favorite only gives kiosk_unselected_favorited; selected only gives
     * kiosk_selected; neither gives kiosk_unselected. Selection compares the stored selected
     * store's id with this id.
     */
    public BitmapDescriptor getMapIcon() {
        Preferences.StorePreference selectedStore = StorePreferences.INSTANCE.getSelectedStore();
        boolean isSelectedStore = selectedStore.exists() && id == selectedStore.get().getId();
        boolean isFavoredStore = sharedPreferencesManager != null && sharedPreferencesManager.getValue().isLoggedIn() && sharedPreferencesManager.getValue().getUser().hasThisFavorite(this);
        int offMapIconResId = isFavoredStore && isSelectedStore ? R.drawable.kiosk_selected_favorite : isFavoredStore ? R.drawable.kiosk_unselected_favorited : isSelectedStore ? R.drawable.kiosk_selected : R.drawable.kiosk_unselected;
        return BitmapDescriptorFactory.fromResource(offMapIconResId);
    }

    public StoreProfile getStoreProfile() {
        return storeProfile;
    }

    public boolean hasAServerProximity() {
        return storeProximity != null;
    }

    /**
     * A missing inventory, a null product list and an empty product list all count as no
     * inventory.
     */
    public boolean hasNoInventory() {
        return (inventory == null || inventory.hasNoInventory());
    }

    public boolean hasThisRentalFormat(int formatSpecificId) {
        return inventory != null && inventory.hasThisRentalFormat(formatSpecificId);
    }

    public boolean isKeypadAccessible() {
        return storeProfile != null && storeProfile.isKeypadAccessible();
    }

    /**
     * A missing status counts as offline, so isOffline and isOnline always return opposite values.
     */
    public boolean isOffline() {
        return (status == null || status.isOffline());
    }

    public boolean isOnline() {
        return (status != null && status.isOnline());
    }

    /**
     * The new inventory builds its own lookup index on its first query.
     */
    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    public String state() {
        return (storeProfile == null) ? "" : storeProfile.state();
    }

    public String vendor() {
        return (storeProfile == null) ? "" : storeProfile.vendor();
    }

    public String zip() {
        return (storeProfile == null) ? "" : storeProfile.zip();
    }

    /**
     * Maps the "online" key; when the key is absent the flag stays false, which means offline.
     */
    private static class Status extends BaseModel {
        @SerializedName("online")
        private boolean online;

        boolean isOffline() {
            return !online;
        }

        public boolean isOnline() {
            return online;
        }
    }

}
