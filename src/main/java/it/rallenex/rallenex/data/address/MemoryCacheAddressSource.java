/*
 * Holds the last fetched address list in memory with a timestamp, and applies single-address
 * writes to that list in place. Each write touches the list only when it currently holds SUCCESS
 * data, and it always reports success at once. isValid accepts the cache only when it holds a
 * non-null SUCCESS list that was stored within TIME_TO_LIVE of now.
 */
package it.rallenex.rallenex.data.address;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.util.List;
import java.util.ListIterator;

public class MemoryCacheAddressSource implements CacheAddressSource {

    /**
     * The cache starts with no value, so isValid fails on its null check before this sentinel
     * timestamp is ever used.
     */
    private final static long NOT_SET = -1L;
    /**
     * 30 * 60 * 1000 = 1,800,000; a list stored at time T passes isValid up to and including T +
     * 1,800,000, because the check uses <=.
     */
    private final static long TIME_TO_LIVE = 30 * 60 * 1000L; // 30 minuti

    private final MutableLiveData<Resource<List<DeliveryAddress>>> addresses = new MutableLiveData<>();
    private long lastUpdate = NOT_SET;

    MemoryCacheAddressSource() {}

    @NonNull
    @Override
    public LiveData<Resource<List<DeliveryAddress>>> getAddresses() {
        return this.addresses;
    }

    @NonNull
    @Override
    public LiveData<Resource<DeliveryAddress>> createAddress(DeliveryAddress address) {
        Resource<List<DeliveryAddress>> lastData = this.addresses.getValue();
        if (lastData != null && lastData.getStatus() == Resource.Status.SUCCESS && lastData.getData() != null) {
            List<DeliveryAddress> newData = lastData.getData();
            // The new address goes to index 0, so it appears first. The list inside the current
            // resource is changed in place before it is republished.
            newData.add(0, address);
            this.addresses.setValue(lastData.update(newData));
        }

        // Nothing here can fail, so the result is SUCCESS immediately, whether or not the list was
        // changed.
        MutableLiveData<Resource<DeliveryAddress>> res = new MutableLiveData<>();
        res.setValue(Resource.success(address));

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<DeliveryAddress>> updateAddress(DeliveryAddress address) {
        Resource<List<DeliveryAddress>> lastData = this.addresses.getValue();
        if (lastData != null && lastData.getStatus() == Resource.Status.SUCCESS && lastData.getData() != null) {
            List<DeliveryAddress> newData = lastData.getData();
            ListIterator<DeliveryAddress> iterator = newData.listIterator();
            while (iterator.hasNext()) {
                DeliveryAddress a = iterator.next();
                // Every element with an equal id is replaced, not only the first one; address.id
                // must not be null, because equals is called on it.
                if (address.id.equals(a.id)) iterator.set(address);
            }
            this.addresses.setValue(lastData.update(newData));
        }

        MutableLiveData<Resource<DeliveryAddress>> res = new MutableLiveData<>();
        res.setValue(Resource.success(address));

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> deleteAddress(DeliveryAddress address) {
        Resource<List<DeliveryAddress>> lastData = this.addresses.getValue();
        if (lastData != null && lastData.getStatus() == Resource.Status.SUCCESS && lastData.getData() != null) {
            List<DeliveryAddress> newData = lastData.getData();
            ListIterator<DeliveryAddress> iterator = newData.listIterator();
            while (iterator.hasNext()) {
                DeliveryAddress a = iterator.next();
                // All matches are removed. An id that is not in the list leaves it unchanged, but
                // the list is still republished and the result is still true.
                if (address.id.equals(a.id)) iterator.remove();
            }
            this.addresses.setValue(lastData.update(newData));
        }

        MutableLiveData<Resource<Boolean>> res = new MutableLiveData<>();
        res.setValue(Resource.success(true));

        return res;
    }

    @Override
    public void updateAddresses(@Nullable Resource<List<DeliveryAddress>> addresses) {
        this.addresses.setValue(addresses);
        // The timestamp is set even for a null or ERROR resource; isValid then fails on its status
        // check rather than on age.
        this.lastUpdate = DateUtil.getCurrentTimestamp();
    }

    @Override
    public boolean isValid() {
        return this.addresses.getValue() != null
                && this.addresses.getValue().getStatus() == Resource.Status.SUCCESS
                && this.addresses.getValue().getData() != null
                && (DateUtil.getCurrentTimestamp() - this.lastUpdate) <= TIME_TO_LIVE;
    }

}
