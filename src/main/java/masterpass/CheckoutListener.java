/*
 * Declares one callback, onDone, taking no arguments and returning nothing.
 */
package masterpass;

@Deprecated
public interface CheckoutListener {

    void onDone();
}
