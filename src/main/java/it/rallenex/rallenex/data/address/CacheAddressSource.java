/*
 * An address source that is also a cache and can have its whole list replaced at once, with a null
 * or non-success resource allowed.
 */
package it.rallenex.rallenex.data.address;

import androidx.annotation.Nullable;

import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.arch.CacheSource;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public interface CacheAddressSource extends AddressSource, CacheSource {

    void updateAddresses(@Nullable Resource<List<DeliveryAddress>> addresses);

}
