/*
 * Adapts a string callback into a Boolean Resource stream: the callback's own LiveData is watched,
 * and each of its status changes is copied into the caller's LiveData.
 */
package it.rallenex.rallenex.utils.arch;

import androidx.lifecycle.MutableLiveData;

import it.rallenex.rallenex.data.network.callback.StringCallback;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static StringCallback booleanStringCallback(MutableLiveData<Resource<Boolean>> data) {
        MutableLiveData<Resource<String>> liveData = new MutableLiveData<>();
        // Built without a dispose checker, the observer removes itself after the first SUCCESS or
        // ERROR. Until then LOADING updates keep passing through. The string value is dropped, so
        // success reaches data only as true.
        liveData.observeForever(new DisposableResourceObserver.Builder<String>(liveData)
                .onSuccess(string -> data.setValue(Resource.<Boolean>success(true)))
                .onError(e -> data.setValue(Resource.<Boolean>error(e)))
                .onLoading(aVoid -> data.setValue(Resource.<Boolean>loading()))
                .build());
        return new StringCallback(liveData);
    }
}
