/*
 * Handles the cart update sent when a promo code is applied, reporting back into the promo dialog
 * and the checkout dialog held by the PromoApplyListener it is given. On success it either shows
 * the invalid code in the promo dialog or stores the new cart, redraws the checkout view and
 * closes the promo dialog; on failure it logs the error and shows its message.
 */
package com.lanvarel.android.fragment.cart;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.response.csg.DigitalCart;
import com.lanvarel.android.model.response.csg.UpdateResponse;
import com.lanvarel.android.service.util.ServiceCallback;
import com.lanvarel.android.util.ErrorLogger;

class PromoApplyCallback implements ServiceCallback<UpdateResponse> {
    final PromoApplyListener listener;

    PromoApplyCallback(PromoApplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(UpdateResponse response) {
        // The loading state is cleared first so the promo dialog responds again whatever the
        // outcome.
        listener.promoDialog.hideLoading();

        DigitalCart digitalCart = response.getCart();
        // A null cart in the response leaves both dialogs as they are, with the promo dialog still
        // open.
        if(null != digitalCart) {
            // A rejected code is reported inside the promo dialog and the stored cart is not
            // replaced.
            if(digitalCart.hasInvalidRedemptionCodes()) {
                listener.promoDialog.showError(listener.dialog.getString(R.string.digitalCheckoutInvalidPromoCode, digitalCart.getInvalidRedemptionCode()));
            } else {
                // The cart is stored before refreshViews, which reads only DialogBundle, and the
                // promo dialog is closed last.
                DigitalCheckoutDialog.DialogBundle.putCart(digitalCart);
                listener.dialog.refreshViews();
                listener.promoDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        listener.promoDialog.hideLoading();
        ErrorLogger.log(this, throwable.getMessage(), throwable);
        // The message is shown only while the checkout dialog is still visible; the error is
        // logged in every case.
        if(listener.dialog.isVisible()) {
            listener.promoDialog.showError(throwable.getMessage());
        }
    }
}
