/*
 * Lists every user event the checkout screen reports: setup, legal links, card and address
 * management, the confirm button, and the retry and ok buttons of each error. Each retry and ok
 * pair takes the arguments the matching error was shown with, so a retry can resend the same
 * request. Card creation comes in two forms: a raw Stripe card not yet tokenized, or a CardToken
 * already obtained. The inline flag records whether the inline form or the dialog started it.
 */
package it.rallenex.rallenex.feature.plus.subscription.checkout;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.models.user.Profile;

public interface CheckoutPresenter {

    /**
     * Must come before the other events, since the presenter stores the selected plan here.
     */
    void viewCreated(SubscriptionPlan selectedPlan, Profile profile);

    void linkClicked(String link);

    void paymentMethodInfoClick();

    void addCardClicked();

    void cardSelected(Card card);

    void cardCreatedInline(com.stripe.android.model.Card card);

    void cardCreated(com.stripe.android.model.Card card);

    void deleteCardClicked(Card card);

    void cardDeletionYesClicked(Card card);

    void cardDeletionNoClicked(Card card);

    void invoiceCheckboxClicked(boolean checked);

    void addressSelected(DeliveryAddress address);

    void addAddressClicked();

    void addressCreated(DeliveryAddress address);

    void editAddressClicked(DeliveryAddress address);

    void addressEdited(DeliveryAddress address);

    void deleteAddressClicked(DeliveryAddress address);

    void addressDeletionYesClicked(DeliveryAddress address);

    void addressDeletionNoClicked(DeliveryAddress address);

    /**
     * Both names and a card are required; the address is required only when invoice is true.
     */
    void confirmClicked(String firstName, String lastName, Card card, DeliveryAddress address, boolean invoice);

    void retryClicked();

    void errorOkClicked();

    void subscriptionRetryClicked(String firstName, String lastName, Card card, DeliveryAddress address, boolean invoice);

    void subscriptionErrorOkClicked();

    void cardCreationRetryClicked(CardToken token, boolean inline);

    void cardCreationErrorOkClicked(CardToken token, boolean inline);

    void cardCreationRetryClicked(com.stripe.android.model.Card card, boolean inline);

    void cardCreationErrorOkClicked(com.stripe.android.model.Card card, boolean inline);

    void cardDeletionRetryClicked(Card card);

    void cardDeletionErrorOkClicked(Card card);

    void addressCreationRetryClicked(DeliveryAddress address);

    void addressCreationErrorOkClicked(DeliveryAddress address);

    void addressUpdateRetryClicked(DeliveryAddress address);

    void addressUpdateErrorOkClicked(DeliveryAddress address);

    void addressDeletionRetryClicked(DeliveryAddress address);

    void addressDeletionErrorOkClicked(DeliveryAddress address);

    void upClicked();
}
