/*
 * Receives the code typed in the promo dialog and asks CartService to reprice the stored cart with
 * it, keeping the cart's current payment instrument. It keeps references to both dialogs so
 * PromoApplyCallback can update them when the answer arrives.
 */
package com.lanvarel.android.fragment.cart;

import com.lanvarel.android.model.response.csg.DigitalCart;
import com.lanvarel.android.service.CartService;

class PromoApplyListener implements PromoDialog.PromoListener {
    final DigitalCheckoutDialog dialog;
    final PromoDialog promoDialog;

    PromoApplyListener(DigitalCheckoutDialog dialog, PromoDialog promoDialog) {
        this.dialog = dialog;
        this.promoDialog = promoDialog;
    }

    @Override
    public void onApply(String promoCode) {
        DigitalCart digitalCart = DigitalCheckoutDialog.DialogBundle.getCart();
        // Without a stored cart there is nothing to reprice, so no request is sent and the promo
        // dialog is left as it is.
        if(null != digitalCart) {
            CartService.INSTANCE.updateCart(digitalCart.getPaymentInstrumentId(), promoCode, new PromoApplyCallback(this));
        }
    }
}
