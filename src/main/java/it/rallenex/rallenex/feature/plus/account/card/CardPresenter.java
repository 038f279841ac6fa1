/*
 * Declares the events the card screen sends to its presenter: screen start, card selection, the
 * add and delete flows, confirmation, and the retry or dismiss choice of each error dialog. The
 * card, token and inline flag passed back with retry choices let the presenter repeat the exact
 * step that failed.
 */
package it.rallenex.rallenex.feature.plus.account.card;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;

interface CardPresenter {
    /**
     * card is the starting selection and may be null.
     */
    void viewCreated(Card card);

    void addCardClicked();

    void cardSelected(Card card);

    void cardCreatedInline(com.stripe.android.model.Card card);

    void cardCreated(com.stripe.android.model.Card card);

    void deleteCardClicked(Card card);

    void cardDeletionYesClicked(Card card);

    void cardDeletionNoClicked(Card card);

    void confirmClicked(Card card);

    void retryClicked();

    void errorOkClicked();

    void cardCreationRetryClicked(CardToken token, boolean inline);

    void cardCreationErrorOkClicked(CardToken token, boolean inline);

    void cardCreationRetryClicked(com.stripe.android.model.Card card, boolean inline);

    void cardCreationErrorOkClicked(com.stripe.android.model.Card card, boolean inline);

    void cardDeletionRetryClicked(Card card);

    void cardDeletionErrorOkClicked(Card card);

    void updateSubscriptionRetryClicked(Card card);

    void updateSubscriptionErrorOkClicked(Card card);

    void upClicked();
}
