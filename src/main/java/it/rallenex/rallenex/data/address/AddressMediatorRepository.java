/*
 * Keeps one long-lived list of delivery addresses that mirrors an in-memory cache and, when that
 * cache is not valid, fills the cache from the network. Writes go to the network first, and a
 * successful result is then applied to the cache, whose LiveData change reaches the mediator.
 * While any request runs, the mediator shows LOADING with the last known list, and a failed write
 * puts the cached value back. LiveData setValue is used throughout, so callers must be on the main
 * thread.
 */
package it.rallenex.rallenex.data.address;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public class AddressMediatorRepository implements AddressRepository {

    private final AddressSource networkSource = new NetworkAddressSource();
    private final CacheAddressSource cacheSource = new MemoryCacheAddressSource();
    private final MediatorLiveData<Resource<List<DeliveryAddress>>> addresses = new MediatorLiveData<>();

    public AddressMediatorRepository() {
        // The cache LiveData stays attached for the object's whole lifetime, so every value the
        // cache stores is copied into the mediator while the mediator has active observers.
        this.addresses.addSource(this.cacheSource.getAddresses(), this.addresses::setValue);
    }

    @NonNull
    @Override
    public LiveData<Resource<List<DeliveryAddress>>> getAddresses() {
        // When the cache is valid, no request is made and callers get the mediator, which already
        // holds the cached list; otherwise each call starts a new network request and adds it as a
        // further source.
        if (!this.cacheSource.isValid()) {
            LiveData<Resource<List<DeliveryAddress>>> repositorySource = this.networkSource.getAddresses();

            AddressMediatorRepository repository = this;
            this.addresses.addSource(
                    repositorySource,
                    new DisposableResourceObserver.Builder<List<DeliveryAddress>>(repositorySource)
                            .onLoading(resource -> {
                                // Keeps the list already on screen inside the LOADING resource so
                                // observers can keep showing it; this is null if nothing has been
                                // shown yet.
                                List<DeliveryAddress> lastData = repository.addresses.getValue() == null ? null : repository.addresses.getValue().getData();
                                repository.addresses.setValue(Resource.loading(lastData));
                            })
                            .onChanged(resource -> {
                                // Only finished results are stored; a stored ERROR result leaves
                                // isValid false, so the next getAddresses fetches again.
                                if (resource.getStatus() != Resource.Status.LOADING) {
                                    repository.cacheSource.updateAddresses(resource);
                                }
                            })
                            .disposeAction((data, self) -> repository.addresses.removeSource(data))
                            .build()
            );
        }

        return this.addresses;
    }

    @NonNull
    @Override
    public LiveData<Resource<DeliveryAddress>> createAddress(DeliveryAddress address) {
        LiveData<Resource<DeliveryAddress>> res = this.networkSource.createAddress(address);

        AddressMediatorRepository repository = this;
        // observeForever ties the observer to no lifecycle, so the cache is updated even when no
        // screen observes the returned LiveData.
        res.observeForever(
                new DisposableResourceObserver.Builder<DeliveryAddress>(res)
                        .onSuccess(data -> {
                            // The cache inserts the address and publishes its list, which reaches
                            // the mediator through the source added in the constructor; if the
                            // cache had expired, a fresh fetch follows.
                            repository.cacheSource.createAddress(data);
                            repository.refreshAddressesIfNeeded();
                        })
                        .onChanged(repository::restoreAddressesOnError)
                        .onLoading(data -> {
                            List<DeliveryAddress> lastData = repository.addresses.getValue() == null ? null : repository.addresses.getValue().getData();
                            repository.addresses.setValue(Resource.loading(lastData));
                        })
                        .build()
        );

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<DeliveryAddress>> updateAddress(DeliveryAddress address) {
        LiveData<Resource<DeliveryAddress>> res = this.networkSource.updateAddress(address);

        AddressMediatorRepository repository = this;
        res.observeForever(
                new DisposableResourceObserver.Builder<DeliveryAddress>(res)
                        .onSuccess(data -> {
                            repository.cacheSource.updateAddress(data);
                            repository.refreshAddressesIfNeeded();
                        })
                        .onChanged(repository::restoreAddressesOnError)
                        .onLoading(data -> {
                            List<DeliveryAddress> lastData = repository.addresses.getValue() == null ? null : repository.addresses.getValue().getData();
                            repository.addresses.setValue(Resource.loading(lastData));
                        })
                        .build()
        );

        return res;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> deleteAddress(DeliveryAddress address) {
        LiveData<Resource<Boolean>> res = this.networkSource.deleteAddress(address);

        AddressMediatorRepository repository = this;
        res.observeForever(
                new DisposableResourceObserver.Builder<Boolean>(res)
                        .onSuccess(data -> {
                            // The Boolean response carries no address, so the cache removes
                            // entries by the id of the argument.
                            repository.cacheSource.deleteAddress(address);
                            repository.refreshAddressesIfNeeded();
                        })
                        .onChanged(repository::restoreAddressesOnError)
                        .onLoading(data -> {
                            List<DeliveryAddress> lastData = repository.addresses.getValue() == null ? null : repository.addresses.getValue().getData();
                            repository.addresses.setValue(Resource.loading(lastData));
                        })
                        .build()
        );

        return res;
    }

    private void refreshAddressesIfNeeded() {
        // The returned LiveData is not needed because getAddresses always returns the same
        // mediator that callers already observe.
        if (!this.cacheSource.isValid()) this.getAddresses();
    }

    /**
     * When a write ends without success, puts back the cached list in place of the loading state.
     */
    private void restoreAddressesOnError(Resource<?> resource) {
        // ERROR and any other status that is neither LOADING nor SUCCESS ends a failed write; if
        // no list was ever cached, the value copied back is null.
        if (resource.getStatus() != Resource.Status.LOADING && resource.getStatus() != Resource.Status.SUCCESS) {
            this.addresses.setValue(this.cacheSource.getAddresses().getValue());
        }
    }

}
