package app.di.map;

/**
 * Exposes an javax.inject.Provider as a Provider by forwarding get() unchanged.
 */
public final class SupplierAdapter implements Provider<Object> {
    public final javax.inject.Provider delegate;

    public SupplierAdapter(javax.inject.Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
