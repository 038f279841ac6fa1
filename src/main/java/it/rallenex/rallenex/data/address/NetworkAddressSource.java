/*
 * Sends address requests through the user service built by Factory. Each method creates a LiveData
 * already set to LOADING, starts the call with a callback that wraps that LiveData, and returns it
 * immediately. Any later state can come only from that callback.
 */
package it.rallenex.rallenex.data.address;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.data.network.Factory;
import it.rallenex.rallenex.data.network.UserService;
import it.rallenex.rallenex.data.network.callback.ListCallback;
import it.rallenex.rallenex.data.network.callback.ObjectCallback;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceUtils;

import java.util.List;

public class NetworkAddressSource implements AddressSource {

    private final UserService userService = Factory.userService();

    NetworkAddressSource() {}

    @NonNull
    @Override
    public LiveData<Resource<List<DeliveryAddress>>> getAddresses() {
        MutableLiveData<Resource<List<DeliveryAddress>>> res = new MutableLiveData<>();
        // LOADING is set synchronously, before the request starts, so the first value any observer
        // sees is the loading state.
        res.setValue(Resource.loading());

        this.userService.getAddresses(
                new ListCallback<>(res)
        );

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<DeliveryAddress>> createAddress(DeliveryAddress address) {
        MutableLiveData<Resource<DeliveryAddress>> res = new MutableLiveData<>();
        res.setValue(Resource.loading());

        this.userService.createAddress(
                address,
                new ObjectCallback<>(res)
        );

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<DeliveryAddress>> updateAddress(DeliveryAddress address) {
        MutableLiveData<Resource<DeliveryAddress>> res = new MutableLiveData<>();
        res.setValue(Resource.loading());

        //noinspection ConstantConditions
        this.userService.updateAddress(
                address.id,
                address,
                new ObjectCallback<>(res)
        );

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> deleteAddress(DeliveryAddress address) {
        MutableLiveData<Resource<Boolean>> res = new MutableLiveData<>();
        res.setValue(Resource.loading());

        //noinspection ConstantConditions
        this.userService.deleteAddress(
                address.id,
                ResourceUtils.booleanStringCallback(res)
        );

        return res;
    }

}
