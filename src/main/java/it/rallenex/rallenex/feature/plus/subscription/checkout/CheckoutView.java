/*
 * Everything the presenter can ask the checkout screen to display; no request is started here.
 * Most calls come in show/hide pairs for forms, spinners, prompts and errors. Three spinners exist
 * side by side: the card spinner, the billing-address spinner and the overlay, plus showLoading
 * for the subscription itself. Error methods that take the user's inputs hand them back through
 * the matching retry or ok event of CheckoutPresenter.
 */
package it.rallenex.rallenex.feature.plus.subscription.checkout;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.user.DeliveryAddress;

import java.util.List;

public interface CheckoutView {

    void showDetails(SubscriptionPlan selectedPlan, String termsUrl, String privacyUrl);

    void showTrialInformation(SubscriptionPlan selectedPlan);

    void hideTrialInformation(SubscriptionPlan selectedPlan);

    void showTermsAndConditions(String termsUrl);

    void showPrivacy(String privacyUrl);

    void showPaymentMethodDisclaimer();

    void showCardForm();

    void hideCardForm();

    void showCardFormDialog();

    void hideCardFormDialog();

    /**
     * The card spinner also covers inline card saving and card deletion, while the overlay covers
     * dialog card saving and address creation and update.
     */
    void showCardLoading();

    void hideCardLoading();

    void showOverlayLoading();

    void hideOverlayLoading();

    void showCardError();

    void showCards(List<Card> cards);

    /**
     * Receives null to clear the selection when the card list comes back empty.
     */
    void selectCard(Card card);

    void enableConfirmButton();

    void disableConfirmButton();

    void showCardDeletionConfirmation(Card card);

    void hideCardDeletionConfirmation();

    void showCardDeletionGenericError(@NonNull Card card);

    void showCardDeletionNetworkError(@NonNull Card card);

    void showCardDeletionSubscriptionError(@NonNull Card card);

    void showBillingAddresses(List<DeliveryAddress> addresses);

    void showBillingAddressesSection();

    void hideBillingAddressesSection();

    void showBillingAddressLoading();

    void hideBillingAddressLoading();

    /**
     * Shown when an address creation error message contains the presenter's RECIPIENT_CODE.
     */
    void showAddressCreationRecipientCodeError(DeliveryAddress address);

    void showAddressCreationGenericError(DeliveryAddress address);

    void showAddressUpdateGenericError(DeliveryAddress address);

    void showAddressCreationNetworkError(DeliveryAddress address);

    void showAddressDeletionConfirmation(DeliveryAddress address);

    void hideAddressDeletionConfirmation();

    void showAddressDeletionGenericError(@NonNull DeliveryAddress address);

    void showAddressDeletionNetworkError(@NonNull DeliveryAddress address);

    /**
     * Receives null to clear the selection when the address list comes back empty.
     */
    void selectAddress(DeliveryAddress address);

    void showNewAddressForm();

    void showEditAddressForm(DeliveryAddress address);

    void showAddressUpdateNetworkError(DeliveryAddress address);

    void hideAddressForm();

    void showFirstNameError();

    void showLastNameError();

    void showAddressError();

    void showLoading();

    void hideLoading();

    void showGenericError();

    /**
     * Called in most loading branches so an old error doesn't stay over a new request.
     */
    void hideError();

    void showNetworkError();

    <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<T> observer);

    void showSubscriptionError(String customer_first_name, String customer_last_name, Card card, DeliveryAddress address, boolean invoice);

    void showSubscriptionNetworkError(String customer_first_name, String customer_last_name, Card card, DeliveryAddress address, boolean invoice);

    /**
     * Called after a successful subscription; the address is passed even when no invoice was asked
     * for, and may be null then.
     */
    void openThankYou(SubscriptionItem item, SubscriptionPlan subscriptionPlan, Card card, DeliveryAddress address);

    /**
     * Overloads: the CardToken form follows a failed server save and the Stripe card form a failed
     * tokenization, and the argument decides which retry runs.
     */
    void showCardCreationGenericError(CardToken token, boolean inline);

    void showCardCreationGenericError(com.stripe.android.model.Card card, boolean inline);

    void showCardCreationNetworkError(CardToken token, boolean inline);

    void hideKeyboard();

    void close();
}
