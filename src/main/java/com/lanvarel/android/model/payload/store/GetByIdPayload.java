/*
 * Store lookup body that filters by exactly one store id and lets the caller choose whether
 * inventory data is requested in the inherited resultOptions.
 */
package com.lanvarel.android.model.payload.store;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetByIdPayload extends GetBasePayload
{
    @SerializedName("filters")
    private final Filters filters;

    public Filters getFilters()
    {
        return this.filters;
    }

    /**
     * Overrides the base default of getInventory=false with the caller's choice; the other result
     * options keep their base values.
     */
    public GetByIdPayload(int id, boolean getInventory)
    {
        filters = new Filters(id);
        resultOptions.getInventory = getInventory;
    }

    public static class Filters
    {
        @SerializedName("ids")
        private final List<Integer> ids;

        public List<Integer> getIds()
        {
            return this.ids;
        }

        private Filters(int id)
        {
            super();
            this.ids = new ArrayList<>(1);
            this.ids.add(id);
        }
    }
}
