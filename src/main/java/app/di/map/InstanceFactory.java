/*
 * Provider that returns one fixed value on every get(), and can also be used as a Lazy.
 */
package app.di.map;

public final class InstanceFactory<T> implements ProviderAlias<T>, dagger.Lazy<T> {
    public static final InstanceFactory<Object> NULL_INSTANCE_FACTORY = new InstanceFactory<>(null);
    public final T value;

    public InstanceFactory(T obj) {
        this.value = obj;
    }

    @Override
    public final T get() {
        return this.value;
    }

    /**
     * Unlike the constructor, this rejects null; NULL_INSTANCE_FACTORY covers the null case.
     */
    public static InstanceFactory of(Object obj) {
        if (obj == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory<>(obj);
    }
}
