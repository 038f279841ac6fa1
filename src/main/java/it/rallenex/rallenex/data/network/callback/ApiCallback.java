package it.rallenex.rallenex.data.network.callback;

import androidx.lifecycle.MutableLiveData;

import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.S24ApiException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * {@link Callback} wrapper.<br>
 * Set the actual value to the network response to the {@link MutableLiveData} object.
 * <p>To be extended by every network response type model</p>
 *
 * @param <T> the network response type
 * @param <V> the type that the {@link MutableLiveData} object holds
 */
abstract class ApiCallback<T, V> implements Callback<T> {

    /**
     * Both success and failure write into this object, so the owner observes it to get the result.
     */
    private final MutableLiveData<Resource<V>> liveData;

    ApiCallback(MutableLiveData<Resource<V>> liveData) {
        this.liveData = liveData;
    }

    /**
     * Extract the value from the network response.
     * Only called when the request is successful
     *
     * @param response the network response
     * @return the value
     */
    abstract public V getValue(T response);

    /**
     * Uses setValue rather than postValue, so this has to run on the main thread.
     */
    @Override
    public void success(T t, Response response) {
        liveData.setValue(Resource.success(getValue(t)));
    }

    @Override
    public void failure(RetrofitError error) {
        // Any RetrofitError, whether network or HTTP, becomes an error Resource, so nothing is
        // thrown to the caller.
        liveData.setValue(Resource.error(S24ApiException.wrapHttpError(error)));
    }
}
