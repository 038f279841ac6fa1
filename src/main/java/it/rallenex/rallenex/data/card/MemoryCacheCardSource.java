/*
 * Holds the last fetched card list in memory with a timestamp. Adds and deletes change that list
 * in place only when it holds SUCCESS data, and they always report success at once. isValid needs
 * a non-null SUCCESS list stored within TIME_TO_LIVE.
 */
package it.rallenex.rallenex.data.card;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.util.List;
import java.util.ListIterator;

public class MemoryCacheCardSource implements CacheCardSource {

    private final static long NOT_SET = -1L;
    /**
     * 30 * 60 * 1000 = 1,800,000; a list stored at time T stays valid up to T + 1,800,000
     * inclusive.
     */
    private final static long TIME_TO_LIVE = 30 * 60 * 1000L; // 30 minuti

    private final MutableLiveData<Resource<List<Card>>> cards = new MutableLiveData<>();
    private long lastUpdate = NOT_SET;

    MemoryCacheCardSource() {}

    @NonNull
    @Override
    public LiveData<Resource<List<Card>>> getCards() {
        return this.cards;
    }

    @NonNull
    @Override
    public LiveData<Resource<Card>> createCard(Card card) {
        Resource<List<Card>> lastData = this.cards.getValue();
        if (lastData != null && lastData.getStatus() == Resource.Status.SUCCESS && lastData.getData() != null) {
            List<Card> newData = lastData.getData();
            // New cards are appended at the end, whereas the address cache inserts at the front.
            newData.add(card);
            this.cards.setValue(lastData.update(newData));
        }

        MutableLiveData<Resource<Card>> res = new MutableLiveData<>();
        res.setValue(Resource.success(card));

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> deleteCard(Card card) {
        Resource<List<Card>> lastData = this.cards.getValue();
        if (lastData != null && lastData.getStatus() == Resource.Status.SUCCESS && lastData.getData() != null) {
            List<Card> newData = lastData.getData();
            ListIterator<Card> iterator = newData.listIterator();
            while (iterator.hasNext()) {
                Card a = iterator.next();
                // Removes every card with that id; card.id must not be null, because equals is
                // called on it.
                if (card.id.equals(a.id)) iterator.remove();
            }
            this.cards.setValue(lastData.update(newData));
        }

        MutableLiveData<Resource<Boolean>> res = new MutableLiveData<>();
        res.setValue(Resource.success(true));

        return res;
    }

    @Override
    public void updateCards(@Nullable Resource<List<Card>> cards) {
        this.cards.setValue(cards);
        // The timestamp is set even for null or ERROR resources, which then fail isValid on their
        // status.
        this.lastUpdate = DateUtil.getCurrentTimestamp();
    }

    @Override
    public boolean isValid() {
        return this.cards.getValue() != null
                && this.cards.getValue().getStatus() == Resource.Status.SUCCESS
                && this.cards.getValue().getData() != null
                && (DateUtil.getCurrentTimestamp() - this.lastUpdate) <= TIME_TO_LIVE;
    }

}
