/*
 * Callbacks that report the results of cart and checkout requests back to their caller. Most
 * operations have a success method carrying the returned data and a matching error method carrying
 * an S24Error. These cover loading the cart and its availabilities, emptying it, saving the
 * checkout, managing cards and delivery addresses, discounts, shopping lists, bookmarks, profile
 * loading and payment authorization.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.ManualResponse;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cart.CartResponse;
import it.rallenex.rallenex.models.cart.CartUserData;
import it.rallenex.rallenex.models.cart.Discount;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.CheckOutResponse;
import it.rallenex.rallenex.models.checkout.CheckoutSend;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.ShoppingList;
import it.rallenex.rallenex.models.store.BookMarksResponse;
import it.rallenex.rallenex.models.rallenex.SyncResponse;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.models.user.Profile;

import java.util.List;

public interface OnCartCommunication {

    void onLoadCart(CartResponse response);

    void onLoadCartErrorResponse(S24Error error);

    void onLoadAvailabilityResponse(Availabilities availabilities);

    void onLoadAvailabilityResponseError(S24Error error);

    void onEmptyCart();

    void onEmptyCartError();

    void onLoadCartAfterSync(CartResponse cartResponse);

    void onSaveCheckoutResponse(CheckoutSend checkoutSend, CheckOutResponse.Order order);

    void onCreateCard(Card card);

    void onSaveCheckoutResponseError(S24Error error);

    void onCreateCardError(S24Error error);

    /**
     * Returns the deleted product's EAN together with the sync result, so the caller knows which
     * item was removed.
     */
    void onDeleteItemResponse(String ean, SyncResponse syncResponse);

    void onDeleteItemResponseError(S24Error error);

    void onVerifyAddress(DeliveryAddress address, CartUserData cartData);

    /**
     * The address and cart data are passed back even on failure, so the caller can retry or fall
     * back without keeping its own copies.
     */
    void onVerifyAddressError(DeliveryAddress address, S24Error error, CartUserData cartData);

    void onSaveManualResponse(String detail, ManualResponse response);

    void onSaveManualResponseError(S24Error error);

    void onDeliveriesResponse(List<DeliveryAddress> deliveryAddresses);

    /**
     * A second delivery-address list callback with the same signature as onDeliveriesResponse; it
     * has no error method of its own.
     */
    void onDeliveriesResponseNews(List<DeliveryAddress> deliveryAddresses);

    void onErrorDeliverisResponse(S24Error error);

    void onLoadLastCart(CartResponse cartResponse);

    void onLoadLastCartErrorResponse(S24Error error);

    void onSaveShoppingList(ShoppingList shoppingList);

    void onSaveShoppingListError(S24Error error);

    void oonLoadCartAfterSyncErrorResponse(S24Error error);

    void onGetProfile(Profile profile);

    void onGetProfileError(S24Error error);

    void onEditOrderCancelError(S24Error error);
    void onErrorLoadBookmark(S24Error error);

    void onLoadBookMarks(BookMarksResponse bookmarks);

    void onEditOrderCanceled();

    void onDeleteCard(String cardId);

    /**
     * Includes the card id so the caller can tell which card failed to delete.
     */
    void onDeleteCardError(String cardId, S24Error error);

    void onRollback(List<Product> deletedItems);

    void onLoadDiscount(Discount discount);

    /**
     * Returns the coupon code that failed alongside its error.
     */
    void onErrorLoadDiscount(String code, S24Error msg);

    void onRollbackError(String detail, S24Error error);

    void onSendAddressVerification(DeliveryAddress deliveryAddress, CartUserData cartData);

    /**
     * Has no matching success callback here.
     */
    void onErrorSaveAddress(S24Error error);

    void onSendAddressVerificationError(DeliveryAddress deliveryAddress, S24Error error, CartUserData cartData);

    void onGetCards(List<Card> cardList);

    void onGetCardsError(S24Error error);

    /**
     * The authorize callbacks carry the amount, and the profile and error variants also carry the
     * extra string, so the flow can continue without stored state.
     */
    void onAuthorizeResponse(double amount);

    void onGetProfileForAuthorize(Profile profile, double amount, String extra);

    void onGetProfileForAuthorizeError(S24Error error, double amount, String extra);

    void onAuthorizeResponseError(double amount, String extra, S24Error error);
}
