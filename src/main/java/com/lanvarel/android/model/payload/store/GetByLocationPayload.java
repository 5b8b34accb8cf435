/*
 * Store lookup body that searches around a LatLng: the constructor wraps the coordinates in a
 * proximity filter with a fixed radius and keeps inventory data off.
 */
package com.lanvarel.android.model.payload.store;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class GetByLocationPayload extends GetBasePayload
{
    /**
     * Sent unchanged as the proximity radius for every search; no constructor accepts a different
     * value.
     */
    private  static final int DEFAULT_SEARCH_RADIUS = 20;

    @SerializedName("filters")
    public final Filters filters;

    public GetByLocationPayload(LatLng latLng)
    {
        super();
        this.filters = new Filters(latLng);
        // Equals the base default, so inventory stays off even if that default changes.
        resultOptions.getInventory = false;
    }

    public static class Filters
    {
        @SerializedName("proximity")
        public final Proximity proximity;

        private Filters(LatLng latLng)
        {
            super();
            this.proximity = new Proximity(latLng.latitude, latLng.longitude);
        }

        /**
         * Shares its simple name with com.lanvarel.android.model.store.Proximity, hence the fully
         * qualified superclass. It only adds the radius.
         */
        private static class Proximity extends com.lanvarel.android.model.store.Proximity
        {
            @SerializedName("radius")
            private final int radius;

            /**
             * Copies latitude and longitude through the inherited setters and adds the radius that
             * is serialized alongside them.
             */
            Proximity(double latitude, double longitude)
            {
                super();
                this.setLatitude(latitude);
                this.setLongitude(longitude);
                this.radius = DEFAULT_SEARCH_RADIUS;
            }
        }
    }
}
