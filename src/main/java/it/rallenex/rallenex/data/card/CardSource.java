/*
 * A single card backend, with the same operations as the card repository; here it is the network
 * client.
 */
package it.rallenex.rallenex.data.card;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public interface CardSource {

    @NonNull
    LiveData<Resource<List<Card>>> getCards();

    @NonNull
    LiveData<Resource<Card>> createCard(CardToken card);

    @NonNull
    LiveData<Resource<Boolean>> deleteCard(Card card);

}
