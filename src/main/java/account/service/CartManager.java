/*
 * Keeps the client's copy of the cart and sends each cart change to the backend through Retrofit
 * calls obtained from Clients. Most requests go through CartResponseCallback, which on a 200
 * response whose cart has no non-RXGX errors stores the new cart with applyCartResponse, notifies
 * the count listeners, and only then calls the caller's CartListener. Methods taking a
 * ServiceCallback use ApiResponseCallback and apply or clear the cart themselves. Local state
 * (promo code, credit card, products added so far, auto-apply flags per product ref) lives
 * alongside the server cart until clearCart resets it. Removing the only item while a promo code
 * is applied becomes two chained requests: promo removal first, then item removal.
 */
package account.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvarel.android.client.Clients;
import com.lanvarel.android.fragment.store.repository.StoreRepository;
import com.lanvarel.android.model.account.Account;
import com.lanvarel.android.model.account.CreditCard;
import com.lanvarel.android.model.cart.Cart;
import com.lanvarel.android.model.cart.CartErrorsContainer;
import com.lanvarel.android.model.cart.CartItem;
import com.lanvarel.android.model.cart.CartResponse;
import com.lanvarel.android.model.cart.MasterpassPayload;
import com.lanvarel.android.model.payload.cart.AddItemProduct;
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
import com.lanvarel.android.model.response.ApiResponse;
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum;
import com.lanvarel.android.sdk.networking.model.graphql.Product;
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail;
import com.lanvarel.android.sdk.networking.model.graphql.store.Store;
import com.lanvarel.android.service.util.ApiResponseCallback;
import com.lanvarel.android.service.util.ServiceCallback;
import com.lanvarel.android.util.IntCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import analytics.adobe.AdobeAnalyticsManager;
import analytics3.LiveTvAnalytics;
import analytics2.AnalyticsTracker;
import app.config.ServiceConfig;
import org.koin.java.KoinJavaComponent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manages the cart API calls and holds the current cart.
 * Every IntCallback registered with registerCartCountListener is notified of the
 * cart item count whenever the cart changes.
 */
public class CartManager {
    /**
     * Resolved once, when the manager is built, so StoreRepository must already be registered with
     * Koin by then.
     */
    private final StoreRepository storeRepository = KoinJavaComponent.get(StoreRepository.class);
    /**
     * Keyed by a class's simple name, so a second registration under the same name replaces the
     * first; callbacks run in HashMap order, which is unspecified.
     */
    private final Map<String, IntCallback> cartListeners = new HashMap<>();
    /**
     * Null until a response carrying a cart is applied, and again after clearCart; readers such as
     * notifyListeners and hasFormatSpecificItem treat null as an empty cart.
     */
    private Cart cart = null;
    /**
     * No server response updates this field; it changes only through setPromoCode and clearCart.
     */
    private String promoCode = null;
    /**
     * One entry is added per successful tracked add, so trackRemoveFromCart can later find the
     * product's name and genres by ref id; getProducts hands out this same list.
     */
    private final ArrayList<Product> addedProducts = new ArrayList<>();
    /**
     * Held only locally; attachCreditCard copies it into the cart when the cart has no card yet.
     */
    private CreditCard creditCard = null;
    /**
     * applyCartResponse resets this to false whenever a new cart reports no promo fallback, and
     * nothing in this class sets it to true.
     */
    public boolean promoFallbackTriggered = false;
    /**
     * Filled by addItems when trackAutoApply is set, keyed by the first ref id; applyCartResponse
     * reapplies it to every new cart so the flags survive refreshes until clearCart.
     */
    private final Map<Integer, Boolean> autoApplyByProductRef = new HashMap<>();

