/*
 * Declares the actions and callbacks a cart-to-checkout flow must implement. These cover loading
 * the cart, managing cards and delivery addresses, applying discounts, showing alerts and
 * progress, and moving between the cart, data and summary steps. Because it extends CardListener,
 * implementers also receive createCard with a Stripe Card, while onAddCard, goNextFromData and the
 * card lists use the app's own Card model.
 */
package it.rallenex.rallenex.interfaces;

import com.google.android.gms.wallet.PaymentDataRequest;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cart.CartUserData;
import it.rallenex.rallenex.models.cart.Discount;
import it.rallenex.rallenex.models.user.DeliveryAddress;

import java.util.List;

public interface CartCheckoutListener extends CardListener {
    void goNextFromCart(double amount);
    void onLoadCart();
    void onLoadCartAfterSync();
    void onDeleteCard(String idCard);
    void onAddCard(Card card);
    void onConfirmCheckout(String address, int delivery);
    void onEmptyCartError();
    void nextFromData(CartUserData cartData);
    /**
     * Takes the payment choice, the collected cart data, an address note, a Google Pay
     * PaymentDataRequest, a token and a new-card flag together at the summary step.
     */
    void nextFromSummary(int pay, CartUserData cartData, String noteAddress, PaymentDataRequest paymentDataRequest, String token, boolean newCard);
    void onSaveShoppingList();
    void onChangeDeliveryAddress();
    void showOptionsAlert(double minValueOrder, String description, CharSequence onlyDelivered);
    void showFailureError();

    void showEditAddressCompany(DeliveryAddress deliveryAddress);
    void addAddressCompany(boolean answer);
    /**
     * Receives both the cart data and the address, so checkout can continue with the verified
     * address.
     */
    void addressVerified(CartUserData cartData, DeliveryAddress deliveryAddress);
    void editAddressCompany(DeliveryAddress deliveryAddress);

    void goNextFromData(CartUserData cartData, List<Card> cardList);

    void onGetDiscount(Discount discount);

    void closeManual();

    /**
     * Overloaded with showAlert(String); this variant takes a title and a CharSequence message.
     */
    void showAlert(String title, CharSequence msg);

    void setErrorDiscount();

    void checkDiscount(double total, String couponCode);

    void hideAlert();

    void deleteProgress();

    /**
     * The flag lets the progress shown for a payment authorization differ from ordinary progress.
     */
    void createProgress(boolean forAuthorize);

    void showAlert(String msg);

    void showMissingOrderDetailsError();

    void allInfoCheckoutLoaded();

    /**
     * Receives the user, order and company identifiers and the amount alongside the page URL.
     */
    void openWebView(String url, String userId, String orderId, int companyId, double amount);

    void openAddPersonalAddress();

    void addPersonalAddress();

    void showEditAddress(DeliveryAddress deliveryAddress);
    void editAddress(DeliveryAddress deliveryAddress);
    void deleteAddress(String id);

    void showEditOrderExpiredError();
    void showOrderNotEditableError();

    void showPlusRenewalErrorAlert(double discount, String plusCardDozensOfAlcohol);

    void showPlusErrorAlert(double discount, String plusCardDozensOfAlcohol);

    void deleteCard(String cardId);
}
