package app.di.map;

/**
 * Exposes an Ee.a_2 as a Provider by forwarding get() unchanged.
 */
public final class SupplierAdapter implements Provider<Object> {
    public final Ee.a_2 delegate;

    public SupplierAdapter(Ee.a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
