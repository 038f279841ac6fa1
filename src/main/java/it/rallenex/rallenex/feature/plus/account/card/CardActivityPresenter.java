/*
 * Drives the card-picking screen: view events come in through CardPresenter, each backend action
 * asks CardViewModel for a LiveData of Resource, and the view attaches an observer built here that
 * switches the loading, error and content views. Adding a card takes two steps. First the Stripe
 * SDK turns the raw card details into a token, then that token is sent to the card repository. The
 * card field holds the card given to viewCreated, which is the starting selection and the card for
 * which confirming again does nothing. viewCreated stores that card and starts the first fetch of
 * the card list.
 */
package it.rallenex.rallenex.feature.plus.account.card;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;

import java.util.List;

class CardActivityPresenter implements CardPresenter {

    private final CardView view;
    private final CardViewModel viewModel;
    private final Stripe stripe;
    /**
     * Built once in the constructor and reused for every list fetch, including retries, unlike the
     * per-call observers made for create, delete and update.
     */
    private final ResourceObserver<List<Card>> cardsObserver;

    /**
     * Card passed to viewCreated, possibly null; used as the default selection and to disable
     * Confirm when it is picked again.
     */
    private Card card;

    CardActivityPresenter(CardView view, CardViewModel viewModel, Stripe stripe) {

        this.view = view;
        this.viewModel = viewModel;
        this.stripe = stripe;
        this.cardsObserver = createCardObserver();
    }

    @Override
    public void viewCreated(Card card) {

        this.card = card;
        getCards();
    }

    @Override
    public void addCardClicked() {

        view.showCardFormDialog();
    }

    @Override
    public void cardSelected(Card card) {

        view.selectCard(card);
        // Confirm is disabled only when the picked card has the same id as the held card.
        checkConfirmButton(card);
    }

    @Override
    public void cardCreatedInline(com.stripe.android.model.Card card) {

        // inline true puts progress in the page's own loading view; false uses the overlay
        // instead.
        createCard(card, true);
    }

    @Override
    public void cardCreated(com.stripe.android.model.Card card) {

        createCard(card, false);
    }

    @Override
    public void deleteCardClicked(Card card) {

        view.showCardDeletionConfirmation(card);
    }

    @Override
    public void cardDeletionYesClicked(Card card) {

        deleteCard(card);
    }

    @Override
    public void cardDeletionNoClicked(Card card) {

        view.hideCardDeletionConfirmation();
    }

    @Override
    public void confirmClicked(Card card) {

        updateSubscription(card);
    }

    @Override
    public void retryClicked() {

        getCards();
    }

    @Override
    public void errorOkClicked() {

        // Dismissing the list-load error closes the whole screen, not only the error.
        view.close();
    }

    @Override
    public void cardCreationRetryClicked(CardToken token, boolean inline) {

        view.hideError();
        // Retries with the token already obtained, so Stripe is not asked again.
        createCard(token, inline);
    }

    @Override
    public void cardCreationErrorOkClicked(CardToken token, boolean inline) {

        view.hideError();
    }

    @Override
    public void cardCreationRetryClicked(com.stripe.android.model.Card card, boolean inline) {

        view.hideError();
        // Retrying with raw card details repeats the Stripe tokenization step as well.
        createCard(card, inline);
    }

    @Override
    public void cardCreationErrorOkClicked(com.stripe.android.model.Card card, boolean inline) {

        view.hideError();
    }

    @Override
    public void cardDeletionRetryClicked(Card card) {

        view.hideError();
        deleteCard(card);
    }

    @Override
    public void cardDeletionErrorOkClicked(Card card) {

        view.hideError();
    }

    @Override
    public void updateSubscriptionRetryClicked(Card card) {

        updateSubscription(card);
    }

    @Override
    public void updateSubscriptionErrorOkClicked(Card card) {

        view.hideError();
    }

    @Override
    public void upClicked() {

        view.close();
    }

    private void updateSubscription(Card card) {

        // A null card means nothing is selected: the view shows a card error and no request is
        // made.
        if (card == null) {
            view.showCardError();
            return;
        }

        // Confirming the held card sends nothing. For example, with "a" held, confirming "a"
        // returns here, while confirming "b" builds a request with stripe_card_id "b".
        if (this.card != null && this.card.id.equals(card.id)) {
            return;
        }

        SubscriptionRequest request = new SubscriptionRequest();
        request.stripe_card_id = card.id;

        LiveData<Resource<Boolean>> data = viewModel.updateSubscription(request);
        ResourceObserver<Boolean> observer = createUpdateSubscriptionObserver(data, card);

        view.observeLiveData(data, observer);
    }

    private void checkConfirmButton(Card card) {

        // Reads card.id first, so card must be non-null whenever this.card is set. With this.card
        // null the button is always enabled.
        if (this.card != null && card.id.equals(this.card.id)) {
            view.disableConfirmButton();
        } else {
            view.enableConfirmButton();
        }
    }

    private void getCards() {

        LiveData<Resource<List<Card>>> data = viewModel.getCards();
        view.observeLiveData(data, cardsObserver);
    }

