package it.rallenex.rallenex.data.network.callback;

import androidx.lifecycle.MutableLiveData;

import it.rallenex.rallenex.data.network.response.ListResponse;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

/**
 * Used for services that return a list of data.
 *
 * @param <V> the actual item type
 */
public class ListCallback<V> extends ApiCallback<ListResponse<V>, List<V>> {

    public ListCallback(MutableLiveData<Resource<List<V>>> liveData) {
        super(liveData);
    }

    /**
     * Returns the list field as is. If the body left it unset, the success Resource carries null.
     */
    @Override
    public List<V> getValue(ListResponse<V> response) {
        return response.list;
    }
}
