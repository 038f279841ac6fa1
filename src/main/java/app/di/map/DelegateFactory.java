/*
 * Stands in for a provider set later through delegate, forwarding each get() to it once assigned.
 */
package app.di.map;

public final class DelegateFactory<T> implements ProviderAlias<T> {
    public Provider<T> delegate;

    public DelegateFactory() {
    }

    @Override
    public final T get() {
        Provider<T> provider = this.delegate;
        // Calling get() before delegate is assigned fails at once instead of returning null.
        if (provider == null) {
            throw new IllegalStateException();
        }
        return provider.get();
    }
}
