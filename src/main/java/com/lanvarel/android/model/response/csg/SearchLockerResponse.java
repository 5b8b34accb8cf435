/*
 * Wraps a locker search reply as a list of RedboxLockerItem objects built by fromCSGResponse. The
 * private constructor leaves errorType null and nothing reassigns it, so hasError and
 * hasMaxDevices return false on every instance.
 */
package com.lanvarel.android.model.response.csg;

import com.lanvarel.android.sdk.model.Fault;
import com.lanvarel.android.sdk.networking.model.LockerItem;
import com.lanvarel.android.sdk.networking.model.SearchLocker;

import java.util.ArrayList;
import java.util.List;

public class SearchLockerResponse {

    private final Fault.ErrorType errorType;
    private final List<RedboxLockerItem> items;

    private SearchLockerResponse() {
        errorType = null;
        items = new ArrayList<>();
    }

    /**
     * A null response or a null item list gives an empty, non-null list, and isEmpty is then true.
     */
    public static SearchLockerResponse fromCSGResponse(SearchLocker.Response response) {
        SearchLockerResponse lockerResponse = new SearchLockerResponse();

        if (response != null && response.getLockerItems() != null) {
            for (LockerItem lockerItem : response.getLockerItems()) {
                lockerResponse.items.add(new RedboxLockerItem(lockerItem));
            }
        }

        return lockerResponse;
    }

    public Fault.ErrorType getErrorType() {
        return errorType;
    }

    /**
     * Returns the internal mutable list, not a copy.
     */
    public List<RedboxLockerItem> getLockerItems() {
        return items;
    }

    public boolean hasError() {
        return errorType != null;
    }

    /**
     * True only for an AssociationLimitViolation error.
     */
    public boolean hasMaxDevices() {
        return errorType != null && errorType == Fault.ErrorType.AssociationLimitViolation;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
