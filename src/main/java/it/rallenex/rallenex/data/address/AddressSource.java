/*
 * A single backend for delivery addresses, with the same four operations as the repository
 * contract. Here it is implemented both by a network client and by an in-memory cache.
 */
package it.rallenex.rallenex.data.address;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public interface AddressSource {

    @NonNull
    LiveData<Resource<List<DeliveryAddress>>> getAddresses();

    @NonNull
    LiveData<Resource<DeliveryAddress>> createAddress(DeliveryAddress address);

    @NonNull
    LiveData<Resource<DeliveryAddress>> updateAddress(DeliveryAddress address);

    @NonNull
    LiveData<Resource<Boolean>> deleteAddress(DeliveryAddress address);

}
