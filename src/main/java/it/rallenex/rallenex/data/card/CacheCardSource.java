/*
 * Card cache contract: list, add or remove one card, replace the whole list, and report validity
 * through CacheSource. Unlike the network source, createCard takes a finished Card rather than a
 * token.
 */
package it.rallenex.rallenex.data.card;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.utils.arch.CacheSource;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public interface CacheCardSource extends CacheSource {

    @NonNull
    LiveData<Resource<List<Card>>> getCards();

    @NonNull
    LiveData<Resource<Card>> createCard(Card card);

    @NonNull
    LiveData<Resource<Boolean>> deleteCard(Card card);

    void updateCards(@Nullable Resource<List<Card>> cards);

}
