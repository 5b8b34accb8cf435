/*
 * Builds the JSON body for a paged reviews search. Gson writes perpage and page, two filters that
 * restrict results to one product ID and to reviews with terms accepted, and one sort by creation
 * time, newest first. The nested Filter and Sort classes only give that body its shape, and their
 * string constants are the field and operator names placed in it.
 */
package com.lanvarel.android.client.userfeedback;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserReviewsPayload {

    /**
     * Page size, serialized as perpage even though the field is named count.
     */
    @SerializedName("perpage")
    private final int count;

    @SerializedName("page")
    private final int page;
    @SerializedName("filters")
    private final List<Filter> filters;
    @SerializedName("sorts")
    private final List<Sort> sorts;

    public UserReviewsPayload(String sprinklrProductId, int count, int page) {
        this.count = count;
        this.page = page;

        filters = new ArrayList<>();
        // IN takes a list, so the single product ID is wrapped in a one-element values array, for
        // example values: [id].
        filters.add(new Filter(Filter.Fields.ProductId, Filter.FilterType.IN, sprinklrProductId));
        // The boolean is stored as an Object, so Gson writes it as JSON true, not as a string.
        filters.add(new Filter(Filter.Fields.TermsAccepted, Filter.FilterType.EQUALS, true));

        sorts = new ArrayList<>();
        sorts.add(new Sort(Sort.Fields.CreatedTime, Sort.Order.Descending));
    }

    private static class Filter {
        private static class FilterType {
            // filterType field valid values
            private static final String EQUALS = "EQUALS";
            private static final String IN = "IN";
        }

        private static class Fields {
            // filter field valid values
            private static final String ProductId = "productId";
            private static final String TermsAccepted = "termsAccepted";
        }

        @SerializedName("field")
        private final String field;
        @SerializedName("filterType")
        private final String filterType;
        @SerializedName("values")
        private final List<Object> values;

        private Filter(String field, String filterType, Object value) {
            this.field = field;
            this.filterType = filterType;

            values = new ArrayList<>();
            values.add(value);
        }
    }

    private static class Sort {
        private static class Order {
            // order field valid values
            private static final String Descending = "DESC";
        }

        private static class Fields {
            // sorts field valid values
            private static final String CreatedTime = "createdTime";
        }

        @SerializedName("field")
        private final String field;
        @SerializedName("order")
        private final String order;

        private Sort(String field, String order) {
            this.field = field;
            this.order = order;
        }
    }
}
