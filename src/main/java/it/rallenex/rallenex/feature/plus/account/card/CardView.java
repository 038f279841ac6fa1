/*
 * Declares what the presenter can do to the card screen: switch in-page and overlay loading, show
 * the card list and selection, open or close forms and dialogs, and show a separate error for each
 * failed step. Error methods receive the card or token and the inline flag so the matching retry
 * event can return them. The presenter attaches all its observers through observeLiveData.
 */
package it.rallenex.rallenex.feature.plus.account.card;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;

import java.util.List;

interface CardView {

    void showLoading();

    void hideLoading();

    void showOverlayLoading();

    void hideOverlayLoading();

    void showNetworkError();

    void showGenericError();

    void hideError();

    void showCardFormDialog();

    void hideCardFormDialog();

    void showCardDeletionConfirmation(Card card);

    void hideCardDeletionConfirmation();

    void hideKeyboard();

    void showCards(List<Card> cards);

    void selectCard(Card card);

    void showCardForm();

    void hideCardForm();

    void enableConfirmButton();

    void disableConfirmButton();

    void showCardCreationNetworkError(CardToken card, boolean inline);

    void showCardCreationGenericError(CardToken card, boolean inline);

    /**
     * Overload for a failed Stripe tokenization, which only has the raw card details.
     */
    void showCardCreationGenericError(com.stripe.android.model.Card card, boolean inline);

    /**
     * Shown when Confirm is pressed with no card selected.
     */
    void showCardError();

    void showCardDeletionNetworkError(@NonNull Card card);

    void showCardDeletionGenericError(@NonNull Card card);

    void showCardDeletionSubscriptionError(@NonNull Card card);

    void showUpdateSubscriptionNetworkError(Card card);

    void showUpdateSubscriptionGenericError(Card card);

    void closeAndShowSuccess(Card card);

    void close();

    <T> void observeLiveData(@NonNull LiveData<T> data, @NonNull Observer<T> observer);
}
