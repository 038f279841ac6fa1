package app.di.map;

/**
 * A Provider that creates a new value on each get unless wrapped in a caching provider.
 */
public interface FactoryAlias<T> extends Provider<T> {
}
