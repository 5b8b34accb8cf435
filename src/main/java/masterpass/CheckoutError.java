/*
 * Immutable pair of a numeric error code and a message; only the message has a getter.
 */
package masterpass;

@Deprecated
public class CheckoutError {

    private final int code;
    private final String message;

    public CheckoutError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
