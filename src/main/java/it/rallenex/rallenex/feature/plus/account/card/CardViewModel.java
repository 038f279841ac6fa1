/*
 * Passes the card presenter's requests through to the data layer. Listing, creating and deleting
 * cards go to a card repository, and subscription updates go to a subscription repository; each
 * call returns a LiveData of Resource that the presenter observes. Both repositories are created
 * in field initializers, so each view model instance has its own pair.
 */
package it.rallenex.rallenex.feature.plus.account.card;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.data.card.CardMediatorRepository;
import it.rallenex.rallenex.data.card.CardRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionMediatorRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionRepository;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

import java.util.List;

public class CardViewModel extends ViewModel {

    private final CardRepository cardRepository = new CardMediatorRepository();
    private final SubscriptionRepository subscriptionRepository = new SubscriptionMediatorRepository();

    @NonNull
    LiveData<Resource<List<Card>>> getCards() {

        return cardRepository.getCards();
    }

    @NonNull
    LiveData<Resource<Card>> createCard(CardToken card) {

        return cardRepository.createCard(card);
    }

    @NonNull
    LiveData<Resource<Boolean>> deleteCard(Card card) {

        return cardRepository.deleteCard(card);
    }

    @NonNull
    LiveData<Resource<Boolean>> updateSubscription(SubscriptionRequest subscription) {

        return subscriptionRepository.updateSubscription(subscription);
    }
}
