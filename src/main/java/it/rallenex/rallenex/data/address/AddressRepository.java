/*
 * Contract for loading and changing the user's delivery addresses. Each operation returns LiveData
 * carrying a Resource, so callers observe the loading state and then the result or the error.
 */
package it.rallenex.rallenex.data.address;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public interface AddressRepository {

    @NonNull
    LiveData<Resource<List<DeliveryAddress>>> getAddresses();

    @NonNull
    LiveData<Resource<DeliveryAddress>> createAddress(DeliveryAddress address);

    @NonNull
    LiveData<Resource<DeliveryAddress>> updateAddress(DeliveryAddress address);

    @NonNull
    LiveData<Resource<Boolean>> deleteAddress(DeliveryAddress address);

}
