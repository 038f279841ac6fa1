/*
 * Sends card requests through the service built by Factory. Each method returns a LiveData that is
 * already LOADING, and that LiveData is wrapped in the callback that receives the response.
 */
package it.rallenex.rallenex.data.card;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.data.network.Factory;
import it.rallenex.rallenex.data.network.SmV1Service;
import it.rallenex.rallenex.data.network.callback.ListCallback;
import it.rallenex.rallenex.data.network.callback.ObjectCallback;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceUtils;

import java.util.List;

public class NetworkCardSource implements CardSource {

    private final SmV1Service smService = Factory.smV1Service();

    NetworkCardSource() {}

    @NonNull
    @Override
    public LiveData<Resource<List<Card>>> getCards() {
        MutableLiveData<Resource<List<Card>>> res = new MutableLiveData<>();
        res.setValue(Resource.loading());

        this.smService.getCards(
                new ListCallback<>(res)
        );

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<Card>> createCard(CardToken token) {
        MutableLiveData<Resource<Card>> res = new MutableLiveData<>();
        // The token is sent to the server, and the callback delivers the resulting Card.
        res.setValue(Resource.loading());

        this.smService.createCard(
                token,
                new ObjectCallback<>(res)
        );

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> deleteCard(Card card) {
        MutableLiveData<Resource<Boolean>> res = new MutableLiveData<>();
        res.setValue(Resource.loading());

        //noinspection ConstantConditions
        this.smService.deleteCard(
                card.id,
                ResourceUtils.booleanStringCallback(res)
        );

        return res;
    }

}
