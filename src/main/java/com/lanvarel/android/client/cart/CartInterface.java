/*
 * Declares the cart endpoints for Retrofit. Every method is a POST, and every reply is an
 * ApiOuterResponse around a CartResponse, so a caller can refresh its cart state from any call.
 * Several pairs share one path and differ only in payload type: gift card apply and remove, credit
 * card and Masterpass, promo code add and remove, and points redeem and remove.
 */
package com.lanvarel.android.client.cart;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.lanvarel.android.model.cart.Cart;
import com.lanvarel.android.model.cart.CartResponse;
import com.lanvarel.android.model.cart.SwitchItemsPayload;
import com.lanvarel.android.model.payload.cart.AddItemsPayload;
import com.lanvarel.android.model.payload.cart.AddPromoCodePayload;
import com.lanvarel.android.model.payload.cart.ApplyGiftCardPayload;
import com.lanvarel.android.model.payload.cart.RedeemPointsPayload;
import com.lanvarel.android.model.payload.cart.RemoveCreditsPayload;
import com.lanvarel.android.model.payload.cart.RemoveGiftCardPayload;
import com.lanvarel.android.model.payload.cart.RemoveItemsPayload;
import com.lanvarel.android.model.payload.cart.RemovePointsPayload;
import com.lanvarel.android.model.payload.cart.RemovePromoCodePayload;
import com.lanvarel.android.model.payload.cart.UseCreditCardPayload;
import com.lanvarel.android.model.payload.cart.UseMasterpassPayload;
import com.lanvarel.android.model.response.ApiOuterResponse;

import retrofit2.Call;

public interface CartInterface {

    /**
     * Posts with no body; this is the plain read of the current cart.
     */
    @POST("api/cart/getview")
    Call<ApiOuterResponse<CartResponse>> getCartView();

    /**
     * applyGiftCard and removeGiftCard both hit usegiftcard, so the payload class alone decides
     * whether a card is applied or removed.
     */
    @POST("api/cart/usegiftcard")
    Call<ApiOuterResponse<CartResponse>> applyGiftCard(@Body ApplyGiftCardPayload applyGiftCardPayload);

    @POST("api/cart/usegiftcard")
    Call<ApiOuterResponse<CartResponse>> removeGiftCard(@Body RemoveGiftCardPayload payload);

    @POST("api/cart/additems")
    Call<ApiOuterResponse<CartResponse>> addItems(@Body AddItemsPayload addItemsPayload);

    @POST("api/cart/removeitems")
    Call<ApiOuterResponse<CartResponse>> removeItems(@Body RemoveItemsPayload removeItemsPayload);

    /**
     * Credit card and Masterpass both go to usecard and differ only in payload.
     */
    @POST("api/cart/usecard")
    Call<ApiOuterResponse<CartResponse>> useCreditCard(@Body UseCreditCardPayload useCreditCardPayload);

    @POST("api/cart/usecard")
    Call<ApiOuterResponse<CartResponse>> useMasterPass(@Body UseMasterpassPayload useMasterpassPayload);

    /**
     * Unlike the other calls, checkout sends the whole Cart model as its body instead of a
     * dedicated payload.
     */
    @POST("api/cart/checkout")
    Call<ApiOuterResponse<CartResponse>> checkout(@Body Cart cart);

    /**
     * Adding and removing a promo code share applyonlinepromocode.
     */
    @POST("api/cart/applyonlinepromocode")
    Call<ApiOuterResponse<CartResponse>> addPromoCode(@Body AddPromoCodePayload addPromoCodePayload);

    @POST("api/cart/applyonlinepromocode")
    Call<ApiOuterResponse<CartResponse>> removePromoCode(@Body RemovePromoCodePayload removePromoCodePayload);

    /**
     * Its payload type comes from the model.cart package rather than payload.cart.
     */
    @POST("api/cart/swapitemlist")
    Call<ApiOuterResponse<CartResponse>> swapitemlist(@Body SwitchItemsPayload switchItemsPayload);

    /**
     * Redeeming and removing points share one path and are told apart only by payload.
     */
    @POST("api/cart/updateloyaltyredemptions")
    Call<ApiOuterResponse<CartResponse>> redeemPoints(@Body RedeemPointsPayload redeemPointsPayload);

    @POST("api/cart/updateloyaltyredemptions")
    Call<ApiOuterResponse<CartResponse>> removePoints(@Body RemovePointsPayload removePointsPayload);

    /**
     * Only removal has a method here, even though the path suggests setting a credit flag.
     */
    @POST("api/cart/setapplycredit")
    Call<ApiOuterResponse<CartResponse>> removeCredits(@Body RemoveCreditsPayload removeCreditsPayload);
}
