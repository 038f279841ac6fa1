/*
 * Caches the first result of a wrapped provider so every later get() returns that same object,
 * using double-checked locking on this instance. After the first call the provider reference is
 * dropped. The static helpers wrap a provider only when it is not already lazy or a DoubleCheck.
 */
package app.di.map;

import java.util.Objects;

public final class DoubleCheck<T> implements Provider<T>, dagger.Lazy<T> {
    /**
     * Sentinel distinct from any provided value, including null, that marks that no result is
     * cached yet.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance;

    public DoubleCheck(Provider<T> provider) {
        this.instance = UNINITIALIZED;
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    // Re-read after the call: if provider.get() reached this get() recursively and
                    // stored a value, a different result here means a cycle produced two objects.
                    Object currentInstance = this.instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Cleared so the provider and whatever it captures can be collected; no later
                    // call reads it because instance is assigned first.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }

    public static <P extends Provider<T>, T> dagger.Lazy<T> lazy(P provider) {
        // Inputs that are already lazy, including DoubleCheck and InstanceFactory, are returned
        // without a new wrapper.
        if (provider instanceof dagger.Lazy) {
            return (dagger.Lazy<T>) provider;
        }
        return new DoubleCheck<>(Objects.requireNonNull(provider));
    }

    @Deprecated
    public static Provider wrapLegacyProvider(ProviderAlias provider) {
        Objects.requireNonNull(provider);
        return asDoubleCheck(new SupplierAdapter(provider));
    }

    public static <P extends Provider<T>, T> Provider<T> asDoubleCheck(P provider) {
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        return new DoubleCheck<>(provider);
    }

    public static <P extends javax.inject.Provider<T>, T> dagger.Lazy<T> lazyOfSupplier(P supplierDelegate) {
        Objects.requireNonNull(supplierDelegate);
        return (dagger.Lazy<T>) lazy(new SupplierAdapter(supplierDelegate));
    }
}
