package masterpass;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

/**
 * An ImageButton to trigger the checkout.
 */
@Deprecated
public class CheckoutButton extends ImageButton implements View.OnClickListener {

    /**
     * Interface definition of callback for when the Checkout Button was pressed
     */
    public interface Callback {
        /**
         * Callback of Checkout Button.
         *
         * <p>
         * <b>NOTE</b> This is called on the Main Thread.
         * </p>
         */
        void onTriggered();
    }

    /**
     * This callback is not checked for null, and it is called on every click.
     */
    Callback callback;

    /**
     * Create a new button
     *
     * @param context  the Context for this button
     * @param callback the callback to be called from this button
     */
    public CheckoutButton(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        // super is used because the override below ignores all calls.
        super.setOnClickListener(this);
    }

    /**
     * This is left empty so that other listeners can never replace this one.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // do not override the listener
    }

    @Override
    public void onClick(View v) {
        callback.onTriggered();
    }

}
