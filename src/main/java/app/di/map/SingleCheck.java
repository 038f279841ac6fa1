/*
 * Caches a wrapped provider's first result without locking, so concurrent first calls may each
 * invoke the provider. Each volatile field is read once per step. wrapSingle builds the wrapper
 * and returns providers that already cache unchanged.
 */
package app.di.map;

public final class SingleCheck<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider<T> provider;

    @Override
    public final T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            Provider<T> provider = this.provider;
            // A null provider after instance was read as UNINITIALIZED means another thread has
            // just finished, so instance is read again to get its result.
            if (provider == null) {
                result = this.instance;
            } else {
                result = provider.get();
                this.instance = result;
                this.provider = null;
            }
        }
        return (T) result;
    }

    public static <P extends Provider<T>, T> Provider<T> wrapSingle(P provider) {
        if (!(provider instanceof SingleCheck) && !(provider instanceof DoubleCheck)) {
            SingleCheck<T> singleCheck = new SingleCheck<>();
            singleCheck.instance = UNINITIALIZED;
            singleCheck.provider = provider;
            return singleCheck;
        }
        return provider;
    }
}
