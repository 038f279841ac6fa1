/*
 * Contract for listing, creating and deleting payment cards as observable Resources. A card is
 * created from a token and deleted by its Card.
 */
package it.rallenex.rallenex.data.card;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public interface CardRepository {

    @NonNull
    LiveData<Resource<List<Card>>> getCards();

    @NonNull
    LiveData<Resource<Card>> createCard(CardToken card);

    @NonNull
    LiveData<Resource<Boolean>> deleteCard(Card card);

}