    private void createCard(CardToken token, boolean inline) {

        // This overload shows no loading itself; the observer's onLoading callback does that.
        view.hideKeyboard();
        LiveData<Resource<Card>> data = viewModel.createCard(token);
        ResourceObserver<Card> observer = createCardCreationObserver(data, token, inline);

        view.observeLiveData(data, observer);
    }

    private void createCard(final com.stripe.android.model.Card card, final boolean inline) {

        view.hideKeyboard();
        // Loading is shown before the Stripe call and hidden in either callback.
        showLoading(inline);

        // Stripe creates the token asynchronously and reports the result to this TokenCallback.
        stripe.createToken(
                card,
                new TokenCallback() {
                    @Override
                    public void onSuccess(Token tokenResult) {

                        // Hidden before the backend step, which shows its own loading through
                        // onLoading.
                        hideLoading(inline);

                        CardToken token = new CardToken();
                        token.token = tokenResult.getId();

                        createCard(token, inline);
                    }

                    @Override
                    public void onError(Exception error) {

                        hideLoading(inline);
                        // Keeps the raw card in the error so a retry tokenizes it again.
                        view.showCardCreationGenericError(card, inline);
                    }
                }
        );
    }

    private void deleteCard(Card card) {

        LiveData<Resource<Boolean>> data = viewModel.deleteCard(card);
        ResourceObserver<Boolean> observer = createCardDeletionObserver(data, card);

        view.observeLiveData(data, observer);
    }

    @NonNull
    private ResourceObserver<List<Card>> createCardObserver() {

        return new ResourceObserver.Builder<List<Card>>()
                .onSuccess(cards -> {

                    view.hideLoading();
                    view.hideError();
                    view.showCards(cards);

                    // An empty list shows the inline form; otherwise the list replaces it.
                    if (cards.size() > 0) {
                        view.hideCardForm();
                    } else {
                        view.showCardForm();
                    }

                    Card selectedCard = card;
                    // With no held card, the first card is selected. With an empty list and no
                    // held card, null is selected and Confirm stays enabled.
                    if (selectedCard == null && !cards.isEmpty()) {
                        selectedCard = cards.get(0);
                    }

                    view.selectCard(selectedCard);
                    checkConfirmButton(selectedCard);
                })
                .onError(error -> {

                    view.hideLoading();
                    // An S24ApiException means the server answered with an error and gets the
                    // generic message; any other error is treated as a network failure.
                    if (error instanceof S24ApiException) {
                        view.showGenericError();
                    } else {
                        view.showNetworkError();
                    }
                })
                .onLoading(resource -> {

                    view.showLoading();
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<Card> createCardCreationObserver(LiveData<Resource<Card>> data, CardToken token, boolean inline) {

        return new DisposableResourceObserver.Builder<Card>(data)
                .onSuccess(card -> {

                    hideLoading(inline);
                    // Success only hides the loading and closes the form dialog.
                    view.hideCardFormDialog();
                })
                .onError(error -> {

                    hideLoading(inline);
                    if (error instanceof S24ApiException) {
                        // The token is passed along so a retry reuses it.
                        view.showCardCreationGenericError(token, inline);
                    } else {
                        view.showCardCreationNetworkError(token, inline);
                    }
                })
                .onLoading(resource -> {

                    showLoading(inline);
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<Boolean> createCardDeletionObserver(LiveData<Resource<Boolean>> data, Card card) {

        return new DisposableResourceObserver.Builder<Boolean>(data)
                .onError(error -> {

                    view.hideLoading();
                    if (error instanceof S24ApiException) {

                        S24ApiException apiError = (S24ApiException) error;

                        // The server's message text chooses between the subscription-specific
                        // error and the generic one.
                        if (apiError.getError().message.contains("active subscription")) {
                            view.showCardDeletionSubscriptionError(card);
                        } else {
                            view.showCardDeletionGenericError(card);
                        }
                    } else {
                        view.showCardDeletionNetworkError(card);
                    }
                })
                .onLoading(resource -> {

                    view.showLoading();
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<Boolean> createUpdateSubscriptionObserver(LiveData<Resource<Boolean>> data, Card card) {

        return new DisposableResourceObserver.Builder<Boolean>(data)
                .onSuccess(success -> {
                    view.hideError();
                    // Success closes the screen and hands it the card just confirmed.
                    view.closeAndShowSuccess(card);
                })
                .onError(error -> {

                    view.hideLoading();
                    if (error instanceof S24ApiException) {
                        view.showUpdateSubscriptionGenericError(card);
                    } else {
                        view.showUpdateSubscriptionNetworkError(card);
                    }
                })
                .onLoading(resource -> {

                    view.showLoading();
                    view.hideError();
                })
                .build();
    }

    /**
     * The same inline flag must reach hideLoading so the matching indicator is removed.
     */
    private void showLoading(boolean inline) {

        if (inline) {
            view.showLoading();
        } else {
            view.showOverlayLoading();
        }
    }

    private void hideLoading(boolean inline) {

        if (inline) {
            view.hideLoading();
        } else {
            view.hideOverlayLoading();
        }
    }
}
