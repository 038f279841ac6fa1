/*
 * Keeps one long-lived card list that mirrors an in-memory cache and refetches from the network
 * when the cache is not valid. Creating or deleting a card goes to the network first; on success,
 * the cache is changed and its LiveData change reaches the mediator. While a request runs, the
 * mediator shows LOADING with the last list. Only an ERROR result puts the cached value back, and
 * setValue requires the main thread.
 */
package it.rallenex.rallenex.data.card;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public class CardMediatorRepository implements CardRepository {

    private final CardSource networkSource = new NetworkCardSource();
    private final CacheCardSource cacheSource = new MemoryCacheCardSource();
    private final MediatorLiveData<Resource<List<Card>>> cards = new MediatorLiveData<>();

    public CardMediatorRepository() {
        // The cache LiveData stays a source for the object's lifetime, so every value it stores is
        // copied into the mediator while the mediator has observers.
        this.cards.addSource(this.cacheSource.getCards(), this.cards::setValue);
    }

    @NonNull
    @Override
    public LiveData<Resource<List<Card>>> getCards() {
        // A valid cache skips the request; otherwise each call starts a new network fetch and adds
        // it as a further source.
        if (!this.cacheSource.isValid()) {
            LiveData<Resource<List<Card>>> repositorySource = this.networkSource.getCards();

            CardMediatorRepository repository = this;
            this.cards.addSource(
                    repositorySource,
                    new DisposableResourceObserver.Builder<List<Card>>(repositorySource)
                            .onLoading(resource -> {
                                List<Card> lastData = repository.cards.getValue() == null ? null : repository.cards.getValue().getData();
                                repository.cards.setValue(Resource.loading(lastData));
                            })
                            .onChanged(resource -> {
                                // Only finished results are stored; a stored ERROR result keeps
                                // isValid false, so the next call fetches again.
                                if (resource.getStatus() != Resource.Status.LOADING) {
                                    repository.cacheSource.updateCards(resource);
                                }
                            })
                            .disposeAction((data, self) -> repository.cards.removeSource(data))
                            .build()
            );
        }

        return this.cards;
    }

    @NonNull
    @Override
    public LiveData<Resource<Card>> createCard(CardToken token) {
        LiveData<Resource<Card>> res = this.networkSource.createCard(token);

        CardMediatorRepository repository = this;
        // observeForever has no lifecycle, so the cache is updated even if nobody observes the
        // returned LiveData.
        res.observeForever(
                new DisposableResourceObserver.Builder<Card>(res)
                        .onSuccess(data -> {
                            // The cache stores the Card returned by the server, not the token that
                            // was sent.
                            repository.cacheSource.createCard(data);
                            repository.refreshCardsIfNeeded();
                        })
                        .onChanged(resource -> {
                            // Restores the cached list when the request fails.
                            if (resource.getStatus() == Resource.Status.ERROR) {
                                repository.cards.setValue(repository.cacheSource.getCards().getValue());
                            }
                        })
                        .onLoading(data -> {
                            // Keeps the list already shown inside the LOADING resource; this is
                            // null before any list exists.
                            List<Card> lastData = repository.cards.getValue() == null ? null : repository.cards.getValue().getData();
                            repository.cards.setValue(Resource.loading(lastData));
                        })
                        .build()
        );

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> deleteCard(Card card) {
        LiveData<Resource<Boolean>> res = this.networkSource.deleteCard(card);

        CardMediatorRepository repository = this;
        res.observeForever(
                new DisposableResourceObserver.Builder<Boolean>(res)
                        .onSuccess(data -> {
                            // The Boolean response has no card, so the cache removes entries by
                            // the argument's id.
                            repository.cacheSource.deleteCard(card);
                            repository.refreshCardsIfNeeded();
                        })
                        .onChanged(resource -> {
                            // Restores the cached list when the request fails.
                            if (resource.getStatus() == Resource.Status.ERROR) {
                                repository.cards.setValue(repository.cacheSource.getCards().getValue());
                            }
                        })
                        .onLoading(data -> {
                            List<Card> lastData = repository.cards.getValue() == null ? null : repository.cards.getValue().getData();
                            repository.cards.setValue(Resource.loading(lastData));
                        })
                        .build()
        );

        return res;
    }

    private void refreshCardsIfNeeded() {
        // The returned LiveData is not needed because the fetch publishes into the mediator that
        // callers already hold.
        if (!this.cacheSource.isValid()) this.getCards();
    }

}
