// Stand-in for the wallet SDK's argument checks (validation.Requirements, which the masterpass
// copy in src/main/java imports and the first commit lacks): a required value must be set and a
// required list must hold at least one item.
package validation;

import java.util.List;

public final class Requirements {
    private Requirements() {
    }

    public static void requireNonNull(String message, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void validateList(List<?> list) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("List cannot be null or empty!");
        }
    }
}