    /**
     * Listeners are notified even when the response or its cart is null; the previous cart is then
     * kept and they receive its count again.
     */
    private void applyCartResponse(CartResponse response) {
        if (response != null && response.getCart() != null) {
            Cart newCart = response.getCart();

            // Only clears the flag; a cart that does report the fallback leaves the field as it
            // was.
            if (!newCart.isPromoFallbackTriggered()) promoFallbackTriggered = false;

            // copy over rbp eligibility and auto apply status
            for (CartItem it : newCart.getItems()) {
                Integer ref = it.getProductRef();
                // Any ref in the map marks the item eligible, whatever its stored value;
                // auto-apply is set only for a stored true, and a false entry never clears a flag
                // the server already set.
                if (autoApplyByProductRef.containsKey(ref)) {
                    it.setEligibleForRedboxPlus(true);
                    if (autoApplyByProductRef.get(ref)) {
                        it.setRedboxPlusAutoApply(true);
                    }
                }
            }

            // Stored after the flags are copied, so listeners never see the new cart without them.
            cart = newCart;
        }
        notifyListeners();
    }

    private void trackAddToCart(Product product, List<Integer> refIds, boolean isPurchase, float price) {
        // "NA" is used for both values when no store is selected or the selected store is null.
        String city = "NA";
        String state = "NA";

        if (storeRepository.hasSelectedStore()) {
            Store store = storeRepository.getSelectedStore();
            if (store != null) {
                city = store.getCity();
                state = store.getState();
            }
        }

        // Without a cart nothing is tracked and the product is not recorded in addedProducts.
        if (cart == null) return;
        // Read after CartResponseCallback has stored the new cart, so a count of 1 means this add
        // put the first item into an empty cart.
        boolean isFirstItemAdded = cart.getItemCount() == 1;
        // Only the first ref id is looked up, so refIds must be non-empty or get(0) throws.
        CartItem cartItem = cart.getItemByFormatSpecificId(refIds.get(0));
        if (cartItem != null && product != null) {
            // Recorded only when both the product and its cart item exist, which is what later
            // lets a removal be matched back to it.
            addedProducts.add(product);

            String productFormatName = cartItem.productFormatName();
            String productName = product.getName();
            String genre = LiveTvAnalytics.joinOrNA(product.getGenres());

            AdobeAnalyticsManager.trackAddToBag(productFormatName, productName, refIds, genre,
                    city, state, isFirstItemAdded, isPurchase ? "Purchase" : "Rental", price);
        }
    }

    private void trackRemoveFromCart(int refId) {
        String city = "NA";
        String state = "NA";

        if (storeRepository.hasSelectedStore()) {
            Store store = storeRepository.getSelectedStore();
            if (store != null) {
                city = store.getCity();
                state = store.getState();
            }
        }

        // A ref id of 0 sends no event and leaves addedProducts unchanged.
        if (refId == 0) return;

        TitleDetail product = null;
        Product parent = null;
        // Linear scan where the first added product whose title details contain refId wins; parent
        // is reset after each miss, so it is non-null only on a match.
        Iterator<Product> iterator = addedProducts.iterator();
        while (iterator.hasNext()) {
            parent = iterator.next();
            product = parent.getTitleDetailById(refId);
            if (product != null)
                break;
            parent = null;
        }

        // Removes a single occurrence, so a product recorded by two adds stays listed once.
        if (parent != null) addedProducts.remove(parent);
        if (product != null) {
            String productFormatName = product.getProductFormatName();
            // No event is sent without a format name, or when no recorded product matches, for
            // example a product added before the last clearCart.
            if (productFormatName != null) {
                String productName = parent.getName();
                AdobeAnalyticsManager.trackRemoveFromBag(productFormatName, productName, String.valueOf(refId), parent.getGenres(), city, state);
                AnalyticsTracker analyticsTracker = KoinJavaComponent.get(AnalyticsTracker.class);
                // The product name may be null in the call above but is replaced by an empty
                // string for this event.
                analyticsTracker.track(new AnalyticsEventsEnum.RemoveFromCartEvent(productFormatName,
                        productName != null ? productName : "",
                        String.valueOf(refId),
                        city,
                        state
                ), AnalyticsTracker.ON_DEMAND);
            }
        }
    }

