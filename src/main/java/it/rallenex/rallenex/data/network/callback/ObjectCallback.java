package it.rallenex.rallenex.data.network.callback;

import androidx.lifecycle.MutableLiveData;

import it.rallenex.rallenex.data.network.response.ObjectResponse;
import it.rallenex.rallenex.utils.arch.Resource;

/**
 * Used for API call that return single objects
 *
 * @param <V> the object type
 */
@SuppressWarnings("WeakerAccess")
public class ObjectCallback<V> extends ApiCallback<ObjectResponse<V>, V> {


    public ObjectCallback(MutableLiveData<Resource<V>> liveData) {
        super(liveData);
    }

    /**
     * Returns the object field as is. If the body left it unset, the success Resource carries
     * null.
     */
    @Override
    public V getValue(ObjectResponse<V> response) {
        return response.object;
    }
}
