/*
 * Wraps a Retrofit 1 REST client for cart, checkout, delivery-address, bookmark, shopping-list,
 * card, profile and product calls, turning each asynchronous response into one listener call. Each
 * public method sends its request and returns at once. Later, the success or failure callback
 * forwards the parsed body, or an S24Error built from the RetrofitError, to the
 * OnCartCommunication given at construction. The exceptions are loadProduct, which posts to the
 * application bus, and getOrdersHistorical, which reports to its own listener. Address saves,
 * edits and deletes chain into loadDeliveries, and bookmark changes chain into loadBookmarks
 * through the shared store_id field.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.config.S24Constants;
import it.rallenex.rallenex.data.network.response.ObjectResponse;
import it.rallenex.rallenex.interfaces.OnCartCommunication;
import it.rallenex.rallenex.interfaces.OnConfirmCommunication;
import it.rallenex.rallenex.models.CounterResponse;
import it.rallenex.rallenex.models.ManualResponse;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.StringResponse;
import it.rallenex.rallenex.models.cards.CardResponse;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.cards.CardsResponse;
import it.rallenex.rallenex.models.cart.AvailabilityDataServer;
import it.rallenex.rallenex.models.cart.CartItems;
import it.rallenex.rallenex.models.cart.CartResponse;
import it.rallenex.rallenex.models.cart.CartUserData;
import it.rallenex.rallenex.models.cart.Discount;
import it.rallenex.rallenex.models.cart.ItemCart;
import it.rallenex.rallenex.models.checkout.AuthorizeResponse;
import it.rallenex.rallenex.models.checkout.AvailabilityResponse;
import it.rallenex.rallenex.models.checkout.CheckOutResponse;
import it.rallenex.rallenex.models.checkout.CheckoutSend;
import it.rallenex.rallenex.models.checkout.RollbackResponse;
import it.rallenex.rallenex.models.market.ManualProduct;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.SaveShoppingList;
import it.rallenex.rallenex.models.personalArea.ShoppingListResponse;
import it.rallenex.rallenex.models.store.BookMarksResponse;
import it.rallenex.rallenex.models.rallenex.SyncResponse;
import it.rallenex.rallenex.models.user.DeliveriesAddressResponse;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.models.user.DeliveryAddressResponse;
import it.rallenex.rallenex.models.user.DeliveryAddressVerification;
import it.rallenex.rallenex.models.user.ProfileResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class S24CartCommunication {

    /**
     * Retrofit-generated proxy for S24CartInterfaces; each of its methods takes a Callback as its
     * last argument and completes asynchronously.
     */
    private final S24CartInterfaces so;
    /**
     * Must be non-null, since every callback except those in loadProduct and getOrdersHistorical
     * calls it directly.
     */
    private OnCartCommunication listener;
    /**
     * Site path read once from the R.string.sitepath resource and passed as the first argument of
     * the discount, checkout, rollback, bookmark and availability endpoints.
     */
    private String site;
    /**
     * Starts as TYPE_LOAD_DELIVERY_SAVE and is overwritten by each loadDeliveries call; routing of
     * delivery responses uses the type captured per request, not this field.
     */
    private int DELIVERY_TYPE;
    /**
     * Holds the id_bookmarks value last given to setBookMark, deleteBookMark or loadBookmarks;
     * bookmark callbacks read it when the response arrives, so a second call made before then
     * changes which id gets reloaded.
     */
    private String store_id;


    /**
     * Builds the Retrofit client once, so every request passes through the S24Header request
     * interceptor and an InterceptingOkClient wrapping MyOkHttpClient, with Retrofit logging
     * switched off.
     */
    public S24CartCommunication(String endpoint, final OnCartCommunication listener) {
        this.listener = listener;
        so = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(S24CartInterfaces.class);

        site = S24Application.get().getString(R.string.sitepath);


        DELIVERY_TYPE = S24Constants.Cart.TYPE_LOAD_DELIVERY_SAVE;
    }

    /**
     * Fetches the cart for the given store; success hands the CartResponse unchanged to
     * onLoadCart.
     */
    public void loadCart(String store_id) {
        so.cart(store_id, new Callback<CartResponse>() {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                listener.onLoadCart(cartResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onLoadCartErrorResponse(new S24Error(error));
            }
        });
    }

    /**
     * Sends an empty string as the body; the server's Response is ignored, and the failure
     * callback gives the listener no error details.
     */
    public void emptyCart(String storeId) {
        so.emptyCart(storeId, "", new Callback<Response>() {
            @Override
            public void success(Response s, Response response) {
                listener.onEmptyCart();
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onEmptyCartError();
            }
        });
    }

    /**
     * The field site and the site parameter are both sent, the field first and the parameter
     * fourth; the qualified this.site is needed because the parameter shadows the field.
     */
    public void checkDiscount(final String discount, String itemsType, String site, double totalCart, AvailabilityDataServer availability) {
        so.discount(S24CartCommunication.this.site, itemsType, discount, site, totalCart, availability, new Callback<Discount>() {
            @Override
            public void success(Discount discount, Response response) {
                listener.onLoadDiscount(discount);
            }

            @Override
            public void failure(RetrofitError error) {
                // Here discount is the outer code string, since the success parameter of that name
                // is out of scope, so the listener learns which code failed.
                listener.onErrorLoadDiscount(discount, new S24Error(error));
            }
        });
    }

    /**
     * totaleCart is never sent, only echoed to the listener; platform is sent and also echoed on
     * failure.
     */
    public void authorizeCart(final double totaleCart, CheckoutSend checkoutToSend, final String platform) {
        // Drops the last cart entry when its id is null, and only that one: a cart of three whose
        // last id is null goes out with two. The size check keeps get from throwing on an empty
        // list, and remove changes the caller's CheckoutSend in place.
        if (checkoutToSend.cart.size() > 0) {
            if (checkoutToSend.cart.get(checkoutToSend.cart.size() - 1).id == null) {
                checkoutToSend.cart.remove(checkoutToSend.cart.size() - 1);
            }
        }
        so.authorize(site, platform, checkoutToSend, new Callback<AuthorizeResponse>() {
            @Override
            public void success(AuthorizeResponse authorizeResponse, Response response) {
                listener.onAuthorizeResponse(totaleCart);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAuthorizeResponseError(totaleCart, platform, new S24Error(error));
            }
        });
    }


    /**
     * Uses the same trailing-null-id trim as authorizeCart; on success the listener gets the
     * already trimmed CheckoutSend together with the response's object.
     */
    public void saveCheckout(final CheckoutSend checkoutToSend, String platform) {
        if (checkoutToSend.cart.size() > 0) {
            if (checkoutToSend.cart.get(checkoutToSend.cart.size() - 1).id == null) {
                checkoutToSend.cart.remove(checkoutToSend.cart.size() - 1);
            }
        }
        so.checkOut(site, platform, checkoutToSend, new Callback<CheckOutResponse>() {
            @Override
            public void success(CheckOutResponse checkoutResponse, Response response) {
                listener.onSaveCheckoutResponse(checkoutToSend, checkoutResponse.object);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onSaveCheckoutResponseError(new S24Error(error));
            }
        });

    }


    /**
     * Sends an empty string body; success passes the response's list, while failure echoes idCart
     * alongside the error.
     */
    public void rollback(final String idCart) {
        so.rollback(site, idCart, "", new Callback<RollbackResponse>() {
            @Override
            public void success(RollbackResponse rollbackResponse, Response response) {
                listener.onRollback(rollbackResponse.list);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onRollbackError(idCart, new S24Error(error));
            }
        });
    }

    /**
     * A type other than TYPE_LOAD_DELIVERY_SAVE or TYPE_LOAD_DELIVERY_NEW makes a successful
     * response reach no listener method, while a failure always goes to onErrorDeliverisResponse.
     */
    public void loadDeliveries(int  type) {
        DELIVERY_TYPE=type;
        final int requestType = type;
        so.getDeliveries(new Callback<DeliveriesAddressResponse>() {
            @Override
            public void success(DeliveriesAddressResponse deliveriesAddressResponse, Response response) {

                // The type is captured when the request is made, so each response goes to the
                // target of the loadDeliveries call that started it.
                if (requestType == S24Constants.Cart.TYPE_LOAD_DELIVERY_SAVE)
                    listener.onDeliveriesResponse(deliveriesAddressResponse.list);
                else if (requestType == S24Constants.Cart.TYPE_LOAD_DELIVERY_NEW) {
                    listener.onDeliveriesResponseNews(deliveriesAddressResponse.list);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onErrorDeliverisResponse(new S24Error(error));

            }
        });
    }



    /**
     * On success the save response is discarded and the whole list is reloaded with
     * TYPE_LOAD_DELIVERY_NEW, so the listener sees the result through onDeliveriesResponseNews.
     */
    public void saveNewDeliveryAddress(DeliveryAddress address) {
        so.saveAddress(address, new Callback<DeliveryAddressResponse>() {
            @Override
            public void success(DeliveryAddressResponse addressResponse, Response response) {
                loadDeliveries(S24Constants.Cart.TYPE_LOAD_DELIVERY_NEW);

            }

            @Override
            public void failure(RetrofitError error) {
                listener.onErrorSaveAddress(new S24Error(error));
            }
        });


    }

    /**
     * Follows the same reload chain as saveNewDeliveryAddress, updating the address under
     * id_address; a failure reports through the same onErrorSaveAddress.
     */
    public void editAddress(DeliveryAddress address, String id_address) {
        so.editAddress(address, id_address, new Callback<DeliveryAddressResponse>() {
            @Override
            public void success(DeliveryAddressResponse addressResponse, Response response) {
                loadDeliveries(S24Constants.Cart.TYPE_LOAD_DELIVERY_NEW);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onErrorSaveAddress(new S24Error(error));


            }
        });
    }

    /**
     * Deletes by id, then reloads through the same NEW path; a delete failure also reports through
     * onErrorSaveAddress.
     */
    public void deleteAddress(String id) {
        so.deleteAddress(id, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                loadDeliveries(S24Constants.Cart.TYPE_LOAD_DELIVERY_NEW);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onErrorSaveAddress(new S24Error(error));
            }
        });
    }


    /**
     * Wraps the local items in a CartItems body, sends them for the store and gets the resulting
     * cart back; the literal 1 is passed to the interface as is.
     */
    public void syncAndGetCart(List<ItemCart> list, String store_id) {
        CartItems cart_max_items = new CartItems();
        cart_max_items.items = list;
        so.syncAndGetCart(store_id, cart_max_items, 1, new Callback<CartResponse>() {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                listener.onLoadCartAfterSync(cartResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.oonLoadCartAfterSyncErrorResponse(new S24Error(error));
            }
        });

    }


    /**
     * Requests the store's last cart with an empty string body.
     */
    public void getLastCart(String store_id) {
        so.getLastCart(store_id, "", new Callback<CartResponse>() {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                listener.onLoadLastCart(cartResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onLoadLastCartErrorResponse(new S24Error(error));
            }
        });
    }


    /**
     * The store_id parameter goes into the request, while id_bookmarks is kept in the field for
     * the reload that follows either outcome.
     */
    public void setBookMark(String store_id, final String id_bookmarks) {
        this.store_id =id_bookmarks;
        so.setBookMark(site,store_id, "", new Callback<BookMarksResponse>() {
            @Override
            public void success(BookMarksResponse response, Response response2) {
                // The field is read here, at response time, not when the request was sent.
                loadBookmarks(S24CartCommunication.this.store_id);
            }

            @Override
            public void failure(RetrofitError error) {

                // A failed add still reloads the list, so the listener only ever hears
                // onLoadBookMarks or onErrorLoadBookmark from this call.
                loadBookmarks(S24CartCommunication.this.store_id);

            }
        });
    }

    public void deleteBookMark(String id, final String id_bookmarks) {
        this.store_id =id_bookmarks;
        so.deleteBookMark(site,id, new Callback<Response>() {
            // The unqualified store_id inside this callback resolves to the outer field, because
            // deleteBookMark has no parameter of that name.
            @Override
            public void success(Response response, Response response2) {

                // The list is reloaded after either outcome, as in setBookMark.
                loadBookmarks(store_id);
            }

            @Override
            public void failure(RetrofitError error) {

                loadBookmarks(S24CartCommunication.this.store_id);
            }
        });
    }

    /**
     * Rewriting the field here keeps it equal to the id of the latest bookmark request, including
     * reloads started by set and delete.
     */
    private void loadBookmarks(String id_bookmarks) {
        this.store_id =id_bookmarks;
        so.getAllBookMarks(site, id_bookmarks, new Callback<BookMarksResponse>() {
            @Override
            public void success(BookMarksResponse bookmarksResponse, Response response) {
                listener.onLoadBookMarks(bookmarksResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onErrorLoadBookmark(new S24Error(error));
            }
        });
    }

    /**
     * Sends the site field ahead of the caller's web, itemsType, storeId, address, key and data;
     * success passes only the response's object.
     */
    public void getAvailabilities(String web, String itemsType, String storeId, String address, String key, AvailabilityDataServer data) {
        so.getAvalaibility(site, web, itemsType, storeId, address, key,data, new Callback<AvailabilityResponse>() {

            @Override
            public void success(AvailabilityResponse availabilityResponse, Response response) {
                listener.onLoadAvailabilityResponse(availabilityResponse.object);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onLoadAvailabilityResponseError(new S24Error(error));
            }
        });
    }


    /**
     * Both create and update report to onSaveShoppingList and onSaveShoppingListError, so the
     * listener cannot tell them apart by callback alone.
     */
    public void saveShoppingList(SaveShoppingList request) {
        so.saveShoppingList(request, new Callback<ShoppingListResponse>() {


            @Override
            public void success(ShoppingListResponse shoppingListResponse, Response response) {
                listener.onSaveShoppingList(shoppingListResponse.object);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onSaveShoppingListError(new S24Error(error));
            }
        });
    }

    /**
     * Targets the existing list by id, with the same body type as saveShoppingList.
     */
    public void updateShoppingList(String id, SaveShoppingList request) {
        so.updateShoppingList(id, request, new Callback<ShoppingListResponse>() {


            @Override
            public void success(ShoppingListResponse shoppingListResponse, Response response) {
                listener.onSaveShoppingList(shoppingListResponse.object);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onSaveShoppingListError(new S24Error(error));
            }
        });
    }

    /**
     * The path id comes from request.id, so the request must already carry its id; store_id is
     * echoed to the listener on success only.
     */
    public void updateManual(final String store_id, ManualProduct request) {
        so.updateManual(store_id, request.id, request, new Callback<ManualResponse>() {
            @Override
            public void success(ManualResponse manualResponse, Response response) {
                listener.onSaveManualResponse(store_id,manualResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onSaveManualResponseError(new S24Error(error));
            }
        });
    }

    /**
     * Removes product_id from the store; the SyncResponse and store_id go back on success.
     */
    public void deleteItem(final String store_id,String product_id) {
        so.removeItem(store_id,product_id,new Callback<SyncResponse>() {
            @Override
            public void success(SyncResponse syncResponse, Response response) {
                listener.onDeleteItemResponse(store_id,syncResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onDeleteItemResponseError(new S24Error(error));
            }
        });
    }



    /**
     * Success passes only the response's list of cards.
     */
    public void getCards() {
        so.getCards(new Callback<CardsResponse>() {
            @Override
            public void success(CardsResponse cardsResponse, Response response) {

                listener.onGetCards(cardsResponse.list);

            }

            @Override
            public void failure(RetrofitError error) {

                listener.onGetCardsError(new S24Error(error));

            }
        });
    }

    /**
     * Sends a CardToken and passes back the created card taken from the response's object.
     */
    public void createCard(CardToken card) {
        so.createCard(card, new Callback<CardResponse>() {
            @Override
            public void success(CardResponse cardResponse, Response response) {


                listener.onCreateCard(cardResponse.object);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onCreateCardError(new S24Error(error));

            }
        });
    }

    /**
     * idCard is echoed on both outcomes, and the StringResponse body is dropped.
     */
    public void deleteCard(final String idCard) {
        so.deleteCard(idCard, new Callback<StringResponse>() {
            @Override
            public void success(StringResponse stringResponse, Response response) {
                listener.onDeleteCard(idCard);
            }

            @Override
            public void failure(RetrofitError error) {

                listener.onDeleteCardError(idCard,new S24Error(error));
            }
        });
    }

    /**
     * Reports to the listenerConfirm passed in, not the field listener; success reads
     * counter.object.counter, so the response must contain object.
     */
    public void getOrdersHistorical(final OnConfirmCommunication listenerConfirm) {
        so.getOrdersHistorical(new Callback<CounterResponse>() {
            @Override
            public void success(CounterResponse counter, Response response) {

                listenerConfirm.onOrdersHistoricalResponse(counter.object.counter);
            }

            @Override
            public void failure(RetrofitError error) {

                listenerConfirm.onOrdersHistoricalResponseError(new S24Error(error));

            }
        });
    }

    /**
     * Sends an empty string body for address.id; address and data are passed through unchanged to
     * the listener on both outcomes.
     */
    public void requestAddressVerificationCode(final DeliveryAddress address, final CartUserData data) {

        so.requestAddressVerificationCode(address.id, "", new Callback<StringResponse>() {
            @Override
            public void success(StringResponse stringResponse, Response response) {

                listener.onVerifyAddress(address,data);
            }

            @Override
            public void failure(RetrofitError error) {

                listener.onVerifyAddressError(address,new S24Error(error),data);
            }
        });
    }

    /**
     * Wraps the code in a DeliveryAddressVerification body for address.id; address and data again
     * pass straight through to the listener.
     */
    public void sendAddressVerification(final DeliveryAddress address, String code, final CartUserData data) {
        DeliveryAddressVerification addressVerification =new DeliveryAddressVerification();
        addressVerification.code=code;
        so.sendAddressVerification(address.id, addressVerification, new Callback<StringResponse>() {
            @Override
            public void success(StringResponse stringResponse, Response response) {
                listener.onSendAddressVerification(address,data);


            }

            @Override
            public void failure(RetrofitError error) {

                listener.onSendAddressVerificationError(address,new S24Error(error),data);
            }
        });
    }

    /**
     * Hands only the profile's object to onGetProfile.
     */
    public void getProfile() {
        so.getProfile(new Callback<ProfileResponse>() {
            @Override
            public void success(ProfileResponse profileResponse, Response response) {

                listener.onGetProfile(profileResponse.object);
            }

            @Override
            public void failure(RetrofitError error) {

                listener.onGetProfileError(new S24Error(error));
            }
        });
    }

    /**
     * Makes the same request as getProfile, but carries cartTotal and cartName unchanged to its
     * own pair of listener methods.
     */
    public void getProfileForAuthorize(final double cartTotal, final String cartName) {
        so.getProfile(new Callback<ProfileResponse>() {
            @Override
            public void success(ProfileResponse profileResponse, Response response) {

                listener.onGetProfileForAuthorize(profileResponse.object,cartTotal,cartName);
            }

            @Override
            public void failure(RetrofitError error) {

                listener.onGetProfileForAuthorizeError(new S24Error(error),cartTotal,cartName);
            }
        });
    }

    /**
     * Bypasses the listener: the product on success and the S24Error on failure both go to the
     * application bus, so subscribers tell them apart by type.
     */
    public void loadProduct(String  store_id, String product_id) {
        so.getProduct(store_id, product_id, new Callback<ObjectResponse<Product>>() {
            @Override
            public void success(ObjectResponse<Product> productMarket, Response response) {
                S24Application.get().getBus().post(productMarket.object);
            }

            @Override
            public void failure(RetrofitError error) {

                S24Application.get().getBus().post(new S24Error(error));
            }
        });
    }

    /**
     * Success carries no data to the listener, and the StringResponse is dropped.
     */
    public void cancelEditOrder(String id) {
        so.cancelEditOrder(id,new Callback<StringResponse>() {
            @Override
            public void success(StringResponse stringResponse, Response response) {
                listener.onEditOrderCanceled();
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onEditOrderCancelError(new S24Error(error));

            }
        });
    }
}