    private void notifyListeners() {
        // An absent cart is reported as 0; each listener is called synchronously on the calling
        // thread.
        int itemCount = cart == null ? 0 : cart.getItemCount();
        for (IntCallback listener : cartListeners.values()) {
            listener.accept(itemCount);
        }
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public void setPromoCode(String promoCode) { this.promoCode = promoCode; }

    /**
     * The class passed here must be the one used in registerCartCountListener, because the key is its
     * simple name.
     */
    public void unregisterCartCountListener(@NonNull Class listener) {
        cartListeners.remove(listener.getSimpleName());
    }

    /**
     * On success the server cart replaces the local one; the creditCard field is left unchanged.
     */
    public void useCreditCard(int cardId, final CartListener listener) {
        UseCreditCardPayload payload = new UseCreditCardPayload(cardId);
        Clients.getCartInterface().useCreditCard(payload)
                .enqueue(new CartResponseCallback(listener));
    }

    public void useMasterpass(MasterpassPayload masterpassPayload, final CartListener listener) {
        Clients.getCartInterface().useMasterPass(new UseMasterpassPayload(masterpassPayload))
                .enqueue(new CartResponseCallback(listener));
    }

    /**
     * Builds one AddItemProduct per ref id, pairing codes by index: refIds [11, 12] with codes [5]
     * send code 5 and then null, and a null codes list sends null for every item. isPurchase and
     * importSource apply to all items.
     */
    public void addItems(Product product, List<Integer> refIds, List<Integer> codes, int plusDays, boolean isPurchase, boolean trackAutoApply, boolean autoApply, final CartListener listener, final float price, @Nullable String importSource) {
        if (trackAutoApply) {
            // Recorded before the request is sent, so the flag stays in the map even if the add
            // fails.
            autoApplyByProductRef.put(refIds.get(0), autoApply);
        }
        List<AddItemProduct> itemList = new ArrayList<>();
        for (int i = 0; i < refIds.size(); i++) {
            itemList.add(new AddItemProduct(refIds.get(i),
                    codes == null || codes.size() <= i ? null : codes.get(i),
                    isPurchase,
                    importSource)
            );
        }

        Clients.getCartInterface().addItems(new AddItemsPayload(itemList, plusDays, autoApply))
                .enqueue(new CartResponseCallback(new CartListener() {
            @Override
            public void onError(CartErrorsContainer.CartError.ErrorType errorType, CharSequence errorMessage) {
                listener.onError(errorType, errorMessage);
            }

            @Override
            public void onAuthRequired() {
                listener.onAuthRequired();
            }

            @Override
            public void onSuccess() {
                // Tracking runs after the caller's onSuccess and reads the cart
                // CartResponseCallback has just applied.
                listener.onSuccess();
                trackAddToCart(product, refIds, isPurchase, price);
            }
        }));
    }

    /**
     * The promoCode field is not set here; callers use setPromoCode for that.
     */
    public void addPromoCode(String promoCode, final CartListener listener) {
        Clients.getCartInterface().addPromoCode(new AddPromoCodePayload(promoCode))
                .enqueue(new CartResponseCallback(listener));
    }

    /**
     * Changes only the local cart object, sends no request, and is lost when the next response
     * replaces the cart.
     */
    public void attachCreditCard() {
        if (cart != null && cart.getCard() == null) {
            cart.setCard(creditCard);
        }
    }

    public void applyGiftCard(final CartListener listener) {
        Clients.getCartInterface().applyGiftCard(new ApplyGiftCardPayload())
                .enqueue(new CartResponseCallback(listener));
    }

    public void checkout(final CartListener listener) {
        // The local cart is the request body, so a card attached with attachCreditCard is sent
        // with it.
        Clients.getCartInterface().checkout(cart)
                .enqueue(new CartResponseCallback(listener));
    }

    public void removeAllItems(final ServiceCallback<CartResponse> callback) {
        // With no cart, or a cart with no product refs, success is reported with null data and no
        // request is made.
        if (cart == null) {
            callback.onSuccess(null);
        } else {
            List<Integer> productRefs = cart.getProductRefs();
            if (productRefs.isEmpty()) {
                callback.onSuccess(null);
            } else {
                Clients.getCartInterface().removeItems(new RemoveItemsPayload(productRefs))
                        .enqueue(new ApiResponseCallback<CartResponse>(callback) {
                    @Override
                    protected CartResponse onSuccess(CartResponse data) {
                        // Success wipes all local state rather than applying the returned cart.
                        clearCart();
                        return data;
                    }
                });
            }
        }
    }

    /**
     * Resets the cart and the state tied to it, but keeps registered listeners and
     * promoFallbackTriggered, then notifies listeners with a count of 0.
     */
    public void clearCart() {
        cart = null;
        addedProducts.clear();
        promoCode = null;
        creditCard = null;
        autoApplyByProductRef.clear();
        notifyListeners();
    }

    /**
     * Returns the same reference as getCart.
     */
    public Cart getCart2() {
        return cart;
    }

    public Cart getCart() { return cart; }

    public void fetchCart(final ServiceCallback<CartResponse> callback) {
        Clients.getCartInterface().getCartView()
                .enqueue(new ApiResponseCallback<CartResponse>(callback) {
            @Override
            protected CartResponse onSuccess(CartResponse data) {
                // Unlike CartResponseCallback, this path applies the cart without checking it for
                // cart errors.
                applyCartResponse(data);
                return data;
            }
        });
    }

    public List<Product> getProducts() {
        // The live list is returned, so changes made by callers affect removal tracking.
        return addedProducts;
    }

    public CreditCard getCreditCard() { return creditCard; }

    public String getPromoCode() { return promoCode; }

    public boolean hasFormatSpecificItem(TitleDetail info, boolean isPurchase) {
        // False when there is no cart.
        return cart != null && cart.hasFormatSpecificItem(info, isPurchase);
    }

    public void redeemPoints(List<Integer> productRefs, final CartListener listener) {
        Clients.getCartInterface().redeemPoints(new RedeemPointsPayload(productRefs))
                .enqueue(new CartResponseCallback(listener));
    }

    public void registerCartCountListener(@NonNull Class listener, IntCallback callback) {
        // Registering does not send the current count; the first value arrives on the next cart
        // change.
        cartListeners.put(listener.getSimpleName(), callback);
    }

    public void removeCredits(final CartListener listener) {
        RemoveCreditsPayload payload = new RemoveCreditsPayload();
        Clients.getCartInterface().removeCredits(payload)
                .enqueue(new CartResponseCallback(listener));
    }

    public void removeGiftCard(final CartListener listener) {
        RemoveGiftCardPayload payload = new RemoveGiftCardPayload();
        Clients.getCartInterface().removeGiftCard(payload)
                .enqueue(new CartResponseCallback(listener));
    }

    public void removeItem(final int refId, final ServiceCallback<CartResponse> callback) {
        // When the last item is removed while a promo code is applied, the promo code is removed
        // first through the null-serializing client and RemoveItemCallback then removes the item;
        // otherwise one removal request is sent.
        if (cart != null && cart.hasOnlyOneItem() && cart.hasPromoCode()) {
            Clients.getCartInterfaceWithNullSerialization().removePromoCode(new RemovePromoCodePayload())
                    .enqueue(new RemoveItemCallback(this, callback, refId));
        } else {
            Clients.getCartInterface().removeItems(new RemoveItemsPayload(refId))
                    .enqueue(new ApiResponseCallback<CartResponse>(callback) {
                @Override
                protected CartResponse onSuccess(CartResponse data) {
                    // Runs before the new cart is applied; trackRemoveFromCart reads only
                    // addedProducts and the selected store, not the cart.
                    trackRemoveFromCart(refId);
                    applyCartResponse(data);
                    return data;
                }
            });
        }
    }

    /**
     * Makes the same promo decision as removeItem but reports through CartListener; each step's
     * response goes through CartResponseCallback, so the cart is applied after the promo removal
     * and again after the item removal.
     */
    public void removeItemWithPromoCheck(final int refId, final CartListener listener) {
        CartListener removeItemCallback = new CartListener() {
            @Override
            public void onSuccess() {
                trackRemoveFromCart(refId);
                listener.onSuccess();
            }

            @Override
            public void onError(CartErrorsContainer.CartError.ErrorType errorType, CharSequence errorMessage) {
                listener.onError(errorType, errorMessage);
            }

            @Override
            public void onAuthRequired() {
                listener.onAuthRequired();
            }
        };

        CartListener removePromoCodeCallback = new CartListener() {
            @Override
            public void onSuccess() {
                // Item removal starts only after the promo removal succeeded; a promo-removal
                // error reaches the caller and the item stays in the cart.
                Clients.getCartInterface().removeItems(new RemoveItemsPayload(refId))
                        .enqueue(new CartResponseCallback(removeItemCallback));
            }

            @Override
            public void onError(CartErrorsContainer.CartError.ErrorType errorType, CharSequence errorMessage) {
                listener.onError(errorType, errorMessage);
            }

            @Override
            public void onAuthRequired() {
                listener.onAuthRequired();
            }
        };

        if (cart != null && cart.hasOnlyOneItem() && cart.hasPromoCode()) {
            // Cleared on GeocoderDefaults.cartManager before the request is sent, so it stays null
            // even if the removal fails.
            GeocoderDefaults.cartManager.setPromoCode(null);
            Clients.getCartInterfaceWithNullSerialization().removePromoCode(new RemovePromoCodePayload())
                    .enqueue(new CartResponseCallback(removePromoCodeCallback));
        } else {
            Clients.getCartInterface().removeItems(new RemoveItemsPayload(refId))
                    .enqueue(new CartResponseCallback(removeItemCallback));
        }
    }

    public void removePoints(final CartListener listener) {
        RemovePointsPayload payload = new RemovePointsPayload();
        Clients.getCartInterface().removePoints(payload)
                .enqueue(new CartResponseCallback(listener));
    }

    public void removePromoCode(final ServiceCallback<CartResponse> callback) {
        // Applies the returned cart but does not clear the promoCode field.
        Clients.getCartInterfaceWithNullSerialization().removePromoCode(new RemovePromoCodePayload())
                .enqueue(new ApiResponseCallback<CartResponse>(callback) {
            @Override
            protected CartResponse onSuccess(CartResponse data) {
                applyCartResponse(data);
                return data;
            }
        });
    }

    public void removePromoCodeWithListener(final CartListener listener) {
        Clients.getCartInterfaceWithNullSerialization().removePromoCode(new RemovePromoCodePayload())
                .enqueue(new CartResponseCallback(listener));
    }

    /**
     * errorType is null for transport, HTTP and generic failures and is set only for errors
     * reported inside the cart.
     */
    public interface CartListener {
        void onError(@Nullable CartErrorsContainer.CartError.ErrorType errorType, CharSequence errorMessage);
        void onAuthRequired();
        void onSuccess();
    }

    /**
     * A null listener is allowed, and every outcome checks for it before calling.
     */
    private class CartResponseCallback implements Callback<ApiOuterResponse<CartResponse>> {
        private final CartListener listener;

        CartResponseCallback(CartListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(@NonNull Call<ApiOuterResponse<CartResponse>> call, @NonNull Throwable t) {
            if (listener != null) {
                listener.onError(null, t.getMessage());
            }
        }

        @Override
        public void onResponse(@NonNull Call<ApiOuterResponse<CartResponse>> call, @NonNull Response<ApiOuterResponse<CartResponse>> response) {
            // Non-2xx responses pass the HTTP reason phrase, while other 2xx codes such as 204 get
            // the generic message.
            if (!response.isSuccessful()) {
                if (listener != null) listener.onError(null, response.message());
                return;
            }
            if (200 != response.code()) {
                if (listener != null)
                    listener.onError(null, ServiceConfig.getGenericErrorMessage());
                return;
            }

            ApiOuterResponse<CartResponse> serviceResponse = response.body();
            if (serviceResponse == null) {
                if (listener != null) listener.onError(null, ServiceConfig.getGenericErrorMessage());
                return;
            }

            // The outer envelope wraps an ApiResponse whose success flag and error code decide the
            // branches below.
            ApiResponse<CartResponse> apiResponse = serviceResponse.response;

            if (apiResponse.success()) {
                Cart resultCart = apiResponse.data().getCart();
                // A successful response without a cart is reported as a generic error and the
                // local cart is kept.
                if (resultCart == null) {
                    if (listener != null)
                        listener.onError(null, ServiceConfig.getGenericErrorMessage());

                } else if (resultCart.hasNonRXGXErrors()) {
                    // Errors other than RXGX ones leave the local cart unchanged and pass the
                    // cart's error type and its concatenated messages.
                    if (listener != null)
                        listener.onError(resultCart.getErrorType(), resultCart.getErrors().getConcatenatedErrorMessage());
                } else {
                    // The cart is applied before onSuccess, so the listener already sees the new
                    // cart and count.
                    applyCartResponse(apiResponse.data());
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            } else if (apiResponse.errorCode().intValue() == 401) {
                // An API-level 401 starts re-authentication, whose result chooses between
                // onAuthRequired and onError, while the server cart is emptied and local state
                // cleared at once without waiting for it.
                GeocoderDefaults.accountManager.reAuthenticate(false, new ServiceCallback<Account>() {
                    @Override
                    public void onSuccess(Account list) {
                        if (listener != null) {
                            listener.onAuthRequired();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (listener != null) {
                            listener.onError(null, t.getMessage());
                        }
                    }
                });

                // Runs while the cart is still set, so it reads every product ref before clearCart
                // below wipes the cart; its outcome is ignored.
                removeAllItems(new ServiceCallback<CartResponse>() {
                    @Override
                    public void onSuccess(CartResponse list) {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
                clearCart();
            } else if (listener != null) {
                // Any other API failure passes the server's message with no error type.
                listener.onError(null, apiResponse.message());
            }
        }
    }

    /**
     * Handles the promo-removal response in removeItem's two-step path; its base callback forwards
     * only failures, so on success the caller is passed on to the item-removal step.
     */
    class RemoveItemCallback extends ApiResponseCallback<CartResponse> {
        private final CartManager cartManager;
        private final int refId;
        private final ServiceCallback outerCallback;

        RemoveItemCallback(CartManager cartManager, ServiceCallback callback, int refId) {
            super(new ServiceCallback<CartResponse>() {
                @Override
                public void onSuccess(CartResponse data) {
                }

                @Override
                public void onFailure(Throwable t) {
                    callback.onFailure(t);
                }
            });
            this.cartManager = cartManager;
            this.refId = refId;
            this.outerCallback = callback;
        }

        @Override
        protected CartResponse onSuccess(CartResponse data) {
            // Applied before the item request, so listeners see the promo-free cart first.
            cartManager.applyCartResponse(data);

            // The caller's callback goes to RemovePromoCallback, so only the item-removal response
            // is reported back.
            Clients.getCartInterface().removeItems(new RemoveItemsPayload(refId))
                    .enqueue(new RemovePromoCallback(this, outerCallback));

            return data;
        }
    }

    /**
     * Handles the response to the item removal started by RemoveItemCallback, which supplies the
     * manager and ref id.
     */
    class RemovePromoCallback extends ApiResponseCallback<CartResponse> {
        final RemoveItemCallback removeItemCallback;

        RemovePromoCallback(RemoveItemCallback removeItemCallback, ServiceCallback callback) {
            super(callback);
            this.removeItemCallback = removeItemCallback;
        }

        @Override
        protected CartResponse onSuccess(CartResponse data) {
            // Cleared only after both requests succeed, unlike removeItemWithPromoCheck, which
            // clears it before sending.
            GeocoderDefaults.cartManager.setPromoCode(null);

            removeItemCallback.cartManager.trackRemoveFromCart(removeItemCallback.refId);

            removeItemCallback.cartManager.applyCartResponse(data);

            return data;
        }
    }
}
